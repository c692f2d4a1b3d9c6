/*
 * Gathers data for a device screen through MainModel: the admin list, app-use and browsing
 * records, battery, notice counts, software version and device settings. It also sends an id and
 * cid pair whose callbacks are named for a cid change. Every method returns at once when no view
 * is attached, and each subscribes through RxScheduler's transformer and the view's
 * bindAutoDispose converter. Each passes the response code to ActivityManager.errorToken before
 * calling its own view callback. Only the admin list, the two record queries and the device
 * setting load show and hide loading. The cid, battery, notice and version calls run without the
 * indicator.
 */
package com.melvivex.familyguardian.mvp.presenter;

import android.util.Log;

import com.melvivex.familyguardian.base.BasePresenter;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BatteryPower;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.NoticeStatistics;
import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.mvp.contract.MainContract;
import com.melvivex.familyguardian.mvp.model.MainModel;
import com.melvivex.familyguardian.net.RxScheduler;
import com.melvivex.familyguardian.util.ActivityManager;

import io.reactivex.functions.Consumer;

/**
 * 相关信息获取业务处理
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Shared by all eight requests and created with the presenter.
     */
    private MainContract.Model model = new MainModel();


    /**
     * Only the admin list reports through the generic onSuccess and onError; every other method
     * here has its own pair of callbacks.
     */
    @Override
    public void getAdminList(String userId, String imei) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getAdminList(userId, imei)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AdminList>() {
                    @Override
                    public void accept(AdminList list) throws Exception {
                        ActivityManager.getInstance().errorToken(list.getCode());
                        mView.onSuccess(list);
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

    /**
     * A paged query. startTime, endTime, pageNumber and pageSize go to the model unchanged, so
     * their units and whether pages start at 0 or 1 are set by the caller and the model, not here.
     * imei comes before userId, the reverse of getAdminList.
     */
    @Override
    public void getAppUseRecord(String imei, String userId, long startTime, long endTime, int pageNumber, int pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getAppUseRecord(imei, userId, startTime, endTime, pageNumber, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AppUse>() {
                    @Override
                    public void accept(AppUse appUse) throws Exception {
                        ActivityManager.getInstance().errorToken(appUse.getCode());
                        mView.onGetAppSuccess(appUse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetAppError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same paging and argument order as getAppUseRecord. Results and failures go to the
     * ongetBrowse callbacks.
     */
    @Override
    public void getBrowseRecordList(String imei, String userId, long startTime, long endTime, int pageNumber, int pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getBrowseRecordList(imei, userId, startTime, endTime, pageNumber, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BrowseRecord>() {
                    @Override
                    public void accept(BrowseRecord browseRecord) throws Exception {
                        ActivityManager.getInstance().errorToken(browseRecord.getCode());
                        mView.ongetBrowseSuccess(browseRecord);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.ongetBrowseError(e);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Runs without showLoading, so neither consumer calls hideLoading. Keep show and hide paired
     * if an indicator is added, or it would stay on screen.
     */
    @Override
    public void modifyUserInfo(String id, String cid) {
        if (!isViewAttached()) return;
        // Logs at error level under the PUSH_LOG tag each time a view is attached and the call
        // proceeds.
        Log.e("PUSH_LOG"," modifyUserInfo");
        model.modifyUserInfo(id, cid)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean>() {
                    @Override
                    public void accept(BaseObjectBean bean) throws Exception {
                        // errorToken still runs before the view callback on this quiet path, so a
                        // code it acts on is handled even though nothing loading-related is shown.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onChangeCidSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures reach only onChangeCidError; nothing here retries the request.
                        mView.onChangeCidError(e);
                    }
                });
    }

    /**
     * A background read without the loading indicator, like the notice and version calls below.
     * Results go to the battery-specific callbacks.
     */
    @Override
    public void getBatteryPower(String userId, String imei) {
        if (!isViewAttached()) return;
        model.getBatteryPower(userId, imei)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BatteryPower>() {
                    @Override
                    public void accept(BatteryPower batteryPower) throws Exception {
                        ActivityManager.getInstance().errorToken(batteryPower.getCode());
                        mView.onGetBatteryPowerSuccess(batteryPower);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetBatteryPowerError(e);
                    }
                });
    }

    /**
     * Keyed by userId then imei, like getBatteryPower. The response code is still checked by
     * errorToken before the view sees the counts.
     */
    @Override
    public void getNoticeStatistics(String userId, String imei) {
        if (!isViewAttached()) return;
        model.getNoticeStatistics(userId, imei)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NoticeStatistics>() {
                    @Override
                    public void accept(NoticeStatistics statistics) throws Exception {
                        ActivityManager.getInstance().errorToken(statistics.getCode());
                        mView.onGetNoticeStatisticsSuccess(statistics);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetNoticeStatisticsError(e);
                    }
                });
    }

    /**
     * The only request here not keyed by user or device. appName, appCode and osTakenName are
     * forwarded as given, and errorToken still checks the returned code.
     */
    @Override
    public void getSoftwareVersion(String appName, int appCode, String osTakenName) {
        if (!isViewAttached()) return;
        model.getSoftwareVersion(appName, appCode, osTakenName)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<VersionInfo>() {
                    @Override
                    public void accept(VersionInfo info) throws Exception {
                        ActivityManager.getInstance().errorToken(info.getCode());
                        mView.onGetVersionSuccess(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetVersionError(e);
                    }
                });
    }

    /**
     * Mirrors HistoryTrackSetPresenter.getDeviceSetting, with the same arguments and view callback
     * names, but sends through MainModel. Unlike the quiet reads above, it shows loading and
     * clears it in both consumers.
     */
    @Override
    public void getDeviceSetting(String userId, String imei) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getDeviceSetting(userId, imei)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DeviceSettingBean>() {
                    @Override
                    public void accept(DeviceSettingBean bean) throws Exception {
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        mView.onGetDeviceSettingSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onGetDeviceSettingError(e);
                        mView.hideLoading();
                    }
                });
    }
}
