package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ProtectEyeBean;
import com.melvivex.familyguardian.mvp.contract.ProtectEyeContract;
import com.melvivex.familyguardian.mvp.model.ProtectEyeModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class ProtectEyePresenter extends BasePresenter<ProtectEyeContract.View> implements ProtectEyeContract.Presenter {
    private ProtectEyeContract.Model model = new ProtectEyeModel();

    @Override
    public void getEyeCareInfo(String token, String deviceIme) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getEyeCareInfo(token, deviceIme)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ProtectEyeBean>() {
                    @Override
                    public void accept(ProtectEyeBean bean) throws Exception {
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

    @Override
    public void modifyEyeCare(String token, String deviceIme, Long recordId, Integer eyeCare, Integer timeAgreement, Integer brightnessProtect, Integer distanceRemind, Integer reversalRemind, Integer shakeRemind, Integer type, String startTime, String endTime, Integer colorTemperature, Integer availableDuration, Integer restDuration) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyEyeCare(token, deviceIme, recordId, eyeCare, timeAgreement, brightnessProtect, distanceRemind, reversalRemind, shakeRemind, type, startTime, endTime, colorTemperature, availableDuration, restDuration)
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
