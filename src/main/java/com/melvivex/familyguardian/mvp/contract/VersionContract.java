/*
 * Declares the version-check contract. The Presenter's getSoftwareVersion takes the same token,
 * type and version as the Model's, whose Flowable yields a VersionInfo that reaches the View
 * through onSuccess or onError, with showLoading and hideLoading around it.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.VersionInfo;

import io.reactivex.Flowable;

/**
 * 功能描述：版本更新
 */

public interface VersionContract {
    interface View extends BaseView {
        void onSuccess(VersionInfo versionInfo);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Model {
        Flowable<VersionInfo> getSoftwareVersion(String token, int type, String version);
    }

    interface Presenter {
        void getSoftwareVersion(String token, int type, String version);

    }
}
