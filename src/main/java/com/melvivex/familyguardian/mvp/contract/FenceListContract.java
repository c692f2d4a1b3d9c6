/*
 * Lists fences with modify and remove operations. The list result, FenceBean, has its own success
 * and error callbacks. Modify and remove both return BaseObjectBean to match onSuccess and
 * onError. The View offers a general loading pair and a separate delete loading pair.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.FenceBean;

import io.reactivex.Flowable;

public interface FenceListContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);

        void onError(Throwable throwable);
        void ongetElectronicFenceListSuccess(FenceBean fenceBean);
        void ongetElectronicFenceListError(Throwable throwable);

        void showLoading();

        void hideLoading();
        void showDeleteLoading();

        void hideDeleteLoading();

    }


    interface Presenter{
        /**
         * page and pageSize are boxed Integers that may be null, unlike the primitive ints other
         * contracts here use for paging.
         */
        void getElectronicFenceList(String token,String userId,Integer page,Integer pageSize);
        void modifyElectronicFence(String token, String userId,String cityName,String address,String longitude,String latitude,Long radius,String fenceCode,String startTime,String endTime,int status,Long fenceId);
        void removeElectronicFence(String token, String userId, Long fenceId);
    }

    interface Model{
        Flowable<FenceBean> getElectronicFenceList(String token, String userId, Integer page, Integer pageSize);
        Flowable<BaseObjectBean> modifyElectronicFence(String token, String userId, String cityName, String address, String longitude, String latitude, Long radius, String fenceCode, String startTime, String endTime, int status, Long fenceId);
        Flowable<BaseObjectBean> removeElectronicFence(String token, String userId, Long fenceId);
    }
}
