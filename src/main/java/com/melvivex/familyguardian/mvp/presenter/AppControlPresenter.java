/*
 * Drives the app-control screens. Each public method fetches or changes one kind of record for a
 * device through the model and reports the result to the attached view. Every call follows the
 * same path. It returns early if no view is attached, shows an indicator, and subscribes to the
 * model's stream through the shared RxScheduler transformer and the view's auto-dispose binding.
 * On a response it passes the code to ActivityManager.errorToken, then hands the data to the view
 * and hides the indicator. The three mutations replace the response message with localized text
 * when the code is 1.
 */
package com.melvivex.familyguardian.mvp.presenter;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.mvp.contract.AppControlContract;
import com.melvivex.familyguardian.mvp.model.AppControlModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

public class AppControlPresenter extends BasePresenter<AppControlContract.View> implements AppControlContract.Presenter {

    /**
     * Assigned once in the constructor and never reassigned. Every request in this presenter goes
     * through it, so changing the implementation here changes all of them.
     */
    private AppControlContract.Model model;

    public AppControlPresenter() {
        this.model = new AppControlModel();
    }

    @Override
    public void getAppControlList(String token, String deviceId, final int type, int page, int pageSize) {
        // With no view attached nothing happens: no request is sent and neither callback fires, so
        // the caller gets no signal that the call was dropped.
        if (!isViewAttached()) return;
        // Uses the list-data indicator rather than showLoading. The matching hideListDataLoading
        // runs in both the success and the error consumer, so the indicator is cleared whichever
        // way the request ends.
        mView.showListDataLoading();
        model.getAppControlList(token, deviceId, type, page, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AppControl>bindAutoDispose())
                .subscribe(new Consumer<AppControl>() {
                    @Override
                    public void accept(AppControl data) throws Exception {
                        // Every response code goes to errorToken first, before the view sees the
                        // data, whatever the code is. The response is still delivered to the view
                        // afterwards.
                        ActivityManager.getInstance().errorToken(data.getCode());
                        // The response object is passed on unchanged; anything done with its code
                        // beyond the token check happens in the view.
                        mView.onGetAppSuccess(data, type);
                        mView.hideListDataLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Only stream errors arrive here. A response object is delivered through
                        // the success consumer above whatever its code.
                        mView.onGetAppError(error);
                        mView.hideListDataLoading();
                    }
                });
    }

    @Override
    public void getTimeControlList(String token, String deviceId, int page, int pageSize) {
        if (!isViewAttached()) return;
        // Same flow as getAppControlList but without a type, so the view needs no echoed value to
        // place the result.
        mView.showListDataLoading();
        model.getTimeControlList(token, deviceId, page, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AppTimeControl>bindAutoDispose())
                .subscribe(new Consumer<AppTimeControl>() {
                    @Override
                    public void accept(AppTimeControl appTimeControl) throws Exception {
                        ActivityManager.getInstance().errorToken(appTimeControl.getCode());
                        // Time-control results have their own success and error callbacks,
                        // separate from the app list.
                        mView.onGetTimeControlSuccess(appTimeControl);
                        mView.hideListDataLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onGetTimeControlError(error);
                        mView.hideListDataLoading();
                    }
                });
    }

    @Override
    public void addAppControl(String token, String deviceId, int type, String pkgName) {
        if (!isViewAttached()) return;
        // Mutations use the general indicator rather than the list-data one, so the two loading
        // states are shown and hidden independently.
        mView.showLoading();
        model.addAppControl(token, deviceId, type, pkgName)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Code 1 is treated as success and the message is replaced. For example,
                        // code 1 yields the R.string.successfully_add text, while code 2 keeps
                        // whatever msg the server sent.
                        if (baseObjectBean.getCode() == 1) {
                            // App.mContext must be set by the time a response arrives, because the
                            // string is resolved here inside the callback.
                            baseObjectBean.setMsg(App.mContext.getString(R.string.successfully_add));
                        }
                        // The message is rewritten before onSuccess, so the view reads the
                        // localized text.
                        mView.onSuccess(baseObjectBean);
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
    public void getDeviceAppList(String token, String deviceId, int page, long searchKey) {
        if (!isViewAttached()) return;
        // The device app list is paged, yet it loads under the general indicator, not the
        // list-data one.
        mView.showLoading();
        model.getDeviceAppList(token, deviceId, page, searchKey)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<DeviceApp>bindAutoDispose())
                .subscribe(new Consumer<DeviceApp>() {
                    @Override
                    public void accept(DeviceApp deviceApp) throws Exception {
                        ActivityManager.getInstance().errorToken(deviceApp.getCode());
                        // Results reach onGetDeviceAppSuccess, which keeps them apart from the
                        // mutation results delivered through onSuccess.
                        mView.onGetDeviceAppSuccess(deviceApp);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onGetDeviceAppError(error);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAppInstallList(String token, String deviceId, int page, int searchKey) {
        if (!isViewAttached()) return;
        // Install records load under the list-data indicator, like the app-control and
        // time-control lists.
        mView.showListDataLoading();
        model.getAppInstallList(token, deviceId, page, searchKey)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<DeviceAppInstall>bindAutoDispose())
                .subscribe(new Consumer<DeviceAppInstall>() {
                    @Override
                    public void accept(DeviceAppInstall deviceAppInstall) throws Exception {
                        ActivityManager.getInstance().errorToken(deviceAppInstall.getCode());
                        mView.onGetAppInstallSuccess(deviceAppInstall);
                        mView.hideListDataLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onGetAppInstallError(error);
                        mView.hideListDataLoading();
                    }
                });
    }

    @Override
    public void modifyAppInstall(String token, String deviceId, long id, int type, String reason) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyAppInstall(token, deviceId, id, type, reason)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // On code 1 the message becomes the localized modify text; other codes
                        // keep the server's msg.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.modify_success));
                        }
                        mView.onSuccess(baseObjectBean);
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
    public void getGroupList(String token, String deviceId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getGroupList(token, deviceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AppTimeGroup>bindAutoDispose())
                .subscribe(new Consumer<AppTimeGroup>() {
                    @Override
                    public void accept(AppTimeGroup timeGroup) throws Exception {
                        ActivityManager.getInstance().errorToken(timeGroup.getCode());
                        mView.onGetGroupSuccess(timeGroup);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        mView.onGetGroupError(error);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void removeTimeControl(String token, String deviceId, long id) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.removeTimeControl(token, deviceId, id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean baseObjectBean) throws Exception {
                        ActivityManager.getInstance().errorToken(baseObjectBean.getCode());
                        // Only code 1 swaps in the delete text; any other code leaves the server
                        // message for the view to show.
                        if (baseObjectBean.getCode() == 1) {
                            baseObjectBean.setMsg(App.mContext.getString(R.string.delete_success));
                        }
                        mView.onSuccess(baseObjectBean);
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
}
