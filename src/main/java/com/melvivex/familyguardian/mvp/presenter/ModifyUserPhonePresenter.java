/*
 * Changes a user's phone number and requests SMS messages for a phone. Both methods skip
 * everything when no view is attached, share one showLoading/hideLoading pair and forward their
 * arguments unchanged to ModifyUserPhoneModel. Results reach the view through separate callbacks:
 * onSuccess/onError for the phone change and onSendSmsSuccess/onSendSmsError for the SMS, each
 * after the response code is passed to ActivityManager's errorToken.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ModifyUserPhoneContract;
import com.melvivex.familyguardian.mvp.model.ModifyUserPhoneModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class ModifyUserPhonePresenter extends BasePresenter<ModifyUserPhoneContract.View> implements ModifyUserPhoneContract.Presenter{

    /**
     * Set once in the constructor; both requests use this same model instance.
     */
    private ModifyUserPhoneContract.Model model;
    public ModifyUserPhonePresenter(){
        model = new ModifyUserPhoneModel();
    }

    @Override
    public void modifyUserPhone(String token, String userId, String phone) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyUserPhone(token,userId,phone)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {

                        // Called for every response code, success or not, and before onSuccess, so
                        // whatever errorToken does happens before the view updates.
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void sendSms(String phone, int type) {
        if (!isViewAttached()) return;
        // Uses the same loading indicator as modifyUserPhone, so whichever request finishes first
        // hides it.
        mView.showLoading();
        model.sendSms(phone,type)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSendSmsSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onSendSmsError(e);
                        mView.hideLoading();
                    }
                });
    }
}
