/*
 * Handles login by code and sending SMS messages for a login screen. Both methods return early
 * when no view is attached, show the shared loading state and pass their arguments unchanged to
 * MessageLoginModel. When a call finishes, the view callback runs and then hideLoading. Response
 * codes go to ActivityManager's errorToken before the view callback, and thrown errors go to
 * onError or onSendSmsError instead.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.contract.MessageLoginContract;
import com.melvivex.familyguardian.mvp.model.MessageLoginModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class MessageLoginPresenter extends BasePresenter<MessageLoginContract.View> implements MessageLoginContract.Presenter{

    private MessageLoginContract.Model model;
    public MessageLoginPresenter(){
        model = new MessageLoginModel();
    }

    @Override
    public void userLoginByCode(String phone, String code, int type) {
        // When the view is detached, no request is made, so neither showLoading nor any callback
        // happens.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.userLoginByCode(phone,code,type)
                .compose(RxScheduler.< LoginBean >Flo_io_main())
                .as(mView.<LoginBean>bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // Login results with any code reach onSuccess; the view decides what a
                        // non-success code means.
                        ActivityManager.getInstance().errorToken(loginBean.getCode());
                        mView.onSuccess(loginBean);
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

    @Override
    public void sendSms(String phone, int type) {
        if (!isViewAttached()) return;
        // Uses the same showLoading/hideLoading as the login call, so if both are in flight, the
        // first to finish hides the indicator for both.
        mView.showLoading();
        model.sendSms(phone,type)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSendSmsSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onSendSmsError(e);
                        mView.hideLoading();
                    }
                });
    }
}
