/*
 * Fetches an app-usage detail list for one device. deviceId is a boxed Long, so null compiles
 * through both the Presenter and the Model; the AppUseDetailBean result matches the View's
 * onSuccess.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AppUseDetailBean;

import io.reactivex.Flowable;

public interface AppUseDetailContract {

    interface View extends BaseView {
        void onSuccess(AppUseDetailBean appUseDetailBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }


    interface Presenter {
        void getAppUseDetailList(String token, String userId, Long deviceId);

    }

    interface Model {
        Flowable<AppUseDetailBean> getAppUseDetailList(String token, String userId, Long deviceId);

    }
}
