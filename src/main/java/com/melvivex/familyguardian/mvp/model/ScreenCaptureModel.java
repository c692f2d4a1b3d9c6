package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScreenCaptureBean;
import com.melvivex.familyguardian.mvp.contract.ScreenCaptureContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：远程截屏
 */
public class ScreenCaptureModel implements ScreenCaptureContract.Model {

    @Override
    public Flowable<ScreenCaptureBean> getScreenShotList(String token, String deviceIme, Long lastTime, Integer pageSize) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("lastTime", lastTime);
        params.put("pageSize", pageSize);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getScreenShotList(token, deviceIme, lastTime, pageSize, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> sendScreenShotRequest(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).sendScreenShotRequest(token, deviceIme, timestamp, sign);
    }

    @Override
    public Flowable<BaseObjectBean> delScreenShot(String token, String deviceIme, String ids) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("ids", ids);
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).delScreenShot(token, deviceIme, ids, timestamp, sign);
    }
}
