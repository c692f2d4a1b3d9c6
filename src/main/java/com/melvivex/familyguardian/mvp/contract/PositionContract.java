/*
 * Declares fetching a device's latest position: the Model returns a Flowable of
 * LatestPositionBean, the Presenter returns nothing, and the View takes the position in onSuccess
 * or a Throwable in onError.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.LatestPositionBean;

import io.reactivex.Flowable;

public interface PositionContract {
    interface Model {
        Flowable<LatestPositionBean> getLatestPosition(String userId, String deviceId);

    }

    interface View extends BaseView {

        void onSuccess(LatestPositionBean latestPosition);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void getLatestPosition(String userId, String deviceId);

    }
}
