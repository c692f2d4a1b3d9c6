/*
 * Runs the parent app's main screen: four tab fragments share one frame layout, and bottom-bar
 * clicks switch between them with show/hide transactions. During creation it starts the push SDK,
 * checks whether notifications are enabled, may prompt about a missing child phone number, clears
 * icon badges, and registers broadcast receivers. Each resume fetches the device list, reconciles
 * the cached selected device, and calls the home and guard fragments' onResume so they reload from
 * that cache. A PUSHINIT broadcast starts a handler loop that uploads the push client id every 10
 * seconds until the server accepts it. HomeFragment reports counts and battery back through a
 * callback, and scan results arriving under request code 3 are decoded and sent to bind a device.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.ml.scan.HmsScan;
import com.igexin.sdk.PushManager;
import com.melvivex.familyguardian.Constant;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.net.bean.DeviceList;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.GuardFragment;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.HomeFragment;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.MessageFragment;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.MineFragment;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.RomUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tot.badges.IconBadgeNumManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements HomeFragment.CallBackValue so the home tab can pass message counts and battery level
 * up; the activity then spreads them to the bar badges and the sibling fragments.
 */
public class MainActivity extends BaseActivity implements HomeFragment.CallBackValue {

    @BindView(R.id.home_frame_layout)
    FrameLayout frameLayout;
    /**
     * 首页
     */
    @BindView(R.id.home_home_tv)
    TextView homeTv;
    /**
     * 卫士
     */
    @BindView(R.id.home_guard_tv)
    TextView guardTv;
    /**
     * 商城
     */
    @BindView(R.id.home_shop_tv)
    TextView shopTv;
    /**
     * 我
     */
    @BindView(R.id.home_mine_tv)
    TextView mineTv;
    /**
     * 首页图标
     */
    @BindView(R.id.home_home_iv)
    ImageView homeIv;
    /**
     * 卫士图标
     */
    @BindView(R.id.home_guard_iv)
    ImageView guardIv;
    /**
     * 商城图标
     */
    @BindView(R.id.home_shop_iv)
    ImageView shopIv;
    /**
     * 我的图标
     */
    @BindView(R.id.home_mine_iv)
    ImageView mineIv;
    /**
     * 闲置数
     */
    @BindView(R.id.home_shop_view)
    TextView shopView;
    /**
     * Dot on the mine tab. onCreate hides it when no device IMEI is cached, and SendMessageValue
     * otherwise toggles it from the remaining count.
     */
    @BindView(R.id.home_mine_view)
    View mineView;
    private FragmentManager fragmentManager;
    /**
     * The four tab fragments stay in the same container for the activity's lifetime; switching
     * tabs only toggles visibility, so each fragment keeps its state.
     */
    private HomeFragment homeFragment;
    private GuardFragment guardFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 means a
     * first press always falls outside the 2000 ms window.
     */
    private long firstTime = 0;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code checked in onActivityResult; only results carrying this code are parsed as scan
     * results.
     */
    public final int REQUEST_CODE_SCAN_ONE = 3;
    /**
     * Each prompt keeps its own lazily created SureDialog. The instance is reused across calls, so
     * a call made while it is already added does not show it a second time.
     */
    private SureDialog sureDialog, knowDialog;
    private SureDialog notificationDialog;
    /**
     * Key parsed from the last scanned code. bindDevice's success callback reads this field after
     * the network round trip rather than reading its own parameter.
     */
    private String deviceId;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        ButterKnife.bind(this);
        // Adds this activity to ActivityManager's tracking; the double-back exit and relogin paths
        // later call into that manager.
        ActivityManager.getInstance().addActivity(this);
        // Push initialisation runs before the fragments are set up, so the notification prompt can
        // appear while the activity is still being created.
        initPush();
        fragmentManager = getSupportFragmentManager();
        // After a recreation (savedInstanceState non-null), the fragment manager has already
        // restored the tagged fragments. They are looked up by tag so that duplicates are not
        // stacked in the same container.
        homeFragment = savedInstanceState == null ? new HomeFragment() : (HomeFragment) fragmentManager.findFragmentByTag("home");
        guardFragment = savedInstanceState == null ? new GuardFragment() : (GuardFragment) fragmentManager.findFragmentByTag("guard");
        messageFragment = savedInstanceState == null ? new MessageFragment() : (MessageFragment) fragmentManager.findFragmentByTag("message");
        mineFragment = savedInstanceState == null ? new MineFragment() : (MineFragment) fragmentManager.findFragmentByTag("mine");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The isAdded guards stop restored fragments from being added a second time in this
        // transaction.
        if (!homeFragment.isAdded()) {
            transaction.add(R.id.home_frame_layout, homeFragment, "home");
        }
        if (!guardFragment.isAdded()) {
            transaction.add(R.id.home_frame_layout, guardFragment, "guard");
        }
        if (!messageFragment.isAdded()) {
            transaction.add(R.id.home_frame_layout, messageFragment, "message");
        }
        if (!mineFragment.isAdded()) {
            transaction.add(R.id.home_frame_layout, mineFragment, "mine");
        }
        // Home always starts as the visible tab, whatever tab was showing before a recreation; the
        // bar's activated state below is set to match.
        transaction.show(homeFragment).hide(guardFragment).hide(messageFragment)
                .hide(mineFragment).commit();
        homeTv.setActivated(true);
        homeIv.setActivated(true);
        // A cached device IMEI means a child device is bound, so the code goes on to check whether
        // its phone number is still missing.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            show();
        }
        clearMessage();
        // With no bound device there is nothing for the mine-tab dot to report, so it starts
        // hidden.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) mineView.setVisibility(View.GONE);
        // Held through a weak reference, so code in the app object can reach this screen without
        // keeping it alive after it is destroyed.
        App.mainActivity = new WeakReference<>(this);
        registerReceiver();
        regToWx();
    }

    /**
     * Creates the messaging API client and registers the app id once. The anonymous receiver
     * repeats the registration on every refresh broadcast it receives while it stays registered.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onResume() {
        // The device list is fetched again on every resume, so coming back from the binding or
        // editing screens updates the cached selection.
        super.onResume();
        getDeviceInfo();
    }

    /**
     * Reconciles the cached selected device with the server's list. A single device is
     * auto-selected only if nothing is cached; with several devices, only the entry matching the
     * cached id is written; an empty list clears the selection. A null data list changes nothing.
     */
    private void getDeviceInfo() {
        RetrofitManager.getInstance().setCreate(ApiService.class).getDeviceList(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<DeviceList>>>() {
                    @Override
                    public void onNext(ResultBean<List<DeviceList>> listResultBean) {
                        super.onNext(listResultBean);
                        // errorToken receives every response code before the success check, so
                        // token failures are handled even when isSuccess is false.
                        ActivityManager.getInstance().errorToken(listResultBean.getCode());
                        if (listResultBean.isSuccess()) {
                            List<DeviceList> data = listResultBean.getData();
                            if (data != null) {
                                // 0 is the value meaning no device has been selected yet.
                                int selectDeviceId = SharedPreferencesUtil.getInt("selectDeviceId", 0);
                                if (data.size() == 1) {
                                    // Example: cache 0 and list [id 57] → 57 is stored and its
                                    // info cached. Cache 42 and list [id 57] → the cache stays at
                                    // 42, but both fragments still refresh.
                                    if (selectDeviceId == 0) {//如果缓存中为空
                                        SharedPreferencesUtil.putInt("selectDeviceId", data.get(0).getDeviceId().intValue());
                                        SharedPreferencesUtil.putDeviceInfo(data.get(0));
                                    }
                                    // Calling the fragments' onResume directly makes the home and
                                    // guard tabs reload device data from the cache that was just
                                    // written.
                                    homeFragment.onResume();
                                    guardFragment.onResume();
                                } else if (data.size() > 1) {
                                    // If no entry matches the cached id, nothing is written and
                                    // neither fragment is refreshed; duplicate matching ids would
                                    // refresh them once per match.
                                    for (DeviceList deviceList : data) {
                                        if (selectDeviceId == deviceList.getDeviceId()) {
                                            SharedPreferencesUtil.putDeviceInfo(deviceList);
                                            //正常情况缓存中能匹配一条数据，刷新两个定位页面
                                            homeFragment.onResume();
                                            guardFragment.onResume();
                                        }
                                    }
                                } else {//为0清除缓存
                                    // Empty list: the selection is reset to 0 and the device info
                                    // cleared before the fragments reload, so they see no device.
                                    SharedPreferencesUtil.putInt("selectDeviceId", 0);
                                    SharedPreferencesUtil.clearDeviceInfo();
                                    homeFragment.onResume();
                                    guardFragment.onResume();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Network failures only show a retry-later toast; the cached selection is
                        // left untouched.
                        ToastUtil.showLongToast(MainActivity.this, getString(R.string.try_again_later));
                    }
                });
    }


    /**
     * Listens for the app's PUSHINIT broadcast. PushReceiver then starts the delayed client-id
     * upload.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melvivex.familyguardian.PUSHINIT");
        MainActivity.this.registerReceiver(new PushReceiver(), filter);
    }

    /**
     * 上传cid
     */
    private void bindPush() {
        // Sends the push client id to the server through modifyUserInfo with the current token.
        // Both a non-success result and an error re-post message 1 after 10 s, so the loop stops
        // only when the server reports success.
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyUserInfo(SharedPreferencesUtil.getToken(), PushManager.getInstance().getClientid(MainActivity.this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        if (objectResultBean.isSuccess()) {
                            Log.e("PUSH_LOG", "\"修改CID成功\"");
                        } else {
                            handler.sendEmptyMessageDelayed(1, 10000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        handler.sendEmptyMessageDelayed(1, 10000);
                    }
                });
    }

    /**
     * Starts the upload loop only if the push SDK already has a client id. When the id is empty,
     * the broadcast is ignored and no retry is scheduled from here.
     */
    private class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("PUSH_LOG", "上传CID");
            if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(MainActivity.this))) {
                handler.sendEmptyMessageDelayed(1, 10000);
            }
        }
    }

    /**
     * Message 1 drives the client-id upload. It uploads only when a client id exists and more than
     * 5000 ms have passed since Constant.QUICK_LOGIN_TIMESTAMP; otherwise it re-posts itself after
     * 10000 ms. Example: a timestamp set 3 s ago → wait 10 s, then upload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!TextUtils.isEmpty(PushManager.getInstance().getClientid(MainActivity.this)) && (System.currentTimeMillis() - Constant.QUICK_LOGIN_TIMESTAMP) > 5 * 1000) {
                        bindPush();
                    } else {
                        handler.sendEmptyMessageDelayed(1, 10 * 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Prompts only when the cached child phone number ("deivicemobile") is empty. Admins get a
     * dialog that leads to the child device screen; other users get a dialog whose buttons only
     * dismiss it.
     */
    private void show() {
        String deivicemobile = SharedPreferencesUtil.getString("deivicemobile", "");
        boolean isAdmin = SharedPreferencesUtil.getIsAdmin();
        if (TextUtils.isEmpty(deivicemobile)) {
            if (isAdmin) {
                inputPhone();
            } else {
                konw();
            }
        }
    }

    /**
     * Builds the arguments and shows the dialog only when it is not already added. The listeners
     * are attached again on every call, so they always point at the current instance.
     */
    private void inputPhone() {
        if (sureDialog == null)
            sureDialog = SureDialog.newInstance();
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.removedes));
            bundle.putString("des", getString(R.string.child_mobile_no));
            bundle.putString("sure", getString(R.string.to_fill_in));
            sureDialog.setArguments(bundle);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
                // Confirming dismisses the dialog first, then navigates through ARouter to the
                // child device route.
                ARouter.getInstance().build("/mine/childdevice").navigation();
            }
        });
        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
            }
        });
    }

    /**
     * Passes type 2 in the arguments for SureDialog to read. Both listeners only dismiss, so this
     * prompt leads nowhere.
     */
    private void konw() {
        if (knowDialog == null)
            knowDialog = SureDialog.newInstance();
        if (!knowDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.removedes));
            bundle.putString("des", getString(R.string.child_mobile_no_to_admin));
            bundle.putInt("type", 2);
            knowDialog.setArguments(bundle);
            knowDialog.show(getSupportFragmentManager(), "dialog");
        }
        knowDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View v) {
                knowDialog.dismiss();
            }
        });
        knowDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View v) {
                knowDialog.dismiss();
            }
        });
    }

    /**
     * The "high_system" channel is created only on API 26+ when RomUtil.isOppo or isEmui matches.
     * If notifications are off app-wide, the prompt shows. Otherwise the per-channel check runs,
     * with the channel id picked by ROM: "high_system" for isOppo, isMiui or isEmui, "Default" for
     * isVivo, and no check for any other ROM.
     */
    private void initPush() {
        PushManager.getInstance().initialize(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (RomUtil.isOppo() || RomUtil.isEmui())) {
            createNotificationChannel("high_system", "常规推送", NotificationManager.IMPORTANCE_HIGH);
        }
        if (!isNotificationEnabled(this)) {
            opneNotification();
        } else {
            // When only isMiui matches, this code never creates "high_system", so sendChatMsg
            // returns early unless that channel already exists.
            if (RomUtil.isOppo() || RomUtil.isMiui() || RomUtil.isEmui()) {
                sendChatMsg("high_system");
            } else if (RomUtil.isVivo()) {
                sendChatMsg("Default");
            }
        }
    }

    /**
     * Maps each bar container id to a tab index from 0 to 3 for selectFrameLayout.
     */
    @OnClick({R.id.home_home_ll, R.id.home_guard_ll, R.id.home_shop_ll, R.id.home_mine_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_home_ll:
                selectFrameLayout(0);
                break;
            case R.id.home_guard_ll:
                selectFrameLayout(1);
                break;
            case R.id.home_shop_ll:
                selectFrameLayout(2);
                break;
            case R.id.home_mine_rl:
                selectFrameLayout(3);
                break;
        }
    }

    /**
     * Sets the activated state on exactly the matching text and icon pair, then shows one fragment
     * and hides the other three in a single transaction. Index 2, the shop bar entry, shows
     * MessageFragment. Indices outside 0–3 change nothing.
     */
    private void selectFrameLayout(int index) {
        switch (index) {
            case 0:
                homeTv.setActivated(true);
                guardTv.setActivated(false);
                shopTv.setActivated(false);
                mineTv.setActivated(false);
                homeIv.setActivated(true);
                guardIv.setActivated(false);
                shopIv.setActivated(false);
                mineIv.setActivated(false);
                fragmentManager.beginTransaction().show(homeFragment).hide(guardFragment)
                        .hide(messageFragment).hide(mineFragment).commit();
                break;
            case 1:
                homeTv.setActivated(false);
                guardTv.setActivated(true);
                shopTv.setActivated(false);
                mineTv.setActivated(false);
                homeIv.setActivated(false);
                guardIv.setActivated(true);
                shopIv.setActivated(false);
                mineIv.setActivated(false);
                fragmentManager.beginTransaction().hide(homeFragment).show(guardFragment)
                        .hide(messageFragment).hide(mineFragment).commit();
                break;
            case 2:
                homeTv.setActivated(false);
                guardTv.setActivated(false);
                shopTv.setActivated(true);
                mineTv.setActivated(false);
                homeIv.setActivated(false);
                guardIv.setActivated(false);
                shopIv.setActivated(true);
                mineIv.setActivated(false);
                fragmentManager.beginTransaction().hide(homeFragment).hide(guardFragment)
                        .show(messageFragment).hide(mineFragment).commit();
                break;
            case 3:
                homeTv.setActivated(false);
                guardTv.setActivated(false);
                shopTv.setActivated(false);
                mineTv.setActivated(true);
                homeIv.setActivated(false);
                guardIv.setActivated(false);
                shopIv.setActivated(false);
                mineIv.setActivated(true);
                fragmentManager.beginTransaction().hide(homeFragment).hide(guardFragment)
                        .hide(messageFragment).show(mineFragment).commit();
                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        channel.setShowBadge(true);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 8.0及以上：通知渠道被关闭时提示打开通知
     */
    @SuppressLint("NewApi")
    public void sendChatMsg(String channelId) {
        // A missing channel returns silently. Only importance NONE, meaning the channel has been
        // switched off, brings up the settings prompt. Below API 26 the method does nothing.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) {
                return;
            }
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                opneNotification();
            }
        }
    }

    /**
     * Passes type 1 in the arguments. Confirming dismisses the dialog and opens the system
     * notification settings through gotoSet; cancelling only dismisses.
     */
    private void opneNotification() {
        if (notificationDialog == null)
            notificationDialog = SureDialog.newInstance();
        if (!notificationDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.removedes));
            bundle.putString("des", getString(R.string.turn_on_notification));
            bundle.putString("sure", getString(R.string.to_turn_on));
            bundle.putInt("type", 1);
            notificationDialog.setArguments(bundle);
            notificationDialog.show(getSupportFragmentManager(), "dialog");
        }
        notificationDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismiss();
                gotoSet();
            }
        });
        notificationDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismiss();
            }
        });
    }

    /**
     * Resets the launcher badge count to 0 through two libraries. Any exception is swallowed, so a
     * badge failure cannot stop onCreate.
     */
    private void clearMessage() {
        try {
            //清除桌面角标
            new IconBadgeNumManager().setIconBadgeNum(this.getApplication(), null, 0);
            //华为角标清理方法
            PushManager.getInstance().setHwBadgeNum(this, 0);
        } catch (Exception ex) {

        }
    }

    /**
     * 前往设置
     */
    private void gotoSet() {
        // API 26+ uses the notification settings action with EXTRA_APP_PACKAGE. API 21–25 pass the
        // package and uid as plain "app_package" and "app_uid" extras. Older versions fall back to
        // the app details page. NEW_TASK is set on every branch.
        Intent intent = new Intent();
        //8.0及以上可以直接跳到应用通知设置页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Any exception from the compat check counts as disabled, which makes initPush show the
     * prompt.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean enable;
        try {
            enable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            enable = false;
            e.printStackTrace();
        }
        return enable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 接收从扫描页面传回来的activity中传回来的内容
         *   @param requestCode 对应于startActivityForResult的第二个参数
         	 @param resultCode 对应于startActivityForResult里面Activity中回传的resultCode
         	 @param data 对应于startActivityForResult里面Activity中回传的Intent
         */
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (data == null) {
                return;
            }
            // The scanned text is decoded by DesUtil, parsed as JSON, and must contain "key" and
            // "remark" strings. Any failure, including a null obj when the extra is missing, ends
            // in the unrecognized-code toast without a request.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            String result = "";
            String lables;
            try {
                result = DesUtil.decode(obj.originalValue);
                Log.e(TAG, "onActivityResult: 扫码结果 => " + result);
                JSONObject jsonObject = new JSONObject(result);
                result = jsonObject.getString("key");
                lables = jsonObject.getString("remark");
                Log.e("aaa", "resu-->" + result);
                // Stored in the field because bindDevice's callback reads deviceId, not its result
                // argument.
                deviceId = result;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showLongToast(this, getString(R.string.unrecognized_QR_code));
                return;
            }
            // nickName is sent as null, and the JSON remark becomes the lables argument.
            bindDevice(result, null, lables);
        }
    }

    /**
     * Posts the scanned key to bindDevice with the current token. errorToken again sees every
     * response code first, and a failed result shows the server's message.
     */
    private void bindDevice(String result, String nickName, String lables) {
        RetrofitManager.getInstance().setCreate(ApiService.class).bindDevice(SharedPreferencesUtil.getToken(), result, nickName, lables)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        ActivityManager.getInstance().errorToken(objectResultBean.getCode());
                        if (objectResultBean.isSuccess()) {
                            // Null data: the key is saved as the cached deviceIme if none is set,
                            // and the child info editor opens with the key and type 1. Non-null
                            // data shows the waiting-for-review toast instead.
                            if (objectResultBean.getData() == null) {
                                // An existing cached deviceIme is never overwritten, so after
                                // scanning a second device the first one stays cached.
                                if (TextUtils.isEmpty(SharedPreferencesUtil.getString("deviceIme", ""))){
                                    SharedPreferencesUtil.putString("deviceIme", deviceId);
                                }
                                ARouter.getInstance().build("/mine/editchildinfo").withString("deviceIme", deviceId).withInt("type", 1).navigation();
                            } else {
                                ToastUtil.showLongToast(MainActivity.this, getString(R.string.scanning_success_waiting_review), true);
                            }
                        } else {
                            ToastUtil.showLongToast(MainActivity.this, objectResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ToastUtil.showLongToast(MainActivity.this, getString(R.string.try_again_later));
                    }
                });
    }

    /**
     * A double press of back within 2000 ms exits. The first press shows a toast and records the
     * time; a second press inside the window finishes this activity and calls
     * ActivityManager.exit(). Example: presses at 0 and 1500 ms exit; at 0 and 2500 ms the toast
     * shows again. Back is consumed either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                finish();
                ActivityManager.getInstance().exit();
            } else {
                ToastUtil.showLongToast(getApplicationContext(), getString(R.string.press_again_to_exit));
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void SendMessageValue(int bfcount, int fencecount, int shopcount, int othercouunt, int count) {
        if (shopcount > 0) {
            shopView.setVisibility(View.VISIBLE);
            shopView.setText(shopcount + "");
        } else {
            shopView.setVisibility(View.GONE);
        }
        messageFragment.setNotifyCount(othercouunt);
        guardFragment.setCount(fencecount, count);
        guardFragment.setNotifyCount(shopcount);
        // Example: bfcount 10, fence 2, shop 3, count 1 → mine gets 4 and the dot shows. With
        // bfcount 5 and the same others → −1, which is passed on unchanged and the dot hides.
        bfcount -= fencecount;
        bfcount -= shopcount;
        bfcount -= count;
        mineFragment.setCount(bfcount);
        // mineView shows while the mine tab's share is positive.
        if (bfcount <= 0) {
            mineView.setVisibility(View.GONE);
        } else {
            mineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBattery(int battery) {
        homeFragment.setBattery(battery);
        guardFragment.setBattery(battery);
    }

    /**
     * Public method, reachable through App.mainActivity, that shows the logged-in-elsewhere toast
     * with the application context and then hands over to ActivityManager.reLogin.
     */
    public void relogin() {
        ToastUtil.showLongToast(App.mContext, getString(R.string.logged_in_on_another_device));
        ActivityManager.getInstance().reLogin();
    }
}
