/*
 * Builds the parent-side home screen for the bound child device: it inflates one layout, binds its
 * views, and fills them from several independent network requests that run on an IO thread and
 * deliver on the main thread. Whether a device is bound is read each time from the stored device
 * IME; when it is empty, placeholders are shown and no per-device request is sent. Header data is
 * written both to the original header and to a pinned copy that the scroll listener shows once the
 * original has scrolled away. Per-device data is loaded from init and reloaded on each resume,
 * un-hide and pull-to-refresh, while the version check and banner ad are requested only from init.
 * A version reply can open an update dialog that downloads an APK through DownloadManager, and a
 * broadcast receiver opens the installer when that download completes.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.fragment.dialog.UpdateDialog;
import com.melvivex.familyguardian.newcode.devicecode.ui.WebViewActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.devicecode.view.MyLinearLayoutManager;
import com.melvivex.familyguardian.newcode.net.bean.BannerAdBean;
import com.melvivex.familyguardian.newcode.net.bean.BatteryPower;
import com.melvivex.familyguardian.newcode.net.bean.DeviceStatus;
import com.melvivex.familyguardian.newcode.net.bean.NoticeStatistics;
import com.melvivex.familyguardian.newcode.net.bean.PhoneUse;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.UseAppRecord;
import com.melvivex.familyguardian.newcode.net.bean.VersionInfo;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.AppUseRecordAdapter;
import com.melvivex.familyguardian.newcode.parent.adapter.UseAppRecordAdapter;
import com.melvivex.familyguardian.newcode.parent.dialog.AdDialog;
import com.melvivex.familyguardian.newcode.parent.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.parent.ui.UseAppRecordActivity;
import com.melvivex.familyguardian.newcode.parent.view.HourSingleView;
import com.melvivex.familyguardian.newcode.parent.view.WeekSingleView;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.CheckPermission;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.melvivex.familyguardian.widget.GlideRoundTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request code passed to the scan kit when a QR scan is started, both from goScan and from the
     * permission result.
     */
    public final int REQUEST_CODE_SCAN_ONE = 0X03;
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult
     * starts the scan only when this code comes back.
     */
    public final int CAMERA_REQ_CODE = 2;

    private String mParam1;
    private String mParam2;
    /**
     * Inflated once and kept across view recreation: onCreateView reuses it when non-null, but
     * still binds and initialises it again on every call.
     */
    private View view;
    /** The requests under way, dropped with the view that their replies fill. */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AppUseRecordAdapter appUseRecordAdapter;
    /**
     * Backing list for the app-use adapter; each successful reply with entries replaces its
     * contents with at most three of them.
     */
    private List<AppUse.DataBean.ListBean> apps = new ArrayList();
    public static int installCount;
    /**
     * Total notice count from the last notice reply with data, passed on to the host together with
     * the device's own counts.
     */
    private int totalCount;
    /**
     * Notice count of the bound device, taken from the last entry in the notice reply whose device
     * IME matches the stored one.
     */
    private int noticeCount;
    /**
     * Seven per-day usage values for the week chart, rebuilt on each successful phone-use reply;
     * slot 0 holds the entry whose week value is 1.
     */
    private List<Float> singlelist;
    /**
     * Seven slots indexed by week value minus one; a slot stays null when the reply held no entry
     * for that day, and a null slot is drawn as zero.
     */
    private List<PhoneUse.DayUseDetail> dayUseDetailList = new ArrayList<>();
    /**
     * The day whose hourly details are shown: today's slot after a reply, or the slot of the bar
     * last tapped in the week chart; null means zeros are shown.
     */
    private PhoneUse.DayUseDetail dayUseDetail;
    /**
     * List handed to the hour chart; setDayUseDetail clears and refills this same list before
     * handing it in again, so a fresh list must exist before that call.
     */
    private List<Float> hoursList;
    /**
     * The host activity, cast in onAttach; it receives notice counts from the notice reply and the
     * battery level from the battery reply.
     */
    private CallBackValue callBackValue;
    /**
     * Created once and reused, so a later version reply reuses the same dialog and, while it is
     * added, does not show a second one.
     */
    private UpdateDialog updateDialog;
    /**
     * Created from the first qualifying ad reply and reused afterwards; isAdded on it keeps a
     * second copy from being shown.
     */
    private AdDialog adDialog;
    /**
     * Non-null only while the download receiver is registered on the host activity;
     * registerBroadcast sets it and onDestroy clears it.
     */
    private InstallBroadcast installBroadcast;

    @BindView(R.id.home_banner)
    MZBannerView mzBannerView;
    @BindView(R.id.home_child_name_iv)
    TextView childNameTv;
    @BindView(R.id.home_child_head_iv)
    ImageView childHeadIv;
    @BindView(R.id.home_child_electricity_iv)
    ImageView electricityIv;
    @BindView(R.id.home_child_electricity_tv)
    TextView electricityTv;
    @BindView(R.id.home_app_use_update_tv)
    TextView appUseUpdateTv;
    @BindView(R.id.home_app_use_no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.home_child_status_tv)
    TextView statusTv;
    @BindView(R.id.home_hour_single_view)
    HourSingleView hourSingleView;
    @BindView(R.id.home_week_single_view)
    WeekSingleView weekSingleView;
    @BindView(R.id.home_date_tv)
    TextView dateTv;
    @BindView(R.id.home_time_tv)
    TextView timeTv;
    @BindView(R.id.home_am_time_tv)
    TextView amTimeTv;
    @BindView(R.id.home_pm_time_tv)
    TextView pmTimeTv;
    @BindView(R.id.home_night_time_tv)
    TextView nightTimeTv;
    @BindView(R.id.home_msg_count_tv)
    TextView msgCountTv;
    @BindView(R.id.home_app_use_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.home_use_app_recycle)
    RecyclerView useAppRecycle;
    @BindView(R.id.home_use_app_no_data_ll)
    LinearLayout useAppNoDataLl;
    @BindView(R.id.home_child_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.home_child_rl)
    RelativeLayout childRl;
    /**
     * Pinned copy of the child header; most header updates write to both this copy's views and the
     * original ones so either shows the same state.
     */
    @BindView(R.id.home_child_clone_rl)
    RelativeLayout childCloneRL;
    @BindView(R.id.home_msg_count_clone_tv)
    TextView msgCountCloneTv;
    @BindView(R.id.home_child_head_clone_iv)
    ImageView childHeadCloneIv;
    @BindView(R.id.home_child_name_clone_iv)
    TextView childNameCloneTv;
    @BindView(R.id.home_child_electricity_clone_tv)
    TextView electricityCloneTv;
    @BindView(R.id.home_child_electricity_clone_iv)
    ImageView electricityCloneIv;
    @BindView(R.id.home_child_status_label_iv)
    View statusLabelView;
    @BindView(R.id.home_ad_clone_iv)
    ImageView homeAdCloneIv;
    @BindView(R.id.home_ad_iv)
    ImageView homeAdIv;
    @BindView(R.id.home_time1_tv)
    TextView time1Tv;
    @BindView(R.id.home_time2_tv)
    TextView time2Tv;
    @BindView(R.id.test)
    TextView test;
    /**
     * Frame animations of the two ad icons, started by getBanner when banner pages exist and
     * stopped on the first ad tap.
     */
    AnimationDrawable animationDrawable;
    AnimationDrawable animationDrawable1;

    public HomeFragment() {
    }

    /**
     * Puts both strings into the argument bundle, which the framework keeps across recreation;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a view inflated on an earlier call, so its views keep their state; ButterKnife
        // and init still run every time, which rebinds the fields, sets the listeners again and
        // sends the first requests again.
        if (view == null) {
            Log.e(TAG, "onCreateView: ");
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        ButterKnife.bind(this, view);
        // init has to follow the bind on the previous line, because it configures the bound
        // RecyclerView, refresh layout and scroll view and its requests write to bound views.
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // The receiver was registered on the host activity, so it is unregistered there; clearing
        // the field lets registerBroadcast register a new one if the fragment is used again.
        if (installBroadcast != null && getActivity() != null) {
            getActivity().unregisterReceiver(installBroadcast);
            installBroadcast = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops every pending request before the views go away, so no late reply writes into a
        // layout being torn down; clear, unlike dispose, keeps the container usable for requests
        // made after the view is created again.
        compositeDisposable.clear();
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackValue, or this cast throws ClassCastException
        // while the fragment is attached.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
        // A fragment switched with show and hide gets no onResume, so per-device data is reloaded
        // here each time it becomes visible again.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Reloads per-device data on every resume, in addition to the load made from init, then
        // restarts banner paging that onPause stopped.
        initData();
        mzBannerView.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-paging while the fragment is paused; onResume starts it again.
        mzBannerView.pause();
    }

    private void init() {
        // The adapter is created and attached before initData runs, so the app-use reply always
        // finds an adapter to hand its list to.
        appUseRecordAdapter = new AppUseRecordAdapter(getActivity());
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(appUseRecordAdapter);
        initData();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                // Closes the refresh indicator after 2000 ms, whether or not the requests started
                // on the line above have answered by then.
                smartRefreshLayout.finishRefresh(2000);
            }
        });
        appUseRecordAdapter.setOnItemClickListener(new AppUseRecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Any row opens the app-use list screen; the tapped position is not passed along.
                ARouter.getInstance()
                        .build("/app/AppUseListActivity")
                        .navigation();
            }
        });

        // Both header heights in pixels: 140 dp for the full header and 64 dp for the pinned copy.
        int child = DisplayUtil.dip2px(getActivity(), 140);
        int childClone = DisplayUtil.dip2px(getActivity(), 64);

        // Show the pinned header copy once the original header has scrolled away
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The copy appears once the scroll passes the height difference; at a density of
                // 3, 420 px minus 192 px gives 228 px, so scrollY 229 shows it and 228 hides it.
                if ((child - childClone) < scrollY) {
                    childCloneRL.setVisibility(View.VISIBLE);
                } else {
                    childCloneRL.setVisibility(View.GONE);
                }
            }
        });
        // Version and banner requests are sent only from init, not on resume, refresh or un-hide.
        getVersionInfo();
        getBannerAd();
    }

    private void initData() {
        // A non-empty stored device IME is the test for a bound device; each request started below
        // sends that IME together with the login token.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            getAppUseRecord();
            getBattery();
            getNoticeStatistics();
            // initLocalData needs no network: it fills the name and avatar from values already
            // stored in shared preferences.
            initLocalData();
            getPhoneUse();
            getDeviceStatus();
            getAppUseDetails();
        } else {
            // Without a bound device the battery, avatar and name fields of both headers are reset
            // to placeholders, the app-use section shows its empty state and the online status is
            // hidden.
            electricityTv.setText("未知");
            electricityIv.setImageResource(R.mipmap.dl_whqd);
            childHeadIv.setImageResource(R.mipmap.default_avatar);
            childNameTv.setText("绑定设备");
            electricityCloneTv.setText("未知");
            electricityCloneIv.setImageResource(R.mipmap.dl_whqd);
            childHeadCloneIv.setImageResource(R.mipmap.default_avatar);
            childNameCloneTv.setText("绑定设备");
            appUseUpdateTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLl.setVisibility(View.VISIBLE);
            statusLabelView.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list hides the banner and leaves the ad icons untouched; otherwise the
     * banner is shown, both ad icons start animating, the indicator dots and page clicks are set,
     * and the URLs become the pages.
     */
    private void getBanner(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            mzBannerView.setVisibility(View.GONE);
            return;
        }
        mzBannerView.setVisibility(View.VISIBLE);
        homeAdIv.setImageResource(R.drawable.activity_anim);
        // The cast requires R.drawable.activity_anim to be an animation-list drawable; the
        // reference is kept so the ad tap can stop the animation later.
        animationDrawable = (AnimationDrawable) homeAdIv.getDrawable();
        animationDrawable.start();
        homeAdCloneIv.setImageResource(R.drawable.activity_anim);
        animationDrawable1 = (AnimationDrawable) homeAdCloneIv.getDrawable();
        animationDrawable1.start();
        mzBannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image);
        mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Page taps make the same check as the ad icon: without a bound device only a
                // toast appears, otherwise the promotion page opens with the login token in its
                // query.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }
                WebViewActivity.startActivity(getActivity(), Api.getWebBaseUrl() + "/izilvh5/#/promotion-award?token=" + SharedPreferencesUtil.getToken());
            }
        });
        // Each page is built by a new BannerViewHolder, which treats its string as an image URL.
        mzBannerView.setPages(urls, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Get banner ad
     */
    private void getBannerAd() {
        // Asks for ad data with the login token and the fixed key "index"; a successful reply
        // drives both the pop-up ad dialog and the banner pages.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getAD(SharedPreferencesUtil.getToken(), "index")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<BannerAdBean>>() {
                    @Override
                    public void onNext(ResultBean<BannerAdBean> bannerAdBeanResultBean) {
                        super.onNext(bannerAdBeanResultBean);
                        // Every reply handler in this class first hands the server result code to
                        // ActivityManager.errorToken, before checking whether the reply succeeded.
                        ActivityManager.getInstance().errorToken(bannerAdBeanResultBean.getCode());
                        if (bannerAdBeanResultBean.isSuccess()) {
                            BannerAdBean data = bannerAdBeanResultBean.getData();
                            if (data != null) {
                                // The pop-up is considered only for a non-null, non-empty image
                                // list, a status of 0 and a bound device; the timing check below
                                // still decides whether it appears.
                                if (data.getImgs() != null
                                        && data.getImgs().size() > 0
                                        && data.getStatus() == 0
                                        && !TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                                    if (adDialog == null) {
                                        // Built from the first qualifying reply only; later
                                        // replies reuse the same dialog and the data it was built
                                        // with.
                                        adDialog = new AdDialog(data);
                                    }
                                    if (!adDialog.isAdded()) {
                                        // Limits the pop-up to once per dayShowNum days: with
                                        // dayShowNum 1 the limit is 86,400,000 ms, so a dialog
                                        // last shown 20 hours (72,000,000 ms) ago stays hidden,
                                        // while dayShowNum 0 lets it show whenever it is not
                                        // already added.
                                        long time = DateTransUtils.currentTimeMillis() - SharedPreferencesUtil.getShowAdTime();
                                        if (time > data.getDayShowNum() * 24 * 60 * 60 * 1000) {
                                            // The show time is saved before show, so a dialog
                                            // dismissed at once still starts a new waiting period.
                                            SharedPreferencesUtil.saveShowAdTime(DateTransUtils.currentTimeMillis());
                                            adDialog.show(getChildFragmentManager(), "ad");
                                        }
                                    }
                                }
                                // Banner pages are set from the activity URLs whether or not the
                                // pop-up was shown.
                                getBanner(data.getActivityUrls());
                            } else {
                                mzBannerView.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed result shows the server's message and leaves the banner as
                            // it was.
                            Toast.makeText(getActivity(), bannerAdBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // isAdded guards getString, which throws IllegalStateException when the
                        // fragment is no longer attached to a context.
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initLocalData() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            // Glide is tied to the application context here, so these loads are not cancelled with
            // this fragment; a failed load shows the default avatar, and the same stored URL is
            // loaded a second time below for the pinned copy.
            Glide.with(App.mContext)
                    .load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(childHeadIv);

            // Falls back to the default name when nothing is stored under this key.
            String nickName = SharedPreferencesUtil.getString("deivicenickName", "普若同学");

            // Names longer than five characters are cut to their first five; a seven-character
            // name keeps characters 0 to 4 in both headers.
            if (nickName.length() > 5) {
                childNameTv.setText(nickName.substring(0, 5));
                childNameCloneTv.setText(nickName.substring(0, 5));
            } else {
                childNameTv.setText(nickName);
                childNameCloneTv.setText(nickName);
            }

            Glide.with(App.mContext)
                    .load(SharedPreferencesUtil.getString("deiviceheadIcon", ""))
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(childHeadCloneIv);
        } else {
            electricityTv.setText("未知");
            childNameTv.setText("绑定设备");
            electricityCloneTv.setText("未知");
            childNameCloneTv.setText("绑定设备");
            electricityCloneTv.setText("未知");
            electricityCloneIv.setImageResource(R.mipmap.dl_whqd);
            childHeadCloneIv.setImageResource(R.mipmap.default_avatar);
            childNameCloneTv.setText("绑定设备");
            statusLabelView.setVisibility(View.GONE);
            statusTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each case pairs a header view with its pinned copy so both behave alike; the daily, message,
     * ad and avatar actions show a toast and stop when no device IME is stored.
     */
    @OnClick({R.id.home_daily_iv, R.id.home_scan_iv, R.id.home_msg_count_iv,
            R.id.home_daily_clone_iv, R.id.home_scan_clone_iv, R.id.home_msg_count_clone_iv,
            R.id.home_ad_iv, R.id.home_ad_clone_iv,
            R.id.home_child_name_iv, R.id.home_child_name_clone_iv,
            R.id.home_child_head_iv, R.id.home_child_head_clone_iv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_daily_clone_iv:
            case R.id.home_daily_iv:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                    return;
                }
                ARouter.getInstance()
                        .build("/mine/DailyActivity")
                        .navigation();
                break;
            case R.id.home_msg_count_iv:
            case R.id.home_msg_count_clone_iv:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                    return;
                }
                ARouter.getInstance()
                        .build("/message/MessageActivity")
                        .navigation();

                break;
            case R.id.home_scan_iv:
            case R.id.home_scan_clone_iv:
                // Scanning needs both camera and external-storage read permission; if either is
                // missing, the request is sent and an explanation dialog is shown at the same
                // time, and the scan starts later from onRequestPermissionsResult once both are
                // granted.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermission(CAMERA_REQ_CODE);
                    SureDialog localSureDialog = new SureDialog(getActivity());
                    localSureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    localSureDialog.showDialog();
                    return;
                } else {
                    goScan();
                }
                break;
            case R.id.home_ad_iv:
            case R.id.home_ad_clone_iv:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
                    return;
                }
                // The animations exist only after getBanner ran with pages; the tap stops them and
                // switches both icons to a static image before opening the promotion page.
                if (animationDrawable != null && animationDrawable1 != null) {
                    animationDrawable.stop();
                    animationDrawable1.stop();
                    homeAdIv.setImageResource(R.mipmap.lw);
                    homeAdCloneIv.setImageResource(R.mipmap.lw);
                }
                WebViewActivity.startActivity(getActivity(), Api.getWebBaseUrl() + "/izilvh5/#/promotion-award?token=" + SharedPreferencesUtil.getToken());
                break;
            case R.id.home_child_name_iv:
            case R.id.home_child_name_clone_iv:
                // Compares the shown name with the bind_device string resource; only on a match
                // does the tap go on to the permission check and the scan, so any other shown name
                // does nothing here.
                if (childNameTv.getText().equals(getString(R.string.bind_device))) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermission(CAMERA_REQ_CODE);
                        SureDialog localSureDialog = new SureDialog(getActivity());
                        localSureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                        localSureDialog.showDialog();
                        return;
                    } else {
                        goScan();
                    }
                }
                break;
            case R.id.home_child_head_iv:
            case R.id.home_child_head_clone_iv:
                if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ToastUtil.showLongToast(getActivity(), getString(R.string.unbound_device), false);
                    return;
                }
                // Opens the child device screen; reached only with a bound device.
                ARouter.getInstance()
                        .build("/mine/childdevice")
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 获取孩子未读消息数
     */
    private void getNoticeStatistics() {
        // Reads unread notice counts for the listed devices and uses only entries whose device IME
        // equals the stored one.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getNoticeStatistics(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<NoticeStatistics>>() {
                    @Override
                    public void onNext(ResultBean<NoticeStatistics> noticeStatistics) {
                        super.onNext(noticeStatistics);
                        ActivityManager.getInstance().errorToken(noticeStatistics.getCode());
                        if (noticeStatistics.isSuccess()) {
                            NoticeStatistics data = noticeStatistics.getData();
                            SharedPreferencesUtil.getJsonStringByEntity(data);
                            if (data != null) {
                                // The overall total is stored whenever data arrives, but the host
                                // hears of it only through a matching entry below.
                                totalCount = data.getNoticeTotal();
                                if (data.getList().size() > 0) {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        // Entries are matched by device IME; if several match,
                                        // each updates the badges and calls the host, so the last
                                        // match decides what is shown.
                                        if (data.getList().get(i).getDeviceIme().equals(SharedPreferencesUtil.getDeviceIme())) {
                                            NoticeStatistics.ListBean listBean = data.getList().get(i);
                                            noticeCount = listBean.getNoticeCount();
                                            // A count of zero hides both badges with INVISIBLE,
                                            // which keeps their layout space so the header does
                                            // not shift.
                                            if (noticeCount > 0) {
                                                msgCountTv.setVisibility(View.VISIBLE);
                                                msgCountTv.setText("" + noticeCount);
                                                msgCountCloneTv.setVisibility(View.VISIBLE);
                                                msgCountCloneTv.setText("" + noticeCount);
                                            } else {
                                                msgCountTv.setVisibility(View.INVISIBLE);
                                                msgCountCloneTv.setVisibility(View.INVISIBLE);
                                            }
                                            // Hands the host the overall total and this device's
                                            // install, notice, message-notice and message counts,
                                            // in the order of the interface's parameters.
                                            callBackValue.SendMessageValue(totalCount, listBean.getInstallCount(), listBean.getNoticeCount(),
                                                    listBean.getMessageNoticeCount(), listBean.getMessageCount());
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), noticeStatistics.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 获取孩子手机电量信息
     */
    private void getBattery() {
        // Fetches the child's battery level; a reply with data goes to the host first and then to
        // setPowerView for both headers.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getBatteryPower(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<BatteryPower>>() {
                    @Override
                    public void onNext(ResultBean<BatteryPower> batteryPowerResultBean) {
                        super.onNext(batteryPowerResultBean);
                        ActivityManager.getInstance().errorToken(batteryPowerResultBean.getCode());
                        if (batteryPowerResultBean.isSuccess()) {
                            BatteryPower data = batteryPowerResultBean.getData();
                            if (data != null) {
                                int batteryPower = data.getBatteryPower();
                                callBackValue.getBattery(batteryPower);
                                setPowerView(batteryPower);
                            }
                        } else {
                            Toast.makeText(getActivity(), batteryPowerResultBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 获取学生设备状态
     */
    private void getDeviceStatus() {
        // Fetches whether the child device is online; a failed request leaves the status views as
        // they were.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceOnline(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<DeviceStatus>>() {
                    @Override
                    public void onNext(ResultBean<DeviceStatus> deviceStatusResultBean) {
                        super.onNext(deviceStatusResultBean);
                        ActivityManager.getInstance().errorToken(deviceStatusResultBean.getCode());
                        if (deviceStatusResultBean.isSuccess()) {
                            DeviceStatus data = deviceStatusResultBean.getData();
                            if (data != null) {
                                // The label and text become visible only once a reply with data
                                // arrives; online 1 reads as connected and any other value as
                                // disconnected, with the label's selected state following.
                                int online = data.getOnline();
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
                            Toast.makeText(getActivity(), deviceStatusResultBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 设置电量图标
     *
     * @param batteryPower
     */
    private void setPowerView(int batteryPower) {
        // Zero counts as no reading: the unknown icon and empty text. Other values pick one of
        // five icons by 20-point band, upper bound inclusive, so 55 shows the 40–60 icon and
        // "55%", and 20 the 0–20 icon; a value above 100 keeps the previous icon yet shows its
        // text, and a negative one lands in the lowest band.
        String batteryPowerStr;
        if (batteryPower == 0) {
            electricityIv.setImageResource(R.mipmap.dl_whqd);
            electricityCloneIv.setImageResource(R.mipmap.dl_whqd);
            batteryPowerStr = "";
        } else {
            batteryPowerStr = batteryPower + "%";
            if (batteryPower <= 20) {
                electricityIv.setImageResource(R.mipmap.dl0_20);
                electricityCloneIv.setImageResource(R.mipmap.dl0_20);
            } else if (batteryPower <= 40 && batteryPower > 20) {
                electricityIv.setImageResource(R.mipmap.dl20_40);
                electricityCloneIv.setImageResource(R.mipmap.dl20_40);
            } else if (batteryPower <= 60 && batteryPower > 40) {
                electricityIv.setImageResource(R.mipmap.dl40_60);
                electricityCloneIv.setImageResource(R.mipmap.dl40_60);
            } else if (batteryPower <= 80 && batteryPower > 60) {
                electricityIv.setImageResource(R.mipmap.dl60_80);
                electricityCloneIv.setImageResource(R.mipmap.dl60_80);
            } else if (batteryPower <= 100 && batteryPower > 80) {
                electricityIv.setImageResource(R.mipmap.dl80_100);
                electricityCloneIv.setImageResource(R.mipmap.dl80_100);
            }
        }
        electricityTv.setText(batteryPowerStr);
        electricityCloneTv.setText(batteryPowerStr);
    }

    /**
     * 获取App使用记录
     */
    private void getAppUseRecord() {
        // Asks for the bound device's app-use record with the current time in both time arguments
        // and 0 and 3 as the last two arguments.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getAppUseRecord(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), DateTransUtils.currentTimeMillis(),
                        DateTransUtils.currentTimeMillis(), 0, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<AppUse.DataBean>>() {
                    @Override
                    public void onNext(ResultBean<AppUse.DataBean> dataBeanResultBean) {
                        super.onNext(dataBeanResultBean);
                        ActivityManager.getInstance().errorToken(dataBeanResultBean.getCode());
                        if (dataBeanResultBean.isSuccess()) {
                            AppUse.DataBean data = dataBeanResultBean.getData();
                            appUseUpdateTv.setVisibility(View.VISIBLE);
                            // A last time of 0 is shown as "--"; any other value is formatted as
                            // HH:mm after the update-time label.
                            if (data.getLastTime() == 0) {
                                appUseUpdateTv.setText(getString(R.string.update_time) + ":--");
                            } else {
                                appUseUpdateTv.setText(getString(R.string.update_time) + ":"
                                        + TimeUtil.longToString(data.getLastTime(), "HH:mm"));
                            }
                            if (data.getList().size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);
                                apps.clear();
                                // Only the first three entries are kept: a list of five becomes
                                // entries 0 to 2. apps is cleared first so earlier entries never
                                // mix with new ones.
                                if (data.getList().size() > 3) {
                                    apps.addAll(data.getList().subList(0, 3));
                                } else {
                                    apps.addAll(data.getList());
                                }
                                appUseRecordAdapter.setApps(apps);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // On a failed reply, entries already shown stay visible; only while
                            // apps is empty are both the list and its empty-state view hidden.
                            if (apps.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.GONE);
                            }
                            Toast.makeText(getActivity(), dataBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 获取手机本周使用详情
     */
    private void getPhoneUse() {
        // Sends today's date as yyyyMMdd; the reply holds per-day entries keyed by a week value,
        // each with its own hourly details.
        String date = TimeUtil.dateToString(new Date(), "yyyyMMdd");
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getPhoneUse(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<PhoneUse>>() {
                    @Override
                    public void onNext(ResultBean<PhoneUse> phoneUseResultBean) {
                        super.onNext(phoneUseResultBean);
                        ActivityManager.getInstance().errorToken(phoneUseResultBean.getCode());
                        if (phoneUseResultBean.isSuccess()) {
                            PhoneUse data = phoneUseResultBean.getData();
                            // Resets the bars and the selected day before parsing, so a reply
                            // without data shows zero bars instead of the previous values.
                            singlelist = new ArrayList<>();
                            dayUseDetail = null;
                            float max = 0;
                            if (data != null) {
                                String dateToString = TimeUtil.dateToString(new Date(), "MM月dd日");
                                // Today's date is shown first; setDayUseDetail at the end replaces
                                // it with the selected day's own display text when that day has an
                                // entry.
                                dateTv.setText(dateToString);
                                getDayUseDetail(data.getDayUseDetails());

                                for (float value : singlelist) {
                                    if (value > max) {
                                        max = value;
                                    }
                                }
                                // Round the chart's top value up to an even number of hours
                                double maxDouble = Math.ceil(max / 60);
                                // Example: a busiest day of 130 minutes gives ceil(2.17) = 3
                                // hours, odd, so 4; max1 is 240 and the axis labels read 4 and 2
                                // hours. 120 minutes stays at 2 hours with labels 2 and 1, and 0
                                // minutes gives 0 with both labels 0.
                                if (maxDouble % 2 != 0) {
                                    maxDouble = maxDouble + 1;
                                }
                                float max1 = (int) maxDouble * 60;
                                time1Tv.setText((int) (max1 / 60) + "小时");
                                time2Tv.setText((int) (max1 / 60 / 2) + "小时");
                                // Today's index is the week value from DateTransUtils minus one,
                                // so a week value of 3 passes index 2 to the chart.
                                weekSingleView.setList(singlelist, Integer.parseInt(DateTransUtils.getWeek()) - 1, max1);

                                // Today's slot is null when the reply had nothing for it, and
                                // setDayUseDetail then shows zeros.
                                dayUseDetail = dayUseDetailList.get(Integer.parseInt(DateTransUtils.getWeek()) - 1);
                                // The hour chart first gets a fresh empty list; setDayUseDetail
                                // below fills this same list and hands it in again.
                                hoursList = new ArrayList<>();
                                hourSingleView.setList(hoursList);

                                // Tapping a week bar selects that bar's slot, which may be null,
                                // then redraws the hour chart and the four time texts for it.
                                weekSingleView.setListener(new WeekSingleView.getNumberListener() {
                                    @Override
                                    public void getNumber(int itemnumber, int usetime, int maxvalue) {
                                        dayUseDetail = dayUseDetailList.get(itemnumber);
                                        setDayUseDetail();
                                    }
                                });
                            } else {
                                // Without data the week chart gets seven zero bars with a top
                                // value of 0, and the hour chart 24 zero hours.
                                for (int i = 0; i < 7; i++) {
                                    singlelist.add(0f);
                                }
                                weekSingleView.setList(singlelist, Integer.parseInt(DateTransUtils.getWeek()) - 1, 0);
                                hoursList = new ArrayList<>();
                                for (int i = 0; i < 24; i++) {
                                    hoursList.add(0f);
                                }
                                hourSingleView.setList(hoursList);
                            }
                            // Runs on both branches: with data it shows today's slot or the zero
                            // state, without data dayUseDetail is still null from the reset above,
                            // so zeros are shown.
                            setDayUseDetail();
                        } else {
                            Toast.makeText(getActivity(), phoneUseResultBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * 设置详情时间
     */
    private void setDayUseDetail() {
        // Clears and refills hoursList in place, so the hour chart and this method share one list;
        // each hourly use time is divided by 60 in floating point, so 30 becomes 0.5.
        hoursList.clear();
        if (dayUseDetail != null) {
            dateTv.setText(dayUseDetail.getDateDisplay());
            for (PhoneUse.DayUseDetail.DateUseDetail useDetail : dayUseDetail.getDateUseDetails()) {
                hoursList.add(Float.valueOf(useDetail.getUseTime()) / 60);
            }
            timeTv.setText(TimeUtil.getTimeMinuteDes(dayUseDetail.getUseTime()));
            amTimeTv.setText(TimeUtil.getTimeMinuteDes(dayUseDetail.getAmTime()));
            pmTimeTv.setText(TimeUtil.getTimeMinuteDes(dayUseDetail.getPmTime()));
            nightTimeTv.setText(TimeUtil.getTimeMinuteDes(dayUseDetail.getNightTime()));

        } else {
            // A missing day gives 24 zero hours and zero-minute texts for the total, morning,
            // afternoon and night times.
            for (int i = 0; i < 24; i++) {
                hoursList.add(0f);
            }
            timeTv.setText("0分钟");
            amTimeTv.setText("0分钟");
            pmTimeTv.setText("0分钟");
            nightTimeTv.setText("0分钟");
        }
        hourSingleView.setList(hoursList);
    }

    /**
     * Builds seven slots and puts each entry at its week value minus one, so week 1 lands at index
     * 0 and week 7 at index 6; a later entry with the same week replaces the earlier one, and a
     * week outside 1 to 7 throws IndexOutOfBoundsException.
     */
    private void getDayUseDetail(List<PhoneUse.DayUseDetail> dayUseDetails) {
        dayUseDetailList.clear();
        for (int i = 0; i < 7; i++) {
            dayUseDetailList.add(null);
        }
        for (PhoneUse.DayUseDetail dayUseDetail : dayUseDetails) {
            dayUseDetailList.set(dayUseDetail.getWeek() - 1, dayUseDetail);
        }

        // Then appends one bar per slot in slot order, using 0 for empty slots; singlelist has to
        // be freshly created, as getPhoneUse does, or the new bars would follow older ones.
        for (int i = 0; i < 7; i++) {
            if (dayUseDetailList.get(i) != null) {
                float v = dayUseDetailList.get(i).getUseTime() / 60;
                singlelist.add(v);
            } else {
                singlelist.add(0f);
            }
        }
    }

    /**
     * 获取软件版本信息
     */
    private void getVersionInfo() {
        // Sends the token, 1 and the fixed version text "2.1.3"; the reply carries the support
        // contacts, the latest version and a system flag.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getSoftwareVersion(SharedPreferencesUtil.getToken(), 1, "2.1.3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<VersionInfo>>() {
                    @Override
                    public void onNext(ResultBean<VersionInfo> infoResultBean) {
                        super.onNext(infoResultBean);
                        ActivityManager.getInstance().errorToken(infoResultBean.getCode());
                        if (infoResultBean.isSuccess()) {
                            VersionInfo data = infoResultBean.getData();
                            // Without data nothing is stored and the test label keeps its current
                            // visibility.
                            if (data == null) {
                                return;
                            }
                            /* 保存客服qq */
                            SharedPreferencesUtil.putString("iproqq", data.getIproQQ());
                            /* 保存邮箱地址 */
                            SharedPreferencesUtil.putString("iproemail", data.getIproEmail());
                            /* 保存客服电话 */
                            SharedPreferencesUtil.putString("iprophone", data.getIproPhone());
                            // An update is offered only when update text exists, the server
                            // version code is above 213 and a download URL is present.
                            if (data != null && data.getUpdateContent() != null) {
                                if (data.getVersionCode() > 213) {
                                    if (data.getVersionUrl() != null) {
                                        update(data);
                                    }
                                }
                            }

                            // A system flag of 0 shows the test label; any other value hides it.
                            if (data.getSystemFlag() == 0) {
                                /*测试*/
                                test.setVisibility(View.VISIBLE);
                            } else {
                                test.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(getActivity(), infoResultBean.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Requests per-app detail for the span DateTransUtils gives for day 0, both bounds sent as
     * text, with 1 and 3 as the last two arguments.
     */
    private void getAppUseDetails() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getAppUseDetails(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), "" + DateTransUtils.getPastStartLongDate(0), "" + DateTransUtils.getPastEndLongDate(0), 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<UseAppRecord>>() {
                    @Override
                    public void onNext(ResultBean<UseAppRecord> useAppRecord) {
                        super.onNext(useAppRecord);
                        ActivityManager.getInstance().errorToken(useAppRecord.getCode());
                        if (useAppRecord.isSuccess()) {
                            UseAppRecord appRecord = useAppRecord.getData();
                            if (appRecord != null) {
                                List<UseAppRecord.AppUseDetailEntity> list = appRecord.getAppUseDetailEntityList();
                                if (list != null && list.size() > 0) {
                                    // A new adapter and layout manager are built for every
                                    // non-empty reply and replace the ones set before; tapping any
                                    // row opens the full record screen.
                                    UseAppRecordAdapter useAppRecordAdapter = new UseAppRecordAdapter(getActivity());
                                    useAppRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
                                    useAppRecordAdapter.setAppUseDetailEntityList(list);
                                    useAppRecycle.setAdapter(useAppRecordAdapter);
                                    useAppRecordAdapter.setItemOnClickListener(new UseAppRecordAdapter.ItemOnClickListener() {
                                        @Override
                                        public void onClick(int position) {
                                            UseAppRecordActivity.startActivity(getActivity());
                                        }
                                    });
                                    useAppRecycle.setVisibility(View.VISIBLE);
                                    useAppNoDataLl.setVisibility(View.GONE);
                                } else {
                                    // A reply whose list is null or empty shows the empty-state
                                    // view; a reply without data changes neither view.
                                    useAppRecycle.setVisibility(View.GONE);
                                    useAppNoDataLl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), useAppRecord.getMsg(), Toast.LENGTH_SHORT).show();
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
     * Reuses one dialog; the receiver is registered before the dialog shows, so a download started
     * from it is caught when it completes.
     */
    private void update(VersionInfo updateInfo) {
        if (updateDialog == null) {
            updateDialog = UpdateDialog.newInstance();
        }
        // 下载完成后弹出系统安装界面
        registerBroadcast();
        Log.e(TAG, "update: " + updateDialog.isAdded() + " --- " + updateDialog.isDetached() + " --- " + updateDialog.isHidden());
        // Arguments are written and the dialog shown only while it is not already added, so a
        // second version reply does not reopen or change a visible dialog.
        if (!updateDialog.isAdded()) {
            Bundle bundle = new Bundle();
            String content = updateInfo.getUpdateContent();
            // Without install permission the description gets an extra line asking the user to
            // allow app installs.
            if (!hasPermission()) {
                content += "\n" + getString(R.string.allow_install_app);
            }
            bundle.putString("des", content);
            // The server's isUpdate value is passed under the key isCancel for the dialog to read.
            bundle.putInt("isCancel", updateInfo.getIsUpdate());
            bundle.putString("version", updateInfo.getVersionNo());
            updateDialog.setArguments(bundle);

            updateDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }

        // Both listeners are set again on every call, so they act on the latest version info.
        updateDialog.setOnSureViewClickListener(new UpdateDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                // Storage write permission comes first; then, if installs are allowed, the
                // download starts, a toast gives the path and the dialog closes, otherwise on
                // Android 8.0 and later the install-sources settings open and the dialog stays.
                // Without storage permission only a toast appears.
                if (CheckPermission.checkPermission(getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    if (hasPermission()) {
                        onDownload(updateInfo.getVersionUrl());
                        Toast.makeText(getActivity(), getString(R.string.download_path_apk), Toast.LENGTH_LONG).show();
                        updateDialog.dismiss();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startInstallPermissionSettingActivity();
                    }
                } else {
                    Toast.makeText(getActivity(), getString(R.string.open_storage_permission), Toast.LENGTH_SHORT).show();
                    return;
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
     * Before Android 8.0 there is no per-app install permission, so true is returned; from 8.0 the
     * package manager reports whether this app may request package installs.
     */
    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getActivity().getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    /**
     * 下载模块
     *
     * @param url
     */
    private void onDownload(String url) {
        Log.e(TAG, "onDownload: 权限 =>" + CheckPermission.checkPermission(getActivity(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}));
        DownloadManager downloadManager;
        // A URL whose scheme is not http or https makes the DownloadManager.Request constructor
        // throw IllegalArgumentException.
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 指示在扫描许可的情况下可以通过媒体扫描仪扫描下载的文件。
        request.allowScanningByMediaScanner();
        // 显示下载进行时和下载完成后的通知。
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 允许计费网络
        request.setAllowedOverMetered(true);
        // 在下载管理器UI中显示此下载，默认设置为true。
        request.setVisibleInDownloadsUi(false);
        // 指定在漫游网络上下载是否可以继续,默认允许漫游网络下载。
        request.setAllowedOverRoaming(true);

        // The file goes into the public Downloads folder, named after the app_name string with
        // ".apk".
        String fileName = getString(R.string.app_name) + ".apk";
        Log.e(TAG, "onDownloadStart: => fileName： " + fileName);

        // 参数2：相对于存储的根目录，下载在下载的子目录作为一个参数所需的路径。不能null。
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // 获取DownloadManager 实例
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // 当前下载对象的标题 分别是：“标题”和描述，无描述不显示
        request.setTitle(fileName);  // 此处默认为下载文件的名称
        request.setDescription(getString(R.string.download_and_open));
        // 在下载管理器UI中显示此下载
        request.setVisibleInDownloadsUi(true);
        // 修改MimeType
        request.setMimeType("application/vnd.android.package-archive");

        // The id is only logged; InstallBroadcast reads the id from the completion broadcast
        // itself.
        long downloadId = downloadManager.enqueue(request);  // 获取当前下载任务的ID
        Log.e(TAG, "onDownloadStart:  => downloadId: " + downloadId);
    }


    /**
     * Opens the system screen where the user allows the package named in the URI to install apps,
     * started for result with request code 1.
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + "com.melvivex.familyguardian");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }

    /**
     * Handles DownloadManager completion broadcasts: looks up the finished download by the id in
     * the intent and, for an APK with a URI, starts the system viewer on it.
     */
    class InstallBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    long myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    Log.e(TAG, "onReceive: downloadId  =>" + myDownloadID);
                    DownloadManager instance = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    String mimeType = instance.getMimeTypeForDownloadedFile(myDownloadID);

                    Log.e(TAG, "onReceive: => " + mimeType);
                    // Only downloads whose MIME type is the APK type go on; any other type is
                    // ignored.
                    if (!TextUtils.isEmpty(mimeType) && TextUtils.equals(mimeType, "application/vnd.android.package-archive")) {
                        Uri uri = instance.getUriForDownloadedFile(myDownloadID);
                        if (uri != null) {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(uri, mimeType);
                            // NEW_TASK lets the start work from the receiver's context, which need
                            // not be an activity; the read grant lets the opening app read the
                            // download URI.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent1);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Registers at most once; the field stays set until onDestroy unregisters it, so later update
     * offers reuse the same receiver.
     */
    private void registerBroadcast() {
        if (installBroadcast != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        installBroadcast = new InstallBroadcast();
        getActivity().registerReceiver(installBroadcast, intentFilter);
    }

    /**
     * 动态权限申请
     */
    private void requestPermission(int requestCode) {
        // requestCode是请求码，用于设置回调
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Starts the scan kit limited to QR codes, with the host activity and REQUEST_CODE_SCAN_ONE.
     */
    private void goScan() {
        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                .create());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("mainFragment", "onRequestPermissionsResult");
        // Null arrays count as refusal and only show the failure toast.
        if (null == permissions || null == grantResults) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.failed_permission));
            return;
        }
        // Both results must be granted, checked by position: index 0 is CAMERA and index 1
        // READ_EXTERNAL_STORAGE, the order requestPermission asks in; fewer than two results
        // counts as refusal.
        if (grantResults.length < 2 || (grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.failed_permission));
            return;
        }
        // Only CAMERA_REQ_CODE continues, starting the same QR scan that goScan starts.
        switch (requestCode) {
            case CAMERA_REQ_CODE:
                ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                        .create());
                break;
        }
    }

    // 设置消息数量
    public void setNotifyCount(int mNotifyCount) {
        // Public entry for the host to set the badges on both headers; above 0 shows the number,
        // and 0 or less hides both while keeping their space, like the notice reply does.
        if (mNotifyCount > 0) {
            msgCountTv.setVisibility(View.VISIBLE);
            msgCountCloneTv.setVisibility(View.VISIBLE);
            msgCountTv.setText(mNotifyCount + "");
            msgCountCloneTv.setText(mNotifyCount + "");
        } else {
            msgCountTv.setVisibility(View.INVISIBLE);
            msgCountCloneTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Implemented by the host activity: SendMessageValue gets the total and the bound device's
     * counts for each matching notice entry, and getBattery the level from each battery reply with
     * data.
     */
    public interface CallBackValue {
        void SendMessageValue(int infoCount, int actionCount, int actionTypeCount, int messageActionTypeCount, int mesageCount);

        void getBattery(int battery);
    }

    /**
     * Banner page holder: createView inflates one page and keeps its image view, and onBind loads
     * the page's URL into it with full disk caching and GlideRoundTransform(6).
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The image view kept here is the one onBind loads into, so createView must run before
            // onBind for each holder.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context)
                    .load(data)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(6))
                    .into(mImageView);
        }
    }

    /**
     * Public entry for the host to push a battery level: redraws both battery views, then requests
     * the online status again; unlike the battery reply, it does not call the host's getBattery.
     */
    public void setBattery(int battery) {
        setPowerView(battery);
        getDeviceStatus();
    }
}
