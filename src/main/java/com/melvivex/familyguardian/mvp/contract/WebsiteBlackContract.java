/*
 * Declares the contract for the website blacklist. The Model returns a paged WebsiteBlack list and
 * offers add, modify and remove requests that answer with BaseObjectBean, and the Presenter offers
 * the same four calls with matching arguments. The View has dedicated callbacks for the list, plus
 * one onSuccess and onError pair typed for BaseObjectBean, which matches the reply type of all
 * three changes.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.WebsiteBlack;

import io.reactivex.Flowable;

/**
 * 功能描述：网页黑名单
 */

public interface WebsiteBlackContract {
    interface View extends BaseView {
        void onGetWebsiteBlacklistSuccess(WebsiteBlack websiteBlack);

        void onGetWebsiteBlacklistError(Throwable throwable);

        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);

        void showLoading();

        /**
         * There are two loading pairs, showLoading/hideLoading and
         * showOhterLoading/hideOtherLoading; implementers and callers must use the spellings
         * exactly as declared.
         */
        void showOhterLoading();

        void hideLoading();

        void hideOtherLoading();

    }

    interface Model {
        Flowable<WebsiteBlack> getWebsiteBlacklist(String token, String deviceIme, int pageNum, int pageSize);

        Flowable<BaseObjectBean> removeWebsiteBlacklist(String token, String deviceIme, long recordIds);

        Flowable<BaseObjectBean> addWebsiteBlacklist(String token, String deviceIme, String weburl, String remark);

        /**
         * modify takes a boxed Long recordId that may be null, while remove takes a primitive
         * long.
         */
        Flowable<BaseObjectBean> modifyWebsiteBlacklist(String token, String deviceIme, Long recordId, String weburl, String remark);

    }

    interface Presenter {
        void removeWebsiteBlacklist(String token, String deviceIme, long recordIds);

        void getWebsiteBlacklist(String token, String deviceIme, int pageNum, int pageSize);

        void addWebsiteBlacklist(String token, String deviceIme, String weburl, String remark);

        void modifyWebsiteBlacklist(String token, String deviceIme, Long recordId, String weburl, String remark);

    }
}
