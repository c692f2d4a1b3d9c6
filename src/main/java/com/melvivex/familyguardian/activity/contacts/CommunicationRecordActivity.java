/*
 * Shows one day's call records for a single device as a paged, pull-to-refresh list, and shows a
 * count of intercepted calls for the same day. The token and device id are read from
 * SharedPreferencesUtil. Records come through CommunicationRecordPresenter, whose results arrive
 * in onSuccess or onError. The intercepted count comes from a direct ApiService request with type
 * 2. The day (start), pageNumber, pages, isReFresh and isLoadingShow are shared by initData, the
 * retry clicks, the refresh and load-more listeners and the date picker; each of these changes
 * them before asking for a page. Tapping a row opens the dialer, and the block button on a row
 * goes through a confirm dialog to the presenter's addPhoneLimit.
 */
package com.melvivex.familyguardian.activity.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.CommunicationAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.CommunicationRecordData;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.CommunicationRecordContract;
import com.melvivex.familyguardian.mvp.presenter.CommunicationRecordPresenter;
import com.melvivex.familyguardian.newcode.net.bean.CallInterceptRecordResult;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.ui.CallInterceptRecordActivity;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunicationRecordActivity extends BaseMvpActivity<CommunicationRecordPresenter> implements
        CommunicationRecordContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.nodata_text)
    TextView nodataText;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.communication_list)
    RecyclerView communicationList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.call_log_count_tv)
    TextView callLogCountTv;
    /**
     * The selected day as returned by TimeUtil.getPastlongDate. Every records request and every
     * intercepted-count request passes it as both range bounds, so each query covers that one day.
     */
    long start;

    /**
     * Date labels from TimeUtil.get7Days(7). The picker index i selects label i and also
     * TimeUtil.getPastlongDate(i), so labels and queried days stay in step only if both helpers
     * count days back the same way.
     */
    private ArrayList<String> sevenDays = new ArrayList<>();
    CommunicationAdapter adapter;
    List<CommunicationRecordData.DataBean.ListBean> communications = new ArrayList<>();
    int type = 1;
    /**
     * Record type for presenter requests; the intercepted-count request passes the literal 2
     * instead.
     */
    int dataType = 1;
    /**
     * One-based page to request next. onError steps it back after a failed load-more, and refresh
     * and date changes reset it to 1.
     */
    int pageNumber = 1;
    int pageSize = 14;
    /**
     * Total page count, taken only from non-empty responses; 0 until the first non-empty page
     * arrives.
     */
    int pages = 0;
    private OptionsPickerView dayPicker;
    String token = SharedPreferencesUtil.getToken();
    /**
     * Concatenating with "" turns a null id into the text "null" rather than passing null.
     */
    String devIme = "" + SharedPreferencesUtil.getDeviceIme();

    boolean isEdit = false;
    boolean isAllChoise = false;
    /**
     * True only from initData. Once pull-to-refresh or load-more clears it, nothing sets it back,
     * so later loads and retries skip the full-screen loading and error panes and keep the list
     * visible.
     */
    boolean isLoadingShow = false;
    /**
     * When set, the next non-empty onSuccess clears the list before appending and then resets the
     * flag. An empty response leaves both the flag and the old rows in place.
     */
    boolean isReFresh = false;

    SureDialog sureDialog;// Center Alert Window
    /**
     * Row index saved by the block button, read when the dialog is confirmed, so it indexes
     * communications as the list stands at that moment.
     */
    int choisePosition;//拉黑的选项

    @Override
    protected int getLayoutId() {
        return R.layout.activity_communication_record;
    }

    @Override
    protected void initData() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.blacklist));
        title.setText(getString(R.string.call_guangkong));
        nodataText.setText(getString(R.string.no_communication_record));
        data.setText(TimeUtil.getPastDate(0));
        GridLayoutManager manager = new GridLayoutManager(this,
                1, GridLayoutManager.VERTICAL, false);
        adapter = new CommunicationAdapter(this, R.layout.item_communication_record, communications);
        communicationList.setLayoutManager(manager);
        communicationList.setAdapter(adapter);
        // The view is attached before the first request so the presenter's callbacks have
        // somewhere to go.
        mPresenter = new CommunicationRecordPresenter();
        mPresenter.attachView(this);
        isLoadingShow = true;
        // Must be set before the two requests below, since both read start; offset 0 matches the
        // label set from getPastDate(0).
        start = TimeUtil.getPastlongDate(0);

        isReFresh = true;
        mPresenter.getCallRecordList(token, devIme, dataType, start, start, pageNumber, pageSize);
        getCallInterceptRecordCount();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ACTION_DIAL only pre-fills the dialer with the row's number; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + communications.get(position).getPhone()));
                startActivity(intent);
            }
        });

        adapter.setBlackItemOnClick(new CommunicationAdapter.BlackItemOnClick() {
            @Override
            public void onClick(int position) {//选择添加到黑名单
                choisePosition = position;
                laHei();
            }
        });
        // Listeners and the picker are set up here, so dayPicker exists before any ll_data click
        // can reach onViewClicked.
        initSmartRefresh();
        initNoLinkOptionsPicker();
    }

    @OnClick({R.id.btn_back, R.id.title_right, R.id.ll_data, R.id.ll_nodata, R.id.ll_error, R.id.call_log_count_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right://黑名单列表
                ARouter.getInstance().build("/save/BlackListActivity").navigation();
                break;
            case R.id.ll_data:
                dayPicker.show();
                break;
            // The no-data and error panes act as retry buttons: they re-request the current day
            // and current pageNumber and refresh the intercepted count.
            case R.id.ll_nodata:
            case R.id.ll_error:
                mPresenter.getCallRecordList(token, devIme, dataType, start, start, pageNumber, pageSize);
                getCallInterceptRecordCount();
                break;
            case R.id.call_log_count_rl:
                CallInterceptRecordActivity.startActivity(this);
                break;
        }
    }

    /**
     * 添加进黑名单的结果
     */
    @Override
    public void onAddSuccess(BaseObjectBean baseObjectBean) {
        // Code 1 is treated as success; the message shown comes from the server in both branches,
        // and only the boolean passed to ToastUtil differs.
        if (baseObjectBean.getCode() == 1) {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), true);
        } else {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), false);
        }
    }

    @Override
    public void onAddError(Throwable error) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void showAddLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideAddLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onSuccess(CommunicationRecordData data) {
        if (data.getCode() == 1) {
            content.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            if (data.getData().getList().size() > 0) {
                if (isReFresh) {
                    communications.clear();
                    isReFresh = false;
                }
                pages = data.getData().getPages();
                llNodata.setVisibility(View.GONE);
                List<CommunicationRecordData.DataBean.ListBean> results = data.getData().getList();
                // Inserting at size() appends, so load-more pages keep server order after earlier
                // pages.
                communications.addAll(communications.size(), results);
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 拉取数据前显示加载动画
     */
    @Override
    public void showLoading() {
        // Only the first load replaces the screen with the loading pane; refresh and load-more
        // rely on the refresh layout's own indicator.
        if (isLoadingShow) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * 拉取数据失败时显示错误页并结束刷新
     */
    @Override
    public void onError(Throwable error) {
        // The full-screen error pane is only shown for the initial load; later failures just stop
        // the indicators and leave the current list in place.
        if (isLoadingShow) {
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
        // Only load-more moves past page 1, so a failed page is requested again next time.
        if (pageNumber > 1) {
            pageNumber -= 1;
        }
    }

    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 with isReFresh set makes the first non-empty response replace the list
                // instead of appending to it.
                pageNumber = 1;
                isReFresh = true;
                isLoadingShow = false;
                mPresenter.getCallRecordList(token, devIme, dataType, start, start, pageNumber, pageSize);
                getCallInterceptRecordCount();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with pages = 3 and pageNumber = 3, 4 > 3, so no request is made and the
                // footer shows no more data. With pages still 0, any load-more ends the same way.
                if ((pageNumber + 1) > pages) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    isLoadingShow = false;
                    pageNumber += 1;
                    mPresenter.getCallRecordList(token, devIme, dataType, start, start, pageNumber, pageSize);
                }
            }
        });
    }

    /**
     * 显示最近几天的日期
     */
    private void initNoLinkOptionsPicker() {//不联动的选择器
        // A single-column picker of the recent days; choosing one switches the list to that day,
        // starting from page 1.
        sevenDays = TimeUtil.get7Days(7);
        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                data.setText(sevenDays.get(options1));
                start = TimeUtil.getPastlongDate(options1);
                // The old day's rows are removed at once, so they are not shown while the new day
                // loads.
                communications.clear();
                adapter.notifyDataSetChanged();
                // 换日期后从第一页开始拉取
                pageNumber = 1;
                mPresenter.getCallRecordList(token, devIme, 1, start, start, pageNumber, pageSize);
                getCallInterceptRecordCount();
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setItemVisibleCount(5)//显示条目(设置选中项上下的条目数 )
                .setTitleText(getString(R.string.select_date))
                .setLineSpacingMultiplier(2.2f)//设置item的高度倍数(间距)
                .setContentTextSize(20)
                .setSelectOptions(0, 1, 1)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();
        // Only the first wheel gets data; the null lists leave the second and third wheels empty.
        dayPicker.setNPicker(sevenDays, null, null);
        dayPicker.setTitleText(getString(R.string.select_date));
    }

    /**
     * 拉入黑名单 提示框
     */
    private void laHei() {
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.pull_black));
            bundle.putString("des", getString(R.string.is_add_blacklist));
            sureDialog.setArguments(bundle);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }

        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
                String phone = communications.get(choisePosition).getPhone();
                String name = communications.get(choisePosition).getName();
                if (TextUtils.isEmpty(name)) {
                    name = getString(R.string.unknown);
                }
                mPresenter.addPhoneLimit(token, devIme, 0, phone, name);
            }
        });

        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
    }


    @Override
    protected void initView() {

    }

    /**
     * Calls ApiService directly with type 2 and the same day and paging as the list. Work runs on
     * the IO scheduler and results come back on the main thread, which makes the TextView update
     * safe. errorToken sees every response code before isSuccess is checked. A success with null
     * data leaves the count text unchanged.
     */
    private void getCallInterceptRecordCount() {
        ApiService service = RetrofitManager.getInstance().setCreate(ApiService.class);
        service.getCallRecordList(token, devIme, 2, start, start, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<CallInterceptRecordResult>>() {
                    @Override
                    public void onNext(ResultBean<CallInterceptRecordResult> resultBean) {
                        super.onNext(resultBean);
                        ActivityManager.getInstance().errorToken(resultBean.getCode());
                        if (resultBean.isSuccess()) {
                            CallInterceptRecordResult data = resultBean.getData();
                            if (data != null) {
                                // The total is shown followed by a fixed suffix.
                                callLogCountTv.setText(data.getTotal() + "条");
                            }
                        } else {
                            Toast.makeText(CommunicationRecordActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure only produces a toast; the count text
                        // keeps its previous value.
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(CommunicationRecordActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
