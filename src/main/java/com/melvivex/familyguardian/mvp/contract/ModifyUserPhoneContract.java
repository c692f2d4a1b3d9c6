/*
 * Declares changing a user's phone number and sending an SMS code; both Model calls return
 * Flowables of BaseObjectBean, so the View keeps separate callbacks to tell their results apart.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ModifyUserPhoneContract {
    interface Model {
        /**
         * Takes userId, code and password; no new phone number is among the arguments.
         */
        Flowable<BaseObjectBean> modifyUserPhone(String userId, String code, String password);

        Flowable<BaseObjectBean> sendSms(String phone, int smsType);


    }

    interface View extends BaseView {

        void onSuccess(BaseObjectBean baseObjectBean);


        void onError(Throwable throwable);

        void onSendSmsSuccess(BaseObjectBean baseObjectBean);


        void onSendSmsError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void modifyUserPhone(String userId, String code, String password);


        void sendSms(String phone, int smsType);


    }
}
