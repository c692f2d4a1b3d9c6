/*
 * Builds signed requests to add, change and delete a device's timed-disable records, and returns
 * the Flowable from the API client. Every method follows one sequence. It reads the current time
 * in milliseconds as a decimal string and copies its arguments into a TreeMap under their
 * parameter names. It passes the map and that timestamp to createSign, then calls the matching API
 * method with the same arguments, the same timestamp and the sign. No state is kept between calls,
 * so each request gets its own timestamp.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.TimingManageContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class TimingManageModel implements TimingManageContract.Model {

    /**
     * The TreeMap keeps keys in String order, so the six entries reach createSign as
     * availableDate, deviceIme, endTime, groupName, startTime, token, whatever order they are put
     * in.
     */
    @Override
    public Flowable<BaseObjectBean> addTiming(String token, String deviceIme, String startTime, String endTime, String groupName, String availableDate) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("groupName", groupName);
        params.put("availableDate", availableDate);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).addTimedDisable(token, deviceIme, startTime, endTime, groupName, availableDate, timeStamp, sign);
    }

    /**
     * recordId and status are turned into Strings before going into the map (7 becomes "7"), while
     * the API call gets the raw long and int. The key order is availableDate, deviceIme, endTime,
     * groupName, recordId, startTime, status, token.
     */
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
