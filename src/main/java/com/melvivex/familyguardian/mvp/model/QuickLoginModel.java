/*
 * Builds a signed quick-login request from a token and platform type alone: both are signed with
 * the current millisecond timestamp through RetrofitClient, and the API's quickLogin Flowable,
 * typed as LoginBean like the password login, is returned.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.contract.QuickLoginContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class QuickLoginModel implements QuickLoginContract.Model{
    @Override
    public Flowable<LoginBean> quickLogin(String token, int platformType) {
        String timestamp = System.currentTimeMillis()+"";
        // Keys sort as platformType, token.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("platformType",platformType);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).quickLogin(token, platformType,timestamp,sign);
    }
}
