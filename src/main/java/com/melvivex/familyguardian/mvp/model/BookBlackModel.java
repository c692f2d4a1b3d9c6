/*
 * Implements the contact-blacklist Model: listing pages of restricted phone entries, and adding,
 * removing and modifying them. Each method signs its arguments in a TreeMap with a fresh
 * millisecond timestamp through RetrofitClient.createSign. It then passes the values, timestamp
 * and signature to the API method of the same name and returns its Flowable. No state is kept
 * between calls.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BlackBook;
import com.melvivex.familyguardian.mvp.contract.BookBlackContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：通讯录黑名单
 */
public class BookBlackModel implements BookBlackContract.Model {

    /**
     * Signs five entries, ordered deviceIme, pageNum, pageSize, token, type.
     */
    @Override
    public Flowable<BlackBook> getPhoneLimitList(String token, String deviceIme, int type, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("type", type);
        arrayMap.put("pageNum", pageNum);
        arrayMap.put("pageSize", pageSize);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        // Every method in this class passes the timestamp and signature as the last two API
        // arguments.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getPhoneLimitList(token, deviceIme, type, pageNum, pageSize, timestamp, createSign);
    }

    /**
     * Both remark and the phone value are signed, so a null remark still takes up an entry, since
     * TreeMap accepts null values.
     */
    @Override
    public Flowable<BaseObjectBean> addPhoneLimit(String token, String deviceIme, int type, String phone, String remark) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("type", type);
        arrayMap.put("phones", phone);
        arrayMap.put("remark", remark);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addPhoneLimit(token, deviceIme, type, phone, remark, timestamp, createSign);
    }

    /**
     * recordId is a primitive long, so the signed value is always a number.
     */
    @Override
    public Flowable<BaseObjectBean> removePhoneLimit(String token, String deviceIme, long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("recordIds", recordId);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .removePhoneLimit(token, deviceIme, recordId, timestamp, createSign);
    }

    /**
     * recordId and noticeType are boxed, so either may be null; TreeMap stores a null value as an
     * entry and leaves its handling to createSign.
     */
    @Override
    public Flowable<BaseObjectBean> modifyPhoneLimit(String token, String deviceIme, Long recordId, String nickName, Integer noticeType, String phone) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("recordId", recordId);
        arrayMap.put("phone", nickName);
        arrayMap.put("type", noticeType);
        arrayMap.put("remark", phone);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyPhoneLimit(token, deviceIme, recordId, nickName, noticeType, phone, timestamp, createSign);
    }
}
