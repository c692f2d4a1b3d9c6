/*
 * Declares reading a device's track between two times and its latest position; TrackBean results
 * go to onSuccess and LatestPositionBean results to onPositionSuccess, each with its own error
 * callback, under one loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.LatestPositionBean;
import com.melvivex.familyguardian.bean.TrackBean;

import io.reactivex.Flowable;

public interface TrackContract {
    interface Model {
        /**
         * startTime and endTime are boxed Longs and may be null.
         */
        Flowable<TrackBean> getDeviceTrackList(String userId, String deviceId, final Long startTime, final Long endTime);

        Flowable<LatestPositionBean> getLatestPosition(final String userId, final String deviceId);
    }

    interface View extends BaseView {
        void onSuccess(TrackBean trackBean);

        void onError(Throwable throwable);

        void onPositionSuccess(LatestPositionBean latestPositionBean);

        void onPositionError(Throwable throwable);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getDeviceTrackList(String deviceId, String clientId, Long startTime, Long endTime);

        void getLatestPosition(String userId, String deviceId);


    }
}
