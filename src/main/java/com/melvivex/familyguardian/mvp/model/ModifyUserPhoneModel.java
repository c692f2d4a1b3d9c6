/*
 * Signs and issues the requests for changing the account's phone number and for sending an SMS.
 * Each builds a key-sorted map of its inputs, signs it with a millisecond timestamp through
 * RetrofitClient and returns the API's Flowable.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ModifyUserPhoneContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ModifyUserPhoneModel implements ModifyUserPhoneContract.Model {

    @Override
    public Flowable<BaseObjectBean> modifyUserPhone(String token, String phoneNumber, String verifyCode) {
        String timestamp = System.currentTimeMillis() + "";
        // Signed keys sort as phoneNumber, token, verifyCode.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token", token);
        params.put("phoneNumber", phoneNumber);
        params.put("verifyCode", verifyCode);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyUserPhone(token, phoneNumber, verifyCode,timestamp,sign);

    }

    @Override
    public Flowable<BaseObjectBean> sendSms(String mobile, int type) {
        String timestamp = System.currentTimeMillis() + "";
        // Builds the same map and call as RegistModel.sendSms; type is boxed to Integer for
        // signing.
        SortedMap<String, Object> params = new TreeMap();
        params.put("mobile", mobile);
        params.put("type", type);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).sendSms(mobile, type,timestamp,sign);
    }
}
