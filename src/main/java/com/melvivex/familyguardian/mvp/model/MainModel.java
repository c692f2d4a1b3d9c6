/*
 * Groups the signed read and update requests behind the main contract: admin list, app-use and
 * browse records, push id, battery, notice counts, software version and device settings. Every
 * method follows one sequence: take the current time in milliseconds as a string, put its inputs
 * into a TreeMap so keys iterate in ascending String order, ask RetrofitClient.createSign for a
 * signature over that map and timestamp, and pass inputs, timestamp and signature to the
 * like-named API method. Timestamp and signature are fixed when the method runs, so a Flowable
 * subscribed later or resubscribed carries the same pair.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BatteryPower;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.NoticeStatistics;
import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.mvp.contract.MainContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class MainModel implements MainContract.Model{

    @Override
    public Flowable<AdminList> getAdminList(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        // deviceIme sorts before token in the signed map.
        params.put("deviceIme",deviceIme);

        // createSign sees only this map and the timestamp, so a value passed to the API call but
        // not put in the map is outside the signature's inputs.
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAdminList(token, deviceIme,timestamp,sign);

    }

    @Override
    public Flowable<AppUse> getAppUseRecord(String token, String deviceIme, long startDate, long endDate, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        // startDate and endDate are autoboxed to Long, pageNum and pageSize to Integer; the map
        // then iterates deviceIme, endDate, pageNum, pageSize, startDate, token.
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        // The API call takes the unboxed values in its own positional order, independent of the
        // map's sorted order.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getAppUseRecord(token, deviceIme, startDate, endDate, pageNum, pageSize,timestamp,sign);
    }

    @Override
    public Flowable<BrowseRecord> getBrowseRecordList(String token, String deviceIme, long startDate, long endDate, int pageNum, int pageSize) {
        String timestamp = System.currentTimeMillis()+"";
        // Same six keys and boxing as the app-use query, so both give createSign the same sorted
        // key sequence.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getBrowseRecordList(token, deviceIme, startDate, endDate, pageNum, pageSize,timestamp,sign);

    }



    @Override
    public Flowable<BaseObjectBean> modifyUserInfo(String token, String pushId) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        // pushId is put as given; TreeMap accepts a null value here because only keys are
        // compared.
        params.put("pushId",pushId);

        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyUserInfo(token, pushId,timestamp,sign);
    }

    @Override
    public Flowable<BatteryPower> getBatteryPower(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getBatteryPower(token, deviceIme,timestamp,sign);
    }

    @Override
    public Flowable<NoticeStatistics> getNoticeStatistics(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getNoticeStatistics(token, deviceIme,timestamp,sign);
    }


    @Override
    public Flowable<VersionInfo> getSoftwareVersion(String token, int type, String version) {
        String timestamp = System.currentTimeMillis()+"";
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        // type is boxed to Integer; keys sort as token, type, version, since "to" comes before
        // "ty".
        params.put("type",type);
        params.put("version",version);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        // Here timestamp is passed before version, following the API method's parameter positions;
        // the signed map is unaffected by this order.
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getSoftwareVersion(token,type,timestamp,version,sign);

    }

    @Override
    public Flowable<DeviceSettingBean> getDeviceSetting(String token, String deviceIme) {
        String timestamp = System.currentTimeMillis()+"";
        // Two keys, deviceIme and token, as in the battery and notice queries above.
        SortedMap<String, Object> params = new TreeMap();
        params.put("token",token);
        params.put("deviceIme",deviceIme);
        String sign = RetrofitClient.getInstance().createSign(params,timestamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getDeviceSetting(token,deviceIme,timestamp,sign);
    }
}
