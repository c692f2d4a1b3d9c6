/*
 * Fetches getUseTutorial data for a token. The token is the only signed field, combined with a
 * millisecond timestamp through createSign, and the API result arrives as a Flowable of
 * CourseBean.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.CourseBean;
import com.melvivex.familyguardian.mvp.contract.CourseContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:使用教程
 */
public class CourseModel implements CourseContract.Model {


    @Override
    public Flowable<CourseBean> getUseTutorial(String token) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);

        String sign = RetrofitClient.getInstance().createSign(params, timestamp);

        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getUseTutorial(token, timestamp, sign);
    }
}
