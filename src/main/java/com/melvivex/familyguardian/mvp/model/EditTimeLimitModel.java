/*
 * Creates and edits app time-control rules for a device, and lists the device's apps, through the
 * RetrofitClient API. Each method stamps the current millisecond time, collects its fields in a
 * sorted map, passes the map and timestamp to createSign, and calls the API with the fields,
 * timestamp and sign.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.mvp.contract.EditTimeLimitContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:EditTimeLimitModel
 * <p>
 */
public class EditTimeLimitModel implements EditTimeLimitContract.Model {
    /**
     * startDate, endDate and availableDate are Strings here and are signed as given; appIds is a
     * single String, not a list.
     */
    @Override
    public Flowable<BaseObjectBean> addTimeControl(String token, String deviceIme, final String startDate, final String endDate, final String availableDate, final String appIds, final String groupName) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("availableDate", availableDate);
        params.put("appIds", appIds);
        params.put("groupName", groupName);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addTimeControl(token, deviceIme, startDate, endDate, availableDate, appIds, groupName, timestamp, sign);
    }

    /**
     * Adds appControlId, a primitive long, to the signed fields and forwards everything to the API
     * method modifyTimeControl.
     */
    @Override
    public Flowable<BaseObjectBean> modifyimeControl(String token, String deviceIme, final long appControlId, final String appIds, final String startDate, final String endDate, final String groupName, final String availableDate) {

        String timestamp = System.currentTimeMillis() + "";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("appControlId", appControlId);
        params.put("appIds", appIds);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("groupName", groupName);
        params.put("availableDate", availableDate);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        // The argument order here differs from addTimeControl's: appIds comes before startDate,
        // and groupName before availableDate. It must follow modifyTimeControl's parameter list,
        // while the map needs no order.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyTimeControl(token, deviceIme, appControlId, appIds, startDate, endDate, groupName, availableDate, timestamp, sign);
    }

    /**
     * Requests the device app list, signing type and appControlId next to token and deviceIme;
     * both numbers are boxed in the map and sent to the API as primitives.
     */
    @Override
    public Flowable<DeviceApp> getDeviceAppList(String token, String deviceIme, final int type, final long appControlId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("type", type);
        params.put("appControlId", appControlId);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getDeviceAppList(token, deviceIme, type, appControlId, timestamp, sign);
    }
}
