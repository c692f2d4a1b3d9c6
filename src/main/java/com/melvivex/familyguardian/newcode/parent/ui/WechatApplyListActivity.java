/*
 * Lists records from the getMini endpoint for the stored device, twenty per page, with
 * pull-to-refresh and load-more. Refresh resets pageNum and clears wechatApplyBeanList, while
 * load-more advances pageNum. Both then call getApplyRecord, which appends the returned page while
 * the server's total exceeds the number of rows held. When a request fails, whether by error code
 * or by exception, pageNum is stepped back so the next load-more asks for the same page again.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.WechatApplyResult;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.WechatApplyAdapter;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WechatApplyListActivity extends BaseActivity {

    @BindView(R.id.wechat_apply_title)
    PublicTitleLayout publicTitleLayout;

    @BindView(R.id.wechat_apply_smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.wechat_apply_rcv)
    RecyclerView recyclerView;

    @BindView(R.id.wechat_apply_no_data)
    LinearLayout noDataLl;

    private WechatApplyAdapter adapter;

    /**
     * 1-based; the rollbacks in getApplyRecord never lower it below 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Rows from every page loaded since the last refresh, passed whole to the adapter.
     */
    private List<WechatApplyResult.WechatApplyBean> wechatApplyBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_apply_list);
        ButterKnife.bind(this);
        publicTitleLayout.setTitle(this, "小程序待审核");

        init();
    }

    private void init(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WechatApplyAdapter(WechatApplyListActivity.this, 0);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before fetching makes page 1 replace
                // the list instead of extending it.
                pageNum = 1;
                wechatApplyBeanList.clear();
                getApplyRecord();


            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; getApplyRecord undoes this if the request fails.
                pageNum++;
                getApplyRecord();
            }
        });

        getApplyRecord();
    }

    private void getApplyRecord() {

        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .getMini(SharedPreferencesUtil.getToken(),SharedPreferencesUtil.getDeviceIme(),0,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<WechatApplyResult>>() {
                    @Override
                    public void onNext(ResultBean<WechatApplyResult> baseJson) {


                        super.onNext(baseJson);
                        // Both finish calls are made because either gesture may have started the
                        // request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (baseJson.isSuccess()) {
                            WechatApplyResult wechatApplyResult = baseJson.getData();

                            if (wechatApplyResult != null){
                                // Appends only while the total is larger than the number of rows
                                // held. With a total of 45, pages of 20, 20 and 5 bring the list
                                // to 45, and a later response then adds nothing.
                                if (wechatApplyResult.getTotal() > wechatApplyBeanList.size()){
                                    wechatApplyBeanList.addAll(wechatApplyResult.getList());
                                    adapter.setWechatApplyBeanList(wechatApplyBeanList);
                                }
                            }

                        } else {
                            // Rolling back on a non-success code makes the next load-more retry
                            // the page that failed; page 1 is never lowered.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            Toast.makeText(WechatApplyListActivity.this, baseJson.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // Decided from the accumulated list in both branches, so a failed
                        // load-more keeps earlier rows on screen.
                        if (wechatApplyBeanList.size() > 0){
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataLl.setVisibility(View.GONE);
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            noDataLl.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();

                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Same rollback as for a non-success code: after a failure on page 3, the
                        // next load-more asks for page 3 again, and the list itself stays
                        // unchanged.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        Toast.makeText(WechatApplyListActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();

                    }
                });

    }

    /**
     * Starts the screen with no extras; its content comes only from stored credentials and paging.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, WechatApplyListActivity.class);
        context.startActivity(intent);
    }


}
