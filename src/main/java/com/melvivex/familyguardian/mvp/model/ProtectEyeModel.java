/*
 * Reads and writes a device's eye-care settings with signed requests. The read sends only token
 * and device; the write puts every setting into a key-sorted map, signs it through RetrofitClient
 * with a millisecond timestamp, and passes the same values, timestamp and signature to the API in
 * its parameter order.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ProtectEyeBean;
import com.melvivex.familyguardian.mvp.contract.ProtectEyeContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ProtectEyeModel implements ProtectEyeContract.Model{
    @Override
    public Flowable<ProtectEyeBean> getEyeCareInfo(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getEyeCareInfo(token, deviceIme,timestamp,sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyEyeCare(String token, String deviceIme, Long recordId, Integer eyeCare, Integer timeAgreement,
                                                  Integer brightnessProtect, Integer distanceRemind, Integer reversalRemind,
                                                  Integer shakeRemind, Integer type, String startTime , String endTime , Integer colorTemperature , Integer availableDuration , Integer restDuration) {
        String timestamp = System.currentTimeMillis()+"";
        // Setting parameters are boxed types, so callers can pass null; TreeMap stores null values
        // since it compares keys only, and how createSign treats them is decided in
        // RetrofitClient.
        SortedMap<String, Object> params = new TreeMap();
        // The fifteen keys iterate as availableDuration, brightnessProtect, colorTemperature,
        // deviceIme, distanceRemind, endTime, eyeCare, recordId, restDuration, reversalRemind,
        // shakeRemind, startTime, timeAgreement, token, type.
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("recordId",recordId);
        params.put("eyeCare",eyeCare);
        params.put("timeAgreement",timeAgreement);
        params.put("brightnessProtect",brightnessProtect);
        params.put("distanceRemind",distanceRemind);
        params.put("reversalRemind",reversalRemind);
        params.put("shakeRemind",shakeRemind);
        params.put("type",type);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("colorTemperature",colorTemperature);
        params.put("availableDuration",availableDuration);
        params.put("restDuration",restDuration);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        // Arguments go by position, so a new setting must be placed here in the API's order and
        // also put in the map above to be among the signed inputs.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyEyeCare(token, deviceIme,recordId,eyeCare,timeAgreement,
                brightnessProtect,distanceRemind,reversalRemind,shakeRemind,type,startTime,endTime,colorTemperature,availableDuration,restDuration,timestamp,sign);

    }
}
