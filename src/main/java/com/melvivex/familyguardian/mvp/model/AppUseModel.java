/*
 * Builds the signed, paged request for app-use records between startDate and endDate, sending the
 * same timestamp to createSign and to the API call.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.mvp.contract.AppUseContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：App使用记录
 */

public class AppUseModel implements AppUseContract.Model {
    @Override
    public Flowable<AppUse> getAppUseRecord(String token, String deviceIme, long startDate, long endDate, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        // Six entries are signed, and the TreeMap orders them deviceIme, endDate, pageNum,
        // pageSize, startDate, token.
        arrayMap.put("startDate", startDate);
        arrayMap.put("endDate", endDate);
        arrayMap.put("pageNum", pageNum);
        arrayMap.put("pageSize", pageSize);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppUseRecord(token, deviceIme, startDate, endDate, pageNum, pageSize, timestamp, createSign);
    }
}
