/*
 * Defines the three roles for a screen that lists a user's devices and sends a lossDevice request:
 * Model methods return RxJava Flowables, Presenter methods return nothing, and View receives each
 * outcome through typed success or error callbacks.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceList;

import io.reactivex.Flowable;

public interface LostDeviceContract {
    interface Model {
        /**
         * Emits a BaseObjectBean, the same type onSuccess takes, while the DeviceList result
         * matches onGetDeviceListSuccess.
         */
        Flowable<BaseObjectBean> lossDevice(String userId, String deviceId, final int lossState);

        Flowable<DeviceList> getDeviceList(String userId);
    }

    interface View extends BaseView {

        void onSuccess(BaseObjectBean baseObjectBean);


        void onError(Throwable throwable);

        void onGetDeviceListError(Throwable throwable);

        void onGetDeviceListSuccess(DeviceList deviceList);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {

        void getDeviceList(final String userId);

        void lossDevice(final String userId, final String deviceId, final int lossState);

    }
}
