package com.melvivex.familyguardian.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.newcode.devicecode.view.MRefreshHeader;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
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

    /**
     * The main screen while it lives; a session lost elsewhere is ended through it.
     */
    public static WeakReference<MainActivity> mainActivity = new WeakReference<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ARouter.init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MRefreshHeader(context));
    }
}
