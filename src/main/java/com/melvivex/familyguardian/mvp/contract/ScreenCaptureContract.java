/*
 * Declares listing a device's screenshots, requesting a new one and deleting one by id; the list
 * read, the request and the delete each have their own show/hide pair, and the list read and
 * delete have their own result callbacks.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScreenCaptureBean;

import io.reactivex.Flowable;

public interface ScreenCaptureContract {
    interface Model {
        /**
         * Pages by a boxed Long lastTime instead of a page number; lastTime and pageSize may both
         * be null.
         */
        Flowable<ScreenCaptureBean> getScreenShotList(String userId, final String deviceId, Long lastTime, final Integer pageSize);

        Flowable<BaseObjectBean> sendScreenShotRequest(String userId, final String deviceId);

        /**
         * The screenshot id is a String here, unlike the long ids used by the timing and reminder
         * removals.
         */
        Flowable<BaseObjectBean> delScreenShot(String userId, final String deviceId, final String id);
    }

    interface View extends BaseView {
        void onGetScreenShotListSuccess(ScreenCaptureBean captureBean);

        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void onGetScreenShotListError(Throwable throwable);

        void onDeleteSuccess(BaseObjectBean baseObjectBean);

        void onDeleteError(Throwable throwable);

        void showSendScreenShotRequestLoading();

        void hideSendScreenShotRequestLoading();

        void showDelLoading();

        void hideDelLoading();

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getScreenShotList(String userId, String deviceId, Long lastTime, Integer pageSize);

        void delScreenShot(String userId, String deviceId, String id);

        void sendScreenShotRequest(String userId, String deviceId);

    }
}
