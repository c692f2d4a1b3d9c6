/*
 * Hosts the login flow as fragments in R.id.fragment_container. initData shows the password-login
 * fragment first. toLogin and toMessageLogin swap in a new password-login or SMS-login fragment
 * and push the change on the back stack, so Back returns to the previous fragment.
 */
package com.melvivex.familyguardian.activity.user;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseActivity3;
import com.melvivex.familyguardian.fragment.user.MessageLoginFragment;
import com.melvivex.familyguardian.fragment.user.PwdLoginFragment;

/**
 * 描述: 登录
 */
public class LoginActivity extends BaseActivity3 {

    MessageLoginFragment messageLoginFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        //密码登陆
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PwdLoginFragment pwdLoginFragment = new PwdLoginFragment();


        // Adding without addToBackStack makes this first fragment the base. Pressing Back on it
        // leaves the activity instead of emptying the container.
        transaction.add(R.id.fragment_container, pwdLoginFragment);
        transaction.commit();
    }

    public void toLogin() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PwdLoginFragment pwdLoginFragment = new PwdLoginFragment();

        transaction.replace(R.id.fragment_container, pwdLoginFragment);
        // The back-stack entry is named after the fragment class.
        transaction.addToBackStack(pwdLoginFragment.getClass().getName());
        transaction.commit();
    }

    //短信登陆
    public void toMessageLogin() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MessageLoginFragment pwdLoginFragment = new MessageLoginFragment();
        // The SMS fragment is kept in a field, and each call replaces it with a new instance.
        messageLoginFragment = pwdLoginFragment;
        transaction.replace(R.id.fragment_container, pwdLoginFragment);
        transaction.addToBackStack(pwdLoginFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only forwards to the superclass, so key handling is unchanged.
        return super.onKeyDown(keyCode, event);

    }
}
