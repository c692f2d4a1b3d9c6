package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderManageContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Modify and remove are ScheduleReminderListModel's calls.
 */
public class ScheduleReminderManageModel implements ScheduleReminderManageContract.Model {
    @Override
    public Flowable<BaseObjectBean> addScheduleReminder(String token, String deviceIme, int type, String remindTitle, String remindContent, long remindDate, String remindTime, String remindCycle) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("type", type);
        params.put("remindTitle", remindTitle);
        params.put("remindContent", remindContent);
        params.put("remindDate", remindDate);
        params.put("remindTime", remindTime);
        params.put("remindCycle", remindCycle);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).addScheduleReminder(token, deviceIme, type, remindTitle, remindContent, remindDate, remindTime, remindCycle, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyScheduleReminder(String token, String deviceIme, String remindTitle, Integer status, String remindContent, long remindDate, String remindTime, String remindCycle, long recordId) {
        return new ScheduleReminderListModel().modifyScheduleReminder(token, deviceIme, remindTitle, status, remindContent, remindDate, remindTime, remindCycle, recordId);
    }

    @Override
    public Flowable<BaseObjectBean> removeScheduleReminder(String token, String deviceIme, long recordId) {
        return new ScheduleReminderListModel().removeScheduleReminder(token, deviceIme, recordId);
    }
}
