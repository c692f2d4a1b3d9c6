/*
 * Gathers the requests for one device's main screen: app-use and browse records over a time
 * window, device settings, notice statistics, software version, admin list, battery power and a
 * user-info update. Each Model method returns an RxJava Flowable of one result type and each
 * Presenter method returns nothing. The View has a named success callback for every result type,
 * error callbacks for most of them, a generic onError and a loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BatteryPower;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.NoticeStatistics;
import com.melvivex.familyguardian.bean.VersionInfo;

import io.reactivex.Flowable;

public interface MainContract {
    interface Model {


        Flowable<AppUse> getAppUseRecord(String userId, String deviceId, final long startTime, final long endTime, final int pageNum, final int pageSize);

        Flowable<DeviceSettingBean> getDeviceSetting(String userId, String deviceId);
        Flowable<NoticeStatistics> getNoticeStatistics(String userId, String deviceId);

        /**
         * deviceType is an int and softType a String; the result arrives as VersionInfo, the type
         * onGetVersionSuccess takes.
         */
        Flowable<VersionInfo> getSoftwareVersion(final String userId, final int deviceType, final String softType);

        Flowable<AdminList> getAdminList(final String userId, final String deviceId);

        /**
         * The only Model method here returning BaseObjectBean, and onChangeCidSuccess is the only
         * View callback that takes that type.
         */
        Flowable<BaseObjectBean> modifyUserInfo(final String userId, final String info);

        Flowable<BatteryPower> getBatteryPower(final String userId, final String deviceId);

        /**
         * Takes the same argument types as getAppUseRecord but names the paging pair page and
         * rows, where the Presenter says pageNum and pageSize.
         */
        Flowable<BrowseRecord> getBrowseRecordList(final String userId, final String deviceId, final long startTime, final long endTime, final int page, final int rows);

    }

    interface View extends BaseView {
        void onSuccess(AdminList adminList);

        void onGetBatteryPowerSuccess(BatteryPower batterPower);

        void onGetBatteryPowerError(Throwable throwable);

        void onChangeCidSuccess(BaseObjectBean baseObjectBean);

        void onChangeCidError(Throwable throwable);

        void onGetVersionSuccess(VersionInfo versionInfo);

        void onGetVersionError(Throwable throwable);

        /**
         * Takes no result type of its own, so unlike the named error callbacks its signature ties
         * it to no single request.
         */
        void onError(Throwable throwable);

        void onGetAppSuccess(AppUse appUse);

        void onGetAppError(Throwable throwable);

        void onGetDeviceSettingError(Throwable throwable);

        void onGetDeviceSettingSuccess(DeviceSettingBean settingBean);

        void onGetNoticeStatisticsError(Throwable throwable);

        void onGetNoticeStatisticsSuccess(NoticeStatistics noticeStatistics);

        void ongetBrowseError(Throwable throwable);

        void ongetBrowseSuccess(BrowseRecord browseRecord);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void getDeviceSetting(String userId, String deviceId);
        void getNoticeStatistics(String userId, String deviceId);

        void getSoftwareVersion(final String userId, final int deviceType, final String softType);


        void getAppUseRecord(final String userId, final String deviceId, final long startTime, final long endTime, final int pageNum, final int pageSize);

        void getBrowseRecordList(final String userId, final String deviceId, final long startTime, final long endTime, final int pageNum, final int pageSize);

        void getAdminList(String userId, String deviceId);

        void getBatteryPower(String userId, String deviceId);

        /**
         * The second argument is named clientId here and info in the Model.
         */
        void modifyUserInfo(String userId, String clientId);

    }
}
