/*
 * Implements the Model for adding or editing a child's profile and for looking up a city. The
 * profile call signs its thirteen values with a fresh millisecond timestamp through
 * RetrofitClient.createSign before sending them to BASE_URL. getCity skips signing and goes to the
 * server given to Api.onServer.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.mvp.contract.ChildInfoContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 功能描述：添加或修改孩子资料
 */
public class ChildInfoModel implements ChildInfoContract.Model {

    /**
     * sex and birthday are primitives here, so they are autoboxed into the map and can never be
     * null, whereas recordId and grade stay boxed and may be null.
     */
    @Override
    public Flowable<ChildInfo> addOrModifyChildrenInfo(String token, String deviceIme, Long recordId, String nickName, String mobile, int sex, String headIcon, long birthday, String province, String city, String county, String school, Integer grade) {
        String timestamp = System.currentTimeMillis() + "";
        SortedMap<String, Object> arrayMap = new TreeMap<>();
        arrayMap.put("token", token);
        arrayMap.put("deviceIme", deviceIme);
        arrayMap.put("recordId", recordId);
        arrayMap.put("nickName", nickName);
        arrayMap.put("mobile", mobile);
        arrayMap.put("sex", sex);
        arrayMap.put("headIcon", headIcon);
        arrayMap.put("birthday", birthday);
        arrayMap.put("province", province);
        arrayMap.put("city", city);
        arrayMap.put("county", county);
        arrayMap.put("school", school);
        arrayMap.put("grade", grade);
        String createSign = RetrofitClient.getInstance().createSign(arrayMap, timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .addOrModifyChildrenInfo(token, deviceIme, recordId, nickName, mobile, sex, headIcon, birthday, province,
                        city, county, school, grade, timestamp, createSign);
    }

    /**
     * Identical to ChildDeviceModel.getCity; the key argument is passed through unchanged.
     */
    @Override
    public Flowable<CityBean> getCity(String key, int subDistrictLevel, String city) {
        return RetrofitClient.getInstance().getApi(Api.onServer("https://restapi.amap.com/v3/"))
                .getCity(key, subDistrictLevel, city);
    }
}
