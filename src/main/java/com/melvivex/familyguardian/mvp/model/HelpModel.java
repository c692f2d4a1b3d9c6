/*
 * Fetches one page of a device's seek-help list through the RetrofitClient API, signing token,
 * deviceIme, pageNum and pageSize with a millisecond timestamp.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.HelpBean;
import com.melvivex.familyguardian.mvp.contract.HelpContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * desc:HelpModel
 * <p>
 */
public class HelpModel implements HelpContract.Model {

    @Override
    public Flowable<HelpBean> getSeekHelpList(String token, String deviceIme, final int pageNum, final int pageSize) {
        String timestamp = System.currentTimeMillis() + "";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("deviceIme", deviceIme);
        // The page numbers are signed as decimal strings, so pageNum 1 is stored as "1", while the
        // API call below receives the int values.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        String sign = RetrofitClient.getInstance().createSign(params, timestamp);

        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL)
                .getSeekHelpList(token, deviceIme, pageNum, pageSize, timestamp, sign);
    }
}
