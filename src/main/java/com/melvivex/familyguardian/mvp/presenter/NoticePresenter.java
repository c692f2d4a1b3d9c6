/*
 * Loads a page of notices. getNoticeList checks for an attached view, shows loading and asks
 * NoticeModel for the page. It then hands the NoticeBean to onSuccess or the error to onError and
 * hides loading afterwards in both paths. The response code is passed to ActivityManager's
 * errorToken before onSuccess.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.NoticeBean;
import com.melvivex.familyguardian.mvp.contract.NoticeContract;
import com.melvivex.familyguardian.mvp.model.NoticeModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class NoticePresenter extends BasePresenter<NoticeContract.View> implements NoticeContract.Presenter{

    private NoticeContract.Model model;
    public NoticePresenter(){
        model = new NoticeModel();
    }

    @Override
    public void getNoticeList(String token, String userId,int page,int rows) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // page and rows go to the model exactly as received; no range check happens here, so zero
        // or negative values reach the request unchanged.
        model.getNoticeList(token,userId,page,rows)
                .compose(RxScheduler.< NoticeBean >Flo_io_main())
                .as(mView.<NoticeBean>bindAutoDispose())
                .subscribe(new Consumer<NoticeBean>() {
                    @Override
                    public void accept(NoticeBean noticeBean) throws Exception {
                        ActivityManager.getInstance().errorToken(noticeBean.getCode());
                        mView.onSuccess(noticeBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
