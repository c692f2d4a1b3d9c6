/*
 * Fetches a device's contact list and removes a contact by record id through the RetrofitClient
 * API. Both methods follow one sequence: read the current millisecond time as a string, put the
 * request fields in a key-sorted map, sign that map with the timestamp through createSign, and
 * pass the fields, timestamp and sign to the API.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.Contact;
import com.melvivex.familyguardian.mvp.contract.ContactListContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ContactListModel implements ContactListContract.Model {


    @Override
    public Flowable<Contact> getContactsList(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getContactsList(token, deviceIme, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> removeContacts(String token, final String deviceIme, final long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        // recordId is autoboxed to a Long in the map, while the API call below receives the
        // primitive long.
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .removeContacts(token, deviceIme, recordId, timestamp, sign);
    }
}
