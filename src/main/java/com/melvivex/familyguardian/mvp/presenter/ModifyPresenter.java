/*
 * Submits a password change. After checking that a view is attached, it shows loading and sends
 * the token, old password and new password to ModifyModel. The response goes to onSuccess and a
 * failure to onError, each followed by hideLoading. The response code is given to
 * ActivityManager's errorToken before onSuccess, and no code is checked here, so the view must
 * read it.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ModifyContract;
import com.melvivex.familyguardian.mvp.model.ModifyModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class ModifyPresenter extends BasePresenter<ModifyContract.View> implements ModifyContract.Presenter{

    private ModifyContract.Model model;
    public ModifyPresenter(){
        model = new ModifyModel();
    }

    @Override
    public void modifyPassword(String token, String oldPassword, String newPassword) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyPassword(token,oldPassword,newPassword)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // hideLoading comes after the error callback, so the indicator stays
                        // visible while onError runs.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
