/*
 * Model for SMS code login. Sending the code is delegated to RegistModel. Login builds a signed
 * request from mobile, verifyCode and platformType, using one timestamp for both the signature and
 * the call.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.contract.MessageLoginContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class MessageLoginModel implements MessageLoginContract.Model {
    @Override
    public Flowable<BaseObjectBean> sendSms(String mobile, int type) {
        return new RegistModel().sendSms(mobile, type);
    }

    @Override
    public Flowable<LoginBean> userLoginByCode(String mobile, String verifyCode, int platformType) {
        String timestamp = System.currentTimeMillis() + "";
        // Keys are sorted, so the signed map holds mobile, platformType, verifyCode in that order.
        SortedMap<String, Object> params = new TreeMap();
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        params.put("platformType", platformType);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        // Timestamp and sign are the values computed just above, passed with the same three
        // fields.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).userLoginByCode(mobile, verifyCode, platformType, timestamp, sign);
    }
}
