/*
 * Shows a paged list of wishes for one watch device, identified by IMEI. The list is loaded from
 * the server by wishList. Pull-to-refresh restarts at page 1, and load-more asks for the next
 * page. Each result is added to wishBeanList, the list the adapter draws and the click listener
 * indexes into. Tapping a row opens WishDetailActivity with that wish's id and the same IMEI. When
 * that screen marks a wish fulfilled, it posts a WishBean through EventBus. onReceiver then flips
 * the matching row in place; it is registered in onCreate and unregistered in onDestroy.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.WishAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.WishBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WishActivity extends BaseActivity {

    private final static String TAG = WishActivity.class.getSimpleName();

    @BindView(R.id.wish_no_data_ll)
    LinearLayout noDataLl;

    @BindView(R.id.wish_data_rl)
    RelativeLayout dataRl;

    @BindView(R.id.wish_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.wish_recycle_view)
    RecyclerView recyclerView;

    private WishAdapter wishAdapter;

    /**
     * The page number is 1-based. A refresh sets it to 1 and load-more adds one. A failed request
     * above page 1 takes it back one, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Holds the rows of every page loaded so far. The adapter gets this same list. Click and event
     * positions are indexes into it, so it must stay in step with what the adapter shows.
     */
    private List<WishBean> wishBeanList = new ArrayList<>();

    private String IMEI = SharedPreferencesUtil.getDeviceIme(); // 手表设备

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);

        ActivityManager.getInstance().addActivity(WishActivity.this);
        ButterKnife.bind(this);

        // This registration is needed for onReceiver to get the WishBean events that
        // WishDetailActivity posts.
        EventBus.getDefault().register(WishActivity.this);

        Intent intent = getIntent();
        if (null != intent) {
            Log.e(TAG, "onCreate: intent => " + intent);
            String payload = intent.getStringExtra("payload");
            Log.e(TAG, "onCreate: " + payload);
            // The payload is a JSON string, for example {"deviceIme": "..."}. If getString finds
            // no "deviceIme" key, it throws JSONException, which is caught here, and IMEI keeps
            // its stored default. An empty value also keeps the default.
            if (!TextUtils.isEmpty(payload)) {
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    String mImei = jsonObject.getString("deviceIme");
                    if (!TextUtils.isEmpty(mImei)) {
                        IMEI = mImei;
                    }
                    Log.e(TAG, "onCreate: IMEI => " + mImei);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // This call must come after ButterKnife.bind, because initUI uses the bound views straight
        // away.
        initUI();
    }

    @OnClick({R.id.wish_title_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wish_title_back_iv:
                ActivityManager.getInstance().finishActivity(WishActivity.this);
                break;
        }
    }

    /**
     * Runs on the main thread, so it can touch the adapter directly. Only the event's id is read.
     * It looks for the first loaded wish with that id, sets its fulfilled flag to 1 and redraws
     * just that row, then stops. If the wish is not on a loaded page, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(WishBean event) {

        Log.e(TAG, "onReceiver: event => " + event.getId());

        for (WishBean wish : wishBeanList) {
            if (wish.getId() == event.getId()) {
                int position = wishBeanList.indexOf(wish);
                Log.e(TAG, "onReceiver: event position => " + position);
                wishBeanList.get(position).setIsComeTrue(1);
                wishAdapter.setWishBeanList(wishBeanList);
                wishAdapter.notifyItemChanged(position);
                break;
            }
        }
    }


    private void initUI() {
        wishAdapter = new WishAdapter(WishActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(WishActivity.this));
        wishAdapter.setItemOnClickListener(new WishAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // Passes the IMEI in use here, so the detail screen queries the same device even
                // when the payload overrode the stored one.
                WishDetailActivity.startActivity(WishActivity.this, wishBeanList.get(position).getId(), IMEI);
            }
        });
        recyclerView.setAdapter(wishAdapter);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(WishActivity.this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(WishActivity.this));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh goes back to page 1. The request's success handler then clears the old
                // rows before adding the new ones.
                pageNum = 1;
                wishList();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { // 加载界面
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; wishList reads it when it builds
                // the call.
                pageNum++;
                wishList();
            }
        });

        // First load of page 1 when the screen opens.
        wishList();
    }



    /**
     * Asks the server for page pageNum, size pageSize, for IMEI. The request runs on the io
     * scheduler and its result comes back on the main thread. With pageSize 20, a second load-more
     * asks for page 3.
     */
    private void wishList() {
        ProgressUtil.getInstance().show(WishActivity.this);
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .wishList(SharedPreferencesUtil.getToken(), IMEI, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<WishBean>>>() {
                    @Override
                    public void onNext(ResultBean<List<WishBean>> result) {
                        super.onNext(result);
                        ProgressUtil.getInstance().dismiss();
                        // Both indicators are stopped, because the request may have come from
                        // either a refresh or a load-more.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();

                        if (result.isSuccess()) {
                            List<WishBean> beanList = result.getData();
                            // Clearing only on page 1 means a refresh replaces the list, while
                            // later pages are added to the end.
                            if (pageNum == 1) wishBeanList.clear();
                            // An empty or null later page leaves the list and the views as they
                            // are.
                            if (null != beanList && beanList.size() > 0) {
                                wishBeanList.addAll(beanList);

                                wishAdapter.setWishBeanList(wishBeanList);
                                wishAdapter.notifyDataSetChanged();

                                noDataLl.setVisibility(View.GONE);
                                dataRl.setVisibility(View.VISIBLE);
                            }

                            // The empty view is shown only when no rows are loaded at all, for
                            // example after page 1 came back empty.
                            if (wishBeanList.size() == 0) {
                                noDataLl.setVisibility(View.VISIBLE);
                                dataRl.setVisibility(View.GONE);
                            }
                        } else {
                            // Example: load-more moved pageNum from 2 to 3 and the server refused.
                            // pageNum goes back to 2, so the next load-more asks for page 3 again.
                            if (pageNum > 1) pageNum--;
                            Toast.makeText(WishActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        e.printStackTrace();
                        // Same rollback as for a refused result: the page that failed will be
                        // asked for again.
                        if (pageNum > 1) pageNum--;
                        Toast.makeText(WishActivity.this, WishActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Adds no extras, so IMEI stays the value stored in SharedPreferencesUtil.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WishActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(WishActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the screen through ActivityManager, the same way as the title
            // back icon.
            ActivityManager.getInstance().finishActivity(WishActivity.this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
