package com.melvivex.familyguardian.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.bean.AdminList;
import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    public static Context mContext;

    /**
     * Set when the device list changed; the child device screen reloads it on resume.
     */
    public static boolean isFresh;

    /**
     * The current device's guardians, as the guardian screens last loaded them.
     */
    public static List<AdminList.AdminInfo> managers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ARouter.init(this);
    }
}
