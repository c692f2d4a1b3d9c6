/*
 * Shows the rule screen for one app on a managed device and sends the chosen rule to the server.
 * initData reads the intent's "type" extra into from, fills in the app's identity and default
 * choice, and then asks for the device setting. When that request answers, initUI switches between
 * the group view and the usage-time view and starts the presenter requests. Presenter callbacks
 * and item clicks share the three choice flags and the groups list. The confirm button sends the
 * flags to one of the presenter's update calls or to modifyAppUsageTime, depending on from and on
 * which flag is set.
 */
package com.melvivex.familyguardian.activity.app;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.GroupAdapter;
import com.melvivex.familyguardian.adapter.TimeAdapter;
import com.melvivex.familyguardian.adapter.layoutmanager.PickerLayoutManager;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.bean.AppInstallStatus;
import com.melvivex.familyguardian.bean.AppStatusBean;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.bean.DisablePercentage;
import com.melvivex.familyguardian.mvp.contract.NewInstallContract;
import com.melvivex.familyguardian.mvp.presenter.NewInstallPresenter;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.AppUsageTimeBean;
import com.melvivex.familyguardian.newcode.net.bean.DeviceSettingBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.melvivex.familyguardian.widget.GlideRoundTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInstallActivity extends BaseMvpActivity<NewInstallPresenter> implements NewInstallContract.View {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.message_content)
    TextView messageContent;
    @BindView(R.id.app_free)
    ImageView appFree;
    @BindView(R.id.app_never)
    ImageView appNever;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_choise)
    LinearLayout llChoise;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.processed_content)
    TextView messageProcessed;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_processed)
    LinearLayout llProcessed;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.ll_nodata)
    LinearLayout llNada;
    @BindView(R.id.show_more)
    ImageView showMore;
    @BindView(R.id.usage_app_iv)
    ImageView usageAppIv;
    @BindView(R.id.school_time_tv)
    TextView schoolTimeTv;
    @BindView(R.id.school_time_rl)
    RelativeLayout schoolTimeRl;
    @BindView(R.id.reset_time_tv)
    TextView resetTimeTv;
    @BindView(R.id.reset_time_rl)
    RelativeLayout resetTimeRl;
    @BindView(R.id.ll_timelimit)
    LinearLayout timeLimit;
    @BindView(R.id.usage_app_content_ll)
    LinearLayout usageContentLl;

    /**
     * The token and device id are read once, when the activity is built; initData can later
     * replace devIme with the device id from a push payload.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    /**
     * The record id sent with install-review, control and status requests; depending on the branch
     * in initData it holds either the install record id or the app id.
     */
    Long appId;
    AppControl.DataBean.ListBean appUserInfo;
    AppUse.DataBean.ListBean appuseInfo;
    DeviceAppInstall.DataBean.ListBean newApp;
    //当前应用使用时长id
    private long usageAppId;

    AppTimeGroup group;
    /**
     * The backing list of the group grid; each item carries its own choice flag, which the click
     * handlers, clearGroups and the submit code read.
     */
    List<AppTimeGroup.DataBean> groups = new ArrayList<>();
    List<AppTimeGroup.DataBean> groupsadd = new ArrayList<>();

    int type = 1;
    long noticeId;
    @BindView(R.id.message_tip)
    TextView tipTv;

    private PopupWindow selectClassTimePopWindow;
    private String packageName;

    /**
     * The three flags act as a radio choice: each selecting handler sets one to true and the other
     * two to false. The group choice is held apart, in the items of groups.
     */
    boolean freeChoise = true;
    boolean neverChoise = false;
    boolean usageChoise = false;

    //    0来自创建新应用 1来自app列表
    int from = 0;
    //当前使用模式，1时间限制,2应用使用限制
    private int useModel = SharedPreferencesUtil.getUseModel();
    //1表示应用规则接口，2表示新建应用规则接口
    private int interfaceType = 1;
    private static final String TAG = NewInstallActivity.class.getSimpleName();

    /**
     * Picker values are unpadded decimal strings ("0" to "23" and "0" to "59"). This lets indexOf
     * find values built as number + "" and lets Integer.parseInt read the picked values back.
     */
    private static List<String> mHours = new ArrayList<>();
    private static List<String> mMinutes = new ArrayList<>();

    static {
        for (int i = 0; i <= 23; i++) {
            mHours.add(i + "");
        }
        for (int j = 0; j < 60; j++) {
            mMinutes.add(j + "");
        }
    }

    /**
     * Quota hour and minute strings for school days and rest days, default 1 h 0 min; from == 3
     * loads them from the intent, and the picker's commit handler overwrites them.
     */
    private String schoolSelectHourDefault = "1";
    private String schoolSelectMinuteDefault = "0";
    private String resetSelectHourDefault = "1";
    private String resetSelectMinuteDefault = "0";


    /**
     * Builds the presenter and attaches this view before anything else, because initUI and the
     * click handlers call mPresenter.
     */
    @Override
    protected void initData() {
        mPresenter = new NewInstallPresenter();
        mPresenter.attachView(this);
        //传递过来的类型
        from = getIntent().getIntExtra("type", 0);
        Log.e(TAG, "initData: from => " + from);
        // from == 0 reviews a newly installed app, from == 1 and any unlisted value other than 3
        // read an app from the "app" extra, and from == 3 edits a usage-time quota; any value not
        // matched (such as 2) takes the last branch.
        if (from == 0) {
            //来自推送消息的新应用的页面逻辑
            title.setText(getString(R.string.new_app_review));
            // A parcelled install record is used when present; otherwise the data comes from the
            // raw push payload below, and interfaceType 2 makes initUI ask for the install status
            // instead of the usage percentage.
            newApp = getIntent().getParcelableExtra("newApp");
            SharedPreferencesUtil.getString("deivicenickName", getString(R.string.xiao_i));
            if (newApp != null) {
                Glide.with(App.mContext).load(newApp.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head)
                        .transform(new GlideRoundTransform(6)).into(appIcon);
                appId = newApp.getId();
                usageAppId = newApp.getAppId();
                messageContent.setText(newApp.getAppName());
                packageName = newApp.getPackageName();
            } else {
                interfaceType = 2;
                String payload = getIntent().getStringExtra("payload");
                try {
                    // The payload is nested JSON: the outer object holds deviceIme and a payload
                    // string, which is parsed again for recordId, appId and appName. If parsing
                    // fails, the stack trace is printed and appId stays null.
                    JSONObject jsonObject = new JSONObject(payload);
                    jsonObject.getInt("code");
                    String payloadStr = jsonObject.getString("payload");
                    JSONObject jsonObject1 = new JSONObject(payloadStr);
                    devIme = jsonObject.getString("deviceIme");
                    appId = jsonObject1.getLong("recordId");
                    usageAppId = jsonObject1.getLong("appId");
                    String appName = jsonObject1.getString("appName");
                    messageContent.setText(appName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //默认当前应用放行
            appFree.setImageResource(R.drawable.danxuan);
            appNever.setImageResource(R.drawable.checkbox_normal);
            usageAppIv.setImageResource(R.drawable.checkbox_normal);
            freeChoise = true;
            neverChoise = false;
            usageChoise = false;
        } else if (from == 1) {
            //来自正常的区域
            appUserInfo = getIntent().getParcelableExtra("app");
            // useType 1 preselects "free"; any other value preselects "never".
            int useType = getIntent().getIntExtra("useType", 1);
            if (useType == 1) {//当前应用，放行状态
                appFree.setImageResource(R.drawable.danxuan);
                appNever.setImageResource(R.drawable.checkbox_normal);
                usageAppIv.setImageResource(R.drawable.checkbox_normal);
                freeChoise = true;
                neverChoise = false;
                usageChoise = false;
            } else {//当前应用，禁止状态
                freeChoise = false;
                neverChoise = true;
                usageChoise = false;
                appFree.setImageResource(R.drawable.checkbox_normal);
                appNever.setImageResource(R.drawable.danxuan);
                usageAppIv.setImageResource(R.drawable.checkbox_normal);
            }
            title.setText(getString(R.string.app_setting));
            Glide.with(App.mContext).load(appUserInfo.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head)
                    .transform(new GlideRoundTransform(6)).into(appIcon);
            appId = appUserInfo.getAppId();
            usageAppId = appUserInfo.getAppId();
            messageContent.setText(appUserInfo.getAppName());
            packageName = appUserInfo.getPackageName();
        } else if (from == 3) {
            //默认当前应用的使用使用时长
            appFree.setImageResource(R.drawable.checkbox_normal);
            appNever.setImageResource(R.drawable.checkbox_normal);
            usageAppIv.setImageResource(R.drawable.danxuan);
            //默认使用状态
            freeChoise = false;
            neverChoise = false;
            usageChoise = true;
            schoolTimeRl.setVisibility(View.VISIBLE);
            resetTimeRl.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.app_setting));
            AppUsageTimeBean.AppUsageTime appUsageTime = getIntent().getParcelableExtra("usage_app");
            // Quotas arrive in seconds and are split into hours and minutes: for example, 5430 s
            // gives 5430 / 3600 = 1 hour and (5430 % 3600) / 60 = 1830 / 60 = 30 minutes, stored
            // as "1" and "30".
            if (appUsageTime != null) {
                //获取包名用于获取预警值
                packageName = appUsageTime.getPackageName();
                //获取当前应用使用记录id
                usageAppId = appUsageTime.getAppId();
                appId = appUsageTime.getAppId();
                //获取上课日额度
                schoolSelectHourDefault = appUsageTime.getSchoolDay() / 3600L + "";
                schoolSelectMinuteDefault = (appUsageTime.getSchoolDay() % 3600L) / 60L + "";
                //获取休息日额度
                resetSelectHourDefault = appUsageTime.getRestDay() / 3600L + "";
                resetSelectMinuteDefault = (appUsageTime.getRestDay() % 3600L) / 60L + "";
                //设置应用名称
                messageContent.setText(appUsageTime.getAppName());
                Glide.with(App.mContext).load(appUsageTime.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head)
                        .transform(new GlideRoundTransform(6)).into(appIcon);
            }
        } else {
            //让放行选中
            appuseInfo = getIntent().getParcelableExtra("app");
            // This branch reads a different bean type from the same "app" extra than from == 1
            // does; onGetGroupSuccess uses its package name when from == 2.
            Log.e(TAG, "initData: => " + new Gson().toJson(appuseInfo));
            appFree.setImageResource(R.drawable.danxuan);
            appNever.setImageResource(R.drawable.checkbox_normal);
            usageAppIv.setImageResource(R.drawable.checkbox_normal);
            title.setText(getString(R.string.app_setting));
            Glide.with(App.mContext).load(appuseInfo.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head)
                    .transform(new GlideRoundTransform(6)).into(appIcon);
            appId = appuseInfo.getAppId();
            usageAppId = appuseInfo.getAppId();
            messageContent.setText(appuseInfo.getAppName());
            packageName = appuseInfo.getPackageName();
        }
        // The rest of the screen setup waits for the device setting, because useModel decides
        // which sections initUI shows.
        getDeviceSetting();
    }

    /**
     * 获取设备的设置信息
     */
    private void getDeviceSetting() {
        // Fetches the device setting with the current token and devIme; the result arrives on the
        // main thread, so the callbacks can touch views directly.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceSetting(token, devIme)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<DeviceSettingBean>>() {
                    @Override
                    public void onNext(ResultBean<DeviceSettingBean> resultBean) {
                        super.onNext(resultBean);
                        // Passes the response code to ActivityManager's token check before success
                        // is tested.
                        ActivityManager.getInstance().errorToken(resultBean.getCode());
                        if (resultBean.isSuccess()) {
                            DeviceSettingBean bean = resultBean.getData();
                            if (bean != null) {
                                useModel = bean.getUseMode();
                            }
                        } else {
                            Toast.makeText(NewInstallActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // initUI is called on success and on failure, so the screen is built even
                        // when the setting can't be loaded; useModel then keeps the value read
                        // from preferences.
                        initUI();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        initUI();
                        Toast.makeText(NewInstallActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // useModel 1 shows the time-limit groups; any other value shows the school-day and
        // rest-day quotas, formatted from the current hour and minute strings.
        if (useModel == 1) {
            //显示限定分组列表
            timeLimit.setVisibility(View.VISIBLE);
            usageContentLl.setVisibility(View.GONE);
        } else {
            //显示应用使用时长
            timeLimit.setVisibility(View.GONE);
            usageContentLl.setVisibility(View.VISIBLE);
            schoolTimeTv.setText(DateTransUtils.getUsageAppTime(schoolSelectHourDefault, schoolSelectMinuteDefault));
            resetTimeTv.setText(DateTransUtils.getUsageAppTime(resetSelectHourDefault, resetSelectMinuteDefault));
        }
        // interfaceType 1 loads the usage percentage for packageName, which
        // getDisablePercentageSuccess turns into the tip text; interfaceType 2 loads the install
        // status handled by onProcessStatusSuccess.
        if (interfaceType == 1) {
            //获取当前应用的预警值
            Log.e(TAG, "initUI: 包 =>" + packageName);
            mPresenter.getDisablePercentage(token, packageName);
        } else {
            //获取当前应用的时长状态
            mPresenter.getAppInstallStatus(token, devIme, appId);
        }


        // groupAdapter is assigned only here, after the device-setting request has answered.
        // The group click handler and the group and control callbacks call notifyDataSetChanged
        // on it, so they rely on initUI having run; clearGroups skips the call until then.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // The adapter wraps the groups list itself, so clearing or refilling that list and calling
        // notifyDataSetChanged is enough to redraw the grid.
        groupAdapter = new GroupAdapter(R.layout.item_group, groups);
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Tapping a group flips its choice flag, so several groups can be chosen at once.
                if (groups.get(i).isChoise()) {
                    groups.get(i).setChoise(false);
                } else {
                    groups.get(i).setChoise(true);
                }
                // Choosing a group turns off the free and never flags, so the submit code falls
                // through to the group branch; usageChoise is not changed here.
                if (booleanGroupChoise()) {
                    freeChoise = false;
                    neverChoise = false;
                    appFree.setImageResource(R.drawable.checkbox_normal);
                    appNever.setImageResource(R.drawable.checkbox_normal);
                }
                groupAdapter.notifyDataSetChanged();
            }
        });
        groupList.setAdapter(groupAdapter);
        groupList.setLayoutManager(gridLayoutManager);
        // The group list is only requested in time-limit mode; its callback in turn starts the
        // control-info request for from == 2.
        if (useModel == 1) {
            //获取分组列表
            mPresenter.getGroupList(token, devIme);
        }
    }

    /**
     * Assigned in initUI; until then clearGroups checks it for null before calling
     * notifyDataSetChanged.
     */
    GroupAdapter groupAdapter;

    @Override
    protected void initView() {
        // The right-hand title text acts as the confirm button; it is hidden again when the
        // install status can't be loaded or has already been handled.
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.sure));
    }

    /**
     * 展示选择上课时间的界面
     *
     * @param hourDefault   时默认值
     * @param minuteDefault 分默认值
     * @param type          0:休息日;1:上学日
     */
    private void showSelectClassTime(String hourDefault, String minuteDefault, final int type) {
        // Dims the activity window to half opacity while the picker is open; the dismiss listener
        // restores alpha 1.0 on both cancel and commit.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        View selectClassTimePopView = LayoutInflater.from(this).inflate(R.layout.select_usage_time_pop_window_layout, null);
        // A new popup is built on every call and kept in selectClassTimePopWindow so that the
        // cancel and commit handlers can dismiss it. It spans the full window width and half its
        // height.
        selectClassTimePopWindow = new PopupWindow(this);
        selectClassTimePopWindow.setContentView(selectClassTimePopView);
        selectClassTimePopWindow.setWidth(DisplayUtil.getWindowsWidth(this));
        selectClassTimePopWindow.setHeight(DisplayUtil.getWindowsHeight(this) / 2);
        selectClassTimePopWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        selectClassTimePopWindow.setBackgroundDrawable(dw);
        RecyclerView hourRv = selectClassTimePopView.findViewById(R.id.pop_usage_hour_rv);
        RecyclerView minuteRv = selectClassTimePopView.findViewById(R.id.pop_usage_minute_rv);
        // Both pickers use the same PickerLayoutManager settings; each reports the centred item
        // through its OnSelectedViewListener.
        PickerLayoutManager hourManager = new PickerLayoutManager(this, LinearLayout.VERTICAL, false, 5, 0.3f, true);
        PickerLayoutManager minuteManager = new PickerLayoutManager(this, LinearLayout.VERTICAL, false, 5, 0.3f, true);
        hourRv.setLayoutManager(hourManager);
        minuteRv.setLayoutManager(minuteManager);
        TimeAdapter hourAdapter = new TimeAdapter(mHours, this);
        TimeAdapter minuteAdapter = new TimeAdapter(mMinutes, this);

        hourRv.setAdapter(hourAdapter);
        minuteRv.setAdapter(minuteAdapter);
        // Scrolling records the picked hour and minute. They are stored, and the label updated,
        // only on commit, so cancel or dismiss keeps the previous quota.
        final String[] picked = {hourDefault, minuteDefault};
        // The selected view is cast to TextView and its text is taken as the picked value, so the
        // picker labels must stay plain numbers that Integer.parseInt can read on submit.
        hourManager.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView textView = (TextView) view;
                picked[0] = textView.getText().toString();

            }
        });
        minuteManager.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView textView = (TextView) view;
                picked[1] = textView.getText().toString();
            }
        });
        // type 1 scrolls to the stored school-day values and 0 to the rest-day values; indexOf
        // works because the stored strings have the same unpadded form as the list items.
        if (type == 1) {
            hourRv.scrollToPosition(mHours.indexOf(schoolSelectHourDefault));
            minuteRv.scrollToPosition(mMinutes.indexOf(schoolSelectMinuteDefault));
        } else {
            hourRv.scrollToPosition(mHours.indexOf(resetSelectHourDefault));
            minuteRv.scrollToPosition(mMinutes.indexOf(resetSelectMinuteDefault));
        }
        TextView cancel = selectClassTimePopView.findViewById(R.id.select_class_time_cancel_tv);
        TextView title = selectClassTimePopView.findViewById(R.id.select_class_time_title_tv);
        TextView commit = selectClassTimePopView.findViewById(R.id.select_class_time_commit_tv);
        if (type == 1) {
            title.setText("上学日额度");
        } else {
            title.setText("休息日额度");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClassTimePopWindow.dismiss();
            }
        });
        // Commit copies the picked pair into the school or rest fields named by type and refreshes
        // that row's label; cancel only dismisses, so the fields keep their old values.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    schoolSelectHourDefault = picked[0];
                    schoolSelectMinuteDefault = picked[1];
                    schoolTimeTv.setText(DateTransUtils.getUsageAppTime(schoolSelectHourDefault, schoolSelectMinuteDefault));
                } else {
                    resetSelectHourDefault = picked[0];
                    resetSelectMinuteDefault = picked[1];
                    resetTimeTv.setText(DateTransUtils.getUsageAppTime(resetSelectHourDefault, resetSelectMinuteDefault));
                }
                selectClassTimePopWindow.dismiss();
            }
        });

        selectClassTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // The popup is anchored to the bottom of the window, using the app_info_ll view.
        selectClassTimePopWindow.showAtLocation((View) findViewById(R.id.app_info_ll), Gravity.BOTTOM, 0, 0);
    }

    private List<String> getHourArrayList() {
        List<String> timeList = new ArrayList<>();
        for (String str : Constant.HOURS) {
            timeList.add(str);
        }
        return timeList;
    }

    private List<String> getMinuteArrayList() {
        List<String> timeList = new ArrayList<>();
        for (String str : Constant.MINUTES) {
            timeList.add(str);
        }
        return timeList;
    }

    /**
     * Result of the presenter's update calls: code 1 shows the message as a success toast and
     * closes the screen, and other codes show it as a failure and keep the screen open.
     */
    @Override
    public void onSuccess(BaseObjectBean bean) {
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, bean.getMsg(), true);
            finish();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void onGetGroupError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onGetGroupSuccess(AppTimeGroup appTimeGroup) {
        // For from == 2, the app's current control state is requested here so that its reply can
        // mark groups once the group list exists.
        if (from == 2) {
            mPresenter.getAppControlInfo(token, devIme, appuseInfo.getPackageName());
        }
        if (appTimeGroup.getCode() == 1) {
            // The list is refilled in place instead of being replaced, because the adapter holds a
            // reference to groups.
            if (appTimeGroup.getData().size() > 0) {
                llList.setVisibility(View.VISIBLE);
                llNada.setVisibility(View.GONE);
                groups.clear();
                groups.addAll(appTimeGroup.getData());
                groupAdapter.notifyDataSetChanged();
                // The response is kept in the group field so that onGetAppControlInfoSuccess can
                // match its ids; groups holds the same item objects, so choices set there show in
                // the grid.
                this.group = appTimeGroup;
            } else {
                llNada.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
            }
        } else {
            // A failed group response hides both the never option and the list and shows the
            // server message.
            appNever.setVisibility(View.GONE);
            llList.setVisibility(View.GONE);
            ToastUtil.showLongToast(this, appTimeGroup.getMsg());
        }
    }

    /**
     * Shows the loading panel and hides content and error while the install status request runs.
     */
    @Override
    public void showProcessStatusLoading() {
        llLoading.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    @Override
    public void hideProcessStatusLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * A failed status request leaves only the error panel; tapping ll_error sends the status
     * request again.
     */
    @Override
    public void onProcessStatusError(Throwable e) {
        llError.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
    }

    @Override
    public void onProcessStatusSuccess(AppInstallStatus appInstallStatus) {
        // Response code 1 shows the content. Data status 2 shows the choices and the confirm
        // button; any other status hides them and shows the other-admin-processed text.
        if (appInstallStatus.getCode() == 1) {
            llError.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            if (appInstallStatus.getData().getStatus() == 2) {
                llProcessed.setVisibility(View.GONE);
                llChoise.setVisibility(View.VISIBLE);
                titleRight.setVisibility(View.VISIBLE);
            } else {
                titleRight.setVisibility(View.GONE);
                llChoise.setVisibility(View.GONE);
                llProcessed.setVisibility(View.VISIBLE);
                messageProcessed.setText(getString(R.string.other_admin_processed));
            }
        } else {
            titleRight.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            content.setVisibility(View.GONE);

        }
    }

    @Override
    public void onGetAppControlInfoError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onGetAppControlInfoSuccess(AppStatusBean appStatusBean) {
        // Type 1 and 3 match the codes that the submit code sends for free and never; any other
        // type clears both flags and opens the group panel so the chosen groups can be seen.
        if (appStatusBean.getCode() == 1) {
            if (appStatusBean.getData().getType() == 1) {
                freeChoise = true;
                neverChoise = false;
                appFree.setImageResource(R.drawable.danxuan);
                appNever.setImageResource(R.drawable.checkbox_normal);
            } else if (appStatusBean.getData().getType() == 3) {
                freeChoise = false;
                neverChoise = true;
                appFree.setImageResource(R.drawable.checkbox_normal);
                appNever.setImageResource(R.drawable.danxuan);
            } else {
                freeChoise = false;
                neverChoise = false;
                appFree.setImageResource(R.drawable.checkbox_normal);
                appNever.setImageResource(R.drawable.checkbox_normal);
                showMore.setImageResource(R.drawable.yysh_kdx);
                llGroup.setVisibility(View.VISIBLE);
            }

            // Marks each group whose id matches an id in the response; nothing is marked if the
            // group list has not been loaded yet, since group is then null.
            if (appStatusBean.getData().getGroupList() != null && appStatusBean.getData().getGroupList().size() > 0) {
                for (int i = 0; i < appStatusBean.getData().getGroupList().size(); i++) {
                    AppStatusBean.DataBean.GroupListBean selectedGroup = appStatusBean.getData().getGroupList().get(i);
                    if (group != null) {
                        for (int j = 0; j < group.getData().size(); j++) {
                            AppTimeGroup.DataBean groupItem = group.getData().get(j);
                            if (groupItem.getId() == selectedGroup.getId()) {
                                groupItem.setChoise(true);
                            }
                        }
                    }
                }
            }
            // Redraws the grid after the flags change; this needs groupAdapter, which initUI
            // assigns.
            groupAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showLongToast(this, appStatusBean.getMsg(), false);
        }
    }

    @Override
    public void getDisablePercentageSuccess(DisablePercentage disablePercentage) {
        if (disablePercentage.getCode() == 1) {
            DisablePercentage.DataBean bean = disablePercentage.getData();
            if (null != bean) {
                // The server value is a fraction: for example, 0.856 gives 85.6, which is at least
                // 80, so the tip reads "85%" plus the to_limit text, because the int cast
                // truncates. A value of 0.79 hides the tip.
                double percentage = bean.getPercentage() * 100;
                if (percentage >= 80) {
                    tipTv.setVisibility(View.VISIBLE);
                    tipTv.setText((int) percentage + "%" + getString(R.string.to_limit));
                } else {
                    tipTv.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.showLongToast(this, disablePercentage.getMsg(), false);
        }
    }

    @Override
    public void getDisablePercentageFail(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    /**
     * Covers the shared progress dialog for presenter requests; the install status request uses
     * the inline loading panel instead.
     */
    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newapp;
    }

    /**
     * 修改当前应用的使用时长
     *
     * @param usageAppId  当前应用使用记录的id
     * @param classHour   上学日额度 小时
     * @param classMinute 上学日额度 分钟
     * @param restHour    休息日额度 小时
     * @param restMinute  休息日额度 分钟
     */
    private void modifyAppUsageTime(long usageAppId, int classHour, int classMinute, int restHour, int restMinute) {
        // This reads the token from preferences again, and the device id from the devIme field,
        // so a device id taken from a push payload is used here.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .modifyAppUsageTime(SharedPreferencesUtil.getToken(),
                        devIme,
                        usageAppId,
                        classHour,
                        classMinute,
                        restHour,
                        restMinute
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    // Success shows the server message and closes the screen; failure shows the
                    // message and keeps the screen open for another attempt.
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        // Passes the response code to ActivityManager's token check before the
                        // success test.
                        ActivityManager.getInstance().errorToken(resultBean.getCode());
                        if (resultBean.isSuccess()) {
                            ToastUtil.showLongToast(NewInstallActivity.this, resultBean.getMsg(), true);
                            finish();
                        } else {
                            Toast.makeText(NewInstallActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(NewInstallActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * One handler for every clickable row; view.getId() selects the action.
     */
    @OnClick({R.id.btn_back, R.id.ll_app_free, R.id.ll_app_never, R.id.title_right, R.id.ll_error, R.id.ll_showgroup, R.id.ll_usage_app, R.id.school_time_rl, R.id.reset_time_rl, 2131230900, 2131232301})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_app_free:
                // Each choice row acts only when it is not already selected. Selecting free or
                // never also clears all group choices and hides the quota rows.
                if (!freeChoise) {
                    neverChoise = false;
                    freeChoise = true;
                    usageChoise = false;
                    clearGroups();
                    appFree.setImageResource(R.drawable.danxuan);
                    appNever.setImageResource(R.drawable.checkbox_normal);
                    usageAppIv.setImageResource(R.drawable.checkbox_normal);
                    schoolTimeRl.setVisibility(View.GONE);
                    resetTimeRl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_app_never:
                if (!neverChoise) {
                    neverChoise = true;
                    freeChoise = false;
                    usageChoise = false;
                    clearGroups();
                    appFree.setImageResource(R.drawable.checkbox_normal);
                    appNever.setImageResource(R.drawable.danxuan);
                    usageAppIv.setImageResource(R.drawable.checkbox_normal);
                    schoolTimeRl.setVisibility(View.GONE);
                    resetTimeRl.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_error:
                mPresenter.getAppInstallStatus(token, devIme, appId);
                break;
            case R.id.ll_showgroup:
                // Toggles the group panel and swaps the arrow image to match its visibility.
                if (llGroup.getVisibility() == View.GONE) {
                    showMore.setImageResource(R.drawable.yysh_kdx);
                    llGroup.setVisibility(View.VISIBLE);
                } else if (llGroup.getVisibility() == View.VISIBLE) {
                    showMore.setImageResource(R.drawable.yysh_kdx_y);
                    llGroup.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_usage_app:
                // Selecting usage time shows the two quota rows; group choices are left unchanged
                // here.
                if (!usageChoise) {
                    neverChoise = false;
                    freeChoise = false;
                    usageChoise = true;
                    appFree.setImageResource(R.drawable.checkbox_normal);
                    appNever.setImageResource(R.drawable.checkbox_normal);
                    usageAppIv.setImageResource(R.drawable.danxuan);
                    schoolTimeRl.setVisibility(View.VISIBLE);
                    resetTimeRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.school_time_rl:
                //点击设置上课日额度
                showSelectClassTime(schoolSelectHourDefault, schoolSelectMinuteDefault, 1);
                break;
            case R.id.reset_time_rl:
                //点击设置休息日额度
                showSelectClassTime(resetSelectHourDefault, resetSelectMinuteDefault, 0);
                break;
            case R.id.title_right:
                // Submit needs at least one flag or one chosen group; otherwise a hint toast is
                // shown and nothing is sent.
                if (!freeChoise && !neverChoise && !usageChoise && !booleanGroupChoise()) {
                    ToastUtil.showLongToast(this, getString(R.string.select_app_restrictions));
                } else {
                    // Usage time takes priority over every other choice: the four quota strings
                    // are parsed to ints, for example "1","30","2","0", and sent with usageAppId.
                    if (usageChoise) {
                        //应用使用时间限制
                        modifyAppUsageTime(usageAppId,
                                Integer.parseInt(schoolSelectHourDefault),
                                Integer.parseInt(schoolSelectMinuteDefault),
                                Integer.parseInt(resetSelectHourDefault),
                                Integer.parseInt(resetSelectMinuteDefault)
                        );
                    } else if (from == 1 || from == 2 || from == 3) {
                        // Screens opened from app lists (from 1, 2 and 3) use the control calls:
                        // free sends code 1, never sends code 3, and chosen groups go to
                        // modifyAppTimeControl as a comma-separated id string.
                        if (freeChoise) {
                            mPresenter.addAppControl(token, devIme, 1, appId + "");
                        } else if (neverChoise) {
                            mPresenter.addAppControl(token, devIme, 3, appId + "");
                        } else {
                            if (booleanGroupChoise()) {
                                String choiceId = getGroupsChoiseId();
                                mPresenter.modifyAppTimeControl(token, devIme, appId, choiceId);
                            }
                        }
                    } else {
                        // Every other from value, including 0, uses modifyAppInstall with the same
                        // codes 1 and 3, or code 2 with the chosen group ids.
                        if (freeChoise) {
                            mPresenter.modifyAppInstall(token, devIme, appId, 1, null);
                        } else if (neverChoise) {
                            mPresenter.modifyAppInstall(token, devIme, appId, 3, null);
                        } else {
                            if (booleanGroupChoise()) {
                                String choiceId = getGroupsChoiseId();
                                mPresenter.modifyAppInstall(token, devIme, appId, 2, choiceId);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resets every group's choice flag and redraws the grid if the adapter exists yet.
     */
    private void clearGroups() {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isChoise()) {
                groups.get(i).setChoise(false);
            }
        }
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true as soon as one chosen group is found; an empty list gives false.
     */
    private boolean booleanGroupChoise() {
        boolean state = false;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isChoise()) {
                state = true;
                break;
            }
        }
        return state;
    }

    /**
     * Joins the ids of the chosen groups with commas in list order, without a trailing comma:
     * groups 3 and 7 chosen gives "3,7", and none chosen gives an empty string.
     */
    private String getGroupsChoiseId() {
        String choicingId = "";
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isChoise()) {
                if (choicingId.length() > 0) {
                    choicingId = choicingId + "," + groups.get(i).getId();
                } else {
                    choicingId = groups.get(i).getId() + "";
                }
            }
        }
        return choicingId;
    }
}
