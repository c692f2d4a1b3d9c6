/*
 * Issues the two signed admin requests, fetching a device's admin list and inviting admins with a
 * data string. Each builds a sorted parameter map, gets a signature from RetrofitClient over it
 * and a millisecond timestamp, and returns the API Flowable.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ManagerContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ManagerModel implements ManagerContract.Model{

    @Override
    public Flowable<AdminList> getAdminList(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);

        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAdminList(token, deviceIme,timestamp,sign);

    }

    @Override
    public Flowable<BaseObjectBean> inviteAdminList(String token, String deviceIme, String data) {
        String timestamp = System.currentTimeMillis()+"";
        // The contract method inviteAdminList calls the API's inviteAdmin; its three signed keys
        // sort as data, deviceIme, token.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("data",data);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).inviteAdmin(token, deviceIme,data,timestamp,sign);

    }

}
