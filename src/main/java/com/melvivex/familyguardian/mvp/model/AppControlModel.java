/*
 * Implements the app-management Model by building one signed request per method. Each method turns
 * the current time in milliseconds into a string and puts the token, the device and the call's
 * arguments into a TreeMap. It then asks RetrofitClient.createSign for a signature over that map
 * and timestamp, and passes the same values, timestamp and signature to the matching API method,
 * returning its Flowable unchanged. The class keeps no state, so its methods can be called in any
 * order.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.mvp.contract.AppControlContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：应用管理
 */

public class AppControlModel implements AppControlContract.Model {

    /**
     * The TreeMap sorts keys in natural String order, so createSign receives them by key name, not
     * by insertion; here the order is deviceIme, pageNum, pageSize, token, type. The one timestamp
     * string goes into both createSign and the request, so the two stay paired; reading the clock
     * again between these steps would let them differ.
     */
    @Override
    public Flowable<AppControl> getAppControlList(String token, String deviceIme, int type, int pageNum, int pageSize) {
        // String concatenation turns the millisecond count into its decimal text.
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("type", type);
        arrayMap.put("pageNum", pageNum);
        arrayMap.put("pageSize", pageSize);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppControlList(token, deviceIme, type, pageNum, pageSize, timestamp, createSign);
    }

    /**
     * Uses the same steps as getAppControlList but without a type entry, so four keys are signed:
     * deviceIme, pageNum, pageSize, token.
     */
    @Override
    public Flowable<AppTimeControl> getTimeControlList(String token, String deviceIme, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("pageNum", pageNum);
        arrayMap.put("pageSize", pageSize);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getTimeControlList(token, deviceIme, pageNum, pageSize, timestamp, createSign);
    }

    /**
     * appIds travels as one String value, both in the signed map and in the request.
     */
    @Override
    public Flowable<BaseObjectBean> addAppControl(String token, String deviceIme, int type, String appIds) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("type", type);
        arrayMap.put("appIds", appIds);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).addAppControl(token, deviceIme, type, appIds, timestamp, createSign);
    }

    /**
     * appControlId arrives as a primitive long and is autoboxed to Long when put in the map, so it
     * is never null here.
     */
    @Override
    public Flowable<DeviceApp> getDeviceAppList(String token, String deviceIme, int type, long appControlId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("type", type);
        arrayMap.put("appControlId", appControlId);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getDeviceAppList(token, deviceIme, type, appControlId, timestamp, createSign);
    }

    /**
     * Signs the same four keys as getTimeControlList; the two methods differ only in the API
     * method called and the reply type.
     */
    @Override
    public Flowable<DeviceAppInstall> getAppInstallList(String token, String deviceIme, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("pageNum", pageNum);
        arrayMap.put("pageSize", pageSize);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppInstallList(token, deviceIme, pageNum, pageSize, timestamp, createSign);
    }

    /**
     * Five entries are signed, in sorted order deviceIme, groupIds, recordId, token, type.
     */
    @Override
    public Flowable<BaseObjectBean> modifyAppInstall(String token, String deviceIme, long recordId, int status, String timeRange) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("recordId", recordId);
        arrayMap.put("type", status);
        arrayMap.put("groupIds", timeRange);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyAppInstall(token, deviceIme, recordId, status, timeRange, timestamp, createSign);
    }

    /**
     * Signs just two entries, which sort as deviceIme then token.
     */
    @Override
    public Flowable<AppTimeGroup> getGroupList(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getGroupList(token, deviceIme, timestamp, createSign);
    }

    /**
     * Signs deviceIme, recordId and token in that order; recordId is a primitive long and so
     * cannot be null.
     */
    @Override
    public Flowable<BaseObjectBean> removeTimeControl(String token, String deviceIme, long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("recordId", recordId);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).removeTimeControl(token, deviceIme, recordId, timestamp, createSign);
    }
}
