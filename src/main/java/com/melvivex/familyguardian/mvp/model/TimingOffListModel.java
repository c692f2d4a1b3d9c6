/*
 * Signs and sends the requests behind a device's timed-disable list: fetching the list, and
 * changing or deleting one entry. Each method takes a fresh millisecond timestamp and gathers its
 * arguments in a TreeMap, so their order is fixed by key. It passes map and timestamp to
 * createSign, then calls the API with the same values plus that timestamp and sign. modifyTiming
 * and removeTiming put the same keys and call the same API methods as the ones in
 * TimingManageModel, so a parameter change in one must be mirrored in the other.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.TimingOffBean;
import com.melvivex.familyguardian.mvp.contract.TimingOffListContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class TimingOffListModel implements TimingOffListContract.Model {
    /**
     * Only token and deviceIme are signed; in key order the map holds deviceIme, then token.
     */
    @Override
    public Flowable<TimingOffBean> getTimedDisableList(String token, String deviceIme) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getTimedDisableList(token, deviceIme, timeStamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyTiming(String token, String deviceIme, String startTime, String endTime, String groupName, String availableDate, long recordId, int status) {
        String timeStamp = System.currentTimeMillis() +"";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("groupName", groupName);
        params.put("availableDate", availableDate);
        params.put("recordId", recordId+"");
        params.put("status", status+"");
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyTimedDisable(token, deviceIme, startTime, endTime, groupName, availableDate, recordId, status, timeStamp, sign);
    }

    /**
     * recordId enters the map as text through recordId+"", the same string form that
     * TimingManageModel.removeTiming uses.
     */
    @Override
    public Flowable<BaseObjectBean> removeTiming(String token, String deviceIme, long recordId) {
        String timeStamp =  System.currentTimeMillis() +"";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("recordId", recordId+"");
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).removeTimedDisable(token, deviceIme, recordId, timeStamp, sign);
    }
}
