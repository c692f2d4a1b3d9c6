/*
 * Sends an admin invitation for a device: token, deviceIme and data are signed with a millisecond
 * timestamp through createSign, and the API's inviteAdmin is called, although the method here is
 * named inviteAdminList. data is a single String that is passed through unchanged.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.InviteAdminContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class InviteAdminModel implements InviteAdminContract.Model {

    @Override
    public Flowable<BaseObjectBean> inviteAdminList(final String token, String deviceIme, final String data) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("data", data);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .inviteAdmin(token, deviceIme, data, timestamp, sign);
    }
}
