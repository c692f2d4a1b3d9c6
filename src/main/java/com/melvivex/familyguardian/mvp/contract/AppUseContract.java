/*
 * Fetches one page of app-usage records for a device on a date passed as a long. The Model returns
 * a Flowable of AppUse, matching the View's onSuccess, with onError and a loading pair beside it.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.AppUse;

import io.reactivex.Flowable;

public interface AppUseContract {

    interface View extends BaseView {
        void onSuccess(AppUse appUse);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }


    interface Presenter {
        void getAppUseRecord(String token, String userId, long deviceId, long date, int page, int pageSize);
    }

    interface Model {
        Flowable<AppUse> getAppUseRecord(String token, String userId, long deviceId, long date, int page, int pageSize);
    }
}
