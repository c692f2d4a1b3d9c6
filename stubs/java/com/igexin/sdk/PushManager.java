// Stand-in for the Getui push SDK's PushManager: no push server is reached. initialize gives this install a client
// id once (kept in SharedPreferences) and hands it to the app's GTIntentService subclasses declared in the manifest.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
    }

    public void initialize(Context context) {
        String clientId = getClientid(context);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("clientid", clientId).apply();
        }
        log("initialize, clientid = " + clientId);
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services == null ? new ServiceInfo[0] : services) {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    context.startService(new Intent(context, type).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            log(e.toString());
        }
    }

    /** This install's client id, or null before the first initialize. */
    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** The Huawei launcher badge: no Huawei launcher here, so only logged. */
    public void setHwBadgeNum(Context context, int num) {
        log("setHwBadgeNum " + num);
    }

    private void log(String s) {
        if (logger != null) {
            logger.log(s);
        }
    }
}
