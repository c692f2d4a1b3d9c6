/*
 * Model for the electronic fence list that builds signed requests. Listing and removing put their
 * parameters into a TreeMap and ask RetrofitClient for a signature over the map and a timestamp.
 * The API call then gets the same values plus that timestamp and signature and returns its
 * Flowable. Modifying a fence is delegated to EditFenceModel, so that request is built only there.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.mvp.contract.FenceListContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class FenceListModel implements FenceListContract.Model {
    @Override
    public Flowable<FenceBean> getElectronicFenceList(String token, String deviceIme, Integer pageNum, Integer pageSize) {
        // One millisecond timestamp goes both into the signature and into the request, so the two
        // always match.
        String timestamp = System.currentTimeMillis() + "";
        // TreeMap sorts its keys, so createSign receives deviceIme, pageNum, pageSize, token in
        // that order whatever the put order.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        // Values are passed in the same order as they were put into the signed map.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getElectronicFenceList(token, deviceIme, pageNum, pageSize, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyElectronicFence(String token, String deviceIme, String groupName, String longitude, String latitude, String location, Long meter, String startTime, String endTime, String availableDate, int status, Long recordId) {
        // All arguments are passed through unchanged and in the same order.
        return new EditFenceModel().modifyElectronicFence(token, deviceIme, groupName, longitude, latitude, location, meter, startTime, endTime, availableDate, status, recordId);
    }

    @Override
    public Flowable<BaseObjectBean> removeElectronicFence(String token, String deviceIme, Long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        // TreeMap allows null values, so a null recordId is still put into the signed map.
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).removeElectronicFence(token, deviceIme, recordId, timestamp, sign);
    }
}
