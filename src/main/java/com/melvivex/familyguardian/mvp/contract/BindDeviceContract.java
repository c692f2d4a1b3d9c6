/*
 * Binds a device to a user by IMEI and a chosen device name. The Model returns a Flowable of
 * BaseObjectBean, and the View offers one success callback, one error callback and a loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface BindDeviceContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void bindDevice(String token,String userId,String imei ,String deviceName);
    }

    interface Model{
        Flowable<BaseObjectBean> bindDevice(String token,String userId,String imei ,String deviceName);
    }
}
