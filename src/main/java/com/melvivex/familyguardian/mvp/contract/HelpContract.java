/*
 * Loads a paged help list from token, user id, page and page size. The Model's Flowable of
 * HelpBean matches the View's onSuccess, with onError and a loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.HelpBean;

import io.reactivex.Flowable;

public interface HelpContract {

    interface View extends BaseView {
        void onSuccess(HelpBean helpBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void getSeekHelpList(String token,String userId,int page,int pageSize);
    }

    interface Model{
        Flowable<HelpBean>  getSeekHelpList(String token,String userId,int page,int pageSize);

    }
}
