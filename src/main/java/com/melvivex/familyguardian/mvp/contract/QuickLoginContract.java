/*
 * Declares a login from phone number and loginType alone, with no code or password: the Model
 * returns a Flowable of LoginBean that the View takes in onSuccess, or a Throwable in onError.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.LoginBean;

import io.reactivex.Flowable;

public interface QuickLoginContract {
    interface Model {
        Flowable<LoginBean> quickLogin(String phone, int loginType);
    }

    interface View extends BaseView {

        void onSuccess(LoginBean loginBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void quickLogin(String phone, int loginType);


    }
}
