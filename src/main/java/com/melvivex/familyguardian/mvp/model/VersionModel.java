/*
 * Asks the server for software version information, signing token, type and the current version
 * with a fresh millisecond timestamp.
 */
package com.melvivex.familyguardian.mvp.model;

import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.mvp.contract.VersionContract;
import com.melvivex.familyguardian.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.SortedMap;
import java.util.TreeMap;

public class VersionModel implements VersionContract.Model {
    /**
     * TreeMap order here is token, type, version, because "token" sorts before "type" at the
     * second letter. The int type is stored as a boxed Integer.
     */
    @Override
    public Flowable<VersionInfo> getSoftwareVersion(String token, int type, String version) {
        String timeStamp =  System.currentTimeMillis()+"";

        SortedMap<String, Object> params = new TreeMap<>();
        params.put("token", token);
        params.put("type", type);
        params.put("version", version);
        String sign = RetrofitClient.getInstance().createSign(params, timeStamp);
        // the API takes the timestamp before the version
        return RetrofitClient.getInstance().getApi(RetrofitClient.BASE_URL).getSoftwareVersion(token, type, timeStamp, version, sign);
    }
}
