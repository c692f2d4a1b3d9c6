/*
 * Holds process-wide network state: init reloads the saved token from the app_kid preferences on
 * every call, defaulting to an empty string, but stores the application context only on the first
 * call.
 */
package com.melvivex.familyguardian.newcode.net.module;

import android.content.Context;

//提供网络请求模块上下文对象
public class NetwordModule {

    private static Context sAppContext;
    public static String token;

    public static void init(Context context){
        token = context.getSharedPreferences("app_kid",
                Context.MODE_PRIVATE).getString("token","");
        if (sAppContext == null) {
            sAppContext = context.getApplicationContext();
        }

    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getToken(){
        return token;
    }

}
