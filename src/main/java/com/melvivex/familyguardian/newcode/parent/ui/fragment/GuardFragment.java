/*
 * Drives the parent-side home screen for one bound child device: an avatar and name header,
 * battery and online status, message badges, and a grid of entries that open other screens.
 * onCreateView binds the views and runs init, which sets up pull-to-refresh, a scroll listener
 * that shows a compact copy of the header, and the first initData pass. initData fires the network
 * requests only when a device id is stored. onResume and onHiddenChanged re-read the cached
 * profile and refresh the settings and WeChat-support requests. Every request joins
 * compositeDisposable, which onDestroyView clears. Counts and battery go up to the host activity
 * through callBackValue, and the host pushes values back through setBattery, setCount and
 * setNotifyCount.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.ui.HomeworkActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.SignInHomeActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.StudentPlanActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.WebViewActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.WishActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.BatteryPower;
import com.melvivex.familyguardian.newcode.net.bean.DeviceSettingBean;
import com.melvivex.familyguardian.newcode.net.bean.DeviceStatus;
import com.melvivex.familyguardian.newcode.net.bean.DeviceSupportedWeChatManage;
import com.melvivex.familyguardian.newcode.net.bean.NoticeStatistics;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.ui.WechatManageActivity;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GuardFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance and kept after the view is gone. It is
     * overwritten by the matching entry of each notice-statistics reply and sent as an extra when
     * the app-management entry opens. It stays 0 until a matching reply arrives.
     */
    public static int installCount;
    /**
     * Passed to ScanUtil.startScan together with the host activity, so the scan result arrives at
     * that activity's onActivityResult under this code.
     */
    public final int REQUEST_CODE_SCAN_ONE = 0X03;
    /**
     * Used as the permission request code by both scan paths in onViewClicked when camera or
     * storage access is not yet granted.
     */
    public final int CAMERA_REQ_CODE = 0X02;
    private final static String TAG = GuardFragment.class.getSimpleName();
    /**
     * Frame animations on the two banner images. They are started in init and kept here so that
     * tapping either banner can stop both.
     */
    AnimationDrawable animationDrawable;
    AnimationDrawable animationDrawable1;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Online or offline text. It is hidden when no device id is stored and made visible again only
     * by a successful getDeviceStatus reply.
     */
    @BindView(R.id.guard_child_status_tv)
    TextView statusTv;
    @BindView(R.id.guard_child_status_label_iv)
    View statusLabelView;
    @BindView(R.id.guard_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.guard_child_scroll_view)
    ScrollView scrollView;
    /**
     * Compact header that the scroll listener in init shows once the page scrolls far enough. Each
     * view with a "clone" id mirrors a view in the main header, so every header update in this
     * class writes both copies.
     */
    @BindView(R.id.guard_child_clone_rl)
    RelativeLayout childCloneRL;
    /**
     * Badge for unread chat messages. It is shown when messageCount is above 0, and hidden again
     * by freshMenu whenever the message-notice setting is 0.
     */
    @BindView(R.id.chat_count)
    TextView chatCount;
    /**
     * Badge on the app-management entry. It is shown while installCount, from statistics or from
     * setCount, is above 0.
     */
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.sign_in_ll)
    LinearLayout signLl;
    @BindView(R.id.guard_wechat_ll)
    LinearLayout wechatLl;

    @BindView(R.id.ll_homework)
    LinearLayout homeworkLl;

    @BindView(R.id.guard_child_head_iv)
    ImageView childHeadIv;
    @BindView(R.id.guard_child_head_clone_iv)
    ImageView childHeadCloneIv;
    @BindView(R.id.guard_child_name_iv)
    TextView childNameTv;
    @BindView(R.id.guard_child_name_clone_iv)
    TextView childNameCloneTv;
    @BindView(R.id.guard_child_electricity_iv)
    ImageView electricityIv;
    @BindView(R.id.guard_child_electricity_clone_iv)
    ImageView electricityCloneIv;
    @BindView(R.id.guard_child_rl)
    RelativeLayout childRl;
    @BindView(R.id.guard_child_electricity_tv)
    TextView electricityTv;
    @BindView(R.id.guard_child_electricity_clone_tv)
    TextView electricityCloneTv;
    @BindView(R.id.guard_msg_count_tv)
    TextView msgCountTv;
    @BindView(R.id.guard_msg_count_clone_tv)
    TextView msgCountCloneTv;
    @BindView(R.id.guard_ad_iv)
    ImageView guardAdIv;
    @BindView(R.id.guard_ad_clone_iv)
    ImageView guardAdCloneIv;

    @BindView(R.id.ll_swjl)
    LinearLayout llSwjl;
    @BindView(R.id.ll_thjl)
    LinearLayout llThjl;

    @BindView(R.id.ll_rctx)
    LinearLayout llRctx;

    @BindView(R.id.ll_wzgj)
    LinearLayout llWzgj;

    @BindView(R.id.ll_ycjp)
    LinearLayout llYcjp;

    @BindView(R.id.ll_yygl)
    LinearLayout llYygl;
    @BindView(R.id.ll_liuyan)
    LinearLayout llLiuyan;
    @BindView(R.id.ll_huyan)
    LinearLayout llHuyan;
    @BindView(R.id.ll_dsjy)
    LinearLayout llDsjy;
    @BindView(R.id.ll_qzxx)
    LinearLayout llQzxx;

    @BindView(R.id.ll_sjgl)
    LinearLayout llSjgl;
    @BindView(R.id.ll_syjc)
    LinearLayout llSyjc;
    @BindView(R.id.ll_student_plan)
    LinearLayout studentPlanLl;
    @BindView(R.id.ll_create_wish)
    LinearLayout wishLl;

    /***
     * 通知的总数
     */
    private int totalCount;
    private int noticeCount;
    /** The requests under way, dropped with the view that their replies fill. */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The host activity, cast in onAttach. It receives the notice totals and the battery level
     * that this fragment fetches.
     */
    private HomeFragment.CallBackValue callBackValue;

    public GuardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GuardFragment.
     */
    public static GuardFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle rather than fields because the system can
        // recreate the fragment through the empty constructor and restores only the arguments.
        GuardFragment fragment = new GuardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, so the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
        // Showing or hiding through a fragment transaction does not call onResume, so this repeats
        // onResume's refresh each time the fragment becomes visible. Battery, status and notice
        // statistics are not refetched here; only the pull-to-refresh path reloads them.
        if (!hidden) {
            initLocalData();
            getDeviceSetting();
            getDeviceSupportedWeChatManage();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the in-flight requests so their callbacks cannot write to views bound to the
        // destroyed layout. clear(), unlike dispose(), leaves the container usable for the
        // requests of the next view.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onResume runs after onCreateView, whose init already called initData.
        // With a device bound, the settings and WeChat-support requests are therefore sent twice
        // at that point.
        initLocalData();
        getDeviceSetting();
        getDeviceSupportedWeChatManage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_guard, container, false);
        // Binding has to come before init, because init reads the bound SmartRefreshLayout,
        // ScrollView and ImageViews.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Only pull-down refresh is used on this page; load-more at the bottom is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // Closes the refresh header after a fixed 2000 ms delay. This does not depend on
                // whether the requests started by initData have finished.
                smartRefreshLayout.finishRefresh(2000);
            }
        });
        // The compact header appears once scrollY passes the difference of these two converted
        // heights. For example, if they come out as 420 px and 192 px, the threshold is 228 px:
        // scrollY 228 keeps it hidden and 229 shows it.
        int child = DisplayUtil.dip2px(getActivity(), 140);
        int childClone = DisplayUtil.dip2px(getActivity(), 64);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The comparison is strict, so at exactly the threshold the compact header stays
                // GONE.
                if (child - childClone < scrollY) {
                    childCloneRL.setVisibility(View.VISIBLE);
                } else {
                    childCloneRL.setVisibility(View.GONE);
                }
            }
        });
        initData();

        // The casts need activity_anim to be an animation-list drawable; any other drawable type
        // throws ClassCastException here. Each ImageView gets its own drawable and is started
        // separately.
        guardAdIv.setImageResource(R.drawable.activity_anim);
        animationDrawable = (AnimationDrawable) guardAdIv.getDrawable();
        animationDrawable.start();
        guardAdCloneIv.setImageResource(R.drawable.activity_anim);
        animationDrawable1 = (AnimationDrawable) guardAdCloneIv.getDrawable();
        animationDrawable1.start();
    }

    private void initLocalData() {
        // Fills the header from SharedPreferences only, with no network call. It runs on resume,
        // on unhide and inside initData, so the header follows whatever profile values were last
        // stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            // The placeholder shows while the image loads, and default_avatar replaces it if the
            // load fails, including when no icon URL is stored and the empty default is loaded.
            // The result is cropped to a circle.
            Glide.with(App.mContext).load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(childHeadIv);
            // The literal is the fallback name used when the "deivicenickName" key has no stored
            // value.
            String child = SharedPreferencesUtil.getString("deivicenickName", "普若同学");
            // Names are cut to their first 5 UTF-16 code units. For example, a 7-character name
            // shows its first 5, and a 5-character name is shown whole.
            if (child.length() > 5) {
                childNameTv.setText(child.substring(0, 5));
                childNameCloneTv.setText(child.substring(0, 5));
            } else {
                childNameTv.setText(child);
                childNameCloneTv.setText(child);
            }

            // The same image is requested a second time for the compact header, because each Glide
            // request fills only one target view.
            Glide.with(App.mContext).load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(childHeadCloneIv);
        } else {
            // With no device id stored, both header copies are reset to the placeholder texts and
            // icons and the online status is hidden, so nothing from a previously bound device
            // stays on screen.
            electricityTv.setText("未知");
            childHeadIv.setImageResource(R.mipmap.default_avatar);
            childNameTv.setText("绑定设备");
            electricityIv.setImageResource(R.mipmap.dl_whqd);
            electricityCloneTv.setText("未知");
            electricityCloneIv.setImageResource(R.mipmap.dl_whqd);
            childHeadCloneIv.setImageResource(R.mipmap.default_avatar);
            childNameCloneTv.setText("绑定设备");
            //在线/ 不在线文字
            statusLabelView.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }

    }

    /**
     * Full reload, used by the first view creation and by every pull-to-refresh. getBattery,
     * getNoticeStatistics and getDeviceStatus do not check the device id themselves, so this guard
     * is what keeps them from running without one.
     */
    private void initData() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            getDeviceSetting();
            getDeviceSupportedWeChatManage();
            getBattery();
            getNoticeStatistics();
            initLocalData();
            getDeviceStatus();
        } else {
            // Same reset as the unbound branch of initLocalData, except that the main avatar is
            // left unchanged here.
            electricityTv.setText("未知");
            electricityIv.setImageResource(R.mipmap.dl_whqd);
            childNameTv.setText("绑定设备");
            electricityCloneTv.setText("未知");
            electricityCloneIv.setImageResource(R.mipmap.dl_whqd);
            childHeadCloneIv.setImageResource(R.mipmap.default_avatar);
            childNameCloneTv.setText("绑定设备");
            //在线/ 不在线文字
            statusLabelView.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // getActivity() returns the activity that was just attached. If the host does not
        // implement the callback interface, this cast throws ClassCastException during attach.
        callBackValue = (HomeFragment.CallBackValue) getActivity();
    }

    @OnClick({R.id.guard_child_head_iv, R.id.guard_child_head_clone_iv, R.id.guard_child_name_iv, R.id.guard_child_name_clone_iv,
            R.id.guard_msg_count_iv, R.id.guard_msg_count_clone_iv, R.id.guard_scan_iv,
            R.id.guard_scan_clone_iv, R.id.guard_daily_iv, R.id.guard_daily_clone_iv, R.id.guard_wechat_ll,
            R.id.guard_user_record_ll, R.id.ll_service, R.id.ll_swjl, R.id.ll_thjl
            , R.id.ll_rctx, R.id.ll_wzgj, R.id.ll_ycjp, R.id.ll_yygl, R.id.ll_liuyan, R.id.ll_qqhm, R.id.ll_dsjy, R.id.ll_qzxx,
            R.id.ll_sjgl, R.id.ll_syjc, R.id.sign_in_ll, R.id.ll_homework, R.id.ll_huyan, R.id.ll_student_plan, R.id.ll_create_wish,
            R.id.guard_ad_iv, R.id.guard_ad_clone_iv})
    public void onViewClicked(View view) {
        // ButterKnife sends every id in the annotation here. Most entries first require a stored
        // device id and otherwise show the unbound toast. ll_syjc and ll_service open without that
        // check. The scan entries check permissions instead. The name entries act only while the
        // name reads as the bind-device text.
        switch (view.getId()) {
            case R.id.ll_student_plan:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    startActivity(new Intent(getActivity(), StudentPlanActivity.class));
                }
                break;
            case R.id.ll_homework:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    startActivity(new Intent(getActivity(), HomeworkActivity.class));
                }
                break;
            case R.id.sign_in_ll:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    SignInHomeActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_syjc://使用教程
                // Opens the tutorial page at a fixed path under the web base URL. This entry does
                // not need a bound device.
                WebViewActivity.startActivity(getActivity(), Api.getWebBaseUrl() + "/izilvh5/#/tutorial2");
                break;
            case R.id.ll_liuyan://留言
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/chat/ChatActivity").navigation();
                }
                break;
            case R.id.ll_qzxx://求助信息
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/manage/HelpActivity").navigation();
                }
                break;
            case R.id.ll_qqhm: //拨打孩子的电话号码
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. When no number is stored, an admin gets the prompt
                    // from inputPhone and everyone else gets the notice from know.
                    String phone = SharedPreferencesUtil.getString("deivicemobile", "");
                    boolean isAdmin = SharedPreferencesUtil.getIsAdmin();
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    } else {
                        if (isAdmin) {
                            inputPhone();
                        } else {
                            know();
                        }
                    }
                }
                break;
            case R.id.ll_dsjy://定时禁用
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/timeoff/list").navigation();
                }
                break;
            case R.id.ll_huyan://护眼提醒
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/protecteye/ProtectEyeActivity").navigation();
                }
                break;
            case R.id.ll_yygl://应用管理
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    // Passes the static installCount from the last matching statistics reply. It
                    // is 0 if no such reply has arrived yet.
                    ARouter.getInstance().build("/app/AppManagerActivity").withInt("installCount", installCount).navigation();
                }
                break;
            case R.id.ll_swjl://上网记录
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/save/WebRecordActivity").navigation();
                }
                break;
            case R.id.ll_sjgl://手机管理
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    // The target route receives type 1 as an int extra.
                    ARouter.getInstance().build("/save/phonemanage").withInt("type", 1).navigation();
                }
                break;
            case R.id.ll_thjl://通讯记录
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/contacts/CommunicationRecordActivity").navigation();
                }
                break;
            case R.id.ll_ycjp://远程截屏
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/save/ScreenCaptureActivity").navigation();
                }
                break;
            case R.id.ll_wzgj://位置轨迹
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/app/IndexActivity").navigation();
                }
                break;
            case R.id.ll_rctx://日程提醒
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/schedule/list").navigation();
                }
                break;
            case R.id.ll_create_wish://制定愿望
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    WishActivity.startActivity(getActivity());
                }
                break;
            case R.id.ll_service://联系我们
                ARouter.getInstance().build("/mine/contactus").navigation();
                break;
            case R.id.guard_user_record_ll://使用记录
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/app/AppUseListActivity").navigation();
                }
                break;
            case R.id.guard_wechat_ll:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getActivity().getString(R.string.unbound_device), false);
                } else {
                    WechatManageActivity.startActivity(getActivity());
                }
                break;
            case R.id.guard_daily_iv:
            case R.id.guard_daily_clone_iv://查看守护日志
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/mine/DailyActivity").navigation();
                }
                break;
            case R.id.guard_scan_clone_iv:
            case R.id.guard_scan_iv://扫码
                // Scanning starts only when both camera and external-storage read access are
                // granted. Otherwise both are requested and an explanatory dialog is shown
                // alongside the system prompt. This tap does not start the scan even if access is
                // granted then, so the user has to tap again.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    requestPermission(CAMERA_REQ_CODE);
                    com.melvivex.familyguardian.newcode.parent.dialog.SureDialog sureDialog = new com.melvivex.familyguardian.newcode.parent.dialog.SureDialog(getActivity());
                    sureDialog.setContent("\u6743\u9650\u8bf4\u660e\uff1a\u4e3a\u4e86\u5b9e\u73b0\u626b\u4e00\u626b\u3001\u8bbe\u7f6e\u5934\u50cf\u3001\u8bbe\u7f6e\u4e2a\u4eba\u4e3b\u9875\u80cc\u666f\u3001\u53d1\u9001\u5e26\u56fe\u6216\u89c6\u9891\u7684\u97f3\u4e50\u52a8\u6001\u548c\u79c1\u4fe1\u529f\u80fd\uff0c\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u62cd\u6444\u7167\u7247\u3001\u5f55\u5236\u548c\u6587\u4ef6\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002");
                    sureDialog.showDialog();
                }
                break;
            case R.id.guard_msg_count_iv:
            case R.id.guard_msg_count_clone_iv://查看消息
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/message/MessageActivity").navigation();
                }
                break;
            case R.id.guard_child_name_iv:
            case R.id.guard_child_name_clone_iv:
                // The shown name equals the bind_device string only while no device is bound. At
                // any other time this tap does nothing, because the avatar entries handle the
                // bound case.
                if (childNameTv.getText().equals(getString(R.string.bind_device))) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        goScan();
                    } else {
                        requestPermission(CAMERA_REQ_CODE);
                        com.melvivex.familyguardian.newcode.parent.dialog.SureDialog sureDialog = new com.melvivex.familyguardian.newcode.parent.dialog.SureDialog(getActivity());
                        sureDialog.setContent("\u6743\u9650\u8bf4\u660e\uff1a\u4e3a\u4e86\u5b9e\u73b0\u626b\u4e00\u626b\u3001\u8bbe\u7f6e\u5934\u50cf\u3001\u8bbe\u7f6e\u4e2a\u4eba\u4e3b\u9875\u80cc\u666f\u3001\u53d1\u9001\u5e26\u56fe\u6216\u89c6\u9891\u7684\u97f3\u4e50\u52a8\u6001\u548c\u79c1\u4fe1\u529f\u80fd\uff0c\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u62cd\u6444\u7167\u7247\u3001\u5f55\u5236\u548c\u6587\u4ef6\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002");
                        sureDialog.showDialog();
                    }
                }
                break;
            case R.id.guard_child_head_iv:
            case R.id.guard_child_head_clone_iv:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                } else {
                    ARouter.getInstance().build("/mine/childdevice").navigation();
                }
                break;
            case R.id.guard_ad_iv:
            case R.id.guard_ad_clone_iv:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                } else {
                    //点击关闭动画
                    if (animationDrawable != null && animationDrawable1 != null) {
                        animationDrawable.stop();
                        animationDrawable1.stop();
                        guardAdIv.setImageResource(R.mipmap.lw);
                        guardAdCloneIv.setImageResource(R.mipmap.lw);
                    }
                    // The stored token is appended as a query parameter after the fragment path of
                    // the promotion page.
                    WebViewActivity.startActivity(getActivity(), Api.getWebBaseUrl() + "/izilvh5/#/promotion-award?token=" + SharedPreferencesUtil.getToken());
                }
                break;
        }
    }

    /**
     * 弹出dialog，确定后跳转到孩子设备页面填写号码
     */
    private SureDialog sureDialog;

    /**
     * Reuses one dialog instance for the whole fragment. The isAdded check keeps a quick second
     * tap from showing the same instance twice, which the FragmentManager would reject. The
     * listeners are set again on every call and only take effect on a later button tap.
     */
    private void inputPhone() {
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        if (!sureDialog.isAdded()) {
            // The arguments are set only while the dialog is not shown, because a fragment's
            // arguments cannot be replaced once it is added.
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.removedes));
            bundle.putString("des", getString(R.string.child_mobile_no));
            bundle.putString("sure", getString(R.string.to_fill_in));
            sureDialog.setArguments(bundle);
            sureDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
                // After dismissing, opens the child-device page so an admin can enter the missing
                // number.
                ARouter.getInstance()
                        .build("/mine/childdevice")
                        .navigation();
            }
        });
        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });

    }


    /**
     * 知道dialog
     */
    private SureDialog knowDialog;

    /**
     * Shown to non-admin users when no child phone number is stored. Like inputPhone, it reuses a
     * single instance and shows it under the "dialog" tag, but it also passes type 2, and both of
     * its buttons only dismiss it.
     */
    private void know() {
        if (knowDialog == null) {
            knowDialog = SureDialog.newInstance();
        }
        if (!knowDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.removedes));
            bundle.putString("des", getString(R.string.child_mobile_no_to_admin));
            bundle.putInt("type", 2);
            knowDialog.setArguments(bundle);
            knowDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
        knowDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                knowDialog.dismiss();
            }
        });
        knowDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                knowDialog.dismiss();
            }
        });

    }

    /**
     * Shows whether the child device is reachable. Any online value other than 1 counts as
     * disconnected. If the reply carries no data, the status views are left as they were, which
     * stays hidden if they were never shown.
     */
    private void getDeviceStatus() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceOnline(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<DeviceStatus>>() {
                    @Override
                    public void onNext(ResultBean<DeviceStatus> bean) {
                        super.onNext(bean);
                        // Every reply's code goes to errorToken first, whether or not the call
                        // succeeded, so token handling runs before any view update.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            DeviceStatus deviceStatus = bean.getData();
                            if (deviceStatus != null) {
                                int online = deviceStatus.getOnline();
                                statusLabelView.setVisibility(View.VISIBLE);
                                statusTv.setVisibility(View.VISIBLE);
                                if (online == 1) {
                                    statusTv.setText("学生设备已连接");
                                    statusLabelView.setSelected(true);
                                } else {
                                    statusTv.setText("学生设备已断开");
                                    statusLabelView.setSelected(false);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // getString throws IllegalStateException when the fragment is detached, so
                        // the failure toast is shown only while it is attached.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches notice counts for every device on the account and uses only the entry whose
     * deviceIme equals the stored one. For example, with two entries where the second matches with
     * installCount 3 and messageCount 0, the app badge shows, the chat badge hides, and the host
     * receives the total together with 3 and the entry's counts.
     */
    private void getNoticeStatistics() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getNoticeStatistics(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<NoticeStatistics>>() {
                    @Override
                    public void onNext(ResultBean<NoticeStatistics> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            NoticeStatistics noticeStatistics = bean.getData();
                            SharedPreferencesUtil.getJsonStringByEntity(noticeStatistics);
                            if (noticeStatistics != null) {
                                // The total is stored before the loop, so it updates even when no
                                // entry matches. In that case neither the badges nor the host are
                                // touched.
                                totalCount = noticeStatistics.getNoticeTotal();
                                if (noticeStatistics.getList().size() > 0) {
                                    // The loop does not stop at the first match, so if more than
                                    // one entry carries the stored id, each one updates the badges
                                    // and calls the host, and the last one wins.
                                    for (int i = 0; i < noticeStatistics.getList().size(); i++) {
                                        if (noticeStatistics.getList().get(i).getDeviceIme().equals(SharedPreferencesUtil.getDeviceIme())) {
                                            NoticeStatistics.ListBean listBean = noticeStatistics.getList().get(i);
                                            installCount = listBean.getInstallCount();

                                            if (installCount > 0) {
                                                count.setVisibility(View.VISIBLE);
                                            } else {
                                                count.setVisibility(View.GONE);
                                            }

                                            if (listBean.getMessageCount() > 0) {
                                                chatCount.setVisibility(View.VISIBLE);
                                            } else {
                                                chatCount.setVisibility(View.GONE);
                                            }

                                            // Sends, in this order: the account-wide total, this
                                            // device's install count, its notice count, its
                                            // message-notice count and its message count.
                                            callBackValue.SendMessageValue(totalCount, installCount
                                                    , listBean.getNoticeCount()
                                                    , listBean.getMessageNoticeCount()
                                                    , listBean.getMessageCount()
                                            );
                                        }
                                    }

                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches the battery level, hands it to the host and then draws it. When the reply has no
     * data, reports failure or errors out, only the main icon is reset to the unknown image; the
     * compact copy and both texts keep their previous values.
     */
    private void getBattery() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getBatteryPower(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<BatteryPower>>() {
                    @Override
                    public void onNext(ResultBean<BatteryPower> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            BatteryPower batteryPower = bean.getData();
                            if (batteryPower != null) {
                                int power = batteryPower.getBatteryPower();
                                callBackValue.getBattery(power);
                                setPowerView(power);
                            } else {
                                electricityIv.setImageResource(R.mipmap.dl_whqd);

                            }
                        } else {
                            electricityIv.setImageResource(R.mipmap.dl_whqd);
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        electricityIv.setImageResource(R.mipmap.dl_whqd);
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Called by the host with the unread count. Above 0, both header copies show the number, so 12
     * displays as "12". At 0 or below, both are made INVISIBLE, which keeps their layout space,
     * unlike the GONE badges in this class.
     */
    public void setNotifyCount(int notifyCount) {
        if (notifyCount > 0) {
            msgCountTv.setVisibility(View.VISIBLE);
            msgCountCloneTv.setVisibility(View.VISIBLE);
            msgCountTv.setText(notifyCount + "");
            msgCountCloneTv.setText(notifyCount + "");
        } else {
            msgCountTv.setVisibility(View.INVISIBLE);
            msgCountCloneTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a 1–100 level to five 20-point icon bands with a percent label; the lower bound in each
     * band is already implied by the branch before it. For example, 35 gives the 20–40 icon and
     * "35%". 0 means unknown: the unknown icon and an empty label. A negative value takes the 0–20
     * icon, and a value above 100 matches no band, so its icons stay unchanged while the label
     * still shows the number.
     */
    private void setPowerView(int power) {
        String powerTv = "";
        if (power == 0) {
            electricityIv.setImageResource(R.mipmap.dl_whqd);
            electricityCloneIv.setImageResource(R.mipmap.dl_whqd);
        } else {
            powerTv = power + "%";
            if (power <= 20) {
                electricityIv.setImageResource(R.mipmap.dl0_20);
                electricityCloneIv.setImageResource(R.mipmap.dl0_20);
            } else if (power <= 40 && power > 20) {
                electricityIv.setImageResource(R.mipmap.dl20_40);
                electricityCloneIv.setImageResource(R.mipmap.dl20_40);
            } else if (power <= 60 && power > 40) {
                electricityIv.setImageResource(R.mipmap.dl40_60);
                electricityCloneIv.setImageResource(R.mipmap.dl40_60);
            } else if (power <= 80 && power > 60) {
                electricityIv.setImageResource(R.mipmap.dl60_80);
                electricityCloneIv.setImageResource(R.mipmap.dl60_80);
            } else if (power <= 100 && power > 80) {
                electricityIv.setImageResource(R.mipmap.dl80_100);
                electricityCloneIv.setImageResource(R.mipmap.dl80_100);
            }
        }
        electricityTv.setText(powerTv);
        electricityCloneTv.setText(powerTv);

    }


    /**
     * Fetches the child device's feature switches, saves the use mode, and passes them to
     * freshMenu. It returns early without a device id, so it is safe to call from onResume and
     * onHiddenChanged before binding.
     */
    private void getDeviceSetting() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            return;
        }
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceSetting(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<DeviceSettingBean>>() {
                    @Override
                    public void onNext(ResultBean<DeviceSettingBean> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            DeviceSettingBean deviceSettingBean = bean.getData();
                            if (deviceSettingBean != null) {
                                SharedPreferencesUtil.saveUseModel(deviceSettingBean.getUseMode());
                                freshMenu(deviceSettingBean);
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Asks whether the child device supports WeChat management. The entry is hidden only when data
     * is present and supported is not 1, so 0 hides it, while 1 or a reply without data shows it.
     * INVISIBLE keeps the grid cell in place.
     */
    private void getDeviceSupportedWeChatManage() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            return;
        }
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceSupportedWeChatManage(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<DeviceSupportedWeChatManage>>() {
                    @Override
                    public void onNext(ResultBean<DeviceSupportedWeChatManage> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            DeviceSupportedWeChatManage wechatBean = bean.getData();
                            if (wechatBean != null && wechatBean.getSupported() != 1) {
                                wechatLl.setVisibility(View.INVISIBLE);
                            } else {
                                wechatLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Each feature entry follows one switch in the settings: 0 lays the white_transparent color
     * over the entry as a foreground and makes it non-clickable, so taps never reach
     * onViewClicked. Any other value removes the overlay and restores clicks. The unbound branch
     * re-enables only six of the entries.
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
        } else {
            if (deviceSettingBean.getScheduleRemind() == 0) {
                // The color resource is turned into a drawable and used as a foreground overlay on
                // top of the entry's children, leaving its layout unchanged.
                llRctx.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llRctx.setClickable(false);
            } else {
                llRctx.setForeground(null);
                llRctx.setClickable(true);
            }

            if (deviceSettingBean.getLocationControl() == 0) {
                llWzgj.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llWzgj.setClickable(false);
            } else {
                llWzgj.setForeground(null);
                llWzgj.setClickable(true);
            }

            if (deviceSettingBean.getCallControl() == 0) {
                llThjl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llThjl.setClickable(false);
            } else {
                llThjl.setClickable(true);
                llThjl.setForeground(null);
            }

            if (deviceSettingBean.getWebsiteControl() == 0) {
                llSwjl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llSwjl.setClickable(false);
            } else {
                llSwjl.setForeground(null);
                llSwjl.setClickable(true);
            }

            if (deviceSettingBean.getScreenShot() == 0) {
                llYcjp.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llYcjp.setClickable(false);
            } else {
                llYcjp.setForeground(null);
                llYcjp.setClickable(true);
            }

            // Turning message notices off also hides the chat badge. A later statistics reply or
            // setCount call with a positive message count shows the badge again, so the final
            // state depends on which one arrives last.
            if (deviceSettingBean.getMessageNotice() == 0) {
                chatCount.setVisibility(View.GONE);
                llLiuyan.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llLiuyan.setClickable(false);
            } else {
                llLiuyan.setForeground(null);
                llLiuyan.setClickable(true);
            }

            if (deviceSettingBean.getEyeCare() == 0) {
                llHuyan.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));

                llHuyan.setClickable(false);
            } else {
                llHuyan.setForeground(null);

                llHuyan.setClickable(true);
            }

            if (deviceSettingBean.getTimeDisable() == 0) {
                llDsjy.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llDsjy.setClickable(false);
            } else {
                llDsjy.setForeground(null);

                llDsjy.setClickable(true);
            }

            if (deviceSettingBean.getSeekHelp() == 0) {
                llQzxx.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                llQzxx.setClickable(false);
            } else {
                llQzxx.setForeground(null);

                llQzxx.setClickable(true);
            }
            if (deviceSettingBean.getClockIn() == 0) {
                signLl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                signLl.setClickable(false);
            } else {
                signLl.setForeground(null);
                signLl.setClickable(true);
            }
            //作业
            if (deviceSettingBean.getTask() == 0) {
                homeworkLl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                homeworkLl.setClickable(false);
            } else {
                homeworkLl.setForeground(null);
                homeworkLl.setClickable(true);
            }
            //今日课程
            if (deviceSettingBean.getCurriculum() == 0) {
                studentPlanLl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                studentPlanLl.setClickable(false);
            } else {
                studentPlanLl.setForeground(null);
                studentPlanLl.setClickable(true);
            }
            if(deviceSettingBean.getWish()==0){
                wishLl.setForeground(getActivity().getResources().getDrawable(R.color.white_transparent));
                wishLl.setClickable(false);
            }else {
                wishLl.setForeground(null);
                wishLl.setClickable(true);
            }
        }
    }

    /**
     * Asks for both permissions in one request under the given code; the result is delivered to
     * this fragment's permission callback.
     */
    private void requestPermission(int code) {
        requestPermissions(new String[]{android.Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                code);
    }

    /**
     * Limits the scanner to QR codes and hands it the host activity, which receives the result
     * under REQUEST_CODE_SCAN_ONE.
     */
    private void goScan() {
        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    /**
     * Called by the host with a level it obtained itself. The level is drawn with the same bands
     * as getBattery, and the online status is fetched again alongside it.
     */
    public void setBattery(int batteryPower) {
        setPowerView(batteryPower);
        getDeviceStatus();
    }

    /**
     * Lets the host update the two badges with the same rule used for statistics replies: a count
     * above 0 shows its badge and anything else hides it.
     */
    public void setCount(int countValue, int chatCountValue) {
        if (countValue > 0) {
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }
        if (chatCountValue > 0) {
            chatCount.setVisibility(View.VISIBLE);
        } else {
            chatCount.setVisibility(View.GONE);
        }
    }
}
