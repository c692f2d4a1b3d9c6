/*
 * Describes SMS-code login: sendSms asks for a code for a phone number and userLoginByCode submits
 * it, each Model call returning a Flowable and each Presenter call returning nothing.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LoginBean;

import io.reactivex.Flowable;

public interface MessageLoginContract {
    interface Model {
        Flowable<BaseObjectBean> sendSms(String phone, int smsType);

        Flowable<LoginBean> userLoginByCode(String phone, String code, int loginType);
    }

    interface View extends BaseView {

        void onSendSmsSuccess(BaseObjectBean baseObjectBean);

        /**
         * Takes the LoginBean that userLoginByCode emits; sendSms results go to onSendSmsSuccess
         * instead.
         */
        void onSuccess(LoginBean loginBean);

        void onError(Throwable throwable);

        void onSendSmsError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void sendSms(String phone, int smsType);

        void userLoginByCode(String phone, String code, int loginType);

    }


}
