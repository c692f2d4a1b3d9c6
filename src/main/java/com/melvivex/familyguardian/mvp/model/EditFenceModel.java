/*
 * Creates and updates an electronic fence for a device through the RetrofitClient API. Both
 * methods copy their arguments into a key-sorted map and sign it with a fresh millisecond
 * timestamp through createSign. They then pass the same arguments, the timestamp and the sign to
 * the API and return its Flowable.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.EditFenceContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:EditFenceModel
 * <p>
 */
public class EditFenceModel implements EditFenceContract.Model {
    /**
     * Creates a fence from ten fields: token, deviceIme, groupName, longitude, latitude, location,
     * meter, startTime, endTime and availableDate.
     */
    @Override
    public Flowable<BaseObjectBean> addElectronicFence(String token, String deviceIme, final String groupName, final String longitude, final String latitude, final String location, final Long meter, final String startTime, final String endTime, final String availableDate) {

        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("groupName", groupName);
        // Longitude and latitude travel as Strings, so the signed values are exactly the text the
        // caller supplied; no numeric formatting is applied here.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("location", location);
        // meter is a boxed Long and may be null; no range check is made here.
        params.put("meter", meter);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("availableDate", availableDate);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addElectronicFence(token, deviceIme, groupName, longitude, latitude, location, meter,
                        startTime, endTime, availableDate, timestamp, sign);
    }

    /**
     * Takes the same fields as addElectronicFence plus status and recordId, which makes twelve
     * signed keys in total.
     */
    @Override
    public Flowable<BaseObjectBean> modifyElectronicFence(String token, String deviceIme, final String groupName,
                                                          final String longitude, final String latitude, final String location,
                                                          final Long meter, final String startTime, final String endTime, final String availableDate,
                                                          final int status, final Long recordId) {

        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("groupName", groupName);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("location", location);
        params.put("meter", meter);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("availableDate", availableDate);
        // status is a primitive int, so it is never null in the map, while recordId is a Long and
        // can be null.
        params.put("status", status);
        params.put("recordId", recordId);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);

        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyElectronicFence(token, deviceIme, groupName, longitude, latitude, location, meter, startTime, endTime,
                        availableDate, status, recordId, timestamp, sign);
    }
}
