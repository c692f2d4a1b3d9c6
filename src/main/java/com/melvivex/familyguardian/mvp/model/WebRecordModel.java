/*
 * Fetches a page of a device's browsing records within a date range, and sends selected records to
 * the blacklist in one request. Both methods sign their arguments through createSign with a
 * per-call millisecond timestamp, and pass that timestamp and sign on to the API.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.mvp.contract.WebRecordContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class WebRecordModel implements WebRecordContract.Model {
    /**
     * pageNum sorts before pageSize because 'N' comes before 'S'. That gives the order deviceIme,
     * endDate, pageNum, pageSize, startDate, token.
     */
    @Override
    public Flowable<BrowseRecord> getBrowseRecordList(String token, String deviceIme, long startDate, long endDate, int pageNum, int pageSize) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getBrowseRecordList(token, deviceIme, startDate, endDate, pageNum, pageSize, timeStamp, sign);
    }

    /**
     * recordIds travels as one String and is signed exactly as given; the map holds deviceIme,
     * recordIds, token.
     */
    @Override
    public Flowable<BaseObjectBean> batchBlacklist(String token, String deviceIme, String recordIds) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("recordIds", recordIds);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).batchBlacklist(token, deviceIme, recordIds, timeStamp, sign);
    }
}
