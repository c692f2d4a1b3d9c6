/*
 * Wraps the account and device-admin requests: signing out, removing or transferring a device
 * admin, listing admins, editing profile fields, sending an SMS code, changing the phone number
 * and setting a device's call name. Every method reads the clock once and fills a TreeMap whose
 * key order fixes how parameters are presented to createSign. It signs the map with that
 * timestamp, then forwards the same values, the timestamp and the sign to the API method of the
 * same name. Nothing is cached, so calls can come in any order, and sendSms is the one request
 * built without a token.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.UserInfoContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class UserInfoModel implements UserInfoContract.Model {
    /**
     * The smallest signed request here: the map holds only token.
     */
    @Override
    public Flowable<BaseObjectBean> safeExit(String token) {
        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).safeExit(token, timeStamp, sign);
    }

    /**
     * removeUserId is a primitive long autoboxed to a Long in the map, unlike the String form the
     * timing models use for ids. Keys sort to deviceIme, removeUserId, token.
     */
    @Override
    public Flowable<BaseObjectBean> removeAdmin(String token, String deviceIme, long removeUserId) {
        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("removeUserId", removeUserId);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).removeAdmin(token, deviceIme, removeUserId, timeStamp, sign);
    }

    /**
     * newUserId is already a Long, so a null value would be stored in the map as null. Key order
     * is deviceIme, newUserId, token.
     */
    @Override
    public Flowable<BaseObjectBean> transferAdmin(String token, String deviceIme, Long newUserId) {
        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("newUserId", newUserId);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).transferAdmin(token, deviceIme, newUserId, timeStamp, sign);
    }

    @Override
    public Flowable<AdminList> getAdminList(String token, String deviceIme) {

        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAdminList(token, deviceIme, timeStamp, sign);

    }

    /**
     * All three profile fields go into the map whatever their values, and a null one is kept as a
     * null entry. Key order is headIcon, nickName, pushId, token.
     */
    @Override
    public Flowable<BaseObjectBean> modifyUserInfo(String token, String nickName, String pushId, String headIcon) {
        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);

        params.put("nickName", nickName);
        params.put("pushId", pushId);
        params.put("headIcon", headIcon);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyUserInfo(token, nickName, pushId, headIcon, timeStamp, sign);
    }

    /**
     * Built without a token, so only mobile and the boxed int type are signed, in that key order.
     */
    @Override
    public Flowable<BaseObjectBean> sendSms(String mobile, int type) {
        String timeStamp =  System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).sendSms(mobile, type, timeStamp, sign);
    }

    /**
     * The verification code is part of the signed map; keys sort to phoneNumber, token,
     * verifyCode.
     */
    @Override
    public Flowable<BaseObjectBean> modifyUserPhone(String token, String phoneNumber, String verifyCode) {
        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("phoneNumber", phoneNumber);
        params.put("verifyCode", verifyCode);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyUserPhone(token, phoneNumber, verifyCode, timeStamp, sign);
    }

    /**
     * Keys sort to callName, deviceIme, token, so callName is presented first to createSign even
     * though the API call takes it last.
     */
    @Override
    public Flowable<BaseObjectBean> modifyCallName(String token, String deviceIme, String callName) {
        String timeStamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("callName", callName);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyCallName(token, deviceIme, callName, timeStamp, sign);
    }
}
