/*
 * Sends chat messages with media and loads message history for one device. Both calls return early
 * without a request when no view is attached, and both share the general loading indicator.
 * Uploads report through onSuccess/onError, while history loads have their own pair, so the view
 * can tell which request finished. Every response code goes to errorToken before the view is
 * notified.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.mvp.contract.ChatContract;
import com.melvivex.familyguardian.mvp.model.ChatModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    private ChatContract.Model model;

    public ChatPresenter() {
        this.model = new ChatModel();
    }

    @Override
    public void uploadMessage(String token, String deviceId, String video, String imgUrl, Integer type, Integer isFront) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.uploadMessage(token, deviceId, video, imgUrl, type, isFront)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        // The token check runs on each upload response before onSuccess, whatever
                        // the code.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onError(error);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMessageList(String token, String deviceId, Long lastMsgId, Integer limit) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getMessageList(token, deviceId, lastMsgId, limit)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ChatContentBean>bindAutoDispose())
                .subscribe(new Consumer<ChatContentBean>() {
                    @Override
                    public void accept(ChatContentBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // History results use their own callback, although both calls share one
                        // indicator.
                        mView.onGetMessageListSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // A failed history load is kept apart from upload errors, and the shared
                        // indicator is hidden either way.
                        mView.onGetMessageListError(error);
                        mView.hideLoading();
                    }
                });
    }
}
