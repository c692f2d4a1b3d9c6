/*
 * Defines View, Presenter and Model roles for app rules. The operations add a control entry, list
 * control entries, device apps, installed apps, time controls and groups, modify an install entry
 * and remove a time control. Presenter methods return nothing, so results reach the caller only
 * through View callbacks. Model methods return RxJava Flowables of the matching bean types. The
 * View pairs each list type with its own success and error callback, and offers two loading pairs:
 * a general one and one for list data.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.bean.DeviceAppInstall;

import io.reactivex.Flowable;

public interface AppControlContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        /**
         * Carries an int position beside the result; no Presenter method here takes a position, so
         * the value comes from the Presenter's implementation.
         */
        void onGetAppSuccess(AppControl appControl, int pos);
        void onGetDeviceAppSuccess(DeviceApp deviceApp);
        void onGetAppInstallSuccess(DeviceAppInstall deviceAppInstall);
        void onGetTimeControlSuccess(AppTimeControl appTimeControl);
        void onGetGroupSuccess(AppTimeGroup appTimeGroup);

        void onError(Throwable throwable);
        void onGetAppError(Throwable throwable);
        void onGetDeviceAppError(Throwable throwable);
        void onGetAppInstallError(Throwable throwable);
        void onGetTimeControlError(Throwable throwable);
        void onGetGroupError(Throwable throwable);

        void showLoading();
        void hideLoading();
        void showListDataLoading();
        void hideListDataLoading();
    }


    interface Presenter{
        void addAppControl(String token,String userId,int status, String appname);
        void getAppControlList(String token,String userId , int controlType, int page, int pageSize);
        /**
         * Takes a page and a device id but no page size, unlike the other paged lists in this
         * contract.
         */
        void getDeviceAppList(String token,String userId , int page, long deviceId);
        void getAppInstallList(String token,String userId , int page, int pageSize);
        void modifyAppInstall(String token, String userId, long appId, int status, String appName);
        void getTimeControlList(String token,String userId , int page, int pageSize);
        void removeTimeControl(String token, String userId, long controlId);
        void getGroupList(String token, String userId);
    }

    interface Model{
        /**
         * The three writes here (add control, modify install entry, remove time control) return
         * BaseObjectBean, the same type as View.onSuccess. Each list fetch instead returns its own
         * bean type, matching its own View callback.
         */
        Flowable<BaseObjectBean> addAppControl(String token,String userId,int status, String appname);
        Flowable<AppControl> getAppControlList(String token, String userId , int controlType, int page, int pageSize);
        Flowable<DeviceApp> getDeviceAppList(String token, String userId , int page, long deviceId);
        Flowable<DeviceAppInstall> getAppInstallList(String token, String userId , int page, int pageSize);
        Flowable<BaseObjectBean> modifyAppInstall(String token, String userId, long appId, int status, String appName);
        Flowable<AppTimeControl> getTimeControlList(String token, String userId , int page, int pageSize);
        Flowable<BaseObjectBean> removeTimeControl(String token, String userId, long controlId);
        Flowable<AppTimeGroup> getGroupList(String token, String userId);

    }
}
