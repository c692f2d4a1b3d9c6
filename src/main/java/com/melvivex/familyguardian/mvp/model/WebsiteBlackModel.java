/*
 * Lists, adds, removes and edits a device's website blacklist entries. Each method creates a
 * millisecond timestamp and places its arguments in a TreeMap, so createSign always sees them
 * sorted by key. It then calls the API method of the same name with the arguments, that timestamp
 * and the resulting sign. No field is kept, so the four calls are independent and may run in any
 * order.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.WebsiteBlack;
import com.melvivex.familyguardian.mvp.contract.WebsiteBlackContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class WebsiteBlackModel implements WebsiteBlackContract.Model {
    /**
     * pageNum and pageSize are signed as boxed Integers; the key order is deviceIme, pageNum,
     * pageSize, token.
     */
    @Override
    public Flowable<WebsiteBlack> getWebsiteBlacklist(String token, String deviceIme, int pageNum, int pageSize) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getWebsiteBlacklist(token, deviceIme, pageNum, pageSize, timeStamp, sign);
    }

    /**
     * Keys sort to deviceIme, title, token, website, so token falls between the two entry fields.
     */
    @Override
    public Flowable<BaseObjectBean> addWebsiteBlacklist(String token, String deviceIme, String title, String website) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("title", title);
        params.put("website", website);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).addWebsiteBlacklist(token, deviceIme, title, website, timeStamp, sign);
    }

    /**
     * recordId is a primitive long boxed into the map as a Long, whereas the timing models store
     * recordId as a String.
     */
    @Override
    public Flowable<BaseObjectBean> removeWebsiteBlacklist(String token, String deviceIme, long recordId) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("recordId", recordId);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).removeWebsiteBlacklist(token, deviceIme, recordId, timeStamp, sign);
    }

    /**
     * recordId is a boxed Long here, so a null one is kept in the map as a null value. The order
     * is deviceIme, recordId, title, token, website.
     */
    @Override
    public Flowable<BaseObjectBean> modifyWebsiteBlacklist(String token, String deviceIme, Long recordId, String title, String website) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        params.put("recordId", recordId);
        params.put("title", title);
        params.put("website", website);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).modifyWebsiteBlacklist(token, deviceIme, recordId, title, website, timeStamp, sign);
    }
}
