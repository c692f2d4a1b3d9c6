/*
 * Sends app install and app-control requests for a user. Each of its seven requests checks for an
 * attached view, shows a loading state and forwards its arguments unchanged to NewInstallModel. It
 * then hands the response or error to the view before hiding that loading state.
 * getAppInstallStatus has its own process-status indicator, and the other six share
 * showLoading/hideLoading. modifyAppInstall, addAppControl and modifyAppTimeControl all report
 * through the same onSuccess/onError pair and replace the server message with a localized one on
 * code 1; the four read requests each have their own callbacks.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AppInstallStatus;
import com.melvivex.familyguardian.bean.AppStatusBean;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DisablePercentage;
import com.melvivex.familyguardian.mvp.contract.NewInstallContract;
import com.melvivex.familyguardian.mvp.model.NewInstallModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class NewInstallPresenter extends BasePresenter<NewInstallContract.View> implements NewInstallContract.Presenter{

    /**
     * Created in the constructor and shared by all seven requests; it is the only source of the
     * streams subscribed to here.
     */
    private NewInstallContract.Model model;
    public NewInstallPresenter(){
        model = new NewInstallModel();
    }

    @Override
    public void modifyAppInstall(String token, String userId, long applicationId, int allow, String operation) {
        // Returns before showLoading when no view is attached, so no request is sent and no
        // callback fires.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyAppInstall(token,userId,applicationId,allow,operation)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Code 1 replaces the message with the audited string; any other code, for
                        // example 0, keeps the server's message, and both cases still go to
                        // onSuccess.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.audited));
                        }
                        mView.onSuccess(baseObjectBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A thrown error never reaches errorToken; only responses that arrive
                        // carry a code to check.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getGroupList(String token, String userId) {
        if (!isViewAttached()) return;
        // Shares showLoading with the write requests, so if one of them runs alongside this call,
        // the first to finish hides the indicator for both.
        mView.showLoading();
        model.getGroupList(token,userId)
                .compose(RxScheduler.< AppTimeGroup >Flo_io_main())
                .as(mView.<AppTimeGroup>bindAutoDispose())
                .subscribe(new Consumer<AppTimeGroup>() {
                    @Override
                    public void accept(AppTimeGroup appTimeGroup) throws Exception {
                        // The group list code goes through errorToken like the others, but the
                        // result goes to onGetGroupSuccess rather than onSuccess, keeping it apart
                        // from the write requests.
                        ActivityManager.getInstance().errorToken(appTimeGroup.getCode());
                        mView.onGetGroupSuccess(appTimeGroup);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetGroupError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAppInstallStatus(String token, String userId, Long applicationId) {
        if (!isViewAttached()) return;
        // Uses the separate process-status indicator, so checking install status neither shows nor
        // hides the loading state used by the other six requests.
        mView.showProcessStatusLoading();
        // applicationId is a boxed Long here and is passed to the model as given.
        model.getAppInstallStatus(token,userId,applicationId)
                .compose(RxScheduler.< AppInstallStatus >Flo_io_main())
                .as(mView.<AppInstallStatus>bindAutoDispose())
                .subscribe(new Consumer<AppInstallStatus>() {
                    @Override
                    public void accept(AppInstallStatus appInstallStatus) throws Exception {
                        ActivityManager.getInstance().errorToken(appInstallStatus.getCode());
                        mView.onProcessStatusSuccess(appInstallStatus);
                        mView.hideProcessStatusLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Install-status failures go to onProcessStatusError and hide only the
                        // process-status indicator.
                        mView.onProcessStatusError(e);
                        mView.hideProcessStatusLoading();
                    }
                });
    }

    @Override
    public void addAppControl(String token, String userId, int appStatus, String applicationId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // appStatus and applicationId are forwarded unchanged; applicationId is a String here,
        // unlike the Long and long used elsewhere.
        model.addAppControl(token,userId,appStatus,applicationId)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Same code-1 rule as modifyAppInstall but with the successfully_add text;
                        // since both reach the same onSuccess, the substituted text differs per
                        // action.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
                        mView.onSuccess(baseObjectBean);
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
    public void modifyAppTimeControl(String token, String userId, Long applicationId, String appTimeControlId) {
        if (!isViewAttached()) return;
        // applicationId is a Long and appTimeControlId a String; neither is checked before the
        // model call.
        mView.showLoading();
        model.modifyAppTimeControl(token,userId,applicationId,appTimeControlId)
                .compose(RxScheduler.< BaseObjectBean >Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        if (baseObjectBean.getCode() == 1) {
                            // Code 1 gets the modify_success text; other codes pass the server
                            // message through unchanged.
                            baseObjectBean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        mView.onSuccess(baseObjectBean);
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
    public void getAppControlInfo(String token, String userId, String applicationId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getAppControlInfo(token,userId,applicationId)
                .compose(RxScheduler.< AppStatusBean >Flo_io_main())
                .as(mView.<AppStatusBean>bindAutoDispose())
                .subscribe(new Consumer<AppStatusBean>() {
                    @Override
                    public void accept(AppStatusBean appStatusBean) throws Exception {
                        // errorToken checks the control info code before
                        // onGetAppControlInfoSuccess; no message is rewritten for this read.
                        ActivityManager.getInstance().errorToken(appStatusBean.getCode());
                        mView.onGetAppControlInfoSuccess(appStatusBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetAppControlInfoError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getDisablePercentage(String token, String userId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Takes only token and userId; the percentage itself comes back in the DisablePercentage
        // response.
        model.getDisablePercentage(token,userId)
                .compose(RxScheduler.< DisablePercentage >Flo_io_main())
                .as(mView.<DisablePercentage>bindAutoDispose())
                .subscribe(new Consumer<DisablePercentage>() {
                    @Override
                    public void accept(DisablePercentage dp) throws Exception {
                        ActivityManager.getInstance().errorToken(dp.getCode());
                        // Success and failure use getDisablePercentageSuccess and
                        // getDisablePercentageFail, the view's own names for this request, each
                        // followed by hideLoading.
                        mView.getDisablePercentageSuccess(dp);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.getDisablePercentageFail(e);
                        mView.hideLoading();
                    }
                });
    }
}
