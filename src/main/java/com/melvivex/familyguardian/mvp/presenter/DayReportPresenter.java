/*
 * Fetches one device's day report for a given date and hands it to the attached view. The
 * presenter checks that a view is attached and shows a loader. It then subscribes to the model's
 * Flowable through RxScheduler's shared transformer and the view's auto-dispose binding, and on
 * either outcome reports to the view before hiding the loader.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.DayReport;
import com.melvivex.familyguardian.mvp.contract.DayReportContract;
import com.melvivex.familyguardian.mvp.model.DayReportModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class DayReportPresenter extends BasePresenter<DayReportContract.View> implements DayReportContract.Presenter {
    private DayReportContract.Model model = new DayReportModel();

    @Override
    public void getDayReport(String token, String device_id, Long date) {
        // With no view attached the method returns before showing the loader, so no request is
        // sent.
        if (!isViewAttached())
            return;
        mView.showLoading();
        model.getDayReport(token, device_id, date)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DayReport>() {
                    @Override
                    public void accept(DayReport bean) throws Exception {
                        // Every response code, whatever its value, goes to
                        // ActivityManager.errorToken before the view receives the report.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        // The loader is hidden after the callback; if onSuccess throws, RxJava
                        // passes that exception to the error consumer below, which still hides it.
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
