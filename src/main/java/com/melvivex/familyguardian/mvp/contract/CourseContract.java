/*
 * Loads tutorial content with only a token. The Model returns a Flowable of CourseBean, which
 * matches the View's onSuccess, with onError beside it.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.CourseBean;

import io.reactivex.Flowable;

public interface CourseContract {

    interface View extends BaseView {
        void onSuccess(CourseBean logoffBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void getUseTutorial(String token);
    }

    interface Model{
        Flowable<CourseBean> getUseTutorial(String token);
    }
}
