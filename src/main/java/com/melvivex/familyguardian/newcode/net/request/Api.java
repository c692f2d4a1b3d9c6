package com.melvivex.familyguardian.newcode.net.request;

public class Api {
    /**
     * This value must end in "/" for Retrofit, so that a path like "other/getAD" resolves under
     * api/.
     */
    public static String getBaseUrl() {
       return onServer("https://app.guardian-service.example/api/");//家长
    }

    public static String getWebBaseUrl() {
       return onServer("https://app.guardian-service.example");//家长
    }

    /**
     * The one setting that points the app at another backend (a stand-in on this machine): the system
     * property familyguardian.server, such as http://127.0.0.1:8080, replaces the scheme and host of url.
     * Unset, url stays as it is.
     */
    public static String onServer(String url) {
        String server = System.getProperty("familyguardian.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

}
