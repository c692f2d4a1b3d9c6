/*
 * Fetches one page of notices for a device with a signed request: token, device, page number and
 * page size go in a sorted map that RetrofitClient signs with a millisecond timestamp.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.NoticeBean;
import com.melvivex.familyguardian.mvp.contract.NoticeContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class NoticeModel implements NoticeContract.Model{
    @Override
    public Flowable<NoticeBean> getNoticeList(String token, String deviceIme, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis()+"";
        // Key order is deviceIme, pageNum, pageSize, token; both ints are boxed to Integer.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getNoticeList(token,deviceIme, pageNum, pageSize,timestamp,sign);
    }
}
