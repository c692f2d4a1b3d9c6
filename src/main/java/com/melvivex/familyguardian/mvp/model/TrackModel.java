/*
 * Requests a device's track points over a date range and its most recent position. Each call signs
 * its parameters with a fresh millisecond timestamp through createSign, then invokes the matching
 * API method with that same timestamp and the sign.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.bean.TrackBean;
import com.melvivex.familyguardian.mvp.contract.TrackContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class TrackModel implements TrackContract.Model {
    /**
     * startDate and endDate are boxed Longs put into the map as they are, so a null one is stored
     * as a null value rather than skipped. The key order is deviceIme, endDate, startDate, token.
     */
    @Override
    public Flowable<TrackBean> getDeviceTrackList(String token, String deviceIme, Long startDate, Long endDate) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getDeviceTrackList(token, deviceIme, startDate, endDate, timeStamp, sign);
    }

    @Override
    public Flowable<LatestPositionBean> getLatestPosition(String token, String deviceIme) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getLatestPosition(token, deviceIme, timeStamp, sign);
    }
}
