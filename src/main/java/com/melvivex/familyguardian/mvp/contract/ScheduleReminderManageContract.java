/*
 * Declares adding, modifying and removing a device's schedule reminders; each Model call returns a
 * Flowable of BaseObjectBean, and the View has one success and error pair plus one loading pair
 * for all of them.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ScheduleReminderManageContract {
    interface Model {
        /**
         * type and pushTime are primitives here, while modifyScheduleReminder takes type as a
         * boxed Integer that may be null.
         */
        Flowable<BaseObjectBean> addScheduleReminder(String userId, String deviceId, final int type, final String event, String info, final long pushTime, final String repeatDate, final String repeatWeek);

        Flowable<BaseObjectBean> modifyScheduleReminder(String userId, String deviceId,final String status, final Integer type, final String event, final long remindTime, final String repeatDate, final String repeatWeek, long id);

        Flowable<BaseObjectBean> removeScheduleReminder(String userId, final String deviceId, long reminderId);

    }

    interface View extends BaseView {

        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        /**
         * Matches the Model by position and type, with contentStr in the event slot and title in
         * the info slot.
         */
        void addScheduleReminder(String userId, String dvId, int type, String contentStr, String title, long remindTime, String date, String weeks);

        void removeScheduleReminder(String userId, String dvId, long id);

        void modifyScheduleReminder(String userId, String dvId, String title, Integer type, String info, long remindTime, String date, String weeks, long id);


    }
}
