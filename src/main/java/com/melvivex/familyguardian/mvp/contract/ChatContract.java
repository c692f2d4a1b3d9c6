/*
 * Handles a message thread. getMessageList yields a ChatContentBean, matching its own success and
 * error callbacks, while uploadMessage yields a BaseObjectBean, matching the general onSuccess and
 * onError. One loading pair is declared for the View.
 */
package com.melvivex.familyguardian.mvp.contract;

import com.melvivex.familyguardian.base.BaseView;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChatContentBean;

import io.reactivex.Flowable;

public interface ChatContract {

    interface View extends BaseView {
        void onSuccess(BaseObjectBean baseObjectBean);
        void onGetMessageListSuccess(ChatContentBean chatContentBean);
        void onError(Throwable throwable);
        void onGetMessageListError(Throwable throwable);
        void showLoading();
        void hideLoading();

    }


    interface Presenter{
        void getMessageList(String token, String userId,Long deviceId,Integer childId);
        /**
         * Addresses the message with a deviceToken and childId, whereas getMessageList takes a
         * deviceId and childId.
         */
        void uploadMessage(String token, String userId,String deviceToken,String content,Integer childId,Integer readNow);
    }

    interface Model{
        Flowable<ChatContentBean>  getMessageList(String token, String userId,Long deviceId,Integer childId);
        Flowable<BaseObjectBean>  uploadMessage(String token, String userId,String deviceToken,String content,Integer childId,Integer readNow);
    }
}
