/*
 * Sends the signed request that binds the device deviceIme under a callName and deviceType,
 * signing the four values with one fresh timestamp.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.BindDeviceContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：绑定设备
 */
public class BindDeviceModel implements BindDeviceContract.Model {

    /**
     * ChildDeviceModel.bindDevice builds an identical request, so any change to the signed keys or
     * arguments here should be made there as well.
     */
    @Override
    public Flowable<BaseObjectBean> bindDevice(String token, String deviceIme, String callName, String deviceType) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("callName", callName);
        arrayMap.put("deviceType", deviceType);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .bindDevice(token, deviceIme, callName, deviceType, timestamp, createSign);
    }
}
