/*
 * Declares paged loading of a device's notices: the Model returns a Flowable of NoticeBean for a
 * page and page size, and the View takes it in onSuccess or an error in onError.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.NoticeBean;

import io.reactivex.Flowable;

public interface NoticeContract {
    interface Model {
        Flowable<NoticeBean> getNoticeList(String userId, String deviceId, final int page, final int pageSize);
    }

    interface View extends BaseView {
        void onSuccess(NoticeBean noticeBean);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void getNoticeList(String userId, String deviceId, final int page, final int pageSize);


    }
}
