/*
 * Builds two signed account requests, one to remove the user and one to remove a device. Each puts
 * its inputs in a key-sorted map, has RetrofitClient sign that map with a millisecond timestamp,
 * and returns the API's Flowable without subscribing.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.mvp.contract.LoginOffUserContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class LoginOffUserModel implements LoginOffUserContract.Model{
    @Override
    public Flowable<BaseObjectBean> logoffUser(String token, String password) {
        String timestamp = System.currentTimeMillis()+"";
        // TreeMap keeps its keys in String order, so the map handed to createSign iterates
        // password then token whatever the put order.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("password",password);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).logoffUser(token, password,timestamp,sign);
    }

    @Override
    public Flowable<LogoffBean> logoffDevice(String token, String deviceIme, String password) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        // Sorted order here is deviceIme, password, token.
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("password",password);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).logoffDevice(token, deviceIme,password,timestamp,sign);
    }
}
