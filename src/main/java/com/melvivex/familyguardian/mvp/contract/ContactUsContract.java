/*
 * Sends free-text content with the user's token and id. The Model returns a Flowable of
 * BaseObjectBean, and the View gets onSuccess or onError plus a loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface ContactUsContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void contactUs(String token,String userId,String content);

    }

    interface Model{
        Flowable<BaseObjectBean> contactUs(String token,String userId,String content);

    }
}
