/*
 * Declares the MVP contract for the account and administrator screen. The Presenter's entry points
 * mirror the Model's methods one to one, with the same arguments. The Model returns each server
 * reply as a Flowable. The View receives results through success and error callbacks, and has a
 * loading pair for the administrator list that is separate from its general one.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

/**
 * 功能描述：个人信息
 */

public interface UserInfoContract {
    /**
     * Success and error callbacks come in pairs for removal, the administrator list, transfer and
     * SMS. onSuccess and onError name no operation, so any request routed through them reaches the
     * View as the same BaseObjectBean type.
     */
    interface View extends BaseView {

        void onSuccess(BaseObjectBean baseObjectBean);

        void onRemoveSuccess(BaseObjectBean baseObjectBean);

        void onRemoveError(Throwable throwable);

        void onError(Throwable throwable);

        void onGetListSuccess(AdminList adminList);

        void onGetListError(Throwable throwable);

        void showGetListLoading();

        void hideGetListLoading();

        void showLoading();

        void hideLoading();

        void onTransferSuccess(BaseObjectBean baseObjectBean);

        void onTransferError(Throwable throwable);

        void onSendSmsSuccess(BaseObjectBean baseObjectBean);

        void onSendSmsError(Throwable throwable);
    }

    interface Model {
        Flowable<BaseObjectBean> safeExit(String token);

        Flowable<AdminList> getAdminList(String token, String deviceIme);

        Flowable<BaseObjectBean> removeAdmin(String token, String deviceIme, long recordIds);

        Flowable<BaseObjectBean> modifyUserPhone(String token, String deviceIme, String newPhone);

        Flowable<BaseObjectBean> modifyUserInfo(String token, String deviceIme,String nickName, String headIcon);

        Flowable<BaseObjectBean> modifyCallName(String token, String deviceIme, String callName);

        /**
         * recordId is a boxed Long here, so null can be passed, while removeAdmin takes a
         * primitive long that cannot be null.
         */
        Flowable<BaseObjectBean> transferAdmin(String token, String deviceIme, Long recordId);

        /**
         * safeExit and sendSms are the two Model calls sent without a deviceIme.
         */
        Flowable<BaseObjectBean> sendSms(String token, int smsType);
    }

    interface Presenter {
        void safeExit(String token);

        void getAdminList(String token, String deviceIme);

        void removeAdmin(String token, String deviceIme, long recordIds);

        void modifyUserPhone(String token, String deviceIme, String newPhone);

        void modifyUserInfo(String token, String deviceIme, String nickName, String headIcon);

        void modifyCallName(String token, String deviceIme, String callName);

        void transferAdmin(String token, String deviceIme, Long recordId);

        void sendSms(String token, int smsType);
    }
}
