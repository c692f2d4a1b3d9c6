/*
 * Adds or modifies an app time limit and loads a device's app list. The DeviceApp list has its own
 * success and error callbacks, while add and modify match onSuccess and onError, typed
 * BaseObjectBean.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;

import io.reactivex.Flowable;

public interface EditTimeLimitContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        void onGetDeviceAppSuccess(DeviceApp deviceApp);


        void onError(Throwable throwable);
        void onGetDeviceAppError(Throwable throwable);


        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        /**
         * appId is a String here, while the modify call takes it as a long plus an appName. All
         * times and the weekday value are Strings.
         */
        void addTimeControl(String token, String userId, String appId, String startTime, String endTime, String endTime2, String weekday1);
        /**
         * The int here is named type, where AppControlContract's getDeviceAppList takes a page in
         * the same position.
         */
        void getDeviceAppList(String token,String userId,int type, long deviceId);
        void modifyimeControl(String token, String userId, long appId, String appName, String startTime, String endTime, String endTime2, String weekday1);
    }

    interface Model{
        Flowable<BaseObjectBean> addTimeControl(String token, String userId, String appId,String startTime,String endTime,String endTime2,String weekday1);
        Flowable<DeviceApp> getDeviceAppList(String token, String userId , int type, long deviceId);
        Flowable<BaseObjectBean> modifyimeControl(String token, String userId, long appId, String appName, String startTime, String endTime, String endTime2, String weekday1);

    }
}
