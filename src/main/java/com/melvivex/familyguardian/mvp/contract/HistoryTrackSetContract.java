/*
 * MVP contract for a screen that manages a device's time-window settings alongside its device
 * switches. The Presenter forwards each request to the Model, which returns a Flowable, and the
 * View receives the outcome. Each request has its own success and error pair in the View, except
 * reading time settings, which uses the generic onSuccess and onError. The device-setting calls
 * repeat DeviceSettingContract's signatures, so adding a switch means changing both contracts.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.TimeSettingBean;

import io.reactivex.Flowable;

public interface HistoryTrackSetContract {
    interface Model {
        /**
         * Returns the time settings of the device named by deviceIme.
         */
        Flowable<TimeSettingBean> getTimeSetting(String token, String deviceIme);

        /**
         * A window is sent as startTime, endTime and availableDate strings plus recordId and
         * status; recordId and status are boxed, so null can be passed.
         */
        Flowable<BaseObjectBean> modifyTimeSetting(String token, String deviceIme, String startTime, String endTime, String availableDate, Long recordId, Integer status);

        Flowable<DeviceSettingBean> getDeviceSetting(String token, String deviceIme);

        /**
         * The same 28 switches in the same order as
         * DeviceSettingContract.Model.modifyDeviceSetting.
         */
        Flowable<BaseObjectBean> modifyDeviceSetting(String token, String deviceIme, Integer permittedMount, Integer permittedUnmount, Integer closeGprs, Integer closeGps, Integer modifyDate, Integer restoreFactorySettings, Integer walkPlayPhone, Integer interceptionType, Integer interceptionMms, Integer personalizedRecommendation, Integer appControl, Integer eyeCare, Integer timeDisable, Integer scheduleRemind, Integer locationControl, Integer callControl, Integer websiteControl, Integer screenShot, Integer seekHelp, Integer phoneControl, Integer messageNotice, Integer historyLocation, Integer locationCorrection, Integer curriculum, Integer task, Integer wish, Integer clockIn, Integer useMode);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        /**
         * Receives getTimeSetting's TimeSettingBean despite the generic name.
         */
        void onSuccess(TimeSettingBean bean);

        void onError(Throwable throwable);

        /**
         * Writing a time window reports through this pair, apart from the read.
         */
        void onModifyTimeSettingSuccess(BaseObjectBean bean);

        void onModifyTimeSettingError(Throwable throwable);

        void onGetDeviceSettingSuccess(DeviceSettingBean bean);

        void onGetDeviceSettingError(Throwable throwable);

        /**
         * Device-setting writes have their own pair too, so the view can tell them from
         * time-window writes.
         */
        void onModifyDeviceSettingSuccess(BaseObjectBean bean);

        void onModifyDeviceSettingError(Throwable throwable);
    }

    interface Presenter {
        void getTimeSetting(String token, String deviceIme);

        /**
         * Mirrors Model.modifyTimeSetting argument for argument.
         */
        void modifyTimeSetting(String token, String deviceIme, String startTime, String endTime, String availableDate, Long recordId, Integer status);

        void getDeviceSetting(String token, String deviceIme);

        void modifyDeviceSetting(String token, String deviceIme, Integer permittedMount, Integer permittedUnmount, Integer closeGprs, Integer closeGps, Integer modifyDate, Integer restoreFactorySettings, Integer walkPlayPhone, Integer interceptionType, Integer interceptionMms, Integer personalizedRecommendation, Integer appControl, Integer eyeCare, Integer timeDisable, Integer scheduleRemind, Integer locationControl, Integer callControl, Integer websiteControl, Integer screenShot, Integer seekHelp, Integer phoneControl, Integer messageNotice, Integer historyLocation, Integer locationCorrection, Integer curriculum, Integer task, Integer wish, Integer clockIn, Integer useMode);
    }
}
