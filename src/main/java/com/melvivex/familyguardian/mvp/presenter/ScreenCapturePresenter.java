package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScreenCaptureBean;
import com.melvivex.familyguardian.mvp.contract.ScreenCaptureContract;
import com.melvivex.familyguardian.mvp.model.ScreenCaptureModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * Lists, requests and deletes the child phone's screenshots; each call has its own loading pair.
 */
public class ScreenCapturePresenter extends BasePresenter<ScreenCaptureContract.View> implements ScreenCaptureContract.Presenter {

    private ScreenCaptureContract.Model model = new ScreenCaptureModel();

    @Override
    public void getScreenShotList(String token, String deviceIme, Long lastTime, Integer pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getScreenShotList(token, deviceIme, lastTime, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ScreenCaptureBean>bindAutoDispose())
                .subscribe(new Consumer<ScreenCaptureBean>() {
                    @Override
                    public void accept(ScreenCaptureBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onGetScreenShotListSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetScreenShotListError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void sendScreenShotRequest(String token, String deviceIme) {
        if (!isViewAttached()) return;
        mView.showSendScreenShotRequestLoading();
        model.sendScreenShotRequest(token, deviceIme)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        mView.hideSendScreenShotRequestLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideSendScreenShotRequestLoading();
                    }
                });
    }

    @Override
    public void delScreenShot(String token, String deviceIme, String ids) {
        if (!isViewAttached()) return;
        mView.showDelLoading();
        model.delScreenShot(token, deviceIme, ids)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onDeleteSuccess(bean);
                        mView.hideDelLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeleteError(throwable);
                        mView.hideDelLoading();
                    }
                });
    }
}
