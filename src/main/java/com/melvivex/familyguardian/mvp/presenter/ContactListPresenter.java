/*
 * Loads a child's frequent-contact list and deletes single entries from it through a
 * ContactListModel, running each stream through RxScheduler.Flo_io_main and the view's
 * bindAutoDispose converter. The list request uses showLoading and hideLoading with onSuccess and
 * onError, while deletion uses its own delete indicator and onDeleteSuccess and onDeleteError, so
 * the view can tell the two results apart. Both send the response code to
 * ActivityManager.errorToken before calling the view.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.Contact;
import com.melvivex.familyguardian.mvp.contract.ContactListContract;
import com.melvivex.familyguardian.mvp.model.ContactListModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 常用联系人列表
 */
public class ContactListPresenter extends BasePresenter<ContactListContract.View> implements ContactListContract.Presenter {

    /**
     * Created once in the constructor and shared by both requests.
     */
    private ContactListContract.Model model;

    public ContactListPresenter(){
        model = new ContactListModel();
    }

    @Override
    public void getContactsList(String token, String childUserId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getContactsList(token, childUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Contact>() {
                    @Override
                    public void accept(Contact data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // onSuccess runs whatever code errorToken saw, so an error code still
                        // arrives here as data.
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void removeContacts(String token, String childUserId, long id) {
        if (!isViewAttached()) return;
        // The delete indicator is separate from the list one and is hidden only by
        // hideDeleteLoading below.
        mView.showDeleteLoading();
        // The primitive id names the contact to remove, scoped by the child's user id.
        model.removeContacts(token, childUserId, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        mView.onDeleteSuccess(data);
                        mView.hideDeleteLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeleteError(throwable);
                        mView.hideDeleteLoading();
                    }
                });
    }
}
