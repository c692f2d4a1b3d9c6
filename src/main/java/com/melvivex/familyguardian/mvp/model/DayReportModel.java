/*
 * Fetches the day report for one device and a selected date through the RetrofitClient API. It
 * signs the token, device id and selectDate with a millisecond timestamp before calling
 * getDayReport.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.DayReport;
import com.melvivex.familyguardian.mvp.contract.DayReportContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:DayReportModel
 */
public class DayReportModel implements DayReportContract.Model {
    @Override
    public Flowable<DayReport> getDayReport(String token, String deviceImei, final Long selectDate) {


        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        // The parameter is named deviceImei, but the signed key is deviceIme, the same key the
        // other models here use.
        params.put("deviceIme", deviceImei);
        params.put("selectDate", selectDate);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getDayReport(token, deviceImei, selectDate, timestamp, sign);
    }

}
