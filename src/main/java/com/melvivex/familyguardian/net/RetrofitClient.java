/*
 * Builds and caches Retrofit APIService proxies keyed by base URL, all sharing one OkHttpClient
 * with 30-second connect, read and write timeouts. Callers take the singleton, call getApi for a
 * service, and use createSign to turn their parameters into strings before handing them, with the
 * caller's timestamp, to LogInterceptor's signing.
 */
package com.melvivex.familyguardian.net;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.melvivex.familyguardian.newcode.net.interceptor.LogInterceptor;
import com.melvivex.familyguardian.newcode.net.request.Api;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The older network layer: one APIService per base URL; each request carries its own timestamp and sign.
 */
public class RetrofitClient {

    public static final String BASE_URL = Api.getBaseUrl();

    public static final String USER_AGREEMENT = Api.getWebBaseUrl() + "/agreement/user.html";

    public static final String PRIVATE_AGREEMENT = Api.getWebBaseUrl() + "/agreement/privacy.html";

    private static final RetrofitClient instance = new RetrofitClient();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Map<String, APIService> apis = new HashMap<>();

    public static RetrofitClient getInstance() {
        return instance;
    }

    /**
     * Synchronized because the plain HashMap would be unsafe, and two threads could otherwise each
     * build a service for the same URL.
     */
    public synchronized APIService getApi(String baseUrl) {
        APIService api = apis.get(baseUrl);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
            // Retrofit rejects a base URL not ending in "/", so such a call throws here and caches
            // nothing.
            apis.put(baseUrl, api);
        }
        return api;
    }

    /**
     * Signs the business parameters as newcode LogInterceptor signs a form request.
     */
    public String createSign(SortedMap<String, Object> params, String timestamp) {
        // A fresh TreeMap re-sorts keys by natural String order, whatever comparator params uses;
        // null values stay null rather than becoming "null".
        SortedMap<String, String> values = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            values.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return LogInterceptor.createSign(false, values, timestamp);
    }
}
