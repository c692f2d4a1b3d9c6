/*
 * Declares the list of timed-disable entries for a device with removal and modification; the list
 * read has its own callbacks and loading pair, modification has onModifySuccess and onModifyError,
 * and onSuccess and onError take the other BaseObjectBean result.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.TimingOffBean;

import io.reactivex.Flowable;

public interface TimingOffListContract {
    interface Model {
        Flowable<TimingOffBean> getTimedDisableList(String userId, String deviceId);

        /**
         * Takes the entry's timingId as a primitive long, so it cannot be null.
         */
        Flowable<BaseObjectBean> removeTiming(String userId, final String deviceId, long timingId);

        /**
         * Same signature as TimingManageContract.Model.modifyTiming, so one implementation could
         * serve both contracts.
         */
        Flowable<BaseObjectBean> modifyTiming(String userId, String deviceId, final String startTime, final String endTime, String weekDays, String timingPeriod, long timingId, int status);

    }

    interface View extends BaseView {

        void onGetListSuccess(TimingOffBean timingOffBean);

        void onGetListError(Throwable throwable);

        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showGetLisLoading();

        void hideGetLisLoading();

        void onModifyError(Throwable throwable);

        void onModifySuccess(BaseObjectBean baseObjectBean);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {

        void getTimedDisableList(String userId, String deviceId);

        void removeTiming(String userId, String deviceId, long id);

        void modifyTiming(String userId, String deviceId, String startTime, String endTime, String weekDays, String timingPeriod, long timingId, int status);

    }
}
