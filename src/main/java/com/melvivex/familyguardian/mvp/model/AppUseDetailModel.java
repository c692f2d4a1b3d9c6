/*
 * Builds one signed request for the details of a single app-use record. The token, device and
 * appUseId are signed with a fresh timestamp and sent along with that signature.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AppUseDetailBean;
import com.melvivex.familyguardian.mvp.contract.AppUseDetailContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：App使用记录详情
 */
public class AppUseDetailModel implements AppUseDetailContract.Model{
    @Override
    public Flowable<AppUseDetailBean> getAppUseDetailList(String token, String deviceIme, Long appUseId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        // appUseId is a boxed Long and a TreeMap accepts null values, so a null id is put into the
        // signed map rather than rejected here.
        arrayMap.put("appUseId", appUseId);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppUseDetailList(token, deviceIme, appUseId, timestamp, createSign);
    }
}
