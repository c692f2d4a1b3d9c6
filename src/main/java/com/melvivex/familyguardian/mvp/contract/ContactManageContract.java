/*
 * Adds, modifies and removes a contact. Each Model method returns a Flowable of BaseObjectBean,
 * and the View declares one success, error and loading set for all three.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ContactManageContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }


    interface Presenter {
        void addContacts(String token, String userId, String contactName, String contactPhone, String contactRelation);

        void removeContacts(String token, String userId, long contactId);

        /**
         * Takes name, phone and contact id but no relation, so the relation given to addContacts
         * is not part of this call.
         */
        void modifyContacts(String token, String userId, String contactName, String contactPhone, long contactId);
    }

    interface Model {
        Flowable<BaseObjectBean> addContacts(String token, String userId, String contactName, String contactPhone, String contactRelation);

        Flowable<BaseObjectBean> removeContacts(String token, String userId, long contactId);

        Flowable<BaseObjectBean> modifyContacts(String token, String userId, String contactName, String contactPhone, long contactId);
    }
}
