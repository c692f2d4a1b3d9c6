/*
 * Shows the paged check-in records of one device in a pull-to-refresh list. The device id starts
 * as the one saved in SharedPreferencesUtil and is replaced by the deviceIme field of a JSON
 * payload extra when the intent carries one. initList wires the adapter and the refresh and
 * load-more listeners, which adjust pageNum and punchListList before calling getPunchList.
 * getPunchList's callback either appends the page and hands the whole list with a server time to
 * the adapter, or rolls pageNum back on failure.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SignInListAdapter;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.PunchResult;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡记录页
 */
public class SignInListActivity extends BaseActivity {
    @BindView(R.id.sign_in_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.sign_in_list_no_data)
    LinearLayout noDataLl;
    @BindView(R.id.sign_in_smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sign_in_recycle)
    RecyclerView recyclerView;
    private SignInListAdapter adapter;
    /**
     * Read once when the activity is constructed; onCreate may overwrite it from the payload
     * extra.
     */
    private String devImei = SharedPreferencesUtil.getDeviceIme();
    /**
     * The 1-based page that getPunchList requests next. The refresh and load-more listeners change
     * it, and a failed load steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Every record loaded so far across pages; the whole list goes to the adapter after each
     * successful load.
     */
    private List<PunchResult.PunchList> punchListList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_list);
        ButterKnife.bind(this);
        // Registers this screen with the app's ActivityManager.
        ActivityManager.getInstance().addActivity(this);
        publicTitleLayout.setTitle(this, "打卡");

        Intent intent = getIntent();
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            // A missing or empty payload, or one without a deviceIme key, leaves the saved device
            // id in place, because the JSONException is caught.
            if (!TextUtils.isEmpty(payload)) {
                Log.e("app", payload);
                try {
                    JSONObject jsonObject = new JSONObject(payload);
                    this.devImei = jsonObject.getString("deviceIme");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        initList();
    }

    private void initList() {
        adapter = new SignInListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Refresh restarts from page 1 and empties the list first, so the new first page replaces
        // the old records instead of being appended.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                punchListList.clear();
                getPunchList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number moves forward before the request; a failed request steps it
                // back, so the next load-more asks for the same page again.
                pageNum++;
                getPunchList();
            }
        });
        getPunchList();
    }

    private void getPunchList() {
        RetrofitManager.getInstance().setCreate(ApiService.class).getPunchList(SharedPreferencesUtil.getToken(), devImei, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<PunchResult>>() {
                    @Override
                    public void onNext(ResultBean<PunchResult> punchResultResultBean) {
                        super.onNext(punchResultResultBean);
                        // Both indicators are finished whatever the outcome, because either
                        // gesture may have started this request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ProgressUtil.getInstance().dismiss();
                        if (punchResultResultBean.isSuccess()) {
                            // DateTransUtils time is used when the response has no data; otherwise
                            // the server's time goes to the adapter with the list.
                            long serverTime = DateTransUtils.currentTimeMillis();
                            PunchResult punchResult = punchResultResultBean.getData();
                            if (null != punchResult) {
                                // Appends only while fewer records are held than the server's
                                // count. With a count of 45 and pages of 20, page 3 takes the list
                                // from 40 to 45, and a later load-more reply is dropped because 45
                                // is not below 45.
                                if (punchListList.size() < punchResult.getCount())
                                    punchListList.addAll(punchResult.getPunchList());
                                serverTime = punchResult.getServerTime();
                            }
                            // An empty result shows the no-data layout in place of the refresh
                            // layout; otherwise the adapter gets the whole accumulated list.
                            if (punchListList.size() > 0) {
                                adapter.setPunchList(serverTime, punchListList);
                                noDataLl.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLl.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Page 1 is never stepped back, so pageNum stays at least 1. The
                            // loaded list and its display are left unchanged.
                            if (pageNum > 1) pageNum--;
                            Toast.makeText(SignInListActivity.this, punchResultResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        if (pageNum > 1) pageNum--;
                        // Network or parse errors show a generic retry message instead of a server
                        // message.
                        Toast.makeText(SignInListActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Starts without a payload extra, so the list uses the device id saved in
     * SharedPreferencesUtil.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SignInListActivity.class);
        context.startActivity(intent);
    }
}
