/*
 * Decides the first screen at launch. With no stored token it opens login at once. Otherwise it
 * sends the token to QuickLoginModel. A reply whose code is 1 saves the user info, stamps
 * Constant.QUICK_LOGIN_TIMESTAMP and opens the main screen. Any other code, or an error, opens
 * login. Every route goes through open, which also finishes this activity.
 */
package com.melvivex.familyguardian.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.Constant;
import com.melvivex.familyguardian.mvp.model.QuickLoginModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * The launcher: a stored token that the backend still accepts opens the main screen, anything else login.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = SharedPreferencesUtil.getToken();
        // TextUtils.isEmpty is true for null as well as for an empty string, so a token that was
        // never saved skips the request.
        if (TextUtils.isEmpty(token)) {
            open("/user/login");
            return;
        }
        new QuickLoginModel().quickLogin(token, 1)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(loginBean -> {
                    if (loginBean.getCode() == 1) {
                        SharedPreferencesUtil.putUserInfo(loginBean);
                        Constant.QUICK_LOGIN_TIMESTAMP = System.currentTimeMillis();
                        open("/user/main");
                    } else {
                        open("/user/login");
                    }
                }, throwable -> open("/user/login"));
    }

    private void open(String path) {
        ARouter.getInstance().build(path).navigation(this);
        // Finishing after navigation takes the splash off the back stack, so pressing back from
        // login or main does not land here.
        finish();
    }
}
