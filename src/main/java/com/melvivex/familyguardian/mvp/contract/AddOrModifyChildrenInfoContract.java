/*
 * Ties together the three roles for saving one child's profile. The View receives the resulting
 * ChildInfo or a Throwable and has a loading toggle pair. The Presenter takes the profile fields
 * and returns nothing. The Model takes the same fields and returns an RxJava Flowable of
 * ChildInfo.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.ChildInfo;

import io.reactivex.Flowable;

public interface AddOrModifyChildrenInfoContract {

    interface View extends BaseView {
        void onSuccess(ChildInfo logoffBean);
        void onError(Throwable throwable);
        void showLoading();
        void hideLoading();
    }


    interface Presenter{
        void addOrModifyChildrenInfo(
                String token,
                String userId,
                long childId,
                String childName,
                String gender,
                int age,
                String dob,
                long deviceId);
    }

    interface Model{
        /**
         * Mirrors the Presenter's parameters one for one; childId and deviceId are primitive
         * longs, so they can never be null here.
         */
        Flowable<ChildInfo> addOrModifyChildrenInfo(
                String token,
                String userId,
                long childId,
                String childName,
                String gender,
                int age,
                String dob,
                long deviceId);
    }
}
