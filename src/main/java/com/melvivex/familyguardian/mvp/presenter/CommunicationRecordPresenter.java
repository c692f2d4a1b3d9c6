/*
 * Backs the call-record screen: one request pages through call records and another blocks a
 * number, both built by CommunicationRecordModel and run through RxScheduler.Flo_io_main and the
 * view's bindAutoDispose converter. Each request pairs its own show and hide calls, showLoading
 * with hideLoading for the list and showAddLoading with hideAddLoading for blocking, and has its
 * own success and error callbacks. Both skip the request when no view is attached and pass the
 * response code to ActivityManager.errorToken first.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.CommunicationRecordData;
import com.melvivex.familyguardian.mvp.contract.CommunicationRecordContract;
import com.melvivex.familyguardian.mvp.model.CommunicationRecordModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 通讯记录
 */
public class CommunicationRecordPresenter extends BasePresenter<CommunicationRecordContract.View> implements CommunicationRecordContract.Presenter {

    /**
     * Created once in the constructor and shared by both requests.
     */
    private CommunicationRecordContract.Model model;

    public CommunicationRecordPresenter(){
        model = new CommunicationRecordModel();
    }

    @Override
    public void getCallRecordList(String token, String childUserId, int search, Long startTime, Long endTime, int pageNum, int pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // search, startTime, endTime, pageNum and pageSize are forwarded untouched; startTime and
        // endTime are boxed, so null may be passed and the model decides what that means.
        model.getCallRecordList(token, childUserId, search, startTime, endTime, pageNum, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CommunicationRecordData>() {
                    @Override
                    public void accept(CommunicationRecordData data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addPhoneLimit(String token, String childUserId, int limitStatus, String userPhone, String phone) {
        if (!isViewAttached()) return;
        // The add indicator shown here is hidden only by hideAddLoading in the two consumers
        // below, never by hideLoading.
        mView.showAddLoading();
        // limitStatus, userPhone and phone are passed to the model exactly as given.
        model.addPhoneLimit(token, childUserId, limitStatus, userPhone, phone)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean data) throws Exception {
                        ActivityManager.getInstance().errorToken(data.getCode());
                        if (data.getCode() == 1){
                            // Code 1 swaps the message for the successfully_pulled_black text, so
                            // onAddSuccess receives that localized string; other codes keep the
                            // server's message.
                            data.setMsg(App.mContext.getString(R.string.successfully_pulled_black));
                        }
                        mView.onAddSuccess(data);
                        mView.hideAddLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onAddError(throwable);
                        mView.hideAddLoading();
                    }
                });
    }
}
