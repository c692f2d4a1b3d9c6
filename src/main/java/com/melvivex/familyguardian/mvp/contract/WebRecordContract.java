/*
 * Declares the contract for the browsing-record screen: a paged record query bounded by startDate
 * and endDate, and a batch request that adds web addresses to a blacklist. Each has its own
 * loading pair and success and error callbacks on the View, and the Presenter mirrors the Model's
 * arguments.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BrowseRecord;

import io.reactivex.Flowable;

/**
 * 功能描述：浏览记录
 */

public interface WebRecordContract {
    interface View extends BaseView {
        void onSuccess(BrowseRecord browseRecord);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void showAddLoading();

        void hideAddLoading();

        void onAddSuccess(BaseObjectBean baseObjectBean);

        void onAddError(Throwable throwable);
    }

    interface Model {
        Flowable<BrowseRecord> getBrowseRecordList(String token, String deviceIme, long startDate, long endDate, int pageNum, int pageSize);

        /**
         * webUrls is one String rather than a collection, so several addresses travel in a single
         * value.
         */
        Flowable<BaseObjectBean> batchBlacklist(String token, String deviceIme, String webUrls);
    }

    interface Presenter {
        void getBrowseRecordList(String token, String deviceIme, long startDate, long endDate, int pageNum, int pageSize);

        void batchBlacklist(String token, String deviceIme, String webUrls);
    }
}
