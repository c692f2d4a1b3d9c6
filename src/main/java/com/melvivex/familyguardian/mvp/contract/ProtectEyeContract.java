/*
 * Declares reading and changing a device's eye-care settings: getEyeCareInfo yields a
 * ProtectEyeBean for onSuccess and modifyEyeCare a BaseObjectBean for onModifySuccess, each with
 * its own error callback.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ProtectEyeBean;

import io.reactivex.Flowable;

public interface ProtectEyeContract {
    interface Model {
        /**
         * id is a boxed Long and every other numeric setting a boxed Integer, so any of them may
         * be null; startTime and endTime are Strings.
         */
        Flowable<BaseObjectBean> modifyEyeCare(String userId, String deviceId, final Long id, Integer enable, Integer type, Integer brightness, Integer reminderInterval, Integer stayDuration, Integer colorTemp, Integer fontSize, String startTime, String endTime, Integer dayCheck1, Integer dayCheck2, final Integer skinParam);

        /**
         * Takes deviceId before userId, the reverse of modifyEyeCare's order here.
         */
        Flowable<ProtectEyeBean> getEyeCareInfo( String deviceId,String userId);

    }

    interface View extends BaseView {

        void onModifySuccess(BaseObjectBean baseObjectBean);

        void onModifyError(Throwable throwable);


        void onSuccess(ProtectEyeBean protectEye);

        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();

    }

    interface Presenter {
        void modifyEyeCare(String deviceId, String userId, final Long id, Integer enable, Integer type, Integer brightness, Integer reminderInterval, Integer stayDuration, Integer colorTemp, Integer fontSize, String startTime, String endTime, Integer dayCheck1, Integer dayCheck2, final Integer skinParam);

        void getEyeCareInfo( String deviceId,String userId);

    }
}
