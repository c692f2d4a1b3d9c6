/*
 * Model behind the new-install screen that returns signed requests as Flowables. Its own methods
 * put their parameters in a TreeMap and get a signature from RetrofitClient with one millisecond
 * timestamp. They then pass the same values, the timestamp and the signature to the matching API
 * call. Three methods instead forward to a fresh AppControlModel, so those requests are built only
 * there. The class has no fields, so calls do not affect one another.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AppInstallStatus;
import com.melvivex.familyguardian.bean.AppStatusBean;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DisablePercentage;
import com.melvivex.familyguardian.mvp.contract.NewInstallContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * modifyAppInstall, addAppControl and getGroupList are AppControlModel's calls.
 */
public class NewInstallModel implements NewInstallContract.Model {
    @Override
    public Flowable<AppInstallStatus> getAppInstallStatus(String token, String deviceIme, Long recordId) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        // recordId is a boxed Long; TreeMap accepts a null value, so null is still signed and
        // sent.
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppInstallStatus(token, deviceIme, recordId, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> modifyAppInstall(String token, String deviceIme, long recordId, int type, String groupIds) {
        // A new AppControlModel per call; the arguments are forwarded in the same order.
        return new AppControlModel().modifyAppInstall(token, deviceIme, recordId, type, groupIds);
    }

    @Override
    public Flowable<DisablePercentage> getDisablePercentage(String token, String packageName) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        // Unlike the other calls this one carries no deviceIme; the signed keys are packageName
        // and token.
        params.put("packageName", packageName);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getDisablePercentage(token, packageName, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> addAppControl(String token, String deviceIme, int type, String appIds) {
        // Forwarded unchanged; appIds stays one string, as passed in by the caller.
        return new AppControlModel().addAppControl(token, deviceIme, type, appIds);
    }

    @Override
    public Flowable<AppTimeGroup> getGroupList(String token, String deviceIme) {
        // Same group list request as AppControlModel's, returned as its Flowable.
        return new AppControlModel().getGroupList(token, deviceIme);
    }

    @Override
    public Flowable<BaseObjectBean> modifyAppTimeControl(String token, String deviceIme, Long appId, String groupIds) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("appId", appId);
        // Signed keys in sorted order: appId, deviceIme, groupIds, token.
        params.put("groupIds", groupIds);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyAppTimeControl(token, deviceIme, appId, groupIds, timestamp, sign);
    }

    @Override
    public Flowable<AppStatusBean> getAppControlInfo(String token, String deviceIme, String packageName) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("packageName", packageName);
        // Signed keys in sorted order: deviceIme, packageName, token.
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppControlInfo(token, deviceIme, packageName, timestamp, sign);
    }
}
