/*
 * Sets a device's lost state and loads the user's device list, both through LostDeviceModel. Each
 * method returns at once if no view is attached. Otherwise it shows loading, subscribes to the
 * model's stream and sends the response code to ActivityManager.errorToken. It then reports to the
 * view and hides loading in both consumers. The two requests are independent.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.mvp.contract.LostDeviceContract;
import com.melvivex.familyguardian.mvp.model.LostDeviceModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 设备丢失状态设置
 */
public class LostDevicePresenter extends BasePresenter<LostDeviceContract.View> implements LostDeviceContract.Presenter {
    private LostDeviceContract.Model model = new LostDeviceModel();

    /**
     * state is forwarded as given and no range check happens here, so any limit on its values
     * belongs to the caller or the model.
     */
    @Override
    public void lossDevice(String userId, String imei, int state) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.lossDevice(userId, imei, state)
                .compose(RxScheduler.Flo_io_main())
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
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Loads devices by userId alone. Unlike lossDevice, it reports failures through a dedicated
     * onGetDeviceListError, so the view can tell a list failure from a lost-state failure.
     */
    @Override
    public void getDeviceList(String userId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getDeviceList(userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DeviceList>() {
                    @Override
                    public void accept(DeviceList list) throws Exception {
                        ActivityManager.getInstance().errorToken(list.getCode());
                        mView.onGetDeviceListSuccess(list);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetDeviceListError(e);
                        mView.hideLoading();
                    }
                });
    }
}
