/*
 * Home screen fragment for one bound child device: it shows the device's avatar, nickname, battery
 * level, up to three app-usage rows, badge counts and a set of feature tiles. On each onResume or
 * pull-to-refresh, if SharedPreferencesUtil.getDeviceIme() holds a value, four presenter requests
 * go out (app use, battery, notice statistics, device setting), and the MainContract.View
 * callbacks below fill the views from the replies. With no stored device, the views fall back to
 * an unbound state instead. initData also asks for the software version, which can open
 * UpdateDialog, download the APK with DownloadManager and launch its installer from
 * InstallBroadcast. The push client id is uploaded through modifyUserInfo, and after a failure the
 * upload is retried 10 seconds later through the handler.
 */
package com.melvivex.familyguardian.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.igexin.sdk.PushManager;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.AppStatissicsAdapter;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpFragment;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BatteryPower;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.NoticeStatistics;
import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.fragment.dialog.UpdateDialog;
import com.melvivex.familyguardian.mvp.contract.MainContract;
import com.melvivex.familyguardian.mvp.presenter.MainPresenter;
import com.melvivex.familyguardian.newcode.devicecode.ui.HomeworkActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.StudentPlanActivity;
import com.melvivex.familyguardian.util.CheckPermission;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View {

    /**
     * Tag for this class's own log lines; other log lines use the literal tags "tag" and
     * "PUSH_LOG".
     */
    private static final String TAG = MainFragment.class.getSimpleName();

    /**
     * Passed with getActivity() to ScanUtil.startScan, so the scan result is delivered to the host
     * activity rather than to this fragment.
     */
    public final int REQUEST_CODE_SCAN_ONE = 3;
    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult, where a
     * grant of both permissions starts the QR scan.
     */
    public final int CAMERA_REQ_CODE = 2;

    /**
     * 版本更新
     */
    UpdateDialog updateDialog;

    VersionInfo updateInfo;

    /**
     * Views injected by ButterKnife from fragment_main by id. The ll_* layouts are the feature
     * tiles that onViewClicked routes, and freshMenu can grey out six of them.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.children_head)
    ImageView childrenHead;
    @BindView(R.id.child_name)
    TextView childName;
    @BindView(R.id.power)
    TextView power;
    @BindView(R.id.noticecount)
    TextView tvnoticecount;
    @BindView(R.id.chat_count)
    TextView chatCount;
    @BindView(R.id.power_pic)
    ImageView powerPic;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.app_list)
    RecyclerView appList;
    @BindView(R.id.ll_app_nodata)
    LinearLayout llAppNodata;
    @BindView(R.id.ll_app_error)
    LinearLayout llAppError;
    @BindView(R.id.app_update_time)
    TextView appUpdateTime;
    @BindView(R.id.ll_huyan)
    LinearLayout llHuyan;
    @BindView(R.id.ll_qzxx)
    LinearLayout llQzxx;
    @BindView(R.id.ll_rctx)
    LinearLayout llRctx;
    @BindView(R.id.ll_dsjy)
    LinearLayout llDsjy;
    @BindView(R.id.ll_wzgj)
    LinearLayout llWzgj;
    @BindView(R.id.ll_thjl)
    LinearLayout llThjl;
    @BindView(R.id.ll_sjgl)
    LinearLayout llSjgl;
    @BindView(R.id.ll_syjc)
    LinearLayout llSyjc;
    @BindView(R.id.ll_yygl)
    LinearLayout llYygl;
    @BindView(R.id.ll_swjl)
    LinearLayout llSwjl;
    @BindView(R.id.ll_ycjp)
    LinearLayout llYcjp;
    @BindView(R.id.ll_liuyan)
    LinearLayout llLiuyan;
    /**
     * Shown only when the version reply carries systemFlag 0; see onGetVersionSuccess.
     */
    @BindView(R.id.test)
    TextView test;
    /**
     * The adapter is built over the apps list below, so changes to that list appear after
     * notifyDataSetChanged.
     */
    AppStatissicsAdapter appAdapter;
    /**
     * Shared with appAdapter. It is cleared and refilled only in onGetAppSuccess. Its size being 0
     * means no rows are on screen yet, which is when the error callbacks switch to the error
     * layout.
     */
    List<AppUse.DataBean.ListBean> apps = new ArrayList<AppUse.DataBean.ListBean>();
    /**
     * 用户token
     */
    String token = SharedPreferencesUtil.getToken();
    /**
     * Time value from TimeUtil.getPastlongDate(0), recomputed on each resume and refresh. It is
     * passed as both bounds of the app-use query and reused by the retry clicks on the error
     * layouts.
     */
    long start;
    /**
     * Notice count taken from the statistics entry whose device matches the stored one; it drives
     * the tvnoticecount badge.
     */
    int noticeCount;
    /**
     * Install count from the matching statistics entry. Because it is static, it outlives this
     * instance; it is passed as the "installCount" extra when the app-manager tile opens.
     */
    public static int installCount;
    /**
     * The host activity, which receives the badge total computed in onGetNoticeStatisticsSuccess.
     */
    CallBackValue callBackValue;
    /**
     * Total notice count from the last statistics reply, before the matching device's counts are
     * subtracted.
     */
    int totalCount;

    /**
     * The host activity must implement CallBackValue; otherwise this cast throws
     * ClassCastException when the fragment is attached.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        callBackValue = (CallBackValue) getActivity();
    }

    /**
     * Implemented by the host activity to receive a count from onGetNoticeStatisticsSuccess.
     */
    public interface CallBackValue {
        void SendMessageValue(int number);
    }

    /**
     * Inflates getLayoutId() into the inherited mRootView before delegating to the base
     * onCreateView, whose return value becomes the fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }


    /**
     * Turns off load-more, installs the pull-to-refresh listener, attaches the adapter to the
     * shared apps list, and registers the download-complete receiver that onDestroyView
     * unregisters.
     */
    @Override
    protected void initView(View view) {
        refreshLayout.setEnableLoadMore(false);
        initMenuView();
        //应用使用记录
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        appAdapter = new AppStatissicsAdapter(R.layout.item_appuse, apps, true);
        appList.setLayoutManager(manager);
        appList.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every row opens the same full app-use list; the clicked position is not passed
                // on.
                ARouter.getInstance().build("/app/AppUseListActivity").navigation();
            }
        });
        //注册安装包广播
        registerBroadcast();
    }

    protected void initMenuView() {
        initSmartRefresh();
    }

    /**
     * Creates the presenter and attaches this view, then starts the version query. It registers
     * PushReceiver, which onDestroy unregisters. If the push SDK already has a client id, that id
     * is uploaded at once; otherwise PushReceiver uploads it when the init broadcast arrives.
     */
    @Override
    protected void initData() {
        Log.e("tag", "initData()");
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

        mPresenter.getSoftwareVersion(token, 1, "2.0.0");
        //注册接受信息的广播
        IntentFilter filter = new IntentFilter();
        // App-specific action; when it is broadcast, PushReceiver retries the client id upload,
        // which covers an id that was not ready yet at this point.
        filter.addAction("com.melvivex.familyguardian.PUSHINIT");
        pushReceiver = new PushReceiver();
        getActivity().registerReceiver(pushReceiver, filter);

        // An empty client id means the push SDK has none yet, so nothing is uploaded here.
        if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(getActivity()))) {
            //上传cid等信息
            mPresenter.modifyUserInfo(SharedPreferencesUtil.getToken(), PushManager.getInstance().getClientid(getActivity()));
        }
    }

    PushReceiver pushReceiver;

    InstallBroadcast installBroadcast;

    /**
     * Unregisters the receiver registered in initData; this uses getActivity(), which is still
     * attached during onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(pushReceiver);
    }

    /**
     * Message 1 re-uploads the push client id. It is posted 10000 ms after a failed upload in
     * onChangeCidSuccess or onChangeCidError, so retries repeat until one succeeds. onDestroyView
     * clears pending messages. The no-argument Handler binds to the Looper of the thread that
     * creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(getActivity()))) {
                        //上传cid等信息
                        mPresenter.modifyUserInfo(SharedPreferencesUtil.getToken(), PushManager.getInstance().getClientid(getActivity()));
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag", "onResume()");
        // Reloads the stored avatar on each resume; default_avatar serves as both placeholder and
        // error image, cropped to a circle.
        Glide.with(App.mContext).load(SharedPreferencesUtil.getString("deiviceheadIcon", "")).error(R.mipmap.default_avatar)
                .placeholder(R.mipmap.default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(childrenHead);
        // Refreshed before the requests below so that the query and the later retry clicks use the
        // same value.
        start = TimeUtil.getPastlongDate(0);
        // A stored device value means a device is bound: the four presenter requests run, and
        // their callbacks update the views.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            //应用使用记录
            mPresenter.getAppUseRecord(token, SharedPreferencesUtil.getDeviceIme(), start, start, 0, 3);//3代表最多显示三条
            mPresenter.getBatteryPower(token, SharedPreferencesUtil.getDeviceIme());
            mPresenter.getNoticeStatistics(token, SharedPreferencesUtil.getDeviceIme());
            mPresenter.getDeviceSetting(token, SharedPreferencesUtil.getDeviceIme());
            //解决字数过长问题
            String deivicenickName = SharedPreferencesUtil.getString("deivicenickName", "小艾");
            // Names longer than five characters are cut to their first five, for example
            // "ABCDEFGH" becomes "ABCDE". A missing key uses the fallback name.
            if (deivicenickName.length() > 5) {
                childName.setText(deivicenickName.substring(0, 5));
            } else {
                childName.setText(deivicenickName);
            }
        }
        else {
            //未绑定
            power.setText(getString(R.string.unknown));
            // Unbound state: shows the unknown battery icon, shows the no-data layout instead of
            // the list, and hides all three badges.
            powerPic.setImageResource(R.drawable.dl_whqd);
            appList.setVisibility(View.GONE);
            llAppNodata.setVisibility(View.VISIBLE);
            llAppError.setVisibility(View.GONE);
            tvnoticecount.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            chatCount.setVisibility(View.GONE);
            // The child_name click compares against this exact text to decide whether to start the
            // scan flow.
            childName.setText(getString(R.string.bind_device));
            // Removes any overlay and disabled state that freshMenu left while a device was bound,
            // so taps reach onViewClicked, which then shows the unbound-device toast.
            llRctx.setForeground(null);
            llRctx.setClickable(true);

            llWzgj.setForeground(null);
            llWzgj.setClickable(true);
            llThjl.setClickable(true);
            llThjl.setForeground(null);

            llSwjl.setForeground(null);
            llSwjl.setClickable(true);

            llYcjp.setForeground(null);
            llYcjp.setClickable(true);

            llLiuyan.setForeground(null);
            llLiuyan.setClickable(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending client-id retry. It also unregisters the receiver registered in
        // initView and nulls it, so a second pass cannot unregister it twice.
        super.onDestroyView();
        handler.removeMessages(1);
        if (installBroadcast != null) {
            mActivity.unregisterReceiver(installBroadcast);
            installBroadcast = null;
        }
    }

    @OnClick({R.id.children_head, R.id.child_name, R.id.ll_message, R.id.ll_adddevice, R.id.ll_student_plan, R.id.ll_daily, R.id.ll_huyan,
            R.id.ll_qzxx, R.id.ll_rctx, R.id.ll_dsjy, R.id.ll_wzgj, R.id.ll_thjl,
            R.id.ll_sjgl, R.id.ll_syjc, R.id.ll_yygl, R.id.ll_swjl, R.id.ll_ycjp,
            R.id.ll_liuyan, R.id.ll_app_error,R.id.ll_error_click,R.id.ll_homework})
    public void onViewClicked(View view) {
        // Most tiles first check for a stored device and show the unbound-device toast without
        // one. The tutorial, homework and study-plan tiles open unconditionally, and add-device
        // always goes to the permission check and scan.
        switch (view.getId()) {
            case R.id.children_head:
                //孩子设备列表
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/mine/childdevice").navigation();
                }
                break;
            case R.id.child_name:
                //绑定设备
                if (childName.getText().equals(getString(R.string.bind_device))) {
                    // Scanning needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing,
                    // both are requested under CAMERA_REQ_CODE, and onRequestPermissionsResult
                    // starts the scan once both are granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), (Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getActivity(), (Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                        goScan();
                    } else {
                        requestPermission(CAMERA_REQ_CODE);
                    }
                }
                break;
            // Both error-layout clicks repeat the app-use request with the current start value;
            // the reply goes to onGetAppSuccess or onGetAppError as usual.
            case R.id.ll_app_error:
                //应用使用错误点击事件
                mPresenter.getAppUseRecord(token, SharedPreferencesUtil.getDeviceIme(), start, start, 0, 3);
                break;
            case R.id.ll_error_click:
                mPresenter.getAppUseRecord(token, SharedPreferencesUtil.getDeviceIme(), start, start, 0, 3);
                break;
            case R.id.ll_adddevice://添加设备
                // Same permission gate as the child_name branch, but with no check of the current
                // name text.
                if (ContextCompat.checkSelfPermission(getActivity(), (Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(), (Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    requestPermission(CAMERA_REQ_CODE);
                }
                break;
            case R.id.ll_huyan://护眼设置
                //保护视力
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/protecteye/ProtectEyeActivity").navigation();
                }
                break;
            case R.id.ll_qzxx://求助信息
                //求助信息
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/manage/HelpActivity").navigation();
                }
                break;
            case R.id.ll_rctx://日程提醒
                //请假、日程提醒
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/schedule/list").navigation();
                }
                break;
            case R.id.ll_dsjy://定时锁屏
                //定时锁屏
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/timeoff/list").navigation();
                }
                break;
            case R.id.ll_wzgj://围栏管理
                //围栏管理
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/app/IndexActivity").navigation();
                }
                break;
            case R.id.ll_thjl://通话记录

                //通话记录
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/contacts/CommunicationRecordActivity").navigation();
                }
                break;
            case R.id.ll_sjgl://手机管理
                //手机管理
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/save/phonemanage").withInt("type", 1).navigation();
                }
                break;
            case R.id.ll_syjc://使用教程
                ARouter.getInstance().build("/main/CourseActivity").navigation();
                break;
            case R.id.ll_yygl://应用管理
                //应用管理
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    // Passes the install count from the last statistics reply; it is 0 until one
                    // has arrived.
                    ARouter.getInstance().build("/app/AppManagerActivity").withInt("installCount", installCount).navigation();//未安装应用数量
                }
                break;
            case R.id.ll_swjl://上网记录
                //上网记录
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/save/WebRecordActivity").navigation();
                }
                break;
            case R.id.ll_ycjp://远程截屏
                //远程截屏
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/save/ScreenCaptureActivity").navigation();
                }
                break;
            case R.id.ll_liuyan://留言
                //留言
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/chat/ChatActivity").navigation();
                }
                break;
            case R.id.ll_message:
                //消息
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/message/MessageActivity").navigation();
                }
                break;
            // Opened by an explicit Intent instead of a route, without the bound-device check.
            case R.id.ll_homework:
                //课堂作业
                startActivity(new Intent(getActivity(), HomeworkActivity.class));
                break;
            case R.id.ll_student_plan:
                //学习计划
                startActivity(new Intent(getActivity(), StudentPlanActivity.class));
                break;
            case R.id.ll_daily://每日
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/mine/DailyActivity").navigation();
                }
                break;
        }
    }

    //接口
    @Override
    public void ongetBrowseError(Throwable e) {

    }

    @Override
    public void ongetBrowseSuccess(BrowseRecord browseRecord) {

    }

    /**
     * Shows the error layout only when no rows are on screen, so rows from an earlier success stay
     * visible. finishRefresh(false) ends the pull-to-refresh in its failed state.
     */
    @Override
    public void onGetAppError(Throwable e) {
        Log.e("tag", "onGetAppError");
        ToastUtil.showLongToast(getActivity(), getString(R.string.try_again_later), false);
        if (apps.size() == 0) {
            appList.setVisibility(View.GONE);
            llAppNodata.setVisibility(View.GONE);
            llAppError.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onGetAppSuccess(AppUse appUse) {
        Log.e("tag", "onGetAppSuccess");
        // The refresh spinner stops here whatever the reply code, and the other three replies
        // never stop it, so the spinner's end follows the app-use reply.
        refreshLayout.finishRefresh();
        if (appUse.getCode() == 1) {
            // Formats the reply's lastTime as hours and minutes after the update_time label.
            appUpdateTime.setText(getString(R.string.update_time) + ":" + TimeUtil.longToString(appUse.getData().getLastTime(), "HH:mm"));
            if (appUse.getData().getList().size() > 0) {
                appList.setVisibility(View.VISIBLE);
                llAppNodata.setVisibility(View.GONE);
                llAppError.setVisibility(View.GONE);
                // The list is cleared before refilling because the adapter holds this same list
                // object.
                apps.clear();
                // Keeps at most three rows: a reply with 5 entries adds entries 0 to 2, and addAll
                // copies them out of the subList view.
                if (appUse.getData().getList().size() > 3) {
                    apps.addAll(appUse.getData().getList().subList(0, 3));
                } else {
                    apps.addAll(appUse.getData().getList());
                }
                appAdapter.notifyDataSetChanged();
            } else {
                appList.setVisibility(View.GONE);
                llAppNodata.setVisibility(View.VISIBLE);
                llAppError.setVisibility(View.GONE);
            }
        } else {
            // A reply whose code is not 1 is handled like a network error: the error layout
            // appears only if no rows are shown.
            if (apps.size() == 0) {
                appList.setVisibility(View.GONE);
                llAppNodata.setVisibility(View.GONE);
                llAppError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(AdminList adminList) {

    }

    @Override
    public void onChangeCidSuccess(BaseObjectBean objectBean) {
        // Code 1 means the server stored the client id. Any other code logs the message and
        // schedules handler message 1, which repeats the upload after 10 seconds.
        if (objectBean.getCode() == 1) {
            Log.e("PUSH_LOG", "\"修改CID成功\"");
        } else {
            Log.e(TAG, objectBean.getMsg());
            handler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    @Override
    public void onChangeCidError(Throwable e) {
        Log.e("PUSH_LOG", "修改CID失败");
        // A failed upload is retried the same way as a rejected one.
        handler.sendEmptyMessageDelayed(1, 10000);
    }

    @Override
    public void onGetBatteryPowerSuccess(BatteryPower batteryPower) {
        // Code 1 with data updates the battery text and icon. Another code only swaps in the
        // unknown icon. Code 1 with null data leaves the views unchanged.
        if (batteryPower.getCode() == 1) {
            if (batteryPower.getData() != null) {
                setPowerView(batteryPower.getData().getBatteryPower());
            }
        } else {
            powerPic.setImageResource(R.drawable.dl_whqd);
        }
    }

    @Override
    public void onGetBatteryPowerError(Throwable e) {

    }

    /**
     * A value of 0 means no reading: the text is blank and the unknown icon is shown. Any other
     * value shows as a percentage with a 20-point bucket icon; for example, 45 gives "45%" with
     * dl40_60, and 20 gives dl0_20. Values below 0 fall into dl0_20, and values above 100 set the
     * text but leave the icon unchanged.
     */
    private void setPowerView(int BatteryPower) {
        String power2 = "";
        if (BatteryPower == 0) {
            //没有获取到
            power2 = "";
            powerPic.setImageResource(R.drawable.dl_whqd);
        } else {
            //获取到了电量
            power2 = BatteryPower + "%";
            if (BatteryPower <= 20) {
                powerPic.setImageResource(R.drawable.dl0_20);
            } else if (BatteryPower <= 40 && BatteryPower > 20) {
                powerPic.setImageResource(R.drawable.dl20_40);
            } else if (BatteryPower <= 60 && BatteryPower > 40) {
                powerPic.setImageResource(R.drawable.dl40_60);
            } else if (BatteryPower <= 80 && BatteryPower > 60) {
                powerPic.setImageResource(R.drawable.dl60_80);
            } else if (BatteryPower <= 100 && BatteryPower > 80) {
                powerPic.setImageResource(R.drawable.dl80_100);
            }
        }
        power.setText(power2);
    }

    @Override
    public void onGetNoticeStatisticsSuccess(NoticeStatistics noticeStatistics) {
        // Only a code-1 reply with data updates the badges and the host activity; any other reply
        // changes nothing.
        if (noticeStatistics.getCode() == 1) {
            SharedPreferencesUtil.getJsonStringByEntity(noticeStatistics);
            if (noticeStatistics.getData() != null) {
                // For example, a total of 10 and a matching entry with install 2, notice 3 and
                // message 1 gives other = 6, so the host receives 4. With no matching entry, other
                // stays 0 and the host receives the full total.
                totalCount = noticeStatistics.getData().getNoticeTotal();
                int other = 0;
                //获取使用该Token设备的通知信息
                if (noticeStatistics.getData().getList().size() > 0) {
                    for (int i = 0; i < noticeStatistics.getData().getList().size(); i++) {
                        // Each entry whose device matches the stored one overwrites the counts, so
                        // if several match, the last one wins.
                        if (noticeStatistics.getData().getList().get(i).getDeviceIme().equals(SharedPreferencesUtil.getDeviceIme())) {
                            NoticeStatistics.DataBean.ListBean listBean = noticeStatistics.getData().getList().get(i);
                            noticeCount = listBean.getNoticeCount();
                            installCount = listBean.getInstallCount();
                            other = listBean.getInstallCount() + listBean.getNoticeCount() + listBean.getMessageCount();

                            // This badge only changes visibility; no number is written into it.
                            if (installCount > 0) {
                                count.setVisibility(View.VISIBLE);
                            } else {
                                count.setVisibility(View.GONE);
                            }

                            if (noticeCount > 0) {
                                tvnoticecount.setVisibility(View.VISIBLE);
                                tvnoticecount.setText(noticeCount + "");


                            } else {
                                tvnoticecount.setVisibility(View.GONE);
                            }
                            // The chat badge is shown only when messages exist and messageNotice
                            // is 1. With messages but another messageNotice value, its visibility
                            // is left as it was.
                            if (listBean.getMessageCount() > 0) {
                                //留言消息
                                if (listBean.getMessageNotice() == 1) {
                                    chatCount.setVisibility(View.VISIBLE);
                                }
                            } else {
                                chatCount.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Resets the stored "otherCount" to 0 on every successful statistics reply.
                SharedPreferencesUtil.putInt("otherCount", 0);
                callBackValue.SendMessageValue(totalCount - other);
            }
        }
    }

    @Override
    public void onGetNoticeStatisticsError(Throwable e) {

    }

    @Override
    public void onGetVersionSuccess(VersionInfo versionInfo) {
        // On a code-1 reply with data, three contact strings are stored under the keys "iproqq",
        // "iproemail" and "iprophone" before the update check.
        if (versionInfo.getCode() == 1 && versionInfo.getData() != null) {
            SharedPreferencesUtil.putString("iproqq", versionInfo.getData().getIproQQ());
            SharedPreferencesUtil.putString("iproemail", versionInfo.getData().getIproEmail());
            SharedPreferencesUtil.putString("iprophone", versionInfo.getData().getIproPhone());
            if (versionInfo.getData() != null) {
                if (versionInfo.getData().getUpdateContent() != null) {
                    Log.e("version", versionInfo.getData().getVersionCode() + "/" + "200");
                    //版本更新
                    if (versionInfo.getData().getVersionCode() > 200) {
                        if (versionInfo.getData().getVersionUrl() != null) {
                            update(versionInfo);
                        }
                    }
                }
            }
            // A systemFlag of 0 shows the test view; any other value hides it.
            if (versionInfo.getData().getSystemFlag() == 0) {
                test.setVisibility(View.VISIBLE);
            } else {
                test.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetVersionError(Throwable e) {

    }

    @Override
    public void onGetDeviceSettingSuccess(DeviceSettingBean deviceSettingBean) {
        // Only a code-1 reply updates the tiles; errors and other codes leave them as they were.
        if (deviceSettingBean.getCode() == 1) {
            freshMenu(deviceSettingBean);
        }
    }

    @Override
    public void onGetDeviceSettingError(Throwable e) {

    }

    /**
     * With no stored device, all six gated tiles are re-enabled and the method returns. Otherwise
     * each device flag equal to 0 puts the white_transparent overlay on its tile and makes it
     * unclickable, so taps stop reaching onViewClicked, and any other value clears the overlay
     * again.
     */
    private void freshMenu(DeviceSettingBean deviceSettingBean) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            llRctx.setForeground(null);
            llRctx.setClickable(true);
            llWzgj.setForeground(null);
            llWzgj.setClickable(true);
            llThjl.setClickable(true);
            llThjl.setForeground(null);
            llSwjl.setForeground(null);
            llSwjl.setClickable(true);

            llYcjp.setForeground(null);
            llYcjp.setClickable(true);

            llLiuyan.setForeground(null);
            llLiuyan.setClickable(true);
            return;
        }

        if (deviceSettingBean.getData().getScheduleRemind() == 0) {
            llRctx.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
            // Turning off schedule reminders also hides the install badge, which
            // onGetNoticeStatisticsSuccess may show again on its next reply.
            count.setVisibility(View.GONE);
            llRctx.setClickable(false);
        } else {
            llRctx.setForeground(null);
            llRctx.setClickable(true);

        }

        //定位控制
        if (deviceSettingBean.getData().getLocationControl() == 0) {
            llWzgj.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
            llWzgj.setClickable(false);
        } else {
            llWzgj.setForeground(null);
            llWzgj.setClickable(true);
        }
        //通话控制
        if (deviceSettingBean.getData().getCallControl() == 0) {
            llThjl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
            llThjl.setClickable(false);
        } else {
            llThjl.setClickable(true);
            llThjl.setForeground(null);
        }
        //网址控制
        if (deviceSettingBean.getData().getWebsiteControl() == 0) {
            llSwjl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
            llSwjl.setClickable(false);
        } else {
            llSwjl.setForeground(null);
            llSwjl.setClickable(true);
        }
        //截屏设置
        if (deviceSettingBean.getData().getScreenShot() == 0) {
            llYcjp.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
            llYcjp.setClickable(false);
        } else {
            llYcjp.setForeground(null);
            llYcjp.setClickable(true);
        }
        //是否允许接受留言
        if (deviceSettingBean.getData().getMessageNotice() == 0) {
            // With message notices off, the chat badge is hidden as well as the message tile being
            // disabled.
            chatCount.setVisibility(View.GONE);
            llLiuyan.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
            llLiuyan.setClickable(false);
        } else {
            llLiuyan.setForeground(null);
            llLiuyan.setClickable(true);
        }
    }

    /**
     * 初始化 smart refresh
     */
    private void initSmartRefresh() {
        // Pull-to-refresh repeats onResume's bound-device work. With no device, it stops the
        // spinner at once, because only the app-use callbacks would otherwise stop it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    Glide.with(App.mContext).load(SharedPreferencesUtil.getString("deiviceheadIcon", "")).error(R.mipmap.default_avatar)
                            .placeholder(R.mipmap.default_avatar)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(childrenHead);
                    String deivicenickName = SharedPreferencesUtil.getString("deivicenickName", "小艾");
                    // The same five-character cut as in onResume.
                    childName.setText(deivicenickName.length() > 5 ? deivicenickName.substring(0, 5) : deivicenickName);
                    //刷新接口
                    start = TimeUtil.getPastlongDate(0);
                    mPresenter.getAppUseRecord(token, SharedPreferencesUtil.getDeviceIme(), start, start, 0, 3);//3代表最多显示三条
                    mPresenter.getBatteryPower(token, SharedPreferencesUtil.getDeviceIme());
                    mPresenter.getNoticeStatistics(token, SharedPreferencesUtil.getDeviceIme());
                    mPresenter.getDeviceSetting(token, SharedPreferencesUtil.getDeviceIme());
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 系统更新
     */
    private void update(VersionInfo updateInfo) {
        // One dialog instance is reused. It is shown only if it is not already added, which avoids
        // stacking duplicates when the version reply arrives again.
        if (updateDialog == null) {
            updateDialog = UpdateDialog.newInstance();
        }
        if (!updateDialog.isAdded()) {
            Bundle bundle = new Bundle();
            String updateContent = updateInfo.getData().getUpdateContent();
            // Without install permission, the allow_install_app hint is appended to the update
            // text so the user knows the next step.
            if (!hasPermission()) {
                // 未开启安装权限时提示用户允许安装
                updateContent = updateInfo.getData().getUpdateContent() + "\n" + mActivity.getString(R.string.allow_install_app);
            }
            bundle.putString("des", updateContent);
            bundle.putString("version", updateInfo.getData().getVersionNo());
            // The server's isUpdate value is passed as the dialog's "isCancel" argument.
            bundle.putInt("isCancel", updateInfo.getData().getIsUpdate());
            updateDialog.setArguments(bundle);
            updateDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
        // The listeners are set on each call, even when the dialog is already showing, so they use
        // the newest version info.
        updateDialog.setOnSureViewClickListener(new UpdateDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Storage write permission is only checked here, not requested; without it the
                // user just sees a toast.
                if (!CheckPermission.checkPermission(mActivity, permissions)) {
                    Toast.makeText(mActivity, getString(R.string.open_storage_permission), Toast.LENGTH_SHORT).show();
                } else {
                    // With install permission, the download is queued and the dialog closed.
                    // Without it, API 26 and up opens the unknown-sources settings screen for this
                    // package.
                    if (hasPermission()) {
                        onDownload(updateInfo.getData().getVersionUrl());
                        Toast.makeText(mActivity, mActivity.getString(R.string.download_path_apk), Toast.LENGTH_LONG).show();
                        updateDialog.dismiss();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        } else {
                            PermissionChecker.launchAppDetailsSettings(getContext());
                        }
                    }
                }
            }
        });
        updateDialog.setOnCancelViewClickListener(new UpdateDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Android 8.0以上安装应用权限必须打开
     *
     * @return
     */
    private boolean hasPermission() {
        // From API 26 the app must be allowed to request package installs; on earlier releases
        // this always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return mActivity.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }


    /**
     * 开启安装应用权限设置
     */
    private void startInstallPermissionSettingActivity() {
        // The settings action targets this package by a fixed package URI.
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists from API 26, which is the only level update()
        // calls this on.
        Uri packageURI = Uri.parse("package:com.melvivex.familyguardian");
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }


    /**
     * 注册安装包广播
     */
    private void registerBroadcast() {
        // Listens for DownloadManager completions. The receiver matches the APK by its MIME type,
        // not by the download id from onDownload.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        installBroadcast = new InstallBroadcast();
        mActivity.registerReceiver(installBroadcast, intentFilter);
    }

    /**
     * 下载文件函数
     *
     * @param url 文件的网络链接
     */
    private void onDownload(String url) {
        Log.e(TAG, "onDownload: 权限 =>" + CheckPermission.checkPermission(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}));
        // Saves the file as app_name plus ".apk" in the public Downloads folder, allows metered
        // and roaming networks, and keeps the notification visible after completion. The later
        // setVisibleInDownloadsUi(true) overrides the earlier false.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        String fileName = getString(R.string.app_name) + ".apk";
        Log.e(TAG, "onDownloadStart: => fileName： " + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(fileName);
        request.setDescription(getString(R.string.download_and_open));
        request.setVisibleInDownloadsUi(true);
        // This MIME type is what InstallBroadcast checks before launching the installer.
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is only logged; InstallBroadcast identifies the APK by its type instead.
        long downloadId = downloadManager.enqueue(request);
        Log.e(TAG, "onDownloadStart:  => downloadId: " + downloadId);
    }


    /**
     * 安装包广播
     */
    class InstallBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                        // A missing extra gives -1, and the type lookup for an unknown id then
                        // comes back empty, so nothing is installed.
                        long downloadId = intent.getLongExtra(
                                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        Log.e(TAG, "onReceive: downloadId  =>" + downloadId);
                        DownloadManager downloadManager =
                                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        // 下载的apk类型
                        String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        Log.e(TAG, "onReceive: => " + mimeType);
                        if (!TextUtils.isEmpty(mimeType)) {
                            //安装文件
                            if (TextUtils.equals(mimeType, "application/vnd.android.package-archive")) {
                                Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
                                if (downloadFileUri != null) {
                                    Intent install = new Intent(Intent.ACTION_VIEW);
                                    install.setDataAndType(downloadFileUri, mimeType);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's
                                    // context is not an activity. The read grant lets the
                                    // installer open the DownloadManager content URI.
                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(install);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * 申请使用权限
     */
    private void requestPermission(int type) {
        // Calling the fragment's requestPermissions routes the result to this fragment's
        // onRequestPermissionsResult, with type as the request code.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, type);
    }

    /**
     * 调起扫描
     */
    private void goScan() {
        // Limits the scanner to QR codes; the result returns to the host activity under
        // REQUEST_CODE_SCAN_ONE.
        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    //处理动态获取权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("mainFragment", "onRequestPermissionsResult");
        // Missing result arrays are treated as a refusal.
        if (null == permissions || null == grantResults) {
            //用户拒绝权限申请
            ToastUtil.showLongToast(getActivity(), getString(R.string.failed_permission));
            return;
        }

        // Both results must be granted, in the order requestPermission asked for them (camera,
        // then storage). A cancelled request with fewer than two results counts as refused.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.failed_permission));
            return;
        }

        // Only CAMERA_REQ_CODE starts the scan; other request codes do nothing after the check.
        switch (requestCode) {
            case CAMERA_REQ_CODE: {
                goScan();
                break;
            }
            default: {
            }
        }
    }

    /**
     * Receives the push-init broadcast registered in initData and uploads the client id if the SDK
     * now has one. A failed upload then enters the handler retry loop.
     */
    private class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("PUSH_LOG", "上传CID");
            if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(getActivity()))) {
                //上传cid等信息
                mPresenter.modifyUserInfo(SharedPreferencesUtil.getToken(), PushManager.getInstance().getClientid(getActivity()));
            }
        }
    }
}
