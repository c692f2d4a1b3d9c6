package com.melvivex.familyguardian.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.ml.scan.HmsScan;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.fragment.dialog.CallDialog;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.fragment.main.MainFragment;
import com.melvivex.familyguardian.fragment.main.MineFragment;
import com.melvivex.familyguardian.mvp.contract.BindDeviceContract;
import com.melvivex.familyguardian.mvp.presenter.BindDevicePresenter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.RomUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.melvivex.familyguardian.widget.NoScrollViewPager;
import com.tot.badges.IconBadgeNumManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Host screen with a two-page pager (home and "mine") under a bottom tab bar. It also binds a
 * device from a QR scan result and prompts for notification access.
 */
public class MainActivity extends BaseMvpActivity<BindDevicePresenter> implements BindDeviceContract.View, MainFragment.CallBackValue {

    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.fragment_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mine_count)
    TextView mineCount;

    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;

    public MainFragment mainFragment;
    public MineFragment mineFragment;

    long firstTime = 0;


    CallDialog callDialog;

    SureDialog sureDialog;
    SureDialog notificationDialog;
    String CHECK_OP_NO_THROW = "checkOpNoThrow";
    String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    SureDialog knowDialog;

    String deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style2;
    }


    /**
     * Must match the request code checked in onActivityResult. Scan results under any other code
     * are ignored.
     */
    public final int REQUEST_CODE_SCAN_ONE = 3;

    public final int CAMERA_REQ_CODE = 2;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        PushManager.getInstance().initialize(this);

        // The presenter must exist before any scan result arrives, because onActivityResult calls
        // it without a null check.
        mPresenter = new BindDevicePresenter();
        mPresenter.attachView(this);

        Log.e("PUSH_LOG", "实例化推送");
        // 设置Log
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.i("PUSH_LOG", s);
            }
        });

        mainFragment = new MainFragment();
        mineFragment = new MineFragment();

        // List order sets page indices: 0 is home and 1 is mine. These match setCurrentItem(0) and
        // setCurrentItem(1) in onViewClicked.
        mFragments = new ArrayList<>(2);
        mFragments.add(mainFragment);
        mFragments.add(mineFragment);

        //创建适配器
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        //设置适配器
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        // The initial tab highlight matches page 0, which the pager shows first.
        ivMain.setActivated(true);
        tvMain.setActivated(true);

        callDialog = CallDialog.newInstance();
        callDialog.setOnSureViewClickListener(new CallDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();


                // ACTION_CALL places the call directly and needs the CALL_PHONE runtime
                // permission. The number comes from the "mobile" key, not the "deivicemobile" key
                // that the call tab uses.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SharedPreferencesUtil.getString("mobile", "")));
                startActivity(intent);
            }
        });
        callDialog.setOnCancelViewClickListener(new CallDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });


        // Notification channels exist only on API 26+. The "high_system" channel is created only
        // on OPPO and EMUI ROMs. On other ROMs sendChatMsg finds no channel under that ID and
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtil.isOppo() || RomUtil.isEmui()) {
                createNotificationChannel("high_system", "常规推送", NotificationManager.IMPORTANCE_HIGH);
            }
        }

        // When notifications are off for the whole app, prompt right away. Otherwise check whether
        // the ROM's channel has been blocked on its own.
        if (!isNotificationEnabled(this)) {//未开启通知权限
            opneNotification();
        } else {
            if (RomUtil.isOppo() || RomUtil.isMiui() || RomUtil.isEmui()) {//oppo，小米，华为
                sendChatMsg("high_system");
            } else if (RomUtil.isVivo()) {//vivo默认
                sendChatMsg("Default");
            }
        }

        // A bound device with no child phone number stored triggers the fill-in or ask-admin
        // prompt on every start.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme()))
            show();

        // The launcher badge is reset each time this screen initializes.
        clearMessage();

    }

    /**
     * 提示系统是否设置通知权限
     *
     * @param channelId 通知渠道ID
     */
    public void sendChatMsg(String channelId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) return;

            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {//如果该渠道通知被关闭，引导开启
                opneNotification();
            }
        }
    }

    /**
     * 创建通知渠道
     *
     * @param NOTIFICATION_CHANNEL_ID
     * @param channelName
     * @param importance
     */
    private void createNotificationChannel(String NOTIFICATION_CHANNEL_ID,
                                           String channelName, int importance) {
        // Running this on every start is harmless. Creating a channel whose ID already exists does
        // not override the importance the user has set.
        NotificationChannel notificationChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, channelName, importance);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationChannel.setShowBadge(true);
        manager.createNotificationChannel(notificationChannel);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }


    /**
     * A code of 1 means the bind request was accepted. Null data means the device is bound now.
     * Non-null data means the request is waiting for review. Any other code shows the server
     * message.
     */
    @Override
    public void onSuccess(BaseObjectBean result) {
        if (result.getCode() == 1) {
            if (result.getData() == null) {
                // An already stored deviceIme is kept, so binding an extra device does not replace
                // the current one.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString("deviceIme", ""))) {
                    SharedPreferencesUtil.putString("deviceIme", deviceId);
                }

                // deviceId is set in onActivityResult just before bindDevice is called. type 1 is
                // passed to the edit-child-info route.
                ARouter.getInstance().build("/mine/editchildinfo").withString("deviceIme", deviceId).withInt("type", 1).navigation();
            } else {
                ToastUtil.showLongToast(this, getString(R.string.scanning_success_waiting_review), true);
            }
        } else {
            ToastUtil.showLongToast(this, result.getMsg(), false);
        }
    }

    @Override
    public void onError(Throwable ex) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The badge shows only for a count above zero. Zero or negative hides it. The count is
     * forwarded to mineFragment either way.
     */
    @Override
    public void SendMessageValue(int melds) {
        if (melds > 0) {
            mineCount.setVisibility(View.VISIBLE);
        } else {
            mineCount.setVisibility(View.GONE);
        }
        mineFragment.setCount(melds);
    }

    @OnClick({R.id.main, R.id.call, R.id.mine})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        switch (view.getId()) {
            case R.id.main://首页
                mViewPager.setCurrentItem(0);
                ivMain.setActivated(true);
                ivMine.setActivated(false);
                tvMain.setActivated(true);
                tvMine.setActivated(false);
                break;
            case R.id.call:
                // Calling needs a bound device. Without a stored number, admins are sent to fill
                // it in and others are told to ask the admin. ACTION_DIAL only opens the dialer,
                // so no call permission is needed.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    String phoneNum = SharedPreferencesUtil.getString("deivicemobile", "");

                    boolean isAdmin = SharedPreferencesUtil.getIsAdmin();

                    if (TextUtils.isEmpty(phoneNum)) {
                        if (isAdmin) {
                            inputPhone();
                        } else {
                            konw();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showLongToast(this, getString(R.string.unbound_device), false);
                }

                break;
            case R.id.mine:
                mViewPager.setCurrentItem(1);
                ivMain.setActivated(false);
                ivMine.setActivated(true);
                tvMain.setActivated(false);
                tvMine.setActivated(true);
                break;
        }
    }


    /**
     * A null list gives zero pages and a null item.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            if (mList == null) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public int getCount() {
            if (mList == null) {
                return 0;
            }
            return mList.size();
        }
    }

    /**
     * The tab highlight changes only through onViewClicked, never through these page callbacks.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };


    /**
     * Back exits only if pressed twice within 2000 ms, and the event is always consumed. Example:
     * a press at 10,000 ms stores the time. A second press at 11,500 (a 1,500 ms gap) finishes the
     * activity. A press at 12,500 instead shows the toast again and restarts the window. firstTime
     * starts at 0, so the first press always shows the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        long secondTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                this.finish();
            } else {
                ToastUtil.showLongToast(getApplicationContext(), getString(R.string.press_again_to_exit));
                firstTime = System.currentTimeMillis();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any exception counts as disabled, so the prompt is shown.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    private void gotoSet() {
        Intent intent = new Intent();
        // API 26+ takes the package under the EXTRA_APP_PACKAGE key. API 21–25 take "app_package"
        // and "app_uid". Older versions fall back to the app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // The settings screen opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The dialog is reused. The isAdded check stops it from being shown twice while already
     * attached. Listeners are reset on every call.
     */
    private void inputPhone() {
        //跳转录入手机号
        if (sureDialog == null)
            sureDialog = SureDialog.newInstance();

        if (!sureDialog.isAdded()) {

            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.removedes));
            bundle.putString("des", getString(R.string.child_mobile_no));
            bundle.putString("sure", getString(R.string.to_fill_in));

            sureDialog.setArguments(bundle);
            // All three dialogs use the same "dialog" tag.
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }

        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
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

    private void konw() {
        //提示请管理员录入手机号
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
     * Same prompt logic as the call tab, but it never dials.
     */
    private void show() {

        String phoneNum = SharedPreferencesUtil.getString("deivicemobile", "");

        boolean isAdmin = SharedPreferencesUtil.getIsAdmin();

        if (TextUtils.isEmpty(phoneNum)) {
            if (isAdmin) {
                inputPhone();
            } else {
                konw();
            }
        }
    }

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

    public void relogin() {

        // The toast uses the App.mContext context instead of this activity before control passes
        // to reLogin.
        ToastUtil.showLongToast(App.mContext, getString(R.string.logged_in_on_another_device));

        ActivityManager.getInstance().reLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // Null data means the scan screen returned with no result.
            if (data == null) {
                return;
            }
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");

            String resu = "";
            String remark = "";
            // A null scan object, an undecodable payload, or JSON missing "key" or "remark" all
            // land in the catch. They show the unrecognized-code toast and send no bind request.
            try {
                resu = DesUtil.decode(obj.originalValue);
                JSONObject josnobj = new JSONObject(resu);
                resu = josnobj.getString("key");
                remark = josnobj.getString("remark");
                Log.e("aaa", "resu-->" + resu);
                // Kept for onSuccess, which stores it and passes it on after the bind succeeds.
                deviceId = resu;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showLongToast(this, getString(R.string.unrecognized_QR_code));
                return;
            }

            mPresenter.bindDevice(SharedPreferencesUtil.getToken(), resu, null, remark);
        }

    }


    /**
     * Badge reset depends on the launcher, so any failure is ignored.
     */
    private void clearMessage() {
        try {
            IconBadgeNumManager manager = new IconBadgeNumManager();
            manager.setIconBadgeNum(getApplication(), null, 0);
            PushManager.getInstance().setHwBadgeNum(this, 0);
        } catch (Exception ex) {

        }
    }

}
