/*
 * Handles two account-removal requests, one for the user account and one for a device, each
 * carrying a password and sent through LoginOffUserModel. Both methods follow the same sequence.
 * They return early if no view is attached, show loading and subscribe to the model's stream. They
 * then pass the response code to ActivityManager.errorToken, notify the view and hide loading in
 * both the success and error consumers.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.mvp.contract.LoginOffUserContract;
import com.melvivex.familyguardian.mvp.model.LoginOffUserModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 注销账号和设备
 */
public class LoginOffUserPresenter extends BasePresenter<LoginOffUserContract.View>
implements LoginOffUserContract.Presenter{

    private LoginOffUserContract.Model model = new LoginOffUserModel();
    @Override
    public void logoffUser(String userId, String pwd) {
        // Returning here also skips showLoading, so no indicator is left on for a view that is
        // gone.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.logoffUser(userId, pwd)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Takes imei first, then userId and pwd; the model call keeps that order.
     */
    @Override
    public void logoffDevice(String imei, String userId, String pwd) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.logoffDevice(imei, userId, pwd)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LogoffBean>() {
                    @Override
                    public void accept(LogoffBean list) throws Exception {
                        // Success has its own callback receiving the LogoffBean. Failures reuse
                        // the generic onError shared with logoffUser, so that callback alone does
                        // not say which request failed.
                        ActivityManager.getInstance().errorToken(list.getCode());
                        mView.onLoginOffDeviceSuccess(list);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
