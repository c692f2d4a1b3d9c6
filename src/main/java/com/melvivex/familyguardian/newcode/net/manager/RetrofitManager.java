/*
 * Builds and caches two Retrofit setups over the same base URL that differ only in their OkHttp
 * client: one client adds a LogInterceptor, the other a TokenHeaderInterceptor. The static block
 * creates both shared clients when the class loads, so each constructor can hand its client to a
 * Retrofit builder. getInstance and getInstance1 lazily create the matching singleton. setCreate
 * or setCreate1 then turns a service interface into an implementation whose responses are parsed
 * by Gson and returned through the RxJava 2 call adapter.
 */
package com.melvivex.familyguardian.newcode.net.manager;

import com.melvivex.familyguardian.newcode.net.interceptor.LogInterceptor;
import com.melvivex.familyguardian.newcode.net.interceptor.TokenHeaderInterceptor;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Singleton for the logging client; only getInstance assigns it.
     */
    private static RetrofitManager mRetrofitManager;

    private String baseUrl;

    private Retrofit mRetrofit;

    public static OkHttpClient okHttpClient;

    /**
     * Shared by getInstance1 and getInstance2, so both return the same object.
     */
    private static RetrofitManager mRetrofitManager1;

    private Retrofit mRetrofit1;

    public static OkHttpClient okHttpClient1;

    static {
        // Runs at class load, before any constructor, so okHttpClient and okHttpClient1 are
        // already set when initRetrofit or initRetrofit1 passes them to the builder.
        getOkHttpClient();
        getOkHttpClient1();
    }

    private RetrofitManager() {

        baseUrl = Api.getBaseUrl();
        initRetrofit();
    }

    /**
     * The argument is ignored; it only selects this overload, which sets mRetrofit1 and leaves
     * mRetrofit null. Called directly, it makes a new instance each time instead of reusing the
     * singleton.
     */
    public RetrofitManager(int t1) {

        baseUrl = Api.getBaseUrl();
        initRetrofit1();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; its Retrofit
     * uses the LogInterceptor client.
     */
    public static synchronized RetrofitManager getInstance() {

        if (mRetrofitManager == null) {

            synchronized (RetrofitManager.class) {

                if (mRetrofitManager == null) {

                    mRetrofitManager = new RetrofitManager();
                }
            }
        }
        return mRetrofitManager;
    }

    public static synchronized RetrofitManager getInstance1() {

        if (mRetrofitManager1 == null) {

            synchronized (RetrofitManager.class) {

                if (mRetrofitManager1 == null) {

                    mRetrofitManager1 = new RetrofitManager(1);
                }
            }
        }
        return mRetrofitManager1;
    }



    public static synchronized RetrofitManager getInstance2() {

        if (mRetrofitManager1 == null) {

            synchronized (RetrofitManager.class) {

                if (mRetrofitManager1 == null) {

                    mRetrofitManager1 = new RetrofitManager(1);
                }
            }
        }
        return mRetrofitManager1;
    }

    /**
     * 获取一个okhttpclient
     */
    public static OkHttpClient getOkHttpClient(){

        if(okHttpClient == null){

            // Both client getters lock on OkHttpClient.class, so building one client blocks
            // building the other until it finishes.
            synchronized (OkHttpClient.class){

                if(okHttpClient == null){
                    okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new LogInterceptor())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30,TimeUnit.SECONDS)
                            .writeTimeout(30,TimeUnit.SECONDS)
                            .build();
                }
            }
        }

        return okHttpClient;

    }


    /**
     * 获取一个okhttpclient
     */
    public static OkHttpClient getOkHttpClient1(){

        if(okHttpClient1 == null){

            synchronized (OkHttpClient.class){

                if(okHttpClient1 == null){
                    okHttpClient1 = new OkHttpClient.Builder()
                            .addInterceptor(new TokenHeaderInterceptor())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30,TimeUnit.SECONDS)
                            .writeTimeout(30,TimeUnit.SECONDS)
                            .build();
                }
            }
        }

        return okHttpClient1;

    }

    /**
     * Retrofit rejects a base URL that does not end in a slash; Api.getBaseUrl supplies one ending
     * in /api/, and the server override there swaps only the scheme and host, so that path stays.
     */
    private void initRetrofit() {

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();


    }

    private void initRetrofit1() {

        mRetrofit1 = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient1)
                .build();


    }




    /**
     * Works only on an instance from getInstance or the no-argument constructor; on one from
     * getInstance1 or getInstance2, mRetrofit is null.
     */
    public <T> T setCreate(Class<T> service) {

        return mRetrofit.create(service);
    }

    /**
     * Counterpart for instances from getInstance1, getInstance2 or the int constructor, whose
     * requests go through the TokenHeaderInterceptor client.
     */
    public <T> T setCreate1(Class<T> service) {

        return mRetrofit1.create(service);
    }




}
