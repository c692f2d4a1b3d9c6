/*
 * Implements the chat Model. uploadMessage sends one message's text, audio address, audio length
 * and degree, and getMessageList fetches a page of messages keyed by selectTimeStamp. Both sign
 * their arguments with a fresh millisecond timestamp through RetrofitClient.createSign and pass
 * that same timestamp and signature on to the API.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.mvp.contract.ChatContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：上传聊天信息
 */
public class ChatModel implements ChatContract.Model {
    @Override
    public Flowable<BaseObjectBean> uploadMessage(String token, String deviceIme, String text, String audioAdr, Integer audioLongtime, Integer degree) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("content", text);
        arrayMap.put("imgUrl", audioAdr);
        arrayMap.put("height", audioLongtime);
        arrayMap.put("width", degree);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).uploadMessage(token, deviceIme, text, audioAdr, audioLongtime, degree, timestamp, createSign);
    }

    /**
     * selectTimeStamp and pageSize are boxed and may be null; a null is still put into the signed
     * map, because TreeMap allows null values.
     */
    @Override
    public Flowable<ChatContentBean> getMessageList(String token, String deviceIme, Long selectTimeStamp, Integer pageSize) {
        // This timestamp records when the request is signed and is separate from selectTimeStamp,
        // which is sent as its own value.
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("selectTimeStamp", selectTimeStamp);
        arrayMap.put("pageSize", pageSize);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getMessageList(token, deviceIme, selectTimeStamp, pageSize, timestamp, createSign);
    }
}
