/*
 * Fetches a user's latest position. getLatestPosition returns early when no view is attached;
 * otherwise it shows loading and requests the position from PositionModel. It delivers a
 * LatestPositionBean to onSuccess or an error to onError, with hideLoading after either. Each
 * response code is handed to ActivityManager's errorToken before the view is updated.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.mvp.contract.PositionContract;
import com.melvivex.familyguardian.mvp.model.PositionModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class PositionPresenter extends BasePresenter<PositionContract.View> implements PositionContract.Presenter{

    private PositionContract.Model model;
    public PositionPresenter(){
        model = new PositionModel();
    }

    @Override
    public void getLatestPosition(String token, String userId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getLatestPosition(token,userId)
                .compose(RxScheduler.< LatestPositionBean >Flo_io_main())
                .as(mView.<LatestPositionBean>bindAutoDispose())
                .subscribe(new Consumer<LatestPositionBean>() {
                    @Override
                    public void accept(LatestPositionBean latestPositionBean) throws Exception {
                        // Runs for every response code, so a response with a failure code still
                        // goes through errorToken and then onSuccess, and the view must check the
                        // code.
                        ActivityManager.getInstance().errorToken(latestPositionBean.getCode());
                        mView.onSuccess(latestPositionBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
