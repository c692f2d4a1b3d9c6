/*
 * Sends a contact-us message, made up of a contact type and its content, through the
 * RetrofitClient API. The token, contactType and content are put in a key-sorted map, signed with
 * a millisecond timestamp through createSign, and sent along with that timestamp and sign.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ContactUsContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ContractUsModel implements ContactUsContract.Model {


    @Override
    public Flowable<BaseObjectBean> contactUs(String token, String contactType, String content) {

        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("contactType", contactType);
        params.put("content", content);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .contactUs(token, contactType, content, timestamp, sign);
    }

}
