/*
 * Builds signed requests for a device's call records and for adding phone limits, and returns the
 * Flowable that the RetrofitClient API produces. Each method first stamps the current time. It
 * then puts its arguments in a map sorted by key, passes that map and the timestamp to createSign,
 * and hands the same arguments plus the timestamp and sign to the matching API call.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.CommunicationRecordData;
import com.melvivex.familyguardian.mvp.contract.CommunicationRecordContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:CommunicationRecordModel
 */
public class CommunicationRecordModel implements CommunicationRecordContract.Model {

    @Override
    public Flowable<CommunicationRecordData> getCallRecordList(String token, String deviceIme, final int type, final Long startDate, final Long endDate, final int pageNum, final int pageSize) {

        // The timestamp is read once, and createSign and the API call get this same string, so
        // both see one value.
        String timestamp = System.currentTimeMillis() + "";
        // TreeMap orders keys by String comparison, whatever the put order; here the order is
        // deviceIme, endDate, pageNum, pageSize, startDate, token, type. A null startDate or
        // endDate is stored as a null value, because TreeMap accepts null values.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("type", type);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);


        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getCallRecordList(token, deviceIme, type, startDate, endDate, pageNum, pageSize,timestamp, sign);

    }

    @Override
    public Flowable<BaseObjectBean> addPhoneLimit(String token, String deviceIme, final int type, final String phones, final String remark) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("type", type);
        params.put("phones", phones);
        params.put("remark", remark);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addPhoneLimit(token, deviceIme, type, phones, remark,timestamp, sign);
    }


}
