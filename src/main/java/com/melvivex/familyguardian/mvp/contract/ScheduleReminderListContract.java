/*
 * Declares a device's paged schedule-reminder list with removal and modification: the list read
 * has its own callbacks, modification has onModifySuccess and onModifyError, and onSuccess and
 * onError form the other BaseObjectBean pair, with a second loading pair named showBaseLoading.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScheduleBean;

import io.reactivex.Flowable;

public interface ScheduleReminderListContract {
    interface Model {

        Flowable<ScheduleBean> getScheduleReminder(String userId, final String deviceId, final Integer page);

        Flowable<BaseObjectBean> removeScheduleReminder(String userId, final String deviceId, long reminderId);

        /**
         * pushCount is a boxed Long and repeatType a boxed Integer, so both may be null;
         * reminderId is a primitive long.
         */
        Flowable<BaseObjectBean> modifyScheduleReminder(String userId, String deviceId, final String status, final Integer repeatType, final String content, final Long pushCount, final String pushTime, final String endTime, long reminderId);

    }

    interface View extends BaseView {
        void onGetScheduleSuccess(ScheduleBean scheduleBean);

        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void onGetScheduleError(Throwable throwable);

        void onModifySuccess(BaseObjectBean baseObjectBean);

        void onModifyError(Throwable throwable);

        void showBaseLoading();

        void hideBaseLoading();

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getScheduleReminder(String userId, String dvId, Integer page);

        void removeScheduleReminder(String userId, String dvId, long id);

        /**
         * Its arguments line up by position and type with the Model's modifyScheduleReminder under
         * other names, such as title for status and remindTime for pushCount.
         */
        void modifyScheduleReminder(String userId, String dvId, String title, Integer type, String info, Long remindTime, String date, String weeks, long id);


    }
}
