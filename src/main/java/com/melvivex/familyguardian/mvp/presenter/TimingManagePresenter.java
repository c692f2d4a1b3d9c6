/*
 * Adds, modifies and removes device timers through TimingManageModel and reports the results to
 * the view. Each request goes through RxScheduler.Flo_io_main() and the view's bindAutoDispose()
 * converter, then subscribes with a success consumer and an error consumer. A response's code goes
 * to ActivityManager.errorToken first. A code of 1 replaces the message with a localized add,
 * modify or delete text before onSuccess, and any other code keeps the server message. Failures go
 * to onError, and both paths finish with hideLoading. Add and modify check for an attached view
 * and show loading; remove skips both.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.TimingManageContract;
import com.melvivex.familyguardian.mvp.model.TimingManageModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <定时管理界面操作事件>
 */
public class TimingManagePresenter extends BasePresenter<TimingManageContract.View>
        implements TimingManageContract.Presenter {
    /**
     * The constructor builds this once, and every request method reads it.
     */
    private TimingManageContract.Model model;

    public TimingManagePresenter() {
        this.model = new TimingManageModel();
    }

    /**
     * Every timer field arrives as a string, including startTime, period, onOffStatus and cou.
     * They are forwarded untouched, with no parsing or checking here.
     */
    @Override
    public void addTiming(String device, String userId, String startTime, String period, String onOffStatus, String cou) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .addTiming(device, userId, startTime, period, onOffStatus, cou)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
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

    /**
     * Besides the add fields it takes counterId, timerId and timerStatus, all forwarded as given.
     */
    @Override
    public void modifyTiming(String device, String userId, String counterId, String startTime, String period, String onOffStatus, long timerId, int timerStatus) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model
                .modifyTiming(device, userId, counterId, startTime, period, onOffStatus, timerId, timerStatus)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // This uses the same success test as add: only code 1 swaps in
                        // modify_success. For example, a code of 2 keeps msg as the server sent
                        // it.
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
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
    public void removeTiming(String deviceId, String token, long timerId) {
        // With no attached-view guard, mView.bindAutoDispose() runs at once, so a view must
        // already be attached. hideLoading is called at the end even though showLoading never was.
        model
                .removeTiming(deviceId, token, timerId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if ( baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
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
