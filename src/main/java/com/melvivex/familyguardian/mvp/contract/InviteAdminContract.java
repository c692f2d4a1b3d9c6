/*
 * Invites another user by phone number. The Model returns a Flowable of BaseObjectBean, and the
 * View has one success and error pair and one loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface InviteAdminContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }


    interface Presenter {
        void inviteAdminList(String token, String userId, String phoneNum);
    }

    interface Model {
        Flowable<BaseObjectBean> inviteAdminList(String token, String userId, String phoneNum);

    }
}
