package com.melvivex.familyguardian.net;

import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.bean.AppInstallStatus;
import com.melvivex.familyguardian.bean.AppStatusBean;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.AppUseDetailBean;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BatteryPower;
import com.melvivex.familyguardian.bean.BlackBook;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.bean.CommunicationRecordData;
import com.melvivex.familyguardian.bean.Contact;
import com.melvivex.familyguardian.bean.CourseBean;
import com.melvivex.familyguardian.bean.DayReport;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.DisablePercentage;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.bean.HelpBean;
import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.bean.NoticeBean;
import com.melvivex.familyguardian.bean.NoticeStatistics;
import com.melvivex.familyguardian.bean.NoticeStatus;
import com.melvivex.familyguardian.bean.OssInfo;
import com.melvivex.familyguardian.bean.ProtectEyeBean;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.bean.ScreenCaptureBean;
import com.melvivex.familyguardian.bean.TimeSettingBean;
import com.melvivex.familyguardian.bean.TimingOffBean;
import com.melvivex.familyguardian.bean.TrackBean;
import com.melvivex.familyguardian.bean.UserBean;
import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.bean.WebsiteBlack;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//旧版接口：参数与 createSign 的签名键同名，最后两个为 timestamp、sign
public interface APIService {

    @GET("appControl/getAppControlList")
    Flowable<AppControl> getAppControlList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("appControl/getTimeControlList")
    Flowable<AppTimeControl> getTimeControlList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/addAppControl")
    Flowable<BaseObjectBean> addAppControl(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("type") int type, @Field("appIds") String appIds, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("appControl/getDeviceAppList")
    Flowable<DeviceApp> getDeviceAppList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("type") int type, @Query("appControlId") long appControlId, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("appControl/getAppInstallList")
    Flowable<DeviceAppInstall> getAppInstallList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/modifyAppInstall")
    Flowable<BaseObjectBean> modifyAppInstall(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") long recordId, @Field("type") int type, @Field("groupIds") String groupIds, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("appControl/getGroupList")
    Flowable<AppTimeGroup> getGroupList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/removeTimeControl")
    Flowable<BaseObjectBean> removeTimeControl(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("appControl/getAppUseDetailList")
    Flowable<AppUseDetailBean> getAppUseDetailList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("appUseId") Long appUseId, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("appControl/getAppUseRecord")
    Flowable<AppUse> getAppUseRecord(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("startDate") long startDate, @Query("endDate") long endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("user/bindDevice")
    Flowable<BaseObjectBean> bindDevice(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("callName") String callName, @Field("deviceType") String deviceType, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("control/getPhoneLimitList")
    Flowable<BlackBook> getPhoneLimitList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("control/addPhoneLimit")
    Flowable<BaseObjectBean> addPhoneLimit(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("type") int type, @Field("phones") String phones, @Field("remark") String remark, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/removePhoneLimit")
    Flowable<BaseObjectBean> removePhoneLimit(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordIds") long recordIds, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/modifyPhoneLimit")
    Flowable<BaseObjectBean> modifyPhoneLimit(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") Long recordId, @Field("phone") String phone, @Field("type") Integer type, @Field("remark") String remark, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("message/uploadMessage")
    Flowable<BaseObjectBean> uploadMessage(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("content") String content, @Field("imgUrl") String imgUrl, @Field("height") Integer height, @Field("width") Integer width, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("message/getMessageList")
    Flowable<ChatContentBean> getMessageList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("selectTimeStamp") Long selectTimeStamp, @Query("pageSize") Integer pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("user/getDeviceList")
    Flowable<DeviceList> getDeviceList(@Query("token") String token, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("user/addOrModifyChildrenInfo")
    Flowable<ChildInfo> addOrModifyChildrenInfo(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") Long recordId, @Field("nickName") String nickName, @Field("mobile") String mobile, @Field("sex") Integer sex, @Field("headIcon") String headIcon, @Field("birthday") Long birthday, @Field("province") String province, @Field("city") String city, @Field("county") String county, @Field("school") String school, @Field("grade") Integer grade, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/removeBindDevice")
    Flowable<LogoffBean> removeBindDevice(@Field("token") String token, @Field("deviceId") Long deviceId, @Field("password") String password, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/switchDevice")
    Flowable<BaseObjectBean> switchDevice(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("control/getCallRecordList")
    Flowable<CommunicationRecordData> getCallRecordList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("type") int type, @Query("startDate") Long startDate, @Query("endDate") Long endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("control/getContactsList")
    Flowable<Contact> getContactsList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("control/removeContacts")
    Flowable<BaseObjectBean> removeContacts(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/addContacts")
    Flowable<BaseObjectBean> addContacts(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("phoneNumber") String phoneNumber, @Field("name") String name, @Field("headIcon") String headIcon, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/modifyContacts")
    Flowable<BaseObjectBean> modifyContacts(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("phoneNumber") String phoneNumber, @Field("name") String name, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("public/contactUs")
    Flowable<BaseObjectBean> contactUs(@Field("token") String token, @Field("contactType") String contactType, @Field("content") String content, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("public/getUseTutorial")
    Flowable<CourseBean> getUseTutorial(@Query("token") String token, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("report/getDayReport")
    Flowable<DayReport> getDayReport(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("selectDate") Long selectDate, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("other/getDeviceSetting")
    Flowable<DeviceSettingBean> getDeviceSetting(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("other/modifyDeviceSetting")
    Flowable<BaseObjectBean> modifyDeviceSetting(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("permittedMount") Integer permittedMount, @Field("permittedUnmount") Integer permittedUnmount, @Field("closeGprs") Integer closeGprs, @Field("closeGps") Integer closeGps, @Field("modifyDate") Integer modifyDate, @Field("restoreFactorySettings") Integer restoreFactorySettings, @Field("walkPlayPhone") Integer walkPlayPhone, @Field("interceptionType") Integer interceptionType, @Field("interceptionMms") Integer interceptionMms, @Field("personalizedRecommendation") Integer personalizedRecommendation, @Field("appControl") Integer appControl, @Field("eyeCare") Integer eyeCare, @Field("timeDisable") Integer timeDisable, @Field("scheduleRemind") Integer scheduleRemind, @Field("locationControl") Integer locationControl, @Field("callControl") Integer callControl, @Field("websiteControl") Integer websiteControl, @Field("screenShot") Integer screenShot, @Field("seekHelp") Integer seekHelp, @Field("phoneControl") Integer phoneControl, @Field("messageNotice") Integer messageNotice, @Field("historyLocation") Integer historyLocation, @Field("locationCorrection") Integer locationCorrection, @Field("curriculum") Integer curriculum, @Field("task") Integer task, @Field("wish") Integer wish, @Field("clockIn") Integer clockIn, @Field("useMode") Integer useMode, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/modifyUserSetting")
    Flowable<BaseObjectBean> modifyUserSetting(@Field("token") String token, @Field("messageNotice") int messageNotice, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("user/getUserSetting")
    Flowable<UserBean> getUserSetting(@Query("token") String token, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("location/addElectronicFence")
    Flowable<BaseObjectBean> addElectronicFence(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("groupName") String groupName, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("location") String location, @Field("meter") Long meter, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("availableDate") String availableDate, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("location/modifyElectronicFence")
    Flowable<BaseObjectBean> modifyElectronicFence(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("groupName") String groupName, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("location") String location, @Field("meter") Long meter, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("availableDate") String availableDate, @Field("status") int status, @Field("recordId") Long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/addTimeControl")
    Flowable<BaseObjectBean> addTimeControl(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("startDate") String startDate, @Field("endDate") String endDate, @Field("availableDate") String availableDate, @Field("appIds") String appIds, @Field("groupName") String groupName, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/modifyTimeControl")
    Flowable<BaseObjectBean> modifyTimeControl(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("appControlId") long appControlId, @Field("appIds") String appIds, @Field("startDate") String startDate, @Field("endDate") String endDate, @Field("groupName") String groupName, @Field("availableDate") String availableDate, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("other/getSeekHelpList")
    Flowable<HelpBean> getSeekHelpList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("location/getTimeSetting")
    Flowable<TimeSettingBean> getTimeSetting(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("location/modifyTimeSetting")
    Flowable<BaseObjectBean> modifyTimeSetting(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("availableDate") String availableDate, @Field("recordId") Long recordId, @Field("status") Integer status, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/inviteAdmin")
    Flowable<BaseObjectBean> inviteAdmin(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("data") String data, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/login")
    Flowable<LoginBean> login(@Field("mobile") String mobile, @Field("password") String password, @Field("platformType") int platformType, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/userLoginByCode")
    Flowable<LoginBean> userLoginByCode(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode, @Field("platformType") int platformType, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/logoffUser")
    Flowable<BaseObjectBean> logoffUser(@Field("token") String token, @Field("password") String password, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/logoffDevice")
    Flowable<LogoffBean> logoffDevice(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("password") String password, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/lossDevice")
    Flowable<BaseObjectBean> lossDevice(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("type") int type, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("user/getAdminList")
    Flowable<AdminList> getAdminList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("control/getBrowseRecordList")
    Flowable<BrowseRecord> getBrowseRecordList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("startDate") long startDate, @Query("endDate") long endDate, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("user/modifyUserInfo")
    Flowable<BaseObjectBean> modifyUserInfo(@Field("token") String token, @Field("pushId") String pushId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/modifyUserInfo")
    Flowable<BaseObjectBean> modifyUserInfo(@Field("token") String token, @Field("nickName") String nickName, @Field("pushId") String pushId, @Field("headIcon") String headIcon, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("other/getBatteryPower")
    Flowable<BatteryPower> getBatteryPower(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("notice/getNoticeStatistics")
    Flowable<NoticeStatistics> getNoticeStatistics(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("public/getSoftwareVersion")
    Flowable<VersionInfo> getSoftwareVersion(@Query("token") String token, @Query("type") int type, @Query("timestamp") String timestamp, @Query("version") String version, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("user/modifyPassword")
    Flowable<BaseObjectBean> modifyPassword(@Field("token") String token, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/modifyUserPhone")
    Flowable<BaseObjectBean> modifyUserPhone(@Field("token") String token, @Field("phoneNumber") String phoneNumber, @Field("verifyCode") String verifyCode, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("public/sendSms")
    Flowable<BaseObjectBean> sendSms(@Field("mobile") String mobile, @Field("type") int type, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("notice/getNoticeList")
    Flowable<NoticeBean> getNoticeList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("location/getLatestPosition")
    Flowable<LatestPositionBean> getLatestPosition(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("other/getEyeCareInfo")
    Flowable<ProtectEyeBean> getEyeCareInfo(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("other/modifyEyeCare")
    Flowable<BaseObjectBean> modifyEyeCare(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") Long recordId, @Field("eyeCare") Integer eyeCare, @Field("timeAgreement") Integer timeAgreement, @Field("brightnessProtect") Integer brightnessProtect, @Field("distanceRemind") Integer distanceRemind, @Field("reversalRemind") Integer reversalRemind, @Field("shakeRemind") Integer shakeRemind, @Field("type") Integer type, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("colorTemperature") Integer colorTemperature, @Field("availableDuration") Integer availableDuration, @Field("restDuration") Integer restDuration, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/quickLogin")
    Flowable<LoginBean> quickLogin(@Field("token") String token, @Field("platformType") int platformType, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/regist")
    Flowable<BaseObjectBean> regist(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Flowable<BaseObjectBean> resetPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("schedule/getScheduleReminder")
    Flowable<ScheduleBean> getScheduleReminder(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("type") Integer type, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("schedule/modifyScheduleReminder")
    Flowable<BaseObjectBean> modifyScheduleReminder(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("remindTitle") String remindTitle, @Field("status") Integer status, @Field("remindContent") String remindContent, @Field("remindDate") Long remindDate, @Field("remindTime") String remindTime, @Field("remindCycle") String remindCycle, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("schedule/removeScheduleReminder")
    Flowable<BaseObjectBean> removeScheduleReminder(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/addTimedDisable")
    Flowable<BaseObjectBean> addTimedDisable(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("groupName") String groupName, @Field("availableDate") String availableDate, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/modifyTimedDisable")
    Flowable<BaseObjectBean> modifyTimedDisable(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("groupName") String groupName, @Field("availableDate") String availableDate, @Field("recordId") long recordId, @Field("status") int status, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/removeTimedDisable")
    Flowable<BaseObjectBean> removeTimedDisable(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("appControl/getTimedDisableList")
    Flowable<TimingOffBean> getTimedDisableList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("location/getDeviceTrackList")
    Flowable<TrackBean> getDeviceTrackList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("startDate") Long startDate, @Query("endDate") Long endDate, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("user/safeExit")
    Flowable<BaseObjectBean> safeExit(@Field("token") String token, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/removeAdmin")
    Flowable<BaseObjectBean> removeAdmin(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("removeUserId") long removeUserId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/transferAdmin")
    Flowable<BaseObjectBean> transferAdmin(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("newUserId") Long newUserId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("user/modifyCallName")
    Flowable<BaseObjectBean> modifyCallName(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("callName") String callName, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/batchBlacklist")
    Flowable<BaseObjectBean> batchBlacklist(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordIds") String recordIds, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("control/getWebsiteBlacklist")
    Flowable<WebsiteBlack> getWebsiteBlacklist(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("control/addWebsiteBlacklist")
    Flowable<BaseObjectBean> addWebsiteBlacklist(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("title") String title, @Field("website") String website, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/removeWebsiteBlacklist")
    Flowable<BaseObjectBean> removeWebsiteBlacklist(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("control/modifyWebsiteBlacklist")
    Flowable<BaseObjectBean> modifyWebsiteBlacklist(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") Long recordId, @Field("title") String title, @Field("website") String website, @Field("timestamp") String timestamp, @Field("sign") String sign);

    //以下为 FenceList、NewInstall、ScheduleReminderManage、NoticeHandle、ScreenCapture 各模型所用

    @GET("location/getElectronicFenceList")
    Flowable<FenceBean> getElectronicFenceList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("location/removeElectronicFence")
    Flowable<BaseObjectBean> removeElectronicFence(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("recordId") Long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("appControl/getAppInstallStatus")
    Flowable<AppInstallStatus> getAppInstallStatus(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("recordId") Long recordId, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @GET("appControl/getDisablePercentage")
    Flowable<DisablePercentage> getDisablePercentage(@Query("token") String token, @Query("packageName") String packageName, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("appControl/modifyAppTimeControl")
    Flowable<BaseObjectBean> modifyAppTimeControl(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("appId") Long appId, @Field("groupIds") String groupIds, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("appControl/getAppControlInfo")
    Flowable<AppStatusBean> getAppControlInfo(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("packageName") String packageName, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("schedule/addScheduleReminder")
    Flowable<BaseObjectBean> addScheduleReminder(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("type") int type, @Field("remindTitle") String remindTitle, @Field("remindContent") String remindContent, @Field("remindDate") long remindDate, @Field("remindTime") String remindTime, @Field("remindCycle") String remindCycle, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("notice/getProcessStatus")
    Flowable<NoticeStatus> getProcessStatus(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("noticeId") long noticeId, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("notice/appAuthorize")
    Flowable<BaseObjectBean> appAuthorize(@Field("token") String token, @Field("deviceId") long deviceId, @Field("type") Integer type, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("recordId") long recordId, @Field("noticeId") long noticeId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("notice/unlockPhone")
    Flowable<BaseObjectBean> unlockPhone(@Field("token") String token, @Field("deviceId") long deviceId, @Field("type") Integer type, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("noticeId") long noticeId, @Field("recordId") long recordId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("notice/passApplyAdmin")
    Flowable<BaseObjectBean> passApplyAdmin(@Field("token") String token, @Field("recordId") long recordId, @Field("type") Integer type, @Field("noticeId") Long noticeId, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @GET("other/getScreenShotList")
    Flowable<ScreenCaptureBean> getScreenShotList(@Query("token") String token, @Query("deviceIme") String deviceIme, @Query("lastTime") Long lastTime, @Query("pageSize") Integer pageSize, @Query("timestamp") String timestamp, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("other/sendScreenShotRequest")
    Flowable<BaseObjectBean> sendScreenShotRequest(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("timestamp") String timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("other/delScreenShot")
    Flowable<BaseObjectBean> delScreenShot(@Field("token") String token, @Field("deviceIme") String deviceIme, @Field("ids") String ids, @Field("timestamp") String timestamp, @Field("sign") String sign);

    //高德行政区查询（另一个 baseUrl，不签名）
    @GET("config/district")
    Flowable<CityBean> getCity(@Query("key") String key, @Query("subdistrict") int subdistrict, @Query("keywords") String keywords);

    @GET("public/getTempOssInfo")
    Call<OssInfo> getTempOssInfo(@Query("token") String token, @Query("timestamp") String timestamp, @Query("sign") String sign);
}
