package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.TimingOffBean;
import com.melvivex.familyguardian.mvp.contract.TimingOffListContract;
import com.melvivex.familyguardian.mvp.model.TimingOffListModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class TimingOffListPresenter extends BasePresenter<TimingOffListContract.View> implements TimingOffListContract.Presenter {
    private TimingOffListContract.Model model = new TimingOffListModel();

    @Override
    public void getTimedDisableList(String token, String deviceIme) {
        if (!isViewAttached()) return;
        mView.showGetLisLoading();
        model.getTimedDisableList(token, deviceIme)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<TimingOffBean>() {
                    @Override
                    public void accept(TimingOffBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onGetListSuccess(bean);
                        mView.hideGetLisLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetListError(throwable);
                        mView.hideGetLisLoading();
                    }
                });
    }

    @Override
    public void removeTiming(String token, String deviceIme, long recordId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.removeTiming(token, deviceIme, recordId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.getCode() == 1) {
                            bean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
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

    @Override
    public void modifyTiming(String token, String deviceIme, String startTime, String endTime, String groupName, String availableDate, long recordId, int status) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyTiming(token, deviceIme, startTime, endTime, groupName, availableDate, recordId, status)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onModifySuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onModifyError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
