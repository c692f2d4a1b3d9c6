/*
 * Holds the signed account requests made by mobile number: registering, resetting a password and
 * sending an SMS. Each method puts its inputs in a TreeMap, asks RetrofitClient for a signature
 * over the sorted map and a millisecond timestamp, and passes values, timestamp and signature to
 * the like-named API method.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.RegistContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class RegistModel implements RegistContract.Model {
    @Override
    public Flowable<BaseObjectBean> regist(String mobile, String password, String verifyCode) {
        String timestamp = System.currentTimeMillis() + "";
        // Keys sort as mobile, password, verifyCode; regist and resetPassword sign the same key
        // set and differ only in the API method called.
        SortedMap<String, Object> params = new TreeMap();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).regist(mobile, password, verifyCode,timestamp,sign);

    }

    @Override
    public Flowable<BaseObjectBean> resetPassword(String mobile, String password, String verifyCode) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("mobile",mobile);
        params.put("password",password);
        params.put("verifyCode",verifyCode);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).resetPassword(mobile, password,verifyCode,timestamp,sign);
    }

    @Override
    public Flowable<BaseObjectBean> sendSms(String mobile,int type) {
        String timestamp = System.currentTimeMillis()+"";
        // type is boxed to Integer; keys sort as mobile, type.
        SortedMap<String, Object> params = new TreeMap();
        params.put("mobile",mobile);
        params.put("type",type);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).sendSms(mobile, type,timestamp,sign);

    }

}
