/*
 * Implements the Model for managing child devices and profiles: listing devices, saving a child's
 * profile, unbinding, switching and binding a device, and looking up a city. Every call except
 * getCity signs its values in a TreeMap with a fresh millisecond timestamp through
 * RetrofitClient.createSign, then sends them with that signature to the API at BASE_URL. getCity
 * instead goes to another server chosen through Api.onServer and is sent unsigned. No state is
 * held between calls.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.mvp.contract.ChildDeviceContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：子设备或用户管理
 */
public class ChildDeviceModel implements ChildDeviceContract.Model {


    /**
     * Signs the token alone, which is the one-entry case of the shared signing pattern.
     */
    @Override
    public Flowable<DeviceList> getDeviceList(String token) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getDeviceList(token, timestamp, createSign);
    }

    /**
     * Thirteen values are signed. The boxed ones (recordId, gender, birthday and classNum) may be
     * null, and TreeMap keeps a null value as an entry. ChildInfoModel.addOrModifyChildrenInfo
     * sends the same request but with a primitive sex and birthday.
     */
    @Override
    public Flowable<ChildInfo> addOrModifyChildrenInfo(String token, String deviceIme, Long recordId, String nickName, String photoUrl, Integer gender, String headImg, Long birthday, String provinceAdr, String cityAdr, String areaAdr, String schoolName, Integer classNum) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("recordId", recordId);
        arrayMap.put("nickName", nickName);
        arrayMap.put("mobile", photoUrl);
        arrayMap.put("sex", gender);
        arrayMap.put("headIcon", headImg);
        arrayMap.put("birthday", birthday);
        arrayMap.put("province", provinceAdr);
        arrayMap.put("city", cityAdr);
        arrayMap.put("county", areaAdr);
        arrayMap.put("school", schoolName);
        arrayMap.put("grade", classNum);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addOrModifyChildrenInfo(token, deviceIme, recordId, nickName, photoUrl, gender, headImg,
                        birthday, provinceAdr, cityAdr, areaAdr, schoolName, classNum, timestamp, createSign);
    }

    /**
     * This call identifies the device by a numeric deviceId rather than the deviceIme string the
     * other calls use, and its reply is a LogoffBean rather than a BaseObjectBean.
     */
    @Override
    public Flowable<LogoffBean> removeBindDevice(String token, Long deviceId, String phone) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceId", deviceId);
        arrayMap.put("password", phone);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .removeBindDevice(token, deviceId, phone, timestamp, createSign);
    }

    /**
     * Signs two entries, deviceIme then token.
     */
    @Override
    public Flowable<BaseObjectBean> switchDevice(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .switchDevice(token, deviceIme, timestamp, createSign);
    }

    /**
     * Builds the same request as BindDeviceModel.bindDevice; change both together when altering
     * keys or arguments.
     */
    @Override
    public Flowable<BaseObjectBean> bindDevice(String token, String deviceIme, String callName, String deviceType) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("callName", callName);
        arrayMap.put("deviceType", deviceType);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .bindDevice(token, deviceIme, callName, deviceType, timestamp, createSign);
    }

    /**
     * No timestamp or signature is built here. key, subDistrictLevel and city go straight to
     * getCity, and the base URL comes from Api.onServer instead of RetrofitClient.BASE_URL, so
     * this request does not follow the signing steps of the other methods.
     */
    @Override
    public Flowable<CityBean> getCity(String key, int subDistrictLevel, String city) {
        return RetrofitClient.getInstance().getApi(Api.onServer("https://restapi.amap.com/v3/"))
                .getCity(key, subDistrictLevel, city);
    }
}
