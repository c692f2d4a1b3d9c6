/*
 * Loads and saves per-device and per-user settings for the attached view. Each of the four methods
 * follows the same sequence: return early if no view is attached, show the loader, and subscribe
 * to the matching model call through RxScheduler's transformer and the view's auto-dispose
 * binding. On a response it passes the code to ActivityManager.errorToken, notifies the view and
 * then hides the loader. The two reads report through their own success and error callbacks, while
 * both writes share the view's generic onSuccess and onError.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.UserBean;
import com.melvivex.familyguardian.mvp.contract.DeviceSettingContract;
import com.melvivex.familyguardian.mvp.model.DeviceSettingModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class DeviceSettingPresenter extends BasePresenter<DeviceSettingContract.View> implements DeviceSettingContract.Presenter {
    /**
     * Created once with the presenter rather than injected, so every request from this instance
     * goes through the same DeviceSettingModel.
     */
    private DeviceSettingContract.Model model = new DeviceSettingModel();

    @Override
    public void getDeviceSetting(String token, String deviceId) {
        // Returning here leaves the loader untouched and sends no request.
        if (!isViewAttached())
            return;
        mView.showLoading();
        model.getDeviceSetting(token, deviceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DeviceSettingBean>() {
                    @Override
                    public void accept(DeviceSettingBean bean) throws Exception {
                        // errorToken sees the response code before the view is notified.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onGetDeviceSettingSuccess(bean);
                        // If onGetDeviceSettingSuccess throws, RxJava routes the exception to the
                        // error consumer below, so the loader is still hidden there.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetDeviceSettingError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * The 28 settings are forwarded positionally, so setting1 must stay first and setting28 last
     * in both this signature and the model call. Swapping two arguments would send each value in
     * the other's slot with no compile error, since all are Integer. Null values are passed on
     * unchanged.
     */
    @Override
    public void modifyDeviceSetting(String token, String deviceId, Integer setting1, Integer setting2, Integer setting3, Integer setting4, Integer setting5, Integer setting6, Integer setting7, Integer setting8, Integer setting9, Integer setting10, Integer setting11, Integer setting12, Integer setting13, Integer setting14, Integer setting15, Integer setting16, Integer setting17, Integer setting18, Integer setting19, Integer setting20, Integer setting21, Integer setting22, Integer setting23, Integer setting24, Integer setting25, Integer setting26, Integer setting27, Integer setting28) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        model.modifyDeviceSetting(token, deviceId, setting1, setting2, setting3, setting4, setting5, setting6, setting7,
                setting8, setting9, setting10, setting11, setting12, setting13, setting14, setting15, setting16, setting17,
                setting18, setting19, setting20, setting21, setting22, setting23, setting24, setting25, setting26, setting27,
                setting28)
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
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modifyUserSetting(String token, int is_line_remind) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        // is_line_remind is a primitive int, so unlike the boxed device settings it can never be
        // null here.
        model.modifyUserSetting(token, is_line_remind)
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
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getUserSetting(String token) {
        if (!isViewAttached())
            return;
        mView.showLoading();
        model.getUserSetting(token)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onGetUserSettingSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed user-settings load goes to onGetUserSettingError, which leaves
                        // onError to the two write requests.
                        mView.onGetUserSettingError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
