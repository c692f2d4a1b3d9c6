/*
 * Reads and updates a device's time setting and its full device settings through the
 * RetrofitClient API. Every method takes the current millisecond time as a string, puts its fields
 * in a TreeMap so the keys sort by String order, gives the map and timestamp to createSign, and
 * passes the fields, timestamp and sign on to the API. getDeviceSetting and modifyDeviceSetting
 * build the same requests as the DeviceSettingModel methods of those names, so a change to those
 * API signatures affects both classes.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.TimeSettingBean;
import com.melvivex.familyguardian.mvp.contract.HistoryTrackSetContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:HistoryTrackSetModel
 * <p>
 */
public class HistoryTrackSetModel implements HistoryTrackSetContract.Model {


    /**
     * Signs only token and deviceIme and returns a Flowable of TimeSettingBean.
     */
    @Override
    public Flowable<TimeSettingBean> getTimeSetting(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getTimeSetting(token, deviceIme, timestamp, sign);
    }

    /**
     * Updates a time setting with a start and end time, availableDate, recordId and status;
     * recordId and status are boxed and may be null.
     */
    @Override
    public Flowable<BaseObjectBean> modifyTimeSetting(String token, String deviceIme, final String startTime, final String endTime, final String availableDate, final Long recordId, final Integer status) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();

        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("startTime", startTime);
        // The put order here does not matter, because the map sorts its keys as availableDate,
        // deviceIme, endTime, recordId, startTime, status, token.
        params.put("availableDate", availableDate);
        params.put("endTime", endTime);
        params.put("recordId", recordId);
        params.put("status", status);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        // The API call takes endTime before availableDate, in the method's own parameter order.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyTimeSetting(token, deviceIme, startTime, endTime, availableDate, recordId, status, timestamp, sign);
    }

    /**
     * Builds the same request as DeviceSettingModel.getDeviceSetting.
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
     * Sends 30 signed fields: token, deviceIme and 28 Integer switches, any of which may be null
     * and is then stored as a null map value.
     */
    @Override
    public Flowable<BaseObjectBean> modifyDeviceSetting(String token, String deviceIme, final Integer permittedMount, final Integer permittedUnmount, final Integer closeGprs, final Integer closeGps, final Integer modifyDate, final Integer restoreFactorySettings, final Integer walkPlayPhone, final Integer interceptionType, final Integer interceptionMms, final Integer personalizedRecommendation, final Integer appControl, final Integer eyeCare, final Integer timeDisable, final Integer scheduleRemind, final Integer locationControl, final Integer callControl, final Integer websiteControl, final Integer screenShot, final Integer seekHelp, final Integer phoneControl, final Integer messageNotice, final Integer historyLocation, final Integer locationCorrection, final Integer curriculum, final Integer task, final Integer wish, final Integer clockIn, final Integer useMode) {

        // A single timestamp string feeds both createSign and the request, because a second
        // currentTimeMillis read could return a different value.
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("permittedMount", permittedMount);
        params.put("permittedUnmount", permittedUnmount);
        params.put("closeGprs", closeGprs);
        params.put("closeGps", closeGps);
        params.put("modifyDate", modifyDate);
        params.put("restoreFactorySettings", restoreFactorySettings);
        params.put("walkPlayPhone", walkPlayPhone);
        params.put("interceptionType", interceptionType);
        params.put("interceptionMms", interceptionMms);
        params.put("personalizedRecommendation", personalizedRecommendation);
        params.put("appControl", appControl);
        params.put("eyeCare", eyeCare);
        params.put("timeDisable", timeDisable);
        params.put("scheduleRemind", scheduleRemind);
        params.put("locationControl", locationControl);
        params.put("callControl", callControl);
        params.put("websiteControl", websiteControl);
        params.put("screenShot", screenShot);
        params.put("seekHelp", seekHelp);
        params.put("phoneControl", phoneControl);
        params.put("messageNotice", messageNotice);
        params.put("historyLocation", historyLocation);
        params.put("locationCorrection", locationCorrection);
        params.put("curriculum", curriculum);
        params.put("task", task);
        params.put("wish", wish);
        params.put("clockIn", clockIn);
        params.put("useMode", useMode);
        // createSign receives every field the API call below gets, apart from the timestamp and
        // the sign themselves.
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);

        // The positional arguments must follow the API method's parameter order exactly. Swapping
        // two Integer switches would still compile, but the map would then hold different values
        // under those keys than the ones sent.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyDeviceSetting(token, deviceIme, permittedMount, permittedUnmount, closeGprs, closeGps, modifyDate,
                        restoreFactorySettings, walkPlayPhone, interceptionType, interceptionMms, personalizedRecommendation,
                        appControl, eyeCare, timeDisable, scheduleRemind, locationControl, callControl, websiteControl,
                        screenShot, seekHelp, phoneControl, messageNotice, historyLocation, locationCorrection,
                        curriculum, task, wish, clockIn, useMode, timestamp, sign);
    }
}
