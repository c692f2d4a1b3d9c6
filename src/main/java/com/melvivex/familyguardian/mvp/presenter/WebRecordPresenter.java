/*
 * Loads a page of browsing records for one user and device within a start and end date range, and
 * blacklists a site taken from those records. Each call first checks that a view is attached and
 * shows a loading indicator. It then subscribes to the model's stream on the io-to-main scheduler,
 * bound to the view's lifecycle, and clears the indicator after success or error. The two
 * operations use separate indicators and callbacks (showLoading/onSuccess and
 * showAddLoading/onAddSuccess), so a list load and a blacklist request are shown and finished
 * independently.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.mvp.contract.WebRecordContract;
import com.melvivex.familyguardian.mvp.model.WebRecordModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class WebRecordPresenter extends BasePresenter<WebRecordContract.View> implements WebRecordContract.Presenter {
    private WebRecordContract.Model model = new WebRecordModel();

    @Override
    public void getBrowseRecordList(String userId, String deviceId, long startDate, long endDate, int page, int size) {
        if (!isViewAttached())
            return;
        mView.showLoading();

        model.getBrowseRecordList(userId, deviceId, startDate, endDate, page, size)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BrowseRecord>bindAutoDispose())
                .subscribe(new Consumer<BrowseRecord>() {
                    @Override
                    public void accept(BrowseRecord bean) throws Exception {
                        // The code check runs before the view is told, and the page is delivered
                        // even when the code is not 1.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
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
    public void batchBlacklist(String userId, String deviceId, String webUrl) {
        if (!isViewAttached())
            return;
        mView.showAddLoading();

        model.batchBlacklist(userId, deviceId,webUrl)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Only a code of 1 has its message replaced with the localized
                        // pulled-black text. Any other code keeps the server's message, so the
                        // view can show getMsg() in both cases.
                        if (baseObjectBean.getCode() ==1)
                        baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_pulled_black));
                        mView.onAddSuccess(baseObjectBean);
                        mView.hideAddLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request still clears the add indicator, so the indicator does
                        // not stay visible after an error.
                        mView.onAddError(throwable);
                        mView.hideAddLoading();
                    }
                });
    }
}
