/*
 * Lists a user's contacts and removes one by a primitive long id. The View keeps list callbacks
 * typed Contact apart from delete callbacks typed BaseObjectBean, each with its own loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.Contact;

import io.reactivex.Flowable;

public interface ContactListContract {

    interface View extends BaseView {
        void onSuccess(Contact contact);

        void onError(Throwable throwable);

        void onDeleteSuccess(BaseObjectBean baseObjectBean);

        void onDeleteError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void showDeleteLoading();

        void hideDeleteLoading();


    }


    interface Presenter {
        /**
         * Takes no paging arguments.
         */
        void getContactsList(String token, String userId);

        void removeContacts(String token, String userId, long contactId);

    }

    interface Model {
        Flowable<Contact> getContactsList(String token, String userId);

        Flowable<BaseObjectBean> removeContacts(String token, String userId, long contactId);

    }
}
