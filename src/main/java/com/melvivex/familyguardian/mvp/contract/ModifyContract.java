/*
 * Declares a password change from phone, old and new password: the Model returns a Flowable of
 * BaseObjectBean, and the View takes it in onSuccess or a Throwable in onError, plus a loading
 * pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ModifyContract {
    interface Model {
        Flowable<BaseObjectBean> modifyPassword(String phone, String oldPassword, String password);
    }

    interface View extends BaseView {

        void onSuccess(BaseObjectBean baseObjectBean);


        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void modifyPassword(String phone, String oldPassword, String password);

    }
}
