package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.NoticeStatus;
import com.melvivex.familyguardian.mvp.contract.NoticeHandleContract;
import com.melvivex.familyguardian.mvp.model.NoticeHandleModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * The three answers share one flow: general loading, then onSuccess or onError.
 */
public class NoticeHandlePresenter extends BasePresenter<NoticeHandleContract.View> implements NoticeHandleContract.Presenter {
    private NoticeHandleContract.Model model = new NoticeHandleModel();

    @Override
    public void getProcessStatus(String token, String deviceIme, long noticeId) {
        if (!isViewAttached()) return;
        mView.showProcessStatusLoading();
        model.getProcessStatus(token, deviceIme, noticeId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NoticeStatus>() {
                    @Override
                    public void accept(NoticeStatus bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onProcessStatusSuccess(bean);
                        mView.hideProcessStatusLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onProcessStatusError(throwable);
                        mView.hideProcessStatusLoading();
                    }
                });
    }

    @Override
    public void appAuthorize(String token, long deviceId, Integer type, String startTime, String endTime, long recordId, long noticeId) {
        handle(model.appAuthorize(token, deviceId, type, startTime, endTime, recordId, noticeId));
    }

    @Override
    public void passApplyAdmin(String token, long recordId, Integer type, Long noticeId) {
        handle(model.passApplyAdmin(token, recordId, type, noticeId));
    }

    @Override
    public void unlockPhone(String token, long deviceId, Integer type, String startTime, String endTime, long noticeId, long recordId) {
        handle(model.unlockPhone(token, deviceId, type, startTime, endTime, noticeId, recordId));
    }

    private void handle(Flowable<BaseObjectBean> request) {
        if (!isViewAttached()) return;
        mView.showLoading();
        request.compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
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
