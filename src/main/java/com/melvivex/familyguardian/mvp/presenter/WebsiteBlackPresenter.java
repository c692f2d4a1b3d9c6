/*
 * Lists, adds, removes and edits entries in a device's website blacklist for a user, and passes
 * the results to the attached view. Listing uses the main loading indicator and its own success
 * and error callbacks. The three edit operations share the other indicator and the common
 * onSuccess/onError pair, so the view tells them apart only by the message. On a server code of 1,
 * each edit rewrites that message to a localized text for its action. Every request is skipped
 * when no view is attached, and each subscription is bound to the view's lifecycle through
 * bindAutoDispose.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.WebsiteBlack;
import com.melvivex.familyguardian.mvp.contract.WebsiteBlackContract;
import com.melvivex.familyguardian.mvp.model.WebsiteBlackModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * 网站黑名单
 */
public class WebsiteBlackPresenter extends BasePresenter<WebsiteBlackContract.View> implements WebsiteBlackContract.Presenter {
    private WebsiteBlackContract.Model model = new WebsiteBlackModel();

    @Override
    public void getWebsiteBlacklist(String userId,String deviceId, int page, int size) {
        if (!isViewAttached())
            return;
        mView.showLoading();

        // Page and size go to the model unchanged, and the result reaches
        // onGetWebsiteBlacklistSuccess rather than the shared onSuccess that the edits use.
        model.getWebsiteBlacklist(userId,deviceId, page, size)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<WebsiteBlack>bindAutoDispose())
                .subscribe(new Consumer<WebsiteBlack>() {
                    @Override
                    public void accept(WebsiteBlack websiteBlack) throws Exception {
                        ActivityManager.getInstance().errorToken(websiteBlack.getCode());
                        mView.onGetWebsiteBlacklistSuccess(websiteBlack);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetWebsiteBlacklistError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addWebsiteBlacklist(String userId,String deviceId,String webUrl,String site) {
        if (!isViewAttached())
            return;
        // This pairs with hideOtherLoading, which is called in both callbacks below.
        mView.showOhterLoading();

        model.addWebsiteBlacklist(userId,deviceId,webUrl, site)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // A code of 1 counts as success here. For example, a response with code 1
                        // shows the pulled-black text, while a response with code 0 keeps the
                        // server's own message.
                        if (baseObjectBean.getCode()==1){
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_pulled_black));
                        };
                        // The indicator is hidden before the view is notified, the reverse of the
                        // list call. A view that starts another edit inside onSuccess therefore
                        // keeps its new indicator instead of having it hidden right afterward.
                        mView.hideOtherLoading();
                        mView.onSuccess(baseObjectBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures also hide the other indicator first, then report the throwable
                        // through the shared onError.
                        mView.hideOtherLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void removeWebsiteBlacklist(String userId,String deviceId, long id) {
        if (!isViewAttached())
            return;
        mView.showOhterLoading();

        model.removeWebsiteBlacklist(userId,deviceId, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if (baseObjectBean.getCode()==1){
                            baseObjectBean.setMsg(App.mContext.getString(R.string.delete_success));
                        };
                        mView.hideOtherLoading();
                        mView.onSuccess(baseObjectBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideOtherLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void modifyWebsiteBlacklist(String userId,String deviceId, Long id, String webUrl, String site) {
        if (!isViewAttached())
            return;
        mView.showOhterLoading();

        model.modifyWebsiteBlacklist(userId,deviceId, id, webUrl, site)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if (baseObjectBean.getCode()==1){
                            baseObjectBean.setMsg(App.mContext.getString(R.string.modify_success));
                        };
                        mView.hideOtherLoading();
                        mView.onSuccess(baseObjectBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideOtherLoading();
                        mView.onError(throwable);
                    }
                });
    }
}
