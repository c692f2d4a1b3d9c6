/*
 * Sends one invitation request for a sub-account manager of a device, keyed by userId and imei
 * with a free-text remark, through InviteAdminModel. The view is checked and loading is shown. The
 * response code then goes to ActivityManager.errorToken, the view's onSuccess or onError runs, and
 * loading is hidden on either path.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.InviteAdminContract;
import com.melvivex.familyguardian.mvp.model.InviteAdminModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 邀请子账号管理
 */
public class InviteAdminPresenter extends BasePresenter<InviteAdminContract.View> implements InviteAdminContract.Presenter {

    private InviteAdminContract.Model model = new InviteAdminModel();

    @Override
    public void inviteAdminList(String userId, String imei, String remark) {
        // With no attached view the request is never sent and no loading indicator appears.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.inviteAdminList(userId, imei, remark)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        // errorToken sees the code before the view does, and onSuccess runs for
                        // any code.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onSuccess(bean);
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
