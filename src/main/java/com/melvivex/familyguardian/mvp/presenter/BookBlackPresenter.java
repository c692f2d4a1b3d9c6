/*
 * Manages a device's phone-number limit list: it loads entries of a given type and adds, modifies
 * or removes single entries. Loading the list reports through onSuccess/onError under the general
 * indicator. The three edits report through onEditSuccess/onEditError under a separate edit
 * indicator, so the view can tell a list load from an edit result. Each response code goes to
 * errorToken first. On code 1 an edit's message is replaced with localized add, delete or modify
 * text before the view sees it.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BlackBook;
import com.melvivex.familyguardian.mvp.contract.BookBlackContract;
import com.melvivex.familyguardian.mvp.model.BookBlackModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class BookBlackPresenter extends BasePresenter<BookBlackContract.View> implements BookBlackContract.Presenter {

    /**
     * Built in the constructor; every list and edit request of this presenter goes through this
     * one instance.
     */
    private BookBlackContract.Model model;

    public BookBlackPresenter() {
        this.model = new BookBlackModel();
    }

    @Override
    public void getPhoneLimitList(String token, String deviceId, int type, int page, int pageSize) {
        if (!isViewAttached()) return;
        // The list uses showLoading, while the edits below use showEditLoading, so each has its
        // own indicator to clear.
        mView.showLoading();
        model.getPhoneLimitList(token, deviceId, type, page, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BlackBook>bindAutoDispose())
                .subscribe(new Consumer<BlackBook>() {
                    @Override
                    public void accept(BlackBook blackBook) throws Exception {
                        ActivityManager.getInstance().errorToken(blackBook.getCode());
                        // The list result has its own callback, so an edit finishing at the same
                        // time cannot be mistaken for it.
                        mView.onSuccess(blackBook);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onError(error);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addPhoneLimit(String token, String deviceId, int type, String name, String phone) {
        if (!isViewAttached()) return;
        // The edit indicator is separate from the list one, and hideEditLoading runs in both
        // consumers so it is always cleared once the request ends.
        mView.showEditLoading();
        model.addPhoneLimit(token, deviceId, type, name, phone)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Code 1 means success and swaps in the localized add text; any other code
                        // keeps the server's msg.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
                        // The rewritten message is set before the view is told, so onEditSuccess
                        // reads the localized text.
                        mView.onEditSuccess(baseObjectBean);
                        mView.hideEditLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onEditError(error);
                        mView.hideEditLoading();
                    }
                });
    }

    @Override
    public void removePhoneLimit(String token, String deviceId, long id) {
        if (!isViewAttached()) return;
        mView.showEditLoading();
        model.removePhoneLimit(token, deviceId, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
                        mView.onEditSuccess(baseObjectBean);
                        mView.hideEditLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onEditError(error);
                        mView.hideEditLoading();
                    }
                });
    }

    @Override
    public void modifyPhoneLimit(String token, String deviceId, Long id, String name, Integer type, String phone) {
        if (!isViewAttached()) return;
        mView.showEditLoading();
        model.modifyPhoneLimit(token, deviceId, id, name, type, phone)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // On code 1 the message becomes the localized modify text; other codes
                        // keep the server's.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        mView.onEditSuccess(baseObjectBean);
                        mView.hideEditLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onEditError(error);
                        mView.hideEditLoading();
                    }
                });
    }
}
