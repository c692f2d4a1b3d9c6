/*
 * Sends a signed login request: mobile, password and platformType go into a key-sorted map that
 * RetrofitClient signs together with the current time, and the API's login Flowable is returned
 * for the caller to subscribe to.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.contract.LoginContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class LoginModel implements LoginContract.Model{
    @Override
    public Flowable<LoginBean> login(String mobile, String password, int platformType) {
        // Milliseconds since the epoch as a decimal string; this one string is both signed and
        // sent, so the two always match.
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("mobile",mobile);
        params.put("password",password);
        params.put("platformType",platformType);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).login(mobile, password,platformType,timestamp,sign);
    }
}
