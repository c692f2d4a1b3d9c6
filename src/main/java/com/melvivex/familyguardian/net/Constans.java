/*
 * Holds app-wide networking constants: a default time value of 10, keys, the base URL and two
 * request path strings.
 */
package com.melvivex.familyguardian.net;

public class Constans {

    public static final int DEFAULT_TIME = 10;

    public static  final  String appkey="YOUR_APP_KEY";
    public static  final  String BaseUrl="https://firebase.google.cn/docs/test-lab/?hl=zh_cn";

    public static final String AMAPWEBKEY="YOUR_AMAP_WEB_KEY";

    public static final  String retrofit ="values/5";

    public static final String retrofitList="values";

}
