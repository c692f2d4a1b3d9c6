/*
 * Sends the sign-up screen's requests: registering an account, asking for an SMS code and
 * resetting a password, each through RegistModel. Each method returns early when no view is
 * attached and shows the view's loading state. It then passes the model call through
 * RxScheduler.Flo_io_main() and the view's bindAutoDispose() converter and subscribes. A
 * response's code goes to ActivityManager.errorToken before the unchanged bean reaches onSuccess,
 * and a failure's Throwable reaches onError. Both paths end with hideLoading, and all three
 * methods share the same two view callbacks.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.RegistContract;
import com.melvivex.familyguardian.mvp.model.RegistModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <注册页面操作>
 */
public class RegistPresenter extends BasePresenter<RegistContract.View> implements RegistContract.Presenter {
    /**
     * The constructor creates this once, and all three requests share it; nothing replaces it
     * afterwards.
     */
    private RegistContract.Model model;

    public RegistPresenter() {
        this.model = new RegistModel();
    }

    @Override
    public void regist(String phone, String code, String password) {
        // This guard keeps showLoading and the subscription from running when no view is attached,
        // since both dereference mView.
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .regist(phone, code, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        // The response code reaches ActivityManager.errorToken before the view
                        // sees the bean, so whatever that call does happens first.
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure carries no response code, so errorToken is skipped and only
                        // the Throwable reaches the view.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    /**
     * type is forwarded to the model as given. The result lands in the same onSuccess as regist
     * and resetPassword, so a view that issues several of these must track which one is pending.
     */
    @Override
    public void sendSms(String phone, int type) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .sendSms(phone, type)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSuccess(baseObjectBean);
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
    public void resetPassword(String phone, String code, String password) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .resetPassword(phone, code, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        mView.onSuccess(baseObjectBean);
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
