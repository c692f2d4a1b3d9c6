package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.NoticeStatus;
import com.melvivex.familyguardian.mvp.contract.NoticeHandleContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class NoticeHandleModel implements NoticeHandleContract.Model {
    @Override
    public Flowable<NoticeStatus> getProcessStatus(String token, String deviceIme, long noticeId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("noticeId", noticeId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getProcessStatus(token, deviceIme, noticeId, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> appAuthorize(String token, long deviceId, Integer type, String startTime, String endTime, long recordId, long noticeId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("recordId", recordId);
        params.put("noticeId", noticeId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).appAuthorize(token, deviceId, type, startTime, endTime, recordId, noticeId, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> unlockPhone(String token, long deviceId, Integer type, String startTime, String endTime, long noticeId, long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceId", deviceId);
        params.put("type", type);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("noticeId", noticeId);
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).unlockPhone(token, deviceId, type, startTime, endTime, noticeId, recordId, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> passApplyAdmin(String token, long recordId, Integer type, Long noticeId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("recordId", recordId);
        params.put("type", type);
        params.put("noticeId", noticeId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).passApplyAdmin(token, recordId, type, noticeId, timestamp, sign);
    }
}
