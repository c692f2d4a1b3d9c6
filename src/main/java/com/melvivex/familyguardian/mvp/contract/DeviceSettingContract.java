/*
 * MVP contract for the device settings screen. The Presenter takes the screen's requests and the
 * Model returns each server call as a Flowable. Outcomes reach the View through success and error
 * callbacks. Device settings are read and written per device, named by token and deviceIme, while
 * the message notice setting is read and written per user with the token alone. One write call
 * carries every device switch at once.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.UserBean;

import io.reactivex.Flowable;

public interface DeviceSettingContract {
    interface Model {
        /**
         * Reads the settings of the device named by deviceIme for the user behind token.
         */
        Flowable<DeviceSettingBean> getDeviceSetting(String token, String deviceIme);

        /**
         * The 28 switches after token and deviceIme are all boxed Integers, so any of them can be
         * null. Because they share one type, swapping two still compiles, so Model and Presenter
         * must keep the same order.
         */
        Flowable<BaseObjectBean> modifyDeviceSetting(String token, String deviceIme, Integer permittedMount, Integer permittedUnmount, Integer closeGprs, Integer closeGps, Integer modifyDate, Integer restoreFactorySettings, Integer walkPlayPhone, Integer interceptionType, Integer interceptionMms, Integer personalizedRecommendation, Integer appControl, Integer eyeCare, Integer timeDisable, Integer scheduleRemind, Integer locationControl, Integer callControl, Integer websiteControl, Integer screenShot, Integer seekHelp, Integer phoneControl, Integer messageNotice, Integer historyLocation, Integer locationCorrection, Integer curriculum, Integer task, Integer wish, Integer clockIn, Integer useMode);

        /**
         * User-level rather than per device: only the token identifies it, and messageNotice is a
         * primitive int, so unlike in modifyDeviceSetting it cannot be null.
         */
        Flowable<BaseObjectBean> modifyUserSetting(String token, int messageNotice);

        Flowable<UserBean> getUserSetting(String token);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        /**
         * Takes a BaseObjectBean, the type both write calls return; onError is its failure
         * counterpart.
         */
        void onSuccess(BaseObjectBean bean);

        void onError(Throwable throwable);

        /**
         * Device-setting reads report through their own pair of callbacks, apart from the writes.
         */
        void onGetDeviceSettingSuccess(DeviceSettingBean bean);

        void onGetDeviceSettingError(Throwable throwable);

        /**
         * User-setting reads likewise have their own pair, returning a UserBean.
         */
        void onGetUserSettingSuccess(UserBean bean);

        void onGetUserSettingError(Throwable throwable);
    }

    interface Presenter {
        void getDeviceSetting(String token, String deviceIme);

        /**
         * Same 28 switches in the same order as Model.modifyDeviceSetting, so a presenter can
         * forward them one for one.
         */
        void modifyDeviceSetting(String token, String deviceIme, Integer permittedMount, Integer permittedUnmount, Integer closeGprs, Integer closeGps, Integer modifyDate, Integer restoreFactorySettings, Integer walkPlayPhone, Integer interceptionType, Integer interceptionMms, Integer personalizedRecommendation, Integer appControl, Integer eyeCare, Integer timeDisable, Integer scheduleRemind, Integer locationControl, Integer callControl, Integer websiteControl, Integer screenShot, Integer seekHelp, Integer phoneControl, Integer messageNotice, Integer historyLocation, Integer locationCorrection, Integer curriculum, Integer task, Integer wish, Integer clockIn, Integer useMode);

        void modifyUserSetting(String token, int messageNotice);

        void getUserSetting(String token);
    }
}
