package com.melvivex.familyguardian.base;

/**
 * Holds the view a presenter reports to; the view attaches itself and is let go when it is destroyed.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
