/*
 * Adds, edits and deletes contacts of a device through the RetrofitClient API. Each method builds
 * a sorted map of its fields and signs it, together with a fresh millisecond timestamp, through
 * createSign. It then forwards the fields, timestamp and sign to the matching API method and
 * returns that method's Flowable as it is.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ContactManageContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ContactManageModel implements ContactManageContract.Model {


    @Override
    public Flowable<BaseObjectBean> addContacts(String token, String deviceIme, final String phoneNumber, final String name, final String headIcon) {
        // The timestamp is read once, so createSign and the request get an identical string.
        String timestamp = System.currentTimeMillis() + "";

        // headIcon and the other strings go into the map with no null or empty check; TreeMap
        // accepts null values.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("phoneNumber", phoneNumber);
        params.put("name", name);
        params.put("headIcon", headIcon);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);


        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addContacts(token, deviceIme, phoneNumber, name, headIcon, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyContacts(String token, String deviceIme, final String name, final String phoneNumber, final long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("name", name);
        params.put("phoneNumber", phoneNumber);
        // recordId is boxed to Long and signed with the other four fields.
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .modifyContacts(token, deviceIme, phoneNumber, name, recordId, timestamp, sign);
    }

    /**
     * Builds the same request as ContactListModel.removeContacts: token, deviceIme and recordId
     * are signed and then sent.
     */
    @Override
    public Flowable<BaseObjectBean> removeContacts(String token, final String deviceIme, final long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .removeContacts(token, deviceIme, recordId, timestamp, sign);
    }
}
