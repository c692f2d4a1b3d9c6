package com.melvivex.familyguardian.newcode.net.request;

public class Api {
    /**
     * This value must end in "/" for Retrofit, so that a path like "other/getAD" resolves under
     * api/.
     */
    public static String getBaseUrl() {
       return "https://app.guardian-service.example/api/";//家长
    }

    public static String getWebBaseUrl() {
       return "https://app.guardian-service.example";//家长
    }

}
