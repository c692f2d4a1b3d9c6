/*
 * Lists, saves and removes schedule reminders for a device through signed requests. Each method
 * puts its inputs in a TreeMap so keys are signed in ascending order, gets a signature from
 * RetrofitClient over that map and the current millisecond timestamp, and returns the API's
 * Flowable without subscribing.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderListContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ScheduleReminderListModel implements ScheduleReminderListContract.Model {
    @Override
    public Flowable<ScheduleBean> getScheduleReminder(String token, String deviceIme, Integer type) {
        String timestamp = System.currentTimeMillis()+"";
        // type is an Integer and may be null; TreeMap keeps null values since only keys are
        // compared.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("type",type);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getScheduleReminder(token, deviceIme, type,timestamp,sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyScheduleReminder(String token, String deviceIme, String remindTitle,
                                                           Integer status, String remindContent, Long remindDate, String remindTime,
                                                           String remindCycle, long recordId) {
        String timestamp = System.currentTimeMillis()+"";
        // The nine keys iterate as deviceIme, recordId, remindContent, remindCycle, remindDate,
        // remindTime, remindTitle, status, token; recordId is a primitive long here and is boxed
        // to Long.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("remindTitle",remindTitle);
        params.put("status",status);
        params.put("remindContent",remindContent);
        params.put("remindDate",remindDate);
        params.put("remindTime",remindTime);
        params.put("remindCycle",remindCycle);
        params.put("recordId",recordId);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        // remindDate and status are boxed and may arrive null while recordId cannot; the API
        // receives all of them positionally in this list.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyScheduleReminder(token, deviceIme, remindTitle, status,remindContent, remindDate,
                remindTime,remindCycle, recordId,timestamp,sign);

    }

    @Override
    public Flowable<BaseObjectBean> removeScheduleReminder(String token, String deviceIme, long recordId) {
        String timestamp = System.currentTimeMillis()+"";
        // Keys sort as deviceIme, recordId, token, with recordId boxed to Long.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("recordId",recordId);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).removeScheduleReminder(token, deviceIme,recordId,timestamp,sign);
    }
}
