/*
 * Loads the usage detail of one device for a given date and delivers it to the view. It follows
 * the usual order: check the view is attached, show the indicator, subscribe to the model's
 * stream, pass the response code to errorToken, notify the view, then hide the indicator.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AppUseDetailBean;
import com.melvivex.familyguardian.mvp.contract.AppUseDetailContract;
import com.melvivex.familyguardian.mvp.model.AppUseDetailModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class AppUseDetailPresenter extends BasePresenter<AppUseDetailContract.View> implements AppUseDetailContract.Presenter {

    private AppUseDetailContract.Model model;

    public AppUseDetailPresenter() {
        this.model = new AppUseDetailModel();
    }

    @Override
    public void getAppUseDetailList(String token, String deviceId, Long date) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getAppUseDetailList(token, deviceId, date)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AppUseDetailBean>bindAutoDispose())
                .subscribe(new Consumer<AppUseDetailBean>() {
                    @Override
                    public void accept(AppUseDetailBean bean) throws Exception {
                        // The token check runs on every response before the view gets the bean,
                        // whatever its code.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Stream errors go to onError, and the indicator is hidden afterwards so
                        // it never stays up after a failure.
                        mView.onError(error);
                        mView.hideLoading();
                    }
                });
    }
}
