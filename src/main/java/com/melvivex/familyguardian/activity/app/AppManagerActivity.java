/*
 * Parent-side screen that manages a child device's apps under four tabs chosen by `type`: 1
 * free-use apps, 2 time limits (or an app usage-time list, depending on the stored use mode), 3
 * never-use apps, 4 newly installed apps. Tab clicks, onResume, pull-to-refresh, the error view
 * and successful edits all reload the current tab, through AppControlPresenter or, for the
 * usage-time list, direct Retrofit calls. Presenter results come back through the
 * AppControlContract.View callbacks below, which refill the shared lists and switch between the
 * content, loading, error and no-data views. The flags isDelete, isFresh and isDialog tune how and
 * whether those reloads show a loading view or run at all.
 */
package com.melvivex.familyguardian.activity.app;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.AppLimitAdapter;
import com.melvivex.familyguardian.adapter.AppLimitByTimeAdapter;
import com.melvivex.familyguardian.adapter.AppLimitNewAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AppControl;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.bean.AppTimeGroup;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.fragment.dialog.AppAddDialog;
import com.melvivex.familyguardian.fragment.dialog.NewAppDialog;
import com.melvivex.familyguardian.mvp.contract.AppControlContract;
import com.melvivex.familyguardian.mvp.presenter.AppControlPresenter;
import com.melvivex.familyguardian.newcode.net.bean.AppUsageTimeBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.UsageAppAdapter;
import com.melvivex.familyguardian.newcode.parent.ui.AppControlModeActivity;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.DisplayUtils;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理入口
 */
public class AppManagerActivity extends BaseMvpActivity<AppControlPresenter> implements AppControlContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_cecylerview_free)
    LinearLayout llCecylerviewFree;
    @BindView(R.id.ll_cecylerview_usebytime)
    LinearLayout llCecylerviewUsebytime;
    @BindView(R.id.ll_cecylerview_newapp)
    LinearLayout llCecylerviewNewApp;
    @BindView(R.id.use_free_list)
    RecyclerView useFreeList;
    @BindView(R.id.usebytime_list)
    SwipeMenuRecyclerView usebytimeList;
    @BindView(R.id.newapp_list)
    RecyclerView newappList;
    @BindView(R.id.fl_add)
    LinearLayout flAdd;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rb_use_free)
    RadioButton rbUseFree;
    @BindView(R.id.rb_use_bytime)
    RadioButton rbUseBytime;
    @BindView(R.id.rb_use_never)
    RadioButton rbUseNever;
    @BindView(R.id.rb_use_request)
    RadioButton rbUseRequest;
    @BindView(R.id.installcount)
    TextView tvinstallcount;
    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * Backing lists for the adapters; the success callbacks clear and refill them in place,
     * because each adapter was built around these same list instances and is only told to redraw
     * with notifyDataSetChanged.
     */
    List<AppControl.DataBean.ListBean> appUserInfo = new ArrayList<>();
    List<DeviceAppInstall.DataBean.ListBean> newInstalls = new ArrayList<>();
    List<AppTimeControl.DataBean.ListBean> appTimeLimits = new ArrayList<>();
    List<AppTimeGroup.DataBean> timeGroups = new ArrayList<>();

    AppLimitAdapter appLimitAdapter;
    AppLimitByTimeAdapter appLimitByTimeAdapter;
    AppLimitNewAdapter newAppAdapter;

    AppAddDialog appAddDialog;
    NewAppDialog newAppDialog;

    /**
     * type selects the tab (1 free, 2 by time, 3 never, 4 new installs); it starts at 1 and only
     * the tab clicks change it, and the list callbacks compare against it to drop responses for a
     * tab that is no longer shown.
     */
    int type = 1, installCount;
    long newAppId;
    /**
     * Read once when the activity is constructed; devIme goes through string concatenation, so a
     * null device id becomes the text "null". getAppUsageTime and deleteUsageTimeApp read both
     * values from SharedPreferencesUtil again on every call instead.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme() + "";
    /**
     * isDelete and isFresh make showListDataLoading keep the current list on screen during a swipe
     * delete or refresh; isDialog makes the next onResume skip its reload.
     */
    boolean isDelete = false, isFresh = false,isDialog = false;

    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;

    @BindView(R.id.use_usage_list)
    SwipeMenuRecyclerView usageRecycleView;
    /**
     * Reassigned wholesale from each usage-time response rather than refilled; the swipe-delete
     * listener indexes into it, so it must match what the adapter was last given.
     */
    private List<AppUsageTimeBean.AppUsageTime> appUsageTimeList = new ArrayList<>();
    UsageAppAdapter usageAppAdapter;

    @BindView(R.id.ll_recycle_usage)
    LinearLayout usageRecycleLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appmanage;
    }

    @Override
    protected void initView() {
        // Only pull-down refresh is used; paging is not, since every list call asks for one
        // fixed-size page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The text button is hidden and the settings icon shown instead; onViewClicked routes both
        // to AppControlModeActivity, which can change the use mode read by the tab-2 and
        // add-button logic.
        titleRight.setText("使用统计");
        titleRight.setVisibility(View.GONE);
        titleRightIv.setImageDrawable(this.getDrawable(R.mipmap.shezhi_kcb));
        titleRightIv.setVisibility(View.VISIBLE);
        title.setText("应用管控");

        // Initial badge state from the caller's count; onGetAppInstallSuccess later overrides it
        // from the actual size of the new-install list.
        installCount = getIntent().getIntExtra("installCount", 0);
        if (installCount > 0) {
            tvinstallcount.setVisibility(View.VISIBLE);
        } else {
            tvinstallcount.setVisibility(View.GONE);
        }
        // A one-column vertical grid behaves as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(AppManagerActivity.this, 1, GridLayoutManager.VERTICAL, false);
        // This one adapter and appUserInfo serve both tab 1 and tab 3; onGetAppSuccess uses its
        // level argument to keep the two from overwriting each other.
        appLimitAdapter = new AppLimitAdapter(R.layout.item_app_limit, appUserInfo);
        useFreeList.setLayoutManager(manager);
        useFreeList.setAdapter(appLimitAdapter);
        appLimitAdapter.addChildClickViewIds(R.id.app_type);
        appLimitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Items with appStatus 1 open the detail screen with useType 1 on tab 1 or 3
                // otherwise; any other status opens the unbind screen with type 7 on tab 1 or 8
                // otherwise.
                if (appUserInfo.get(i).getAppStatus() == 1) {
                    isDialog = false;
                    if (type == 1) {
                        ARouter.getInstance().build("/app/NewInstallActivity")
                                .withParcelable("app", appUserInfo.get(i))
                                .withInt("type", 1)
                                .withInt("useType", 1).navigation();
                    } else {
                        ARouter.getInstance().build("/app/NewInstallActivity")
                                .withParcelable("app", appUserInfo.get(i))
                                .withInt("type", 1)
                                .withInt("useType", 3).navigation();
                    }

                } else {
                    // Set before opening the unbind screen so the next onResume skips its reload.
                    // That onResume clears it again, so later returns reload as usual.
                    isDialog = true;
                    if (type == 1){
                        ARouter.getInstance().build("/main/AdminUnbindActivity").withInt("type",7).navigation();
                    }else {
                        ARouter.getInstance().build("/main/AdminUnbindActivity").withInt("type",8).navigation();
                    }
                }
            }
        });
        GridLayoutManager timemanager = new GridLayoutManager(AppManagerActivity.this, 1, GridLayoutManager.VERTICAL, false);
        appLimitByTimeAdapter = new AppLimitByTimeAdapter(AppManagerActivity.this, R.layout.item_app_limitbytime, appTimeLimits);
        usebytimeList.setLayoutManager(timemanager);
        // Tapping a time limit opens the editor with that limit's parcel; onResume reloads the
        // list when the editor returns.
        appLimitByTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ARouter.getInstance().build("/app/EditTimeLimitActivity").withParcelable("limit", appTimeLimits.get(i)).navigation();
            }
        });
        GridLayoutManager newappmangager = new GridLayoutManager(AppManagerActivity.this, 1, GridLayoutManager.VERTICAL, false);

        newAppAdapter = new AppLimitNewAdapter(R.layout.item_app_newapp, newInstalls);
        newappList.setLayoutManager(newappmangager);
        newappList.setAdapter(newAppAdapter);
        // Tapping a new install opens the detail screen with the install record under the "newApp"
        // key rather than "app".
        newAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                isDialog = false;
                DeviceAppInstall.DataBean.ListBean listBean = newInstalls.get(i);
                ARouter.getInstance().build("/app/NewInstallActivity").withParcelable("newApp",listBean).navigation();
            }
        });

        initSmartRefresh();
        // Initial visibility matches the starting tab, type 1.
        flAdd.setVisibility(View.VISIBLE);
        llCecylerviewFree.setVisibility(View.VISIBLE);
        llCecylerviewUsebytime.setVisibility(View.GONE);
        llCecylerviewNewApp.setVisibility(View.GONE);

        // Created and attached here, before the first load below and before any listener that
        // calls it can fire.
        mPresenter = new AppControlPresenter();
        mPresenter.attachView(this);
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(AppManagerActivity.this)
                        .setImage(R.drawable.dsjy_delete)
                        .setWidth(DisplayUtils.dp2px(AppManagerActivity.this, 86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeMenuItem);
            }
        };
        usebytimeList.setSwipeMenuCreator(swipeMenuCreator);
        // The menu is closed before the request, the row's id is taken from appTimeLimits at the
        // bridge's adapter position, and isDelete is set so the reload that onSuccess triggers
        // leaves the list visible instead of flashing the loading view.
        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();
                int position = swipeMenuBridge.getAdapterPosition();
                long id = appTimeLimits.get(position).getId();
                isDelete = true;
                mPresenter.removeTimeControl(token, devIme, id);
            }
        };
        usebytimeList.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        usebytimeList.setAdapter(appLimitByTimeAdapter);


        isDelete = false;
        isFresh = false;
        // On first creation type is still 1, so only the first branch runs here; the others mirror
        // the reload logic used elsewhere. The free tab passes 1 as the fourth argument here, in
        // onResume and on refresh, but 0 on a tab click, error retry or onSuccess.
        if (type == 1){
            mPresenter.getAppControlList(token,devIme,1,1,300);
        }else if (type == 2) {
            int useMode = SharedPreferencesUtil.getUseModel();
            if (useMode == 1){
                mPresenter.getTimeControlList(token, devIme, 0,300);
            } else {
                getAppUsageTime();
            }
        } else if (type == 3) {
            mPresenter.getAppControlList(token, devIme, 3,0,300);
        } else if (type==4){
            mPresenter.getAppInstallList(token, devIme,0,300);
        }

        SwipeMenuCreator usageSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(AppManagerActivity.this)
                        .setImage(R.drawable.dsjy_delete)
                        .setWidth(DisplayUtils.dp2px(AppManagerActivity.this, 86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(swipeMenuItem);
            }
        };
        usageRecycleView.setSwipeMenuCreator(usageSwipeMenuCreator);
        // Deleting from the usage list goes straight to deleteUsageTimeApp, which reloads the
        // whole list on success rather than removing the row locally.
        SwipeMenuItemClickListener usageMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();
                int position = swipeMenuBridge.getAdapterPosition();
                deleteUsageTimeApp(appUsageTimeList.get(position).getAppId());
            }
        };
        usageRecycleView.setSwipeMenuItemClickListener(usageMenuItemClickListener);
        usageAppAdapter = new UsageAppAdapter(this);
        usageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        usageRecycleView.setAdapter(usageAppAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab on every return unless isDialog was set just before leaving;
        // clearing it afterwards means only that one resume is skipped.
        if (!isDialog){
            // Tab 2 re-reads the use mode here because it may have changed in
            // AppControlModeActivity, and swaps between the time-limit list and the usage-time
            // list to match.
            if (type == 2) {
                int useMode = SharedPreferencesUtil.getUseModel();
                if (useMode == 1) {
                    flAdd.setVisibility(View.VISIBLE);
                    mPresenter.getTimeControlList(token, devIme, 0,300);
                    usebytimeList.setVisibility(View.VISIBLE);
                    usageRecycleLl.setVisibility(View.GONE);
                } else {
                    flAdd.setVisibility(View.GONE);
                    usageRecycleLl.setVisibility(View.VISIBLE);
                    usebytimeList.setVisibility(View.GONE);
                    getAppUsageTime();
                }
            } else if (type == 4) {
                mPresenter.getAppInstallList(token, devIme,0,300);
            } else if (type == 1) {
                mPresenter.getAppControlList(token,devIme,1,1,300);
                int useMode = SharedPreferencesUtil.getUseModel();
                if (useMode == 1){
                    flAdd.setVisibility(View.VISIBLE);
                }else {
                    flAdd.setVisibility(View.GONE);
                }
            } else if (type == 3) {
                mPresenter.getAppControlList(token, devIme, 3,0,300);
            }
        }
        isDialog = false;
    }

    /**
     * Tab buttons are handled by hand: each tab case unchecks the other three, bolds only its own
     * label, sets type before starting its load so the callbacks accept the response, and clears
     * isDelete and isFresh so the full loading view shows.
     */
    @OnClick({
            R.id.btn_add,
            R.id.rb_use_free,
            R.id.rb_use_bytime,
            R.id.rb_use_never,
            R.id.rb_use_request,
            R.id.btn_back,
            R.id.ll_error,
            2131231537,
            R.id.title_right,
            R.id.title_right_iv,
    })

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
            case R.id.title_right_iv:
                isDialog = false;
                AppControlModeActivity.startActivity(this);
                break;
            // Tabs 1 and 3 first fetch the device's installed apps, and onGetDeviceAppSuccess
            // opens the picker; tab 2 opens the time-limit editor directly; tab 4 does nothing
            // here, and its add bar is hidden.
            case R.id.btn_add:
                isDialog = false;
                if (type == 1) {
                    mPresenter.getDeviceAppList(token, devIme, 1, 0);
                } else if (type == 2) {
                    ARouter.getInstance().build("/app/EditTimeLimitActivity").navigation();
                } else if (type == 3) {
                    mPresenter.getDeviceAppList(token, devIme, 3, 0);
                }
                break;
            case R.id.rb_use_free:
                isDelete = false;
                isFresh = false;
                rbUseFree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbUseBytime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseNever.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseRequest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                type = 1;

                rbUseBytime.setChecked(false);
                rbUseNever.setChecked(false);
                rbUseRequest.setChecked(false);

                llCecylerviewFree.setVisibility(View.VISIBLE);
                llCecylerviewUsebytime.setVisibility(View.GONE);
                llCecylerviewNewApp.setVisibility(View.GONE);
                usageRecycleLl.setVisibility(View.GONE);
                mPresenter.getAppControlList(token, devIme, 1,0,300);

                addText.setText(this.getString(R.string.add_app_manager));
                int useMode = SharedPreferencesUtil.getUseModel();
                if (useMode == 1){
                    flAdd.setVisibility(View.VISIBLE);
                }else {
                    flAdd.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_use_bytime:
                isDelete = false;
                isFresh = false;
                rbUseFree.setChecked(false);
                rbUseNever.setChecked(false);
                rbUseRequest.setChecked(false);
                rbUseFree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseBytime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbUseNever.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseRequest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                type = 2;
                // Set visible, then overridden just below by the use-mode check, which decides
                // whether the add bar and time-limit list or the usage-time list are shown.
                flAdd.setVisibility(View.VISIBLE);
                llCecylerviewFree.setVisibility(View.GONE);
                llCecylerviewNewApp.setVisibility(View.GONE);

                int useModel = SharedPreferencesUtil.getUseModel();
                if (useModel == 1){
                    flAdd.setVisibility(View.VISIBLE);
                    mPresenter.getTimeControlList(token, devIme, 0,300);
                    usageRecycleLl.setVisibility(View.GONE);
                    llCecylerviewUsebytime.setVisibility(View.VISIBLE);
                } else {
                    flAdd.setVisibility(View.GONE);
                    getAppUsageTime();
                    usageRecycleLl.setVisibility(View.VISIBLE);
                    llCecylerviewUsebytime.setVisibility(View.GONE);
                }

                addText.setText(this.getString(R.string.add_hoistory_time));
                break;
            case R.id.rb_use_never:
                isDelete = false;
                isFresh = false;
                rbUseFree.setChecked(false);
                rbUseBytime.setChecked(false);
                rbUseRequest.setChecked(false);

                rbUseFree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseBytime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseNever.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbUseRequest.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                type = 3;

                llCecylerviewFree.setVisibility(View.VISIBLE);
                llCecylerviewUsebytime.setVisibility(View.GONE);
                llCecylerviewNewApp.setVisibility(View.GONE);
                usageRecycleLl.setVisibility(View.GONE);
                mPresenter.getAppControlList(token,devIme,3,0,300);
                addText.setText(this.getString(R.string.add_app_manager));
                int useMode2 = SharedPreferencesUtil.getUseModel();
                if (useMode2 == 1){
                    flAdd.setVisibility(View.VISIBLE);
                }else {
                    flAdd.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_use_request:
                isDelete = false;
                isFresh = false;
                rbUseFree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseBytime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseNever.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbUseRequest.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                rbUseFree.setChecked(false);
                rbUseBytime.setChecked(false);
                rbUseNever.setChecked(false);
                type = 4;
                flAdd.setVisibility(View.GONE);
                llCecylerviewFree.setVisibility(View.GONE);
                llCecylerviewUsebytime.setVisibility(View.GONE);
                llCecylerviewNewApp.setVisibility(View.VISIBLE);
                usageRecycleLl.setVisibility(View.GONE);
                mPresenter.getAppInstallList(token, devIme,0,300);

                break;
            // Retry from the error view repeats the current tab's load with the same branches as
            // the initial load.
            case R.id.ll_error:
                isDelete = false;
                isFresh = false;
                if (type == 1) {
                    mPresenter.getAppControlList(token,devIme,1,0,300);
                } else if (type == 2) {
                    int useMode3 = SharedPreferencesUtil.getUseModel();
                    if (useMode3 == 1){
                        mPresenter.getTimeControlList(token, devIme, 0,300);
                    }else {
                        getAppUsageTime();
                    }
                } else if (type == 3) {
                    mPresenter.getAppControlList(token, devIme, 3,0,300);
                } else if (type==4){
                    mPresenter.getAppInstallList(token, devIme,0,300);
                }
                break;
        }
        // Runs after every handled click, so the right-side text always matches the tab that is
        // current once the click is done.
        if (type == 2) {
            titleRight.setText("模式设置");
        } else {
            titleRight.setText("使用统计");
        }
    }

    /**
     * 获取应用使用时长
     */
    private void getAppUsageTime() {
        // Asks the usage-time endpoint for page 1 with size 999 on the IO scheduler and handles
        // the result on the main thread, where the views are touched.
        RetrofitManager.getInstance().setCreate(ApiService.class).getAppUsageTime(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                1, 999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<AppUsageTimeBean>>() {
                    @Override
                    public void onNext(ResultBean<AppUsageTimeBean> appUsageTimeBeanResultBean) {
                        super.onNext(appUsageTimeBeanResultBean);
                        // errorToken is passed the response code before anything else, on success
                        // and failure alike.
                        ActivityManager.getInstance().errorToken(appUsageTimeBeanResultBean.getCode());
                        // The refresh spinner is stopped for every response, since this call is
                        // also made from pull-to-refresh.
                        refreshLayout.finishRefresh();
                        if (appUsageTimeBeanResultBean.isSuccess()) {
                            // A response arriving after the user left tab 2 is ignored; a null
                            // data body leaves the list and views as they were.
                            if (type == 2) {//使用时长
                                AppUsageTimeBean usageTimeBean = appUsageTimeBeanResultBean.getData();
                                if (usageTimeBean != null) {
                                    appUsageTimeList = usageTimeBean.getList();
                                    // For example, an empty list hides the usage list and shows
                                    // the no-data view, while three entries show the list and hide
                                    // no-data; the adapter is given the list in both cases.
                                    if (appUsageTimeList == null || appUsageTimeList.size() == 0) {
                                        usageRecycleLl.setVisibility(View.GONE);
                                        llNodata.setVisibility(View.VISIBLE);
                                    } else {
                                        usageRecycleLl.setVisibility(View.VISIBLE);
                                        llNodata.setVisibility(View.GONE);
                                    }
                                    usageAppAdapter.setAppUsageTimeList(appUsageTimeList);
                                }
                            }
                        } else {
                            Toast.makeText(AppManagerActivity.this, appUsageTimeBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        Toast.makeText(AppManagerActivity.this, AppManagerActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除应用使用时长的应用
     * @param appId
     */
    private void deleteUsageTimeApp(long appId) {
        // Removes one app from the usage-time list on the server; on success it calls
        // getAppUsageTime again so the list and its empty state are rebuilt from the server.
        RetrofitManager.getInstance().setCreate(ApiService.class).detachAppUsageTime(SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme(), appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> appUsageTimeBeanResultBean) {
                        super.onNext(appUsageTimeBeanResultBean);
                        ActivityManager.getInstance().errorToken(appUsageTimeBeanResultBean.getCode());
                        if (appUsageTimeBeanResultBean.isSuccess()) {
                            getAppUsageTime();//删除后刷新数据
                        } else {
                            Toast.makeText(AppManagerActivity.this, appUsageTimeBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(AppManagerActivity.this, AppManagerActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onSuccess(BaseObjectBean objectBaseBean) {
        // Codes 1 and 30038 both count as done: both show the server message, with the toast's
        // flag true for 1 and false for 30038, close the add dialog and reload the current tab.
        // Any other code only shows the message.
        if (objectBaseBean.getCode() == 1 || objectBaseBean.getCode() == 30038) {
            if (objectBaseBean.getCode() == 30038){
                ToastUtil.showLongToast(this, objectBaseBean.getMsg(), false);
            }else{
                ToastUtil.showLongToast(this, objectBaseBean.getMsg(), true);
            }
            if (appAddDialog != null) {
                appAddDialog.dismiss();
            }
            // isFresh keeps the existing list on screen while the follow-up reload runs, so the
            // user sees no loading flash after an add, change or delete.
            isFresh = true;
            if (type == 1) {
                mPresenter.getAppControlList(token,devIme,1,0,300);
            } else if (type == 2) {
                int useMode = SharedPreferencesUtil.getUseModel();
                if (useMode == 1){
                    mPresenter.getTimeControlList(token, devIme,0,300);
                }else {
                    getAppUsageTime();//获取应用使用时长的列表
                }
            } else if (type == 3) {
                mPresenter.getAppControlList(token, devIme, 3,0,300);
            } else if (type == 4) {
                mPresenter.getAppInstallList(token,devIme,0,300);
            }
        } else {
            ToastUtil.showLongToast(this, objectBaseBean.getMsg(), false);
        }
    }

    @Override
    public void onGetAppError(Throwable throwable) {
        // Passing false ends the refresh spinner as failed; the error view replaces the content so
        // tapping ll_error can retry.
        refreshLayout.finishRefresh(false);
        content.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
    }

    @Override
    public void onGetAppSuccess(AppControl appControl, int level) {
        refreshLayout.finishRefresh();
        if (appControl.getCode() == 1) {
            // level is the tab the request was made for; since tabs 1 and 3 share appUserInfo, a
            // response for the other tab is dropped. For example, a tab-1 response arriving after
            // switching to tab 3 leaves the tab-3 list as it is.
            if (type==level){
                if (appControl.getData().getList().size() > 0) {
                    content.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.GONE);
                    llNodata.setVisibility(View.GONE);
                    appUserInfo.clear();
                    appUserInfo.addAll(appControl.getData().getList());
                    appLimitAdapter.notifyDataSetChanged();
                } else {
                    // An empty result still clears the old rows so a previous tab's or earlier
                    // load's apps are not left behind under the no-data view.
                    appUserInfo.clear();
                    appLimitAdapter.notifyDataSetChanged();
                    content.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }

        } else {
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTimeControlError(Throwable throwable) {
        refreshLayout.finishRefresh(false);
        content.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
    }

    @Override
    public void onGetTimeControlSuccess(AppTimeControl appTimeControl) {
        refreshLayout.finishRefresh();
        if (appTimeControl.getCode() == 1) {
            // Only applied while tab 2 is shown; a non-empty list also hides the usage-time list,
            // in case the mode changed while it was visible.
            if (type == 2) {
                if (appTimeControl.getData().getList().size() > 0) {
                    content.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.GONE);
                    llNodata.setVisibility(View.GONE);
                    appTimeLimits.clear();
                    appTimeLimits.addAll(appTimeControl.getData().getList());
                    appLimitByTimeAdapter.notifyDataSetChanged();
                    usageRecycleLl.setVisibility(View.GONE);
                    llCecylerviewUsebytime.setVisibility(View.VISIBLE);
                } else {
                    appTimeLimits.clear();
                    appLimitByTimeAdapter.notifyDataSetChanged();
                    content.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        } else {
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDeviceAppError(Throwable throwable) {
        // Only a toast here; the list views are left as they were because this load only feeds the
        // add dialog.
        ToastUtil.showLongToast(AppManagerActivity.this, "网络异常，请稍后再试", false);
    }

    @Override
    public void onGetDeviceAppSuccess(DeviceApp deviceApp) {
        if (deviceApp.getCode() == 1) {
            if (deviceApp.getData().size() > 0) {
                // The dialog instance is reused across opens; its arguments are replaced with the
                // fresh app list each time, and it is shown only if not already added, so a repeat
                // tap cannot show it twice.
                if (appAddDialog == null) {
                    appAddDialog = AppAddDialog.newInstance();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("list", deviceApp);
                appAddDialog.setArguments(bundle);
                if (!appAddDialog.isAdded()) {
                    appAddDialog.show(getSupportFragmentManager(), "dialog");
                }
                //添加应用管理
                appAddDialog.setSaveViewClickListener(new AppAddDialog.OnSaveViewClickListener() {
                    @Override
                    public void onClick(List<DeviceApp.DataBean> list) {
                        String appId = "";
                        // Joins the picked ids with commas; for example ids 5, 9 and 12 give
                        // "5,9,12", and one id gives just "5".
                        for (int i = 0; i < list.size(); i++) {
                            if (appId.length() > 0) {
                                appId += "," + list.get(i).getId();
                            } else {
                                appId += list.get(i).getId();

                            }
                        }
                        // The add request uses control type 1 on tab 1 and 3 otherwise, which here
                        // means tab 3, the only other tab that reaches the picker.
                        int addType = 1;
                        if (type == 1) {
                            addType = 1;
                        } else {
                            addType = 3;
                        }
                        // An empty selection leaves the dialog open with a prompt; otherwise the
                        // add request's result arrives in onSuccess, which closes the dialog and
                        // reloads.
                        if (TextUtils.isEmpty(appId)) {
                            ToastUtil.showLongToast(AppManagerActivity.this, AppManagerActivity.this.getString(R.string.select_app));
                        } else {
                            mPresenter.addAppControl(token, devIme, addType, appId);
                        }
                    }
                });
                appAddDialog.setCancelClickListener(new AppAddDialog.OnCancelClickListener() {
                    @Override
                    public void onClick() {
                        appAddDialog.dismiss();
                    }
                });
            } else {
                ToastUtil.showLongToast(AppManagerActivity.this, AppManagerActivity.this.getString(R.string.no_select_app));
            }
        } else {
            ToastUtil.showLongToast(AppManagerActivity.this, deviceApp.getMsg());
        }
    }

    @Override
    public void onGetAppInstallError(Throwable throwable) {
        refreshLayout.finishRefresh(false);
        content.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
    }

    @Override
    public void onGetAppInstallSuccess(DeviceAppInstall deviceAppInstall) {
        // Unlike the other list callbacks, the list is cleared before the size check, so the
        // adapter is refreshed from the new contents in both branches.
        refreshLayout.finishRefresh();
        if (deviceAppInstall.getCode() == 1) {
            if (type == 4) {//下载管理列表
                newInstalls.clear();
                content.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                // The new-install badge follows this list: shown when it has entries, hidden when
                // empty.
                if (deviceAppInstall.getData().getList().size() > 0) {
                    tvinstallcount.setVisibility(View.VISIBLE);
                    llNodata.setVisibility(View.GONE);
                    newInstalls.addAll(deviceAppInstall.getData().getList());
                } else {
                    tvinstallcount.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
                newAppAdapter.notifyDataSetChanged();
            }
        } else {
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetGroupError(Throwable throwable) {
        ToastUtil.showLongToast(this, AppManagerActivity.this.getString(R.string.try_again_later), false);
    }


    @Override
    public void onGetGroupSuccess(AppTimeGroup timeGroup) {
        // Opens the group picker for a new install; every choice closes the dialog first, and each
        // modifyAppInstall result comes back through onSuccess, which reloads the current tab.
        if (timeGroup.getCode() == 1) {
            if (timeGroup.getData().size() > 0) {
                if (newAppDialog == null) {
                    newAppDialog = NewAppDialog.newInstance();
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("group", timeGroup);
                newAppDialog.setArguments(bundle);

                if (!newAppDialog.isAdded()) {
                    newAppDialog.show(getSupportFragmentManager(), "dialog");
                }

                // Adding a new group goes to the time-limit editor instead of changing the install
                // directly.
                newAppDialog.setAddViewClickListener(new NewAppDialog.OnAddViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        newAppDialog.dismiss();
                        ARouter.getInstance().build("/app/EditTimeLimitActivity").navigation();
                    }
                });

                newAppDialog.setOnFreeViewClickListener(new NewAppDialog.OnFreeViewClickListener() {
                    @Override
                    public void onClick() {
                        newAppDialog.dismiss();
                        // Free and never pass status 1 and 3 with no group; choosing a group
                        // passes status 2 with that group's id as text.
                        mPresenter.modifyAppInstall(token, devIme, newAppId, 1, null);
                    }
                });

                newAppDialog.setOnNeverViewClickListener(new NewAppDialog.OnNeverViewClickListener() {
                    @Override
                    public void onClick(View view) {
                        newAppDialog.dismiss();
                        mPresenter.modifyAppInstall(token, devIme, newAppId, 3, null);
                    }
                });

                newAppDialog.setItemClickListener(new NewAppDialog.OnItemViewClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        newAppDialog.dismiss();
                        mPresenter.modifyAppInstall(token, devIme, newAppId, 2, timeGroup.getData().get(position).getId() + "");
                    }
                });
            } else {
                ToastUtil.showLongToast(AppManagerActivity.this, AppManagerActivity.this.getString(R.string.no_select_app));
            }
        } else {
            ToastUtil.showLongToast(AppManagerActivity.this, timeGroup.getMsg());
        }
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
    public void showListDataLoading() {
        // During a swipe delete or refresh the current list stays on screen; otherwise only the
        // loading view is shown until a callback picks the final view.
        if (isDelete || isFresh) {
        } else {
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideListDataLoading() {
        // Hides only the loading view; the success and error callbacks decide which of content,
        // error or no-data is shown.
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showLongToast(AppManagerActivity.this, AppManagerActivity.this.getString(R.string.try_again_later), false);

    }

    /**
     * Pull-to-refresh reloads the current tab with isFresh set, so the list stays visible; each
     * load path's callback calls finishRefresh to stop the spinner.
     */
    private void initSmartRefresh() {
        //绑定监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isFresh = true;
                if (type == 1) {
                    mPresenter.getAppControlList(token, devIme, 1,1,300);
                } else if (type == 2) {
                    int useMode = SharedPreferencesUtil.getUseModel();
                    if (useMode == 1){
                        mPresenter.getTimeControlList(token, devIme, 0,300);
                    }else{
                        getAppUsageTime();
                    }
                } else if (type == 3) {
                    mPresenter.getAppControlList(token, devIme, 3,0,300);
                } else if (type==4){
                    mPresenter.getAppInstallList(token, devIme,0,300);

                }
            }
        });
    }
}
