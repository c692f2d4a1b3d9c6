/*
 * Loads a device's track over a time range and its latest position through TrackModel, sending
 * each result to its own pair of view callbacks. Both requests check for an attached view, show
 * loading and pass through RxScheduler.Flo_io_main() and the view's bindAutoDispose() converter.
 * Each gives the response code to ActivityManager.errorToken before the view sees the bean. Track
 * results go to onSuccess or onError and position results to onPositionSuccess or onPositionError,
 * and each path ends with hideLoading.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.bean.TrackBean;
import com.melvivex.familyguardian.mvp.contract.TrackContract;
import com.melvivex.familyguardian.mvp.model.TrackModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <实时轨迹界面操作事件>
 */
public class TrackPresenter extends BasePresenter<TrackContract.View>
        implements TrackContract.Presenter
{
    /**
     * The constructor sets this, and both requests use it.
     */
    private TrackContract.Model model;

    public TrackPresenter() {
        this.model = new TrackModel();
    }
    

    /**
     * startTime and endTime are boxed Long values passed straight to the model, so a null is not
     * rejected here.
     */
    @Override
    public void getDeviceTrackList(String deviceId, String token, Long startTime, Long endTime) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .getDeviceTrackList(deviceId, token, startTime, endTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<TrackBean>() {
                    @Override
                    public void accept(TrackBean trackBean) throws Exception {
                        ActivityManager.getInstance().errorToken(trackBean.getCode());
                        mView.onSuccess(trackBean);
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
    public void getLatestPosition(String deviceId, String token) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .getLatestPosition(deviceId, token)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LatestPositionBean>() {
                    @Override
                    public void accept(LatestPositionBean userInfoBean) throws Exception {
                        ActivityManager.getInstance().errorToken(userInfoBean.getCode());
                        // Position results use their own callbacks, so they never land in the
                        // onSuccess that receives TrackBean data.
                        mView.onPositionSuccess(userInfoBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures here also go to the position-specific callback rather than
                        // onError.
                        mView.onPositionError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
