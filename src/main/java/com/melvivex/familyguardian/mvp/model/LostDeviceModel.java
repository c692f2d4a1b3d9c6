/*
 * Signs and issues two device requests, one marking a device lost with a type and one fetching the
 * device list for a token. Both build a sorted parameter map, take a signature from RetrofitClient
 * over it and a timestamp, then call the matching API method.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.mvp.contract.LostDeviceContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class LostDeviceModel implements LostDeviceContract.Model{
    @Override
    public Flowable<BaseObjectBean> lossDevice(String token, String deviceIme, int type) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        // type is boxed to Integer for the map, while the raw int is what goes to the API call;
        // keys sort as deviceIme, token, type.
        params.put("type",type);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).lossDevice(token, deviceIme,type,timestamp,sign);

    }

    @Override
    public Flowable<DeviceList> getDeviceList(String token) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        // With one key, the signed map holds only token.
        params.put("token",token);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getDeviceList(token,timestamp,sign);
    }
}
