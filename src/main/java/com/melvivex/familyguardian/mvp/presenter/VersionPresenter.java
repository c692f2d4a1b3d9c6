/*
 * Fetches the software version record for the update check and passes it to the attached view,
 * with the view's loading indicator shown for the length of the request. The model builds the
 * request stream. RxScheduler runs it off the main thread and delivers the result back.
 * bindAutoDispose ties the subscription to the view's lifecycle.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.mvp.contract.VersionContract;
import com.melvivex.familyguardian.mvp.model.VersionModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * 软件升级
 */
public class VersionPresenter extends BasePresenter<VersionContract.View> implements VersionContract.Presenter {
    private VersionContract.Model model = new VersionModel();

    @Override
    public void getSoftwareVersion(String token, int type, String appId) {
        // With no attached view there is nowhere to show the result, so the request is never
        // started.
        if (!isViewAttached())
            return;
        mView.showLoading();

        model.getSoftwareVersion(token, type, appId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<VersionInfo>bindAutoDispose())
                .subscribe(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(VersionInfo softwareVersion) throws Exception {
                        // The response code goes to ActivityManager before the view sees the
                        // result, and the view then receives it whatever that code is.
                        ActivityManager.getInstance().errorToken(softwareVersion.getCode());
                        mView.onSuccess(softwareVersion);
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
