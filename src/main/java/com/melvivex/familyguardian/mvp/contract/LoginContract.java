/*
 * Signs in with an account, a password and an int type, taking no token. The Model returns a
 * Flowable of LoginBean, which matches the View's onSuccess, with onError beside it.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.LoginBean;

import io.reactivex.Flowable;

public interface LoginContract {

    interface View extends BaseView {
        void onSuccess(LoginBean loginBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void login(String account,String pwd,int type);
    }

    interface Model{
        Flowable<LoginBean> login(String account,String pwd,int type);
    }
}
