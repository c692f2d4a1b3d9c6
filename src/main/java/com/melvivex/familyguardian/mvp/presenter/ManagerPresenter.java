/*
 * Drives an admin-management screen. Each method returns early when no view is attached, shows a
 * loading state, calls ManagerModel and hands the response or error to the view before hiding that
 * loading state. The admin list uses showLoading while the invite uses showInviteLoading, so the
 * two indicators are independent. Every response code first goes to ActivityManager's errorToken,
 * and an invite with code 1 gets a localized message.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ManagerContract;
import com.melvivex.familyguardian.mvp.model.ManagerModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class ManagerPresenter extends BasePresenter<ManagerContract.View> implements ManagerContract.Presenter{

    /**
     * Created once in the constructor and never reassigned; both requests go through this
     * instance.
     */
    private ManagerContract.Model model;
    public ManagerPresenter(){
        model = new ManagerModel();
    }

    @Override
    public void getAdminList(String token, String userId) {
        // mView cannot be used without an attached view, so no request is sent and no callback
        // fires.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getAdminList(token,userId)
                .compose(RxScheduler.< AdminList >Flo_io_main())
                .as(mView.<AdminList>bindAutoDispose())
                .subscribe(new Consumer<AdminList>() {
                    @Override
                    public void accept(AdminList adminList) throws Exception {
                        // Runs for every response, whatever its code, before the view sees it; a
                        // non-success code still reaches onSuccess, so the view has to check it.
                        ActivityManager.getInstance().errorToken(adminList.getCode());
                        mView.onSuccess(adminList);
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

    @Override
    public void inviteAdminList(String token, String userId, String phone) {
        if (!isViewAttached()) return;
        mView.showInviteLoading();
        model.inviteAdminList(token,userId,phone)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Only code 1 has its server message replaced with the successfully_add
                        // string; for example, code 0 keeps the server's msg.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
                        mView.onInviteSuccess(baseObjectBean);
                        mView.hideInviteLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onInviteError(e);
                        mView.hideInviteLoading();
                    }
                });
    }
}
