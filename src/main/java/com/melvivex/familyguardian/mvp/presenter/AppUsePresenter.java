/*
 * Fetches a paged record of app use for one device between two times and hands it to the view. A
 * call only proceeds while a view is attached. Each response code goes to errorToken before
 * onSuccess, and the loading indicator is hidden on both success and error.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.mvp.contract.AppUseContract;
import com.melvivex.familyguardian.mvp.model.AppUseModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class AppUsePresenter extends BasePresenter<AppUseContract.View> implements AppUseContract.Presenter {

    private AppUseContract.Model model;

    public AppUsePresenter() {
        this.model = new AppUseModel();
    }

    @Override
    public void getAppUseRecord(String token, String deviceId, long startTime, long endTime, int page, int pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getAppUseRecord(token, deviceId, startTime, endTime, page, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AppUse>bindAutoDispose())
                .subscribe(new Consumer<AppUse>() {
                    @Override
                    public void accept(AppUse appUse) throws Exception {
                        // The response is still delivered after the token check, whatever its
                        // code.
                        ActivityManager.getInstance().errorToken(appUse.getCode());
                        mView.onSuccess(appUse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Failures of the stream land here; a response object of any code goes to
                        // the success consumer instead.
                        mView.onError(error);
                        mView.hideLoading();
                    }
                });
    }
}
