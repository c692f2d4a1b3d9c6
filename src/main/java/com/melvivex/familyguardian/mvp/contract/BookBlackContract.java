/*
 * Covers a phone-number limit list with list, add, modify and remove operations. The View keeps a
 * list pair typed BlackBook apart from an edit pair typed BaseObjectBean, each with its own
 * loading toggles. This matches the Model, whose list call returns BlackBook and whose three
 * writes return BaseObjectBean.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BlackBook;

import io.reactivex.Flowable;

public interface BookBlackContract {

    interface View extends BaseView {
        void onSuccess(BlackBook blackBook);

        void onError(Throwable throwable);

        void onEditSuccess(BaseObjectBean baseObjectBean);

        void onEditError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void showEditLoading();

        void hideEditLoading();


    }


    interface Presenter {
        void getPhoneLimitList(String token, String userId, int page, int pageSize ,int limitType);

        void addPhoneLimit(String token, String userId,int type,String phone,String name);
        /**
         * limitId and limitType are boxed here and may be null, whereas removePhoneLimit takes a
         * primitive long id and addPhoneLimit a primitive int type.
         */
        void modifyPhoneLimit(String token, String userId,Long limitId,String phone, Integer limitType,String phoneName);
        void removePhoneLimit(String token,String userId,long blackId);
    }


    interface Model {
        Flowable<BlackBook> getPhoneLimitList(String token, String userId, int page, int pageSize ,int limitType);

        Flowable<BaseObjectBean> addPhoneLimit(String token, String userId,int type,String phone,String name);
        Flowable<BaseObjectBean> modifyPhoneLimit(String token, String userId,Long limitId,String phone, Integer limitType,String phoneName);
        Flowable<BaseObjectBean> removePhoneLimit(String token,String userId,long blackId);

    }
}
