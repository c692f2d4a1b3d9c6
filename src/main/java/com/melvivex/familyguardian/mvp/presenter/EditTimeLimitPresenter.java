/*
 * Creates and edits per-app time-control rules on a device and fetches the device's app list for
 * the attached view. Every method checks that a view is attached and shows the loader. It runs the
 * model's Flowable through RxScheduler's transformer and the view's auto-dispose binding and
 * passes the response code to ActivityManager.errorToken. Then it notifies the view and hides the
 * loader. The two writes share onSuccess and onError and localize the message when the code is 1;
 * the app-list read reports through its own callbacks.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.mvp.contract.EditTimeLimitContract;
import com.melvivex.familyguardian.mvp.model.EditTimeLimitModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class EditTimeLimitPresenter extends BasePresenter<EditTimeLimitContract.View> implements EditTimeLimitContract.Presenter {
    /**
     * One EditTimeLimitModel is created per presenter and serves all three requests.
     */
    private EditTimeLimitContract.Model model = new EditTimeLimitModel();

    @Override
    public void addTimeControl(String token, String device_id, String app_name, String start_time, String end_time, String week_days, String time_limit) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // The rule's start and end times, week days and limit are forwarded as strings exactly as
        // given, with no parsing or range checks here.
        model.addTimeControl(token, device_id, app_name, start_time, end_time, week_days, time_limit)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // A code of 1 replaces the server message with the localized
                        // successfully_add text; any other code keeps the server's msg.
                        if (bean.getCode() == 1){
                            bean.setMsg(App.mContext.getString(R.string.successfully_add));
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
    public void modifyimeControl(String token, String device_id, long time_id, String app_name, String start_time, String end_time, String week_days, String time_limit) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // time_id is a primitive long, so the model always receives a value. It goes after
        // device_id and ahead of the same rule fields that addTimeControl takes.
        model.modifyimeControl(token, device_id, time_id, app_name, start_time, end_time, week_days, time_limit)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.getCode() == 1){
                            // modify_success is used here, so an add and an edit show different
                            // texts for the same code 1.
                            bean.setMsg(App.mContext.getString(R.string.modify_success));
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
    public void getDeviceAppList(String token, String deviceId, int pageIndex, long pageSize) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // pageIndex is an int and pageSize a long; both are forwarded unchanged with no bounds
        // check here.
        model.getDeviceAppList(token, deviceId, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DeviceApp>() {
                    @Override
                    public void accept(DeviceApp bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // The app list goes to onGetDeviceAppSuccess rather than onSuccess,
                        // keeping it apart from the results of the two writes.
                        mView.onGetDeviceAppSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures of the list read go to onGetDeviceAppError, so onError only
                        // ever reports the two writes.
                        mView.onGetDeviceAppError(throwable);
                        mView.hideLoading();
                    }
                });
    }

}
