package com.melvivex.familyguardian.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens that register themselves, and sends the user where a session's state asks.
 */
public class ActivityManager {

    /**
     * The backend's answer to a token that is unknown or has expired.
     */
    public static final int TOKEN_INVALID = 20001;

    /**
     * The backend's answer once the account has logged in on another device.
     */
    public static final int TOKEN_ELSEWHERE = 20002;

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    /**
     * Every reply's code passes here: a lost session leads back to login, any other code is the caller's.
     */
    public void errorToken(int code) {
        if (code == TOKEN_INVALID) {
            ARouter.getInstance().build("/main/AdminUnbindActivity").withInt("type", 1).navigation();
        } else if (code == TOKEN_ELSEWHERE) {
            MainActivity main = App.mainActivity.get();
            if (main != null) {
                main.relogin();
            } else {
                reLogin();
            }
        }
    }

    /**
     * Ends the session on this phone and opens login in a fresh task.
     */
    public void reLogin() {
        SharedPreferencesUtil.clearToken();
        exit();
        ARouter.getInstance().build("/user/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    public void toMain() {
        ARouter.getInstance().build("/user/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }

    public void toChildDevice() {
        ARouter.getInstance().build("/mine/childdevice")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
    }

    public void toChildDeviceActivity() {
        toChildDevice();
    }

    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
