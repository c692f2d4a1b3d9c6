/*
 * Fetches a daily report for one device. deviceId is a boxed Long, and the Model's Flowable of
 * DayReport matches the View's onSuccess parameter.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.DayReport;

import io.reactivex.Flowable;

public interface DayReportContract {

    interface View extends BaseView {
        void onSuccess(DayReport dayReport);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }


    interface Presenter {
        void getDayReport(String token, String userId, Long deviceId);

    }

    interface Model {
        Flowable<DayReport> getDayReport(String token, String userId, Long deviceId);

    }
}
