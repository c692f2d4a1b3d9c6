/*
 * Shows a paged list of browse records for one device and one day, fetched through
 * WebRecordPresenter with the stored token and device identifier and displayed by NetAdapter.
 * initData wires up the adapter, attaches the presenter, requests page 1 for today, and sets up
 * the refresh, load-more and day-picker handlers. Every list request passes the chosen day value
 * twice with a page size of 20. The presenter callbacks onSuccess and onError reconcile pageNumber
 * with the loading, error and no-data overlays, and isLoadingShow decides whether showLoading
 * covers the list. Tapping a row opens its website; the row's blacklist action records its id and
 * asks for confirmation in a SureDialog before calling batchBlacklist.
 */
package com.melvivex.familyguardian.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.NetAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BrowseRecord;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.WebRecordContract;
import com.melvivex.familyguardian.mvp.presenter.WebRecordPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WebRecordActivity extends BaseMvpActivity<WebRecordPresenter> implements WebRecordContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.web_list)
    RecyclerView webList;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.nodata_text)
    TextView nodataText;

    /**
     * Day value from TimeUtil.getPastlongDate, set to offset 0 in initData and to the picked
     * offset by the day picker; every list request sends it twice.
     */
    long start;
    /**
     * Id of the row whose blacklist action was tapped last, kept as text; the confirm listener in
     * laHei reads it at click time.
     */
    String id;
    /**
     * True only for the first load and for retries, so showLoading covers the list with
     * ll_loading; refresh and load-more clear it so only the refresh layout's own indicator shows.
     * The day picker leaves it at whatever it was last set to.
     */
    boolean isLoadingShow = false;
    int type = 1;
    /**
     * Both are read once, when the activity object is constructed, so a later change in
     * SharedPreferencesUtil is not seen by this instance.
     */
    String token = SharedPreferencesUtil.getToken(), devIme = SharedPreferencesUtil.getDeviceIme() + "";
    PopupWindow popupWindow;
    /**
     * The same list instance is handed to NetAdapter, so onSuccess edits it in place and calls
     * notifyDataSetChanged; replacing it would disconnect the adapter. The item click listener
     * indexes into it by adapter position.
     */
    List<BrowseRecord.DataBean.ListBean> browseRecords = new ArrayList<>();
    TimePickerView pvTime1;
    NetAdapter netAdapter;
    private OptionsPickerView dayPicker;
    /**
     * Labels from TimeUtil.get7Days(7); the picker uses index i both as the label and as the
     * offset given to getPastlongDate.
     */
    private ArrayList<String> days = new ArrayList<>();
    boolean isEdit = false, isAllChoise = false;
    SureDialog sureDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_record;
    }

    @Override
    protected void initView() {

    }

    /**
     * One-based page of the most recent request. Load-more increments it before requesting,
     * refresh, retry and day change reset it to 1, and a failed page above 1 steps it back.
     */
    private int pageNumber = 1;

    @Override
    protected void initData() {
        title.setText(getString(R.string.netgk));
        data.setText(TimeUtil.getPastDate(0));
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.blacklist));
        nodataText.setText(getString(R.string.no_data));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        netAdapter = new NetAdapter(this, R.layout.item_net_record, browseRecords);
        webList.setLayoutManager(gridLayoutManager);
        webList.setAdapter(netAdapter);
        // The presenter is created and attached here because the first request follows a few lines
        // later and initView does nothing.
        mPresenter = new WebRecordPresenter();
        mPresenter.attachView(this);
        start = TimeUtil.getPastlongDate(0);
        isLoadingShow = true;
        // First page of 20 rows for today, with the full-screen loading view allowed.
        mPresenter.getBrowseRecordList(token, devIme, start, start, pageNumber, 20);
        initSmartRefresh();

        netAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The position maps straight to browseRecords because the adapter was built on
                // that same list.
                Uri content_url = Uri.parse(browseRecords.get(position).getWebsite());
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        netAdapter.setBlackItemOnClick(new NetAdapter.BlackItemOnClick() {
            @Override
            public void onClick(BrowseRecord.DataBean.ListBean bean) {
                // Only the id is kept; laHei shows the dialog, and confirming sends this id.
                id = bean.getId() + "";
                laHei();
            }
        });

        initNoLinkOptionsPicker();
    }

    /**
     * A tap on ll_nodata retries the same way as one on ll_error.
     */
    @OnClick({R.id.btn_back, R.id.ll_data, R.id.ll_nodata, R.id.ll_error, R.id.title_right})
    public void onViewClicked(View view) {
        // Retrying from either overlay restarts at page 1 and turns the full-screen loading view
        // back on.
        switch (view.getId()) {
            case R.id.ll_nodata:
            case R.id.ll_error:
                isLoadingShow = true;
                pageNumber = 1;
                mPresenter.getBrowseRecordList(token, devIme, start, start, pageNumber, 20);
                break;
            case R.id.title_right:
                ARouter.getInstance().build("/save/WebControllerActivity").navigation();
                break;
            case R.id.btn_back:
                finish();
                break;

            case R.id.ll_data:  //选择搜索哪天的数据
                dayPicker.show();
                break;

        }
    }


    @Override
    public void onAddSuccess(BaseObjectBean baseObjectBean) {
        // A code of 1 means success; any other code shows the server's message instead.
        if (baseObjectBean.getCode() == 1) {
            ToastUtil.showLongToast(WebRecordActivity.this, getString(R.string.successfully_pulled_black), true);
        } else {
            ToastUtil.showLongToast(WebRecordActivity.this, baseObjectBean.getMsg(), false);
        }
    }

    @Override
    public void onAddError(Throwable e) {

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
    public void onSuccess(BrowseRecord browseRecord) {
        // Both finish calls are made because the response may belong to either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (browseRecord.getCode() == 1) {
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            // Page 1 replaces the list and later pages append. For example, a refresh after three
            // pages clears all 60 rows before adding the new first page.
            if (pageNumber == 1) {
                browseRecords.clear();
            }
            // An empty later page leaves the rows already loaded, and the no-data view, as they
            // were.
            if (browseRecord.getData().getList().size() > 0) {
                this.browseRecords.addAll(browseRecord.getData().getList());
                llNodata.setVisibility(View.GONE);
            } else if (browseRecords.isEmpty()) {
                // An empty response with no earlier rows shows the no-data view.
                llNodata.setVisibility(View.VISIBLE);
            }
            netAdapter.notifyDataSetChanged();
        } else {
            //失败
            if (pageNumber > 1) {
                // Rolling back means the next load-more asks for the same page again; a failed
                // page 3 leaves pageNumber at 2, so the next pull requests 3.
                pageNumber = pageNumber - 1;
            }
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Silent requests (refresh, load-more) leave the overlays alone so the current rows stay
        // visible.
        if (isLoadingShow) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // Passing false marks the refresh as failed. Unlike onSuccess, this does not hide
        // ll_loading.
        refreshLayout.finishRefresh(false);
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        refreshLayout.finishLoadMore();
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);

    }

    private void initNoLinkOptionsPicker() {
        // Index 0 is today; index n is n days back, matching the offset passed to getPastlongDate
        // below.
        days = TimeUtil.get7Days(7);
        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A new day starts over at page 1. Because page 1 clears browseRecords in
                // onSuccess, rows from the old day are dropped.
                pageNumber = 1;
                data.setText(days.get(options1));
                // For example, picking index 2 shows days.get(2) and requests getPastlongDate(2)
                // for both the start and the end of the range.
                start = TimeUtil.getPastlongDate(options1);
                mPresenter.getBrowseRecordList(token, devIme, start, start, pageNumber, 20);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5)
                .setTitleText(getString(R.string.select_date))
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setSelectOptions(0, 1, 1)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .setDividerColor(getResources().getColor(R.color.white))
                .build();
        // Only the first column holds data, so the picker acts as a single list of days.
        dayPicker.setNPicker(days, null, null);
        dayPicker.setTitleText(getString(R.string.select_date));
    }

    private void laHei() {
        // The dialog is created once and reused for every blacklist tap.
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        // isAdded guards against showing the same fragment twice when taps arrive while it is
        // already open.
        if (!sureDialog.isAdded()) {  //如果弹框没有弹出
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.pull_black));
            args.putString("des", getString(R.string.is_add_net_pull_black));
            sureDialog.setArguments(args);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }

        // The listeners are re-set on each call. Confirming dismisses the dialog, then calls
        // batchBlacklist with the current id; the result arrives in onAddSuccess or onAddError.
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
                mPresenter.batchBlacklist(token, devIme, id);
            }
        });
        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
    }

    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1 for the same day without the full-screen
                // loading view.
                pageNumber = 1;
                isLoadingShow = false;
                mPresenter.getBrowseRecordList(token, devIme, start, start, pageNumber, 20);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadingShow = false;
                // The page is advanced before the request; onSuccess and onError depend on this
                // when they roll back or append.
                pageNumber = pageNumber + 1;
                mPresenter.getBrowseRecordList(token, devIme, start, start, pageNumber, 20);
            }
        });
    }
}
