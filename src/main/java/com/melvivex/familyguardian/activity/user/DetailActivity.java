/*
 * A screen that only supplies the detail layout to BaseActivity2; its data and view setup hooks do
 * nothing.
 */
package com.melvivex.familyguardian.activity.user;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseActivity2;

public class DetailActivity extends BaseActivity2 {
    @Override
    protected int getLayoutId() {
        return R.layout.detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
