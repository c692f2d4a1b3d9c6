/*
 * Shows a paged list of mini-program white list entries, with pull-to-refresh and load more
 * through SmartRefreshLayout. pageNum is shared by the refresh and load-more listeners and by the
 * response handlers, which lower it again when a later page fails. Successful pages are appended
 * to one list that is passed to the adapter. After each server response, either the list or the
 * no-data view is shown.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class WechatWhiteListActivity extends BaseActivity {

    @BindView(R.id.wechat_white_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.wechat_white_smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wechat_white_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.wechat_white_no_data)
    LinearLayout noDataLl;
    /**
     * pageNum counts from 1, and pageSize stays fixed at 20 for every request.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private WechatApplyAdapter adapter;
    /**
     * Holds every page loaded since the last refresh; the same list object is handed to the
     * adapter after each append.
     */
    private List<WechatApplyResult.WechatApplyBean> wechatApplyBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_white_list);
        ButterKnife.bind(this);
        initView();
        init();
    }

    private void initView() {
        publicTitleLayout.setTitle(this,"小程序白名单");
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WechatApplyAdapter(this,1);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request is sent. If the refresh then gets a
                // failure response, the list is empty and the no-data view is shown.
                pageNum = 1;
                wechatApplyBeanList.clear();
                getApplyRecord();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment is undone when the request fails, so the next load more asks
                // for the same page again.
                pageNum++;
                getApplyRecord();
            }
        });

        // The first page loads on open without a refresh gesture, so no spinner is showing when
        // the result arrives.
        getApplyRecord();
    }

    private void getApplyRecord() {
        RetrofitManager.getInstance().setCreate(ApiService.class).getMini(SharedPreferencesUtil.getToken(),
                SharedPreferencesUtil.getDeviceIme(),1,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<WechatApplyResult>>() {
                    @Override
                    public void onNext(ResultBean<WechatApplyResult> weChatApplyResultResultBean) {
                        super.onNext(weChatApplyResultResultBean);
                        // Both finish calls run on every response because the handler doesn't
                        // track which gesture started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (weChatApplyResultResultBean.isSuccess()) {
                            WechatApplyResult data = weChatApplyResultResultBean.getData();
                            if (data!=null) {
                                // Items are appended only while the server's total exceeds the
                                // count already held. With a total of 45, pages 1 and 2 give 40
                                // items and page 3 adds 5 to make 45. A further load more gets
                                // total 45, which is not greater than 45, so nothing is added and
                                // pageNum stays at 4.
                                if (data.getTotal()>wechatApplyBeanList.size()) {
                                    wechatApplyBeanList.addAll(data.getList());
                                    adapter.setWechatApplyBeanList(wechatApplyBeanList);
                                }
                            }
                        }else {
                            // Page 1 is never lowered, so a failed first load or refresh stays on
                            // page 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            Toast.makeText(WechatWhiteListActivity.this, weChatApplyResultResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        // Visibility depends on the accumulated list, not on this page. An empty
                        // page after earlier pages still shows the list.
                        if (wechatApplyBeanList.size()>0) {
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
                        // On a network error the spinners stop and a load more page is given
                        // back. The list and the view visibility stay as they were.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        Toast.makeText(WechatWhiteListActivity.this,getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the screen without extras; the token and deviceIme come from SharedPreferencesUtil.
     */
    public static void startActivity (Context context){
        context.startActivity(new Intent(context, WechatWhiteListActivity.class));
    }
}
