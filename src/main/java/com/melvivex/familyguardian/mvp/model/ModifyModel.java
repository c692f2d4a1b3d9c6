/*
 * Sends a signed password change: token, old and new password are put in a sorted map, signed by
 * RetrofitClient with the current millisecond timestamp, and the API's modifyPassword Flowable is
 * returned.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ModifyContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ModifyModel implements ModifyContract.Model{
    @Override
    public Flowable<BaseObjectBean> modifyPassword(String token, String oldPwd, String newPwd) {
        String timestamp = System.currentTimeMillis()+"";
        // Keys sort as newPwd, oldPwd, token.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("oldPwd",oldPwd);
        params.put("newPwd",newPwd);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyPassword(token, oldPwd,newPwd,timestamp,sign);

    }
}
