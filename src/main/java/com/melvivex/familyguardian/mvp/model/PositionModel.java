/*
 * Requests the latest position of a device: token and device go into a key-sorted map,
 * RetrofitClient signs it with the current millisecond timestamp, and the API's getLatestPosition
 * Flowable is returned unsubscribed.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.mvp.contract.PositionContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class PositionModel implements PositionContract.Model{

    @Override
    public Flowable<LatestPositionBean> getLatestPosition(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        // Signed key order is deviceIme then token.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getLatestPosition(token, deviceIme,timestamp,sign);
    }
}
