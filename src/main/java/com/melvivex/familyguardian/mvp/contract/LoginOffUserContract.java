/*
 * Logs off either a user or a device. The user call returns BaseObjectBean, matching onSuccess,
 * and the device call returns LogoffBean, matching onLoginOffDeviceSuccess. Both share one onError
 * and one loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LogoffBean;

import io.reactivex.Flowable;

public interface LoginOffUserContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        void onLoginOffDeviceSuccess(LogoffBean logoffBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void logoffUser(String token, String userId);

        void logoffDevice(String token, String userId, String deviceId);
    }

    interface Model{
        Flowable<BaseObjectBean> logoffUser(String token, String userId);

        Flowable<LogoffBean> logoffDevice(String token, String userId, String deviceId);
    }
}
