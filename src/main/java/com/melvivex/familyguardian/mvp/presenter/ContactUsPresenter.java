/*
 * Sends a contact-us message, a contact string plus free-text content, through ContractUsModel,
 * running the stream through RxScheduler.Flo_io_main and the view's bindAutoDispose converter. The
 * request is skipped without an attached view; otherwise loading is shown, the response code goes
 * to ActivityManager.errorToken, and the view gets onSuccess or onError followed by hideLoading.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ContactUsContract;
import com.melvivex.familyguardian.mvp.model.ContractUsModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class ContactUsPresenter extends BasePresenter<ContactUsContract.View> implements ContactUsContract.Presenter {

    private ContactUsContract.Model model;

    public ContactUsPresenter(){
        model = new ContractUsModel();
    }

    @Override
    public void contactUs(String token, String contact, String content) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.contactUs(token, contact, content)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // onSuccess runs for any response code, so a rejected message still
                        // reaches it and the view must check the code.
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
