/*
 * Fetches a page of help entries in the given language for the attached view. When a view is
 * attached it shows the loader and subscribes to the model's Flowable through RxScheduler's
 * transformer and the view's auto-dispose binding. It passes the response code to
 * ActivityManager.errorToken and reports the bean or the error to the view before hiding the
 * loader.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.HelpBean;
import com.melvivex.familyguardian.mvp.contract.HelpContract;
import com.melvivex.familyguardian.mvp.model.HelpModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter {
    private HelpContract.Model model = new HelpModel();

    @Override
    public void getSeekHelpList(String token, String lang, int pageIndex, int pageSize) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // lang, pageIndex and pageSize are forwarded unchanged, with no range check on the page
        // values here.
        model.getSeekHelpList(token, lang, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<HelpBean>() {
                    @Override
                    public void accept(HelpBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        // If onSuccess throws, RxJava passes the exception to the error consumer
                        // below, which also hides the loader.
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
