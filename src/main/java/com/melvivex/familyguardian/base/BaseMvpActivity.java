/*
 * Adds presenter handling to BaseActivity2. The subclass creates mPresenter and attaches itself,
 * onDestroy detaches it, and bindAutoDispose gives presenters a converter tied to this activity's
 * lifecycle.
 */
package com.melvivex.familyguardian.base;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A screen with a presenter: the subclass creates mPresenter and attaches itself in initData.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity2 implements BaseView {

    protected P mPresenter;

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // After detaching, the presenter's isViewAttached returns false, so results arriving
            // later can be dropped instead of reaching a destroyed screen.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions using this converter are disposed by AutoDispose at the lifecycle event
        // matching the one they started in.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }
}
