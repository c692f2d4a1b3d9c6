/*
 * Reads and writes two groups of device settings, a time schedule and a larger device setting
 * record, by passing the view's arguments to HistoryTrackSetModel and relaying the results back to
 * the view. Every public method follows the same path. It checks that a view is attached and shows
 * loading. It then subscribes to the model's stream through RxScheduler's transformer and the
 * view's bindAutoDispose converter. It hands the response code to ActivityManager.errorToken,
 * calls the matching view callback and hides loading. The only state shared across methods is the
 * model instance and the base class's mView.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.TimeSettingBean;
import com.melvivex.familyguardian.mvp.contract.HistoryTrackSetContract;
import com.melvivex.familyguardian.mvp.model.HistoryTrackSetModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 历史轨迹设置和设备通知设置
 */
public class HistoryTrackSetPresenter extends BasePresenter<HistoryTrackSetContract.View> implements HistoryTrackSetContract.Presenter {

    /**
     * One model per presenter, created with the presenter; every request in this class goes
     * through it.
     */
    private HistoryTrackSetContract.Model model = new HistoryTrackSetModel();


    @Override
    public void getTimeSetting(String userId, String imei) {
        // Without an attached view there is nothing to notify, so the call returns before loading
        // is shown or any request is made. A call made then is dropped, not queued.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The stream is composed with RxScheduler's transformer and converted with the view's
        // bindAutoDispose before subscribing, so the subscription follows whatever lifecycle that
        // converter ties it to.
        model.getTimeSetting(userId, imei)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<TimeSettingBean>() {
                    @Override
                    public void accept(TimeSettingBean bean) throws Exception {
                        // Every response code goes to ActivityManager.errorToken first. The view
                        // callback below still runs whatever the code is, so what a given code
                        // means is left to errorToken and the view.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        // hideLoading comes last in both consumers, so the indicator shown above
                        // is cleared on success and on error, after the view has handled the
                        // result.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Errors skip errorToken because a Throwable carries no response code.
                        // This method reports through the generic onError, while the other three
                        // methods here have their own error callbacks.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Saves the edited schedule. time and isOpen are boxed, so null values pass to the model
     * unchanged rather than being rejected here.
     */
    @Override
    public void modifyTimeSetting(String userId, String imei, String startDate, String endDate, String repeatDate, Long time, Integer isOpen) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyTimeSetting(userId, imei, startDate, endDate, repeatDate, time, isOpen)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // The save result goes to modify-specific callbacks, so the view can tell
                        // it apart from the load result of getTimeSetting.
                        mView.onModifyTimeSettingSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onModifyTimeSettingError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Loads the device setting record. The argument order is userId then imei, while
     * modifyDeviceSetting takes imei first.
     */
    @Override
    public void getDeviceSetting(String userId, String imei) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getDeviceSetting(userId, imei)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DeviceSettingBean>() {
                    @Override
                    public void accept(DeviceSettingBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onGetDeviceSettingSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetDeviceSettingError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Forwards all 30 values to the model in exactly the order received. The 28 values after
     * userId are positional Integers, so swapping two of them still compiles but sends the wrong
     * setting. Keep the view's call, this signature and the model's signature in the same order
     * when adding or removing a field. Nulls pass through untouched.
     */
    @Override
    public void modifyDeviceSetting(String imei, String userId, Integer locationModel, Integer logPermission, Integer alarmPermission, Integer workingSttusPermission, Integer gpsState, Integer wifiState, Integer positionInterval, Integer screenInterval, Integer speedLogByGPS, Integer speedLogByWiFi, Integer chargingCompleteAlarm, Integer geofenceAlarm, Integer speedAlarm, Integer batteryAlarm, Integer ISOpenScreenLock, Integer isOpenOneKey, Integer isOpenSOS, Integer USBDebuggAlarmStatus, Integer AppUninstallAlarmStatus, Integer cutAlarmStatus, Integer chargeAlarmStatus, Integer logForMatA, Integer intervalHour, Integer multilingualIndex, Integer isOpenHearing, Integer sound, Integer callTurnVoice, Integer extraSetting) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyDeviceSetting(imei, userId, locationModel, logPermission,
                alarmPermission, workingSttusPermission, gpsState, wifiState, positionInterval,
                screenInterval, speedLogByGPS, speedLogByWiFi, chargingCompleteAlarm, geofenceAlarm,
                speedAlarm, batteryAlarm, ISOpenScreenLock, isOpenOneKey, isOpenSOS, USBDebuggAlarmStatus, AppUninstallAlarmStatus,
                cutAlarmStatus, chargeAlarmStatus, logForMatA, intervalHour, multilingualIndex, isOpenHearing, sound, callTurnVoice, extraSetting)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onModifyDeviceSettingSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onModifyDeviceSettingError(e);
                        mView.hideLoading();
                    }
                });
    }

}
