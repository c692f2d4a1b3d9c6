/*
 * Adds, edits and removes a child's frequent contacts through a ContactManageModel, each stream
 * run through RxScheduler.Flo_io_main and the view's bindAutoDispose converter. All three requests
 * report to the same onSuccess and onError and the same hideLoading, so the view cannot tell from
 * the callback alone which operation finished and has to track what it asked for. Add and modify
 * skip the request when no view is attached and show loading first; each response code goes to
 * ActivityManager.errorToken before the view is told.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ContactManageContract;
import com.melvivex.familyguardian.mvp.model.ContactManageModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 常用联系人Manage
 */
public class ContactManagePresenter extends BasePresenter<ContactManageContract.View> implements ContactManageContract.Presenter {

    /**
     * Built once in the constructor and shared by all three requests.
     */
    private ContactManageContract.Model model;

    public ContactManagePresenter(){
        model = new ContactManageModel();
    }

    @Override
    public void addContacts(String token, String childUserId, String name, String phone, String relation) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // relation is sent only when adding; modify takes the contact's id instead and has no
        // relation parameter.
        model.addContacts(token, childUserId, name, phone, relation)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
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
    public void modifyContacts(String token, String childUserId, String name, String phone, long id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // id selects the existing contact, and name and phone carry its new values.
        model.modifyContacts(token, childUserId, name, phone, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // Same callbacks as addContacts, so a successful edit looks identical to a
                        // successful add at the view.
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

    /**
     * This path has no attach check and no showLoading, and its response goes to errorToken first.
     * The result still goes to onSuccess and onError, followed by hideLoading.
     */
    @Override
    public void removeContacts(String token, String childUserId, long id) {
        // ContactListPresenter.removeContacts takes the same arguments but reports to
        // onDeleteSuccess; here the result goes to the shared onSuccess like add and modify.
        model.removeContacts(token, childUserId, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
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
}
