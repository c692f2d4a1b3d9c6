/*
 * Loads call records and adds a phone limit. The list result arrives as CommunicationRecordData
 * and the add result as BaseObjectBean, each with its own success, error and loading callbacks in
 * the View.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.CommunicationRecordData;

import io.reactivex.Flowable;

public interface CommunicationRecordContract {

    interface View extends BaseView {
        void onSuccess(CommunicationRecordData  communicationRecordData);
        void onAddSuccess(BaseObjectBean baseObjectBean);
        void onError(Throwable throwable);
        void onAddError(Throwable throwable);
        void showLoading();
        void hideLoading();
        void showAddLoading();
        void hideAddLoading();

    }


    interface Presenter{
        /**
         * date and deviceId are boxed Longs that may be null, while type, page and pageSize are
         * primitive ints.
         */
        void getCallRecordList(String token, String userId,int type,Long date,Long deviceId,int page,int pageSize);
        void addPhoneLimit(String token, String userId ,int limitType,String phone,String phoneName);
    }

    interface Model{
        Flowable<CommunicationRecordData>  getCallRecordList(String token, String userId,int type,Long date,Long deviceId,int page,int pageSize);
        Flowable<BaseObjectBean> addPhoneLimit(String token, String userId ,int limitType,String phone,String phoneName);
    }
}
