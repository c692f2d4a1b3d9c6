/*
 * Declares the backend endpoints as a Retrofit interface; an implementation comes from a Retrofit
 * instance such as those RetrofitManager builds through setCreate or setCreate1. Each path is
 * relative, so against a base URL ending in /api/, other/getDeviceOnline resolves to
 * /api/other/getDeviceOnline. Every method returns an Observable of ResultBean wrapping the typed
 * payload, parsed by the Gson converter, and the request runs only when the Observable is
 * subscribed. GET methods send their arguments as URL-encoded query parameters. Every POST is
 * form-encoded, which Retrofit requires for Field and FieldMap parameters. Most methods take the
 * token and deviceIme explicitly; the FieldMap ones expect the caller to put them into the map.
 */
package com.melvivex.familyguardian.newcode.net.request;

import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.newcode.net.bean.AppUsageTimeBean;
import com.melvivex.familyguardian.newcode.net.bean.BannerAdBean;
import com.melvivex.familyguardian.newcode.net.bean.BatteryPower;
import com.melvivex.familyguardian.newcode.net.bean.CallInterceptRecordResult;
import com.melvivex.familyguardian.newcode.net.bean.ClassTime;
import com.melvivex.familyguardian.newcode.net.bean.CustomerService;
import com.melvivex.familyguardian.newcode.net.bean.DayReportDetail;
import com.melvivex.familyguardian.newcode.net.bean.DeviceList;
import com.melvivex.familyguardian.newcode.net.bean.DeviceModelResult;
import com.melvivex.familyguardian.newcode.net.bean.DevicePunchInfo;
import com.melvivex.familyguardian.newcode.net.bean.DeviceSettingBean;
import com.melvivex.familyguardian.newcode.net.bean.DeviceStatus;
import com.melvivex.familyguardian.newcode.net.bean.DeviceSupportedWeChatManage;
import com.melvivex.familyguardian.newcode.net.bean.EyeCareTrigger;
import com.melvivex.familyguardian.newcode.net.bean.HomeworkRecord;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
import com.melvivex.familyguardian.newcode.net.bean.NoticeBean;
import com.melvivex.familyguardian.newcode.net.bean.NoticeStatistics;
import com.melvivex.familyguardian.newcode.net.bean.PhoneUse;
import com.melvivex.familyguardian.newcode.net.bean.PhoneUseDetail;
import com.melvivex.familyguardian.newcode.net.bean.PointsRankResult;
import com.melvivex.familyguardian.newcode.net.bean.PunchCalendarResult;
import com.melvivex.familyguardian.newcode.net.bean.PunchResult;
import com.melvivex.familyguardian.newcode.net.bean.RepairPunch;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.StudentPlan;
import com.melvivex.familyguardian.newcode.net.bean.StudentPlanResult;
import com.melvivex.familyguardian.newcode.net.bean.Subject;
import com.melvivex.familyguardian.newcode.net.bean.SubjectRemindTime;
import com.melvivex.familyguardian.newcode.net.bean.Tag;
import com.melvivex.familyguardian.newcode.net.bean.UseAppRecord;
import com.melvivex.familyguardian.newcode.net.bean.VersionInfo;
import com.melvivex.familyguardian.newcode.net.bean.WeChatManageBean;
import com.melvivex.familyguardian.newcode.net.bean.WechatApplyResult;
import com.melvivex.familyguardian.newcode.net.bean.WishBean;
import com.melvivex.familyguardian.newcode.net.bean.WrongHomework;
import com.melvivex.familyguardian.newcode.net.bean.WrongHomeworkResult;
import com.melvivex.familyguardian.newcode.net.bean.WrongSubject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//api 获取
public interface ApiService {


    //设备状态
    @GET("other/getDeviceOnline")
    Observable<ResultBean<DeviceStatus>> getDeviceOnline(@Query("token") String token,
                                                         @Query("deviceIme") String deviceIme);


    //获取设备设置
    @GET("other/getDeviceSetting")
    Observable<ResultBean<DeviceSettingBean>> getDeviceSetting(@Query("token") String token, @Query("deviceIme") String deviceIme);


    //修改设备寸设设置
    @FormUrlEncoded
    @POST("other/modifyDeviceSetting")
    Observable<ResultBean<DeviceSettingBean>> modifyDeviceSetting(@FieldMap Map<String, Object> params);

    //获取广告信息
    @GET("other/getAD")
    Observable<ResultBean<BannerAdBean>> getAD(@Query("token") String token,
                                               @Query("adCode") String adCode);

    //获取设备电量
    @GET("other/getBatteryPower")
    Observable<ResultBean<BatteryPower>> getBatteryPower(@Query("token") String token,
                                                         @Query("deviceIme") String deviceIme);

    //获取课程表
    @GET("homeWork/getClassScheduleList")
    Observable<ResultBean<StudentPlanResult>> getClassScheduleList(@Query("token") String token,
                                                                   @Query("deviceIme") String deviceIme);

    //获取计划详情
    @GET("homeWork/getClassScheduleInfo")
    Observable<ResultBean<StudentPlan>> getClassScheduleInfo(@Query("token") String token,
                                                             @Query("deviceIme") String deviceIme,
                                                             @Query("recordId") long recordId);

    //修改课程表课程安排
    @FormUrlEncoded
    @POST("homeWork/modifyClassSchedule")
    Observable<ResultBean<Object>> modifyClassSchedule(@Field("token") String token,
                                                       @Field("deviceIme") String deviceIme,
                                                       @Field("recordId") long recordId,
                                                       @Field("classNo") int classNo,
                                                       @Field("weekNo") int weekNo,
                                                       @Field("subjectName") String subjectName,
                                                       @Field("startTime") String startTime,
                                                       @Field("endTime") String endTime,
                                                       @Field("remindFlag") int remindFlag,
                                                       @Field("remindContent") String remindContent);

    //删除课程表课程安排
    @FormUrlEncoded
    @POST("homeWork/delClassSchedule")
    Observable<ResultBean<Object>> delClassSchedule(@Field("token") String token,
                                                    @Field("deviceIme") String deviceIme,
                                                    @Field("recordId") long recordId);

    //添加课程安排
    @FormUrlEncoded
    @POST("homeWork/addClassSchedule")
    Observable<ResultBean<Object>> addClassSchedule(@Field("token") String token,
                                                    @Field("deviceIme") String deviceIme,
                                                    @Field("classNo") int classNo,
                                                    @Field("weekNo") int weekNo,
                                                    @Field("subjectName") String subjectName,
                                                    @Field("startTime") String startTime,
                                                    @Field("endTime") String endTime,
                                                    @Field("remindFlag") int remindFlag,
                                                    @Field("remindContent") String remindContent);

    //获取科目列表
    @GET("homeWork/getHomeWorkSubjectList")
    Observable<ResultBean<List<Subject>>> getHomeWorkSubjectList(@Query("token") String token,
                                                                 @Query("deviceIme") String deviceIme);

    //添加作业科目
    @FormUrlEncoded
    @POST("homeWork/addHomeWorkSubject")
    Observable<ResultBean<Object>> addHomeWorkSubject(@Field("token") String token,
                                                      @Field("deviceIme") String deviceIme,
                                                      @Field("name") String name);

    //删除作业科目
    @FormUrlEncoded
    @POST("homeWork/delHomeWorkSubject")
    Observable<ResultBean<Object>> delHomeWorkSubject(@Field("token") String token,
                                                      @Field("deviceIme") String deviceIme,
                                                      @Field("recordId") long recordId);

    //获取时间表
    @GET("homeWork/getClassTimeList")
    Observable<ResultBean<List<ClassTime>>> getClassTimeList(@Query("token") String token,
                                                             @Query("deviceIme") String deviceIme);

    //修改时间表
    @FormUrlEncoded
    @POST("homeWork/modifyClassTime")
    Observable<ResultBean<Object>> modifyClassTime(@Field("token") String token,
                                                   @Field("deviceIme") String deviceIme,
                                                   @Field("classNo") int classNo,
                                                   @Field("startTime") String startTime,
                                                   @Field("endTime") String endTime);

    //绑定设备
    @FormUrlEncoded
    @POST("user/bindDevice")
    Observable<ResultBean<Object>> bindDevice(@Field("token") String token,
                                              @Field("deviceIme") String deviceIme,
                                              @Field("callName") String callName,
                                              @Field("deviceType") String deviceType);

    //获取设备列表
    @GET("user/getDeviceList")
    Observable<ResultBean<List<DeviceList>>> getDeviceList(@Query("token") String token);


    //设备切换
    @FormUrlEncoded
    @POST("user/switchDevice")
    Observable<ResultBean<Object>> switchDevice(@Field("token") String token, @Field("deviceIme") String deviceIme);

    //安全退出
    @FormUrlEncoded
    @POST("user/safeExit")
    Observable<ResultBean<Object>> safeExit(@Field("token") String token);

    //获取机型列表
    @GET("model/getDeviceModels")
    Observable<ResultBean<DeviceModelResult>> getDeviceModels(@Query("token") String token,
                                                              @Query("deviceIme") String deviceIme,
                                                              @Query("type") int type,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    //获取支持的设备功能列表
    @GET("weChat/getDeviceSupportedWeChatManage")
    Observable<ResultBean<DeviceSupportedWeChatManage>> getDeviceSupportedWeChatManage(@Query("token") String token,
                                                                                       @Query("deviceIme") String deviceIme);




    //获取微聊管理
    @GET("weChat/getWeChatManage")
    Observable<ResultBean<WeChatManageBean>> getWeChatManage(@Query("token") String token,
                                                             @Query("deviceIme") String deviceIme);


    //修改微聊管理
    @FormUrlEncoded
    @POST("weChat/modifyWeChatManage")
    Observable<ResultBean<Object>> modifyWeChatManage(@FieldMap Map<String, Object> params);


    //获取小程序
    @GET("weChat/getMini")
    Observable<ResultBean<WechatApplyResult>> getMini(@Query("token") String token,
                                                      @Query("deviceIme") String deviceIme,
                                                      @Query("type") int type,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);


    //删除小程序请求
    @FormUrlEncoded
    @POST("weChat/deleteMini")
    Observable<ResultBean<Object>> deleteMini(@Field("token") String token,
                                              @Field("deviceIme") String deviceIme,
                                              @Field("id") long id);


    //小程序审核
    @FormUrlEncoded
    @POST("weChat/processMini")
    Observable<ResultBean<Object>> processMini(@Field("token") String token,
                                               @Field("deviceIme") String deviceIme,
                                               @Field("id") long id,
                                               @Field("status") int status);


    //获取APP使用记录
    @GET("appControl/getAppUseRecord")
    Observable<ResultBean<AppUse.DataBean>> getAppUseRecord(@Query("token") String token,
                                                            @Query("deviceIme") String deviceIme,
                                                            @Query("startDate") long startDate,
                                                            @Query("endDate") long endDate,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    //获取APP使用统计
    @GET("appControl/getAppUsageTime")
    Observable<ResultBean<AppUsageTimeBean>> getAppUsageTime(@Query("token") String token,
                                                             @Query("deviceIme") String deviceIme,
                                                             @Query("pageNum") int pageNum,
                                                             @Query("pageSize") int pageSize);

    //解除APP限制
    @FormUrlEncoded
    @POST("appControl/detachAppUsageTime")
    Observable<ResultBean<Object>> detachAppUsageTime(@Field("token") String token,
                                                      @Field("deviceIme") String deviceIme,
                                                      @Field("appId") long appId);

    //限制APP
    @FormUrlEncoded
    @POST("appControl/ModifyAppUsageTime")
    Observable<ResultBean<Object>> modifyAppUsageTime(@Field("token") String token,
                                                      @Field("deviceIme") String deviceIme,
                                                      @Field("appId") long appId,
                                                      @Field("SchoolDayHour") int SchoolDayHour,
                                                      @Field("SchoolDayMinute") int SchoolDayMinute,
                                                      @Field("RestDayHour") int RestDayHour,
                                                      @Field("RestDayMinute") int RestDayMinute);

    //查询节假日，手机使用情况
    @GET("control/getPhoneUse")
    Observable<ResultBean<PhoneUse>> getPhoneUse(@Query("token") String token,
                                                 @Query("deviceIme") String deviceIme,
                                                 @Query("queryDate") String queryDate);

    //控制历史使用详情
    @GET("control/getPhoneUseDetails")
    Observable<ResultBean<PhoneUseDetail>> getPhoneUseDetails(@Query("token") String token,
                                                              @Query("deviceIme") String deviceIme,
                                                              @Query("startTime") String startTime,
                                                              @Query("endTime") String endTime,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    //获取控制APP使用详情
    @GET("control/getAppUseDetails")
    Observable<ResultBean<UseAppRecord>> getAppUseDetails(@Query("token") String token,
                                                          @Query("deviceIme") String deviceIme,
                                                          @Query("startTime") String startTime,
                                                          @Query("endTime") String endTime,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);

    //获取通话记录列表
    @GET("control/getCallRecordList")
    Observable<ResultBean<CallInterceptRecordResult>> getCallRecordList(@Query("token") String token,
                                                                        @Query("deviceIme") String deviceIme,
                                                                        @Query("type") int type,
                                                                        @Query("startDate") long startDate,
                                                                        @Query("endDate") long endDate,
                                                                        @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize);

    //获取日报表信息
    @GET("report/getDayReportDetail")
    Observable<ResultBean<DayReportDetail>> getDayReportDetail(@Query("token") String token,
                                                               @Query("deviceIme") String deviceIme,
                                                               @Query("startTime") String startTime,
                                                               @Query("endTime") String endTime);

    //查询用眼护眼状态
    @GET("other/getEyeCareTrigger")
    Observable<ResultBean<EyeCareTrigger>> getEyeCareTrigger(@Query("token") String token,
                                                             @Query("deviceIme") String deviceIme,
                                                             @Query("queryDate") String queryDate);

    //查询打卡信息
    @GET("punch/getDevicePunchInfo")
    Observable<ResultBean<DevicePunchInfo>> getDevicePunchInfo(@Query("token") String token,
                                                               @Query("deviceIme") String deviceIme);

    //补卡
    @FormUrlEncoded
    @POST("punch/repairPunch")
    Observable<ResultBean<RepairPunch>> repairPunch(@Field("token") String token,
                                                    @Field("deviceIme") String deviceIme,
                                                    @Field("repairTime") long repairTime);

    //点赞一个打卡
    @FormUrlEncoded
    @POST("punch/like")
    Observable<ResultBean<Object>> publishLike(@Field("token") String token,
                                               @Field("punchId") long punchId);

    //查询打卡日历
    @GET("punch/getPunchCalendar")
    Observable<ResultBean<PunchCalendarResult>> getPunchCalendar(@Query("token") String token,
                                                                 @Query("deviceIme") String deviceIme,
                                                                 @Query("happenTime") long happenTime);

    //打卡分享回调
    @GET("punch/punchShareCallBack")
    Observable<ResultBean<Object>> punchShareCallBack(@Query("token") String token,
                                                      @Query("deviceIme") String deviceIme);

    //获取打卡记录
    @GET("punch/list")
    Observable<ResultBean<PunchResult>> getPunchList(@Query("token") String token,
                                                     @Query("deviceIme") String deviceIme,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize);

    //获取客服微信二维码
    @GET("other/getKFQrcode")
    Observable<ResultBean<CustomerService>> getKFQrcode(@Query("token") String token,
                                                        @Query("deviceIme") String deviceIme);

    //获取家长端通知列表
    @GET("notice/getNoticeList")
    Observable<ResultBean<NoticeBean>> getNoticeList(@Query("token") String token,
                                                     @Query("deviceIme") String deviceIme,
                                                     @Query("type") int type,
                                                     @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize);

    /**
     * Unlike most endpoints here, this one carries no deviceIme, so the request is not tied to a
     * device; only token, type and version go into the query string. Retrofit leaves out a query
     * parameter whose value is null, so a null version sends just token and type. The int type is
     * a primitive, so it is always sent.
     */
    @GET("public/getSoftwareVersion")
    Observable<ResultBean<VersionInfo>> getSoftwareVersion(@Query("token") String token,
                                                           @Query("type") int type,
                                                           @Query("version") String version);

    //  获取所有未读的内容
    @GET("notice/getNoticeStatistics")
    Observable<ResultBean<NoticeStatistics>> getNoticeStatistics(@Query("token") String token,
                                                                 @Query("deviceIme") String deviceIme);

    //获取积分排名
    @GET("points/getPointsRank")
    Observable<ResultBean<PointsRankResult>> getPointsRank(@Query("token") String token,
                                                           @Query("deviceIme") String deviceIme,
                                                           @Query("type") int type);

    //添加错题
    @FormUrlEncoded
    @POST("homeWork/addWrongHomeWork")
    Observable<ResultBean<MessageBean>> addWrongHomeWork(@Field("token") String token,
                                                         @Field("deviceIme") String deviceIme,
                                                         @Field("subjectName") String subjectName,
                                                         @Field("homeWorkId") long homeWorkId,
                                                         @Field("imgUrl") String imgUrl,
                                                         @Field("addTime") long addTime);

    //删除错题
    @FormUrlEncoded
    @POST("homeWork/delWrongHomeWork")
    Observable<ResultBean<Object>> delWrongHomeWork(@Field("token") String token,
                                                    @Field("deviceIme") String deviceIme,
                                                    @Field("recordId") long recordId);

    /**
     * Returns a list of Tag entries for one subject. The subjectName is placed in the query string
     * and percent-encoded by Retrofit, so names with spaces or non-ASCII characters reach the
     * server intact. A null subjectName is dropped from the URL rather than sent as an empty
     * value.
     */
    @GET("homeWork/getRemindTag")
    Observable<ResultBean<List<Tag>>> getRemindTag(@Query("token") String token,
                                                   @Query("deviceIme") String deviceIme,
                                                   @Query("subjectName") String subjectName);

    /**
     * Reads the stored reminder times for the device as a single SubjectRemindTime object. It
     * pairs with modifyRemindTime below, which writes them back in a different shape.
     */
    @GET("homeWork/getRemindTime")
    Observable<ResultBean<SubjectRemindTime>> getRemindTime(@Query("token") String token,
                                                            @Query("deviceIme") String deviceIme);

    /**
     * Sends subjectRemindTime as one form field holding a plain String, not the SubjectRemindTime
     * object that getRemindTime returns. The Gson converter is not applied to form fields, so the
     * caller must build the string form itself before calling. Retrofit URL-encodes the value
     * inside the form body.
     */
    @FormUrlEncoded
    @POST("homeWork/modifyRemindTime")
    Observable<ResultBean<Object>> modifyRemindTime(@Field("token") String token,
                                                    @Field("deviceIme") String deviceIme,
                                                    @Field("subjectRemindTime") String subjectRemindTime);


    //上传更新 推送token

    @FormUrlEncoded
    @POST("user/modifyUserInfo")
    Observable<ResultBean<Object>> modifyUserInfo(@Field("token") String token,
                                                  @Field("pushId") String pushId);

    //获取作业记录列表
    @GET("homeWork/getHomeWorkList")
    Observable<ResultBean<List<MessageBean>>> getHomeWorkList(@Query("token") String token,
                                                              @Query("deviceIme") String deviceIme,
                                                              @Query("selectTimeStamp") long selectTimeStamp,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("type") int type,
                                                              @Query("crossDay") int crossDay);

    //获取作业记录历史列表
    @GET("homeWork/getHomeWorkHistoryListV2")
    Observable<ResultBean<HomeworkRecord>> getHomeWorkHistoryList(@Query("token") String token,
                                                                  @Query("deviceIme") String deviceIme,
                                                                  @Query("nextRowId") String nextRowId,
                                                                  @Query("days") int days);

    //删除家庭作业作业信息
    @FormUrlEncoded
    @POST("homeWork/deleteHomeWork")
    Observable<ResultBean<Object>> deleteHomeWork(@Field("token") String token,
                                                  @Field("deviceIme") String deviceIme,
                                                  @Field("homeWorkId") long homeWorkId,
                                                  @Field("type") int type);

    //一键删除作业信息
    @FormUrlEncoded
    @POST("homeWork/deleteHomeWorkDay")
    Observable<ResultBean<Object>> deleteHomeWorkDay(@Field("token") String token,
                                                     @Field("deviceIme") String deviceIme,
                                                     @Field("deleteTimeStamp") long deleteTimeStamp);


    //一键清除课程表信息
    @FormUrlEncoded
    @POST("homeWork/clearClassSchedule")
    Observable<ResultBean<Object>> clearClassSchedule(@Field("token") String token,
                                                      @Field("deviceIme") String deviceIme);

    //上传科目
    @FormUrlEncoded
    @POST("homeWork/addSubject")
    Observable<ResultBean<Object>> addSubject(@Field("token") String token,
                                              @Field("deviceIme") String deviceIme,
                                              @Field("name") String name);

    //删除科目
    @FormUrlEncoded
    @POST("homeWork/delSubject")
    Observable<ResultBean<Object>> delSubject(@Field("token") String token,
                                              @Field("deviceIme") String deviceIme,
                                              @Field("recordId") long recordId);

    //获取科目列表
    @GET("homeWork/getSubjectList")
    Observable<ResultBean<List<Subject>>> getSubjectList(@Query("token") String token,
                                                         @Query("deviceIme") String deviceIme);

    //获取错题科目列表
    @GET("homeWork/getWrongHomeWorkSubjectV2")
    Observable<ResultBean<WrongSubject>> getWrongHomeWorkSubject(@Query("token") String token,
                                                                 @Query("deviceIme") String deviceIme);

    //上传错题
    @FormUrlEncoded
    @POST("homeWork/uploadHomeWork")
    Observable<ResultBean<WrongHomework>> uploadHomeWork(@FieldMap Map<String, Object> params);

    //获取错题列表
    @GET("homeWork/getWrongHomeWorkListV2")
    Observable<ResultBean<WrongHomeworkResult>> getWrongHomeWorkList(@Query("token") String token,
                                                                     @Query("deviceIme") String deviceIme,
                                                                     @Query("subjectName") String subjectName,
                                                                     @Query("nextRowId") String nextRowId,
                                                                     @Query("days") int days);

    //心愿列表
    @GET("wish/wishList")
    Observable<ResultBean<List<WishBean>>> wishList(@Query("token") String token,
                                                    @Query("deviceIme") String deviceIme,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    //心愿达成
    @GET("wish/wishComeTrue")
    Observable<ResultBean<Object>> wishComeTrue(@Query("token") String token,
                                                @Query("deviceIme") String deviceIme,
                                                @Query("wishId") long wishId);

    //心愿详情
    @GET("wish/wishDetail")
    Observable<ResultBean<WishBean>> wishDetail(@Query("token") String token,
                                                @Query("deviceIme") String deviceIme,
                                                @Query("wishId") long wishId);

    //获取oss 签名
    @GET("public/getTempOssInfo")
    Observable<ResultBean<String>> getTempOssInfo(@Query("token") String token);


}
