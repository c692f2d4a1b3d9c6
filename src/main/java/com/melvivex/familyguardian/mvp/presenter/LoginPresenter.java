/*
 * Sends the login request through LoginModel and delivers the resulting LoginBean to the view. The
 * call is dropped if no view is attached. Otherwise loading is shown, the response code goes to
 * ActivityManager.errorToken before onSuccess, and loading is hidden after either onSuccess or
 * onError.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.contract.LoginContract;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginContract.Model model=new LoginModel();
    @Override
    public void login(String userName, String pwd, int android) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // userName, pwd and android are forwarded unchanged in that order; nothing is validated
        // here.
        model.login(userName, pwd,android)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // errorToken runs first, but onSuccess is still called for any code.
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
}
