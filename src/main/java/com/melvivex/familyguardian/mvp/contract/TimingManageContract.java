/*
 * Declares adding, modifying and removing a timing entry for a device, each Model call returning a
 * Flowable of BaseObjectBean that the View takes in onSuccess, or a Throwable in onError.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface TimingManageContract {
    interface Model {

        /**
         * startTime, endTime, weekDay and timingPeriod are all passed as Strings, with no parsing
         * at this level.
         */
        Flowable<BaseObjectBean> addTiming(String userId, String deviceId, final String startTime, final String endTime, String weekDay, String timingPeriod);

        Flowable<BaseObjectBean> removeTiming(String userId, final String deviceId, long timingId);

        /**
         * Adds the timingId of the entry to change and an int status; the day list is named
         * weekDays here but weekDay in addTiming.
         */
        Flowable<BaseObjectBean> modifyTiming(String userId, String deviceId, final String startTime, final String endTime, String weekDays, String timingPeriod, long timingId, int status);

    }

    interface View extends BaseView {


        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {

        void addTiming(String userId, String deviceId, String startTime, String endTime, String weekDay, String timingPeriod);

        void removeTiming(String userId, String deviceId, long id);

        void modifyTiming(String userId, String deviceId, String startTime, String endTime, String weekDays, String timingPeriod, long timingId, int status);

    }
}
