/*
 * Reads and writes a device's settings and the account's user setting through the RetrofitClient
 * API. All four methods share one pattern: take the current time in milliseconds as a string, put
 * every request field in a TreeMap so the keys are sorted, pass the map and timestamp to
 * createSign, then call the API method of the same name with the fields, timestamp and sign. No
 * state is kept between calls; the object only assembles requests and returns the API's Flowable.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.UserBean;
import com.melvivex.familyguardian.mvp.contract.DeviceSettingContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:DeviceSettingModel
 * <p>
 */
public class DeviceSettingModel implements DeviceSettingContract.Model {

    /**
     * Only token and deviceIme are signed; the result is a Flowable of DeviceSettingBean.
     */
    @Override
    public Flowable<DeviceSettingBean> getDeviceSetting(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getDeviceSetting(token, deviceIme, timestamp, sign);
    }

    /**
     * Sends the full set of device switches in one request: token, deviceIme and 28 boxed Integer
     * fields, which makes 30 signed keys in all. Because the fields are Integer rather than int, a
     * caller may pass null for a switch; the null is stored as a map value and forwarded as it is.
     */
    @Override
    public Flowable<BaseObjectBean> modifyDeviceSetting(String token, String deviceIme, final Integer permittedMount, final Integer permittedUnmount,
                                                        final Integer closeGprs, final Integer closeGps, final Integer modifyDate, final Integer restoreFactorySettings,
                                                        final Integer walkPlayPhone, final Integer interceptionType, final Integer interceptionMms,
                                                        final Integer personalizedRecommendation, final Integer appControl, final Integer eyeCare,
                                                        final Integer timeDisable, final Integer scheduleRemind, final Integer locationControl,
                                                        final Integer callControl, final Integer websiteControl, final Integer screenShot,
                                                        final Integer seekHelp, final Integer phoneControl, final Integer messageNotice,
                                                        final Integer historyLocation, final Integer locationCorrection, final Integer curriculum,
                                                        final Integer task, final Integer wish, final Integer clockIn, final Integer useMode) {

        // Read once, so the signed timestamp and the sent timestamp are the same string.
        String timestamp = System.currentTimeMillis() + "";

        // Key order in the map comes from String comparison, not from the order of these puts. For
        // example, appControl sorts first and wish sorts last, and closeGprs comes before closeGps
        // because r precedes s.
        SortedMap<String, Object> params1 = new TreeMap<>();
        params1.put("token", token);
        params1.put("deviceIme", deviceIme);
        params1.put("permittedMount", permittedMount);
        params1.put("permittedUnmount", permittedUnmount);
        params1.put("closeGprs", closeGprs);
        params1.put("closeGps", closeGps);
        params1.put("modifyDate", modifyDate);
        params1.put("restoreFactorySettings", restoreFactorySettings);
        params1.put("walkPlayPhone", walkPlayPhone);
        params1.put("interceptionType", interceptionType);
        params1.put("interceptionMms", interceptionMms);
        params1.put("personalizedRecommendation", personalizedRecommendation);
        params1.put("appControl", appControl);
        params1.put("eyeCare", eyeCare);
        params1.put("timeDisable", timeDisable);
        params1.put("scheduleRemind", scheduleRemind);
        params1.put("locationControl", locationControl);
        params1.put("callControl", callControl);
        params1.put("websiteControl", websiteControl);
        params1.put("screenShot", screenShot);
        params1.put("seekHelp", seekHelp);
        params1.put("phoneControl", phoneControl);
        params1.put("messageNotice", messageNotice);
        params1.put("historyLocation", historyLocation);
        params1.put("locationCorrection", locationCorrection);
        params1.put("curriculum", curriculum);
        params1.put("task", task);
        params1.put("wish", wish);
        params1.put("clockIn", clockIn);
        // Every argument of this method is now in the map, so createSign sees every field the API
        // call receives.
        params1.put("useMode", useMode);
        String sign1 = RetrofitClient.getInstance().createSign(params1, timestamp);

        // These positional arguments must follow the API method's parameter list; the map needs no
        // particular put order because it sorts itself.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyDeviceSetting(token, deviceIme, permittedMount, permittedUnmount, closeGprs, closeGps, modifyDate,
                        restoreFactorySettings, walkPlayPhone, interceptionType, interceptionMms, personalizedRecommendation,
                        appControl, eyeCare, timeDisable, scheduleRemind, locationControl, callControl, websiteControl,
                        screenShot, seekHelp, phoneControl, messageNotice, historyLocation, locationCorrection,
                        curriculum, task, wish, clockIn, useMode, timestamp, sign1);
    }

    /**
     * Changes a user-level setting: only token and messageNotice are signed, with no deviceIme,
     * unlike the device calls above.
     */
    @Override
    public Flowable<BaseObjectBean> modifyUserSetting(String token, final int messageNotice) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("messageNotice", messageNotice);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyUserSetting(token, messageNotice, timestamp, sign);
    }

    /**
     * Reads the user setting with token as the only signed field; the result is a Flowable of
     * UserBean.
     */
    @Override
    public Flowable<UserBean> getUserSetting(String token) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getUserSetting(token, timestamp, sign);
    }
}
