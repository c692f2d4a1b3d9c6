/*
 * Declares how a screen loads a device's admin list and invites an admin by phone number: Model
 * methods return Flowables, Presenter methods return nothing, and View gets results through
 * callbacks typed AdminList or BaseObjectBean.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ManagerContract {
    interface Model {
        Flowable<AdminList> getAdminList(final String userId, final String deviceId);

        Flowable<BaseObjectBean> inviteAdminList(final String userId, final String deviceId, String phoneNumber);

    }

    interface View extends BaseView {
        void onSuccess(AdminList adminList);

        void onInviteSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void onInviteError(Throwable throwable);

        /**
         * A second show/hide pair apart from showLoading, so the invite request can drive its own
         * indicator.
         */
        void showInviteLoading();

        void hideInviteLoading();

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void getAdminList(String userId, String deviceId);

        void inviteAdminList(String userId, String deviceId, String phoneNumber);
    }
}
