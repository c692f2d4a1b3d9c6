/*
 * Creates and edits an electronic fence from an address, a city, coordinates as Strings, a boxed
 * radius, a fence code and start and end times. Both Model methods return a Flowable of
 * BaseObjectBean for the View's single callback pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;

import io.reactivex.Flowable;

public interface EditFenceContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        void onError(Throwable throwable);

        void showLoading();

        void hideLoading();


    }


    interface Presenter{
        void  addElectronicFence(String token,String userId,String address,String cityName,String longitude,String latitude,Long radius,String fenceCode,String startTime,String endTime);
        /**
         * cityName comes before address here, the reverse of addElectronicFence; both are Strings,
         * so swapped arguments still compile.
         */
        void modifyElectronicFence(String token, String userId,String cityName,String address,String longitude,String latitude,Long radius,String fenceCode,String startTime,String endTime,int status,Long fenceId);
    }

    interface Model{
        Flowable<BaseObjectBean> addElectronicFence(String token,String userId,String address,String cityName,String longitude,String latitude,Long radius,String fenceCode,String startTime,String endTime);
        Flowable<BaseObjectBean> modifyElectronicFence(String token, String userId,String cityName,String address,String longitude,String latitude,Long radius,String fenceCode,String startTime,String endTime,int status,Long fenceId);
    }
}
