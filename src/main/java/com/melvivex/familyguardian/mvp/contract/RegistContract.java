/*
 * Declares registration, SMS sending and password reset, all three Model calls returning a
 * Flowable of BaseObjectBean.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface RegistContract {
    interface Model {
        Flowable<BaseObjectBean> regist(String phone, String sms, String password);

        Flowable<BaseObjectBean> sendSms(String phone, int smsType);

        Flowable<BaseObjectBean> resetPassword(String phone, String sms, String newPassword);
    }

    interface View extends BaseView {

        /**
         * One success and one error callback serve all three requests, so the callback alone does
         * not tell which request finished.
         */
        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void regist(String phone, String sms, String password);

        void sendSms(String phone, int smsType);

        void resetPassword( String phone, String sms, String newPassword);

    }


}
