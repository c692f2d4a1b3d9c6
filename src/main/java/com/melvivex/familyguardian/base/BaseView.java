package com.melvivex.familyguardian.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * What every contract's View offers its presenter.
 */
public interface BaseView {

    /**
     * Ties a request to the view's lifecycle, so that its result is dropped once the view is gone.
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoading();

    void hideLoading();

    void onError(Throwable throwable);
}
