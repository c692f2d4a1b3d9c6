/*
 * Declares reading the processing status of a notice message and three actions on one: authorizing
 * an app, unlocking the phone and passing an admin application. Each action takes the messageId
 * and an Integer type and returns a Flowable of BaseObjectBean, and onSuccess is the one View
 * callback typed for that result.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.NoticeStatus;

import io.reactivex.Flowable;

public interface NoticeHandleContract {
    interface Model {
        Flowable<NoticeStatus> getProcessStatus(String userId, String deviceId, final long messageId);

        Flowable<BaseObjectBean> appAuthorize(final String userId, final long messageId, final Integer type, final String applicationName, final String packages, final long startTime, final long endTime);

        /**
         * deviceId is a long here while getProcessStatus takes it as a String; unlockTime and
         * lockedTime are Strings and unlockRange a long.
         */
        Flowable<BaseObjectBean> unlockPhone(final String userId, final long messageId, final Integer type, final String unlockTime, final String lockedTime, final long unlockRange, final long deviceId);

        Flowable<BaseObjectBean> passApplyAdmin(final String userId, final long messageId, final Integer type, final Long adminId);
    }

    interface View extends BaseView {
        void onProcessStatusSuccess(NoticeStatus processBean);

        void onProcessStatusError(Throwable throwable);

        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showProcessStatusLoading();

        void hideProcessStatusLoading();

        void showLoading();

        void hideLoading();

    }

    interface Presenter {

        void appAuthorize(String userId, long messageId, Integer type, String applicationName, String packages, long startTime, long endTime);

        /**
         * The Integer named status here is named type in the Model.
         */
        void passApplyAdmin(String userId, long messageId, Integer status, Long adminId);

        void unlockPhone(String userId, long messageId, Integer type, String unlockTime, String lockedTime, long unlockRange, long deviceId);

        void getProcessStatus(String userId, String deviceId, long messageId);

    }
}
