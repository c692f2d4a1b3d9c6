/*
 * Sends a request that binds a device to a user under a given name and reports the outcome to the
 * view. It returns early without a request when no view is attached. Otherwise it shows the
 * indicator, subscribes with the shared scheduler and auto-dispose binding, checks the token code,
 * and notifies the view.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.BindDeviceContract;
import com.melvivex.familyguardian.mvp.model.BindDeviceModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class BindDevicePresenter extends BasePresenter<BindDeviceContract.View> implements BindDeviceContract.Presenter {

    private BindDeviceContract.Model model;

    public BindDevicePresenter() {
        this.model = new BindDeviceModel();
    }

    @Override
    public void bindDevice(String token, String userId, String deviceCode, String deviceName) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.bindDevice(token, userId, deviceCode, deviceName)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        // Unlike the mutations in the app-control and blacklist presenters, the
                        // message is not replaced on code 1, so the view gets the server's msg as
                        // it is.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        // Hiding the indicator follows onSuccess, so the view handles the result
                        // while the indicator is still shown.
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
}
