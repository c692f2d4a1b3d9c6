/*
 * Declares the requests behind controlling apps on a device: reading and changing an app's install
 * status, reading the disable percentage, adding app control, listing time groups and assigning
 * one, and reading control info by package name. Model methods return Flowables and Presenter
 * methods return nothing. Each read has its own typed success and error callbacks, while onSuccess
 * is the only callback typed for the BaseObjectBean that all three writes emit.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AppInstallStatus;
import com.melvivex.familyguardian.bean.AppStatusBean;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DisablePercentage;

import io.reactivex.Flowable;

public interface NewInstallContract {
    interface Model {
        /**
         * appId is a boxed Long here but a primitive long in modifyAppInstall, so a null id can
         * reach this call but not that one.
         */
        Flowable<AppInstallStatus> getAppInstallStatus(String userId, String deviceId, final Long appId);

        Flowable<BaseObjectBean> modifyAppInstall(final String userId, final String deviceId, final long appId, final int status, final String remark);

        Flowable<DisablePercentage> getDisablePercentage(final String userId, final String deviceId);

        Flowable<BaseObjectBean> addAppControl(final String userId, final String deviceId, final int status, final String remark);

        Flowable<AppTimeGroup> getGroupList(final String userId, final String deviceId);

        /**
         * groupId is boxed like appId in getAppInstallStatus, so callers may pass null.
         */
        Flowable<BaseObjectBean> modifyAppTimeControl(final String userId, final String deviceId, final Long groupId, final String remark);

        /**
         * Looks an app up by packageName rather than by a numeric id, unlike the install-status
         * calls.
         */
        Flowable<AppStatusBean> getAppControlInfo(String userId, String deviceId, String packageName);
    }


    interface View extends BaseView {
        void onProcessStatusSuccess(AppInstallStatus processBean);

        void onProcessStatusError(Throwable throwable);

        void getDisablePercentageSuccess(DisablePercentage disablePercentage);

        void getDisablePercentageFail(Throwable throwable);

        void onGetGroupSuccess(AppTimeGroup timeGroup);

        void onGetGroupError(Throwable throwable);

        void onError(Throwable throwable);

        void onSuccess(BaseObjectBean baseObjectBean);

        void onGetAppControlInfoSuccess(AppStatusBean appStatusBean);

        void onGetAppControlInfoError(Throwable throwable);

        /**
         * A second show/hide pair beside showLoading, letting the status read show its own
         * indicator.
         */
        void showProcessStatusLoading();

        void hideProcessStatusLoading();

        void showLoading();

        void hideLoading();

    }

    interface Presenter {


        void getAppInstallStatus(String userId, String deviceId, Long appId);

        void modifyAppInstall(String userId, String deviceId, long appId, int status, String remark);


        void getDisablePercentage(String userId, String deviceId);

        void addAppControl(String userId, String deviceId, int status, String remark);

        void getGroupList(String userId, String deviceId);

        void modifyAppTimeControl(String userId, String deviceId, Long groupId, String remark);

        void getAppControlInfo(String userId, String deviceId, String packageName);

    }
}
