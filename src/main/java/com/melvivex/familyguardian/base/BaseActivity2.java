/*
 * Sets up every screen in a fixed order: the layout from getLayoutId, ButterKnife binding, then
 * initView and initData, and unbinding when the screen is destroyed.
 */
package com.melvivex.familyguardian.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen built from its layout: sets it, binds its views, then initView and initData.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before initView and initData, so @BindView fields are already set when
        // subclasses use them.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound view fields.
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
