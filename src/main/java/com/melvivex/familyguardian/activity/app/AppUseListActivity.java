/*
 * Shows one device's app-use records for a single day, with a picker for choosing among past days
 * and pull-to-refresh. initData builds the list, creates and attaches the presenter, sends the
 * first request for offset 0, and then sets up the picker and refresh listener, whose callbacks
 * call the same presenter. Results come back through the view callbacks showLoading, hideLoading,
 * onSuccess and onError, which switch between the loading, error, no-data and content panels. The
 * fields start, token and devIme are shared by every request, so a retry or refresh re-queries the
 * day currently shown.
 */
package com.melvivex.familyguardian.activity.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.mvp.contract.AppUseContract;
import com.melvivex.familyguardian.mvp.presenter.AppUsePresenter;
import com.melvivex.familyguardian.newcode.parent.adapter.AppUseRecordAdapter;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AppUseListActivity extends BaseMvpActivity<AppUsePresenter>implements AppUseContract.View {
    AppUseRecordAdapter appAdapter;
    /**
     * Reused as the adapter's backing list; onSuccess clears and refills it instead of replacing
     * it.
     */
    List<AppUse.DataBean.ListBean> apps = new ArrayList<>();
    List<String> days = new ArrayList<>();
    /**
     * Day timestamp sent as both time arguments of each request; updated only by initData and the
     * picker.
     */
    long start;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.app_list)
    RecyclerView appList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.data)
    TextView data;
    /**
     * Read once when the activity is constructed, so later changes to the stored values are not
     * seen until it is recreated.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = "" + SharedPreferencesUtil.getDeviceIme();
    /**
     * Set true by requests that may hide the content (first load, retry), and false by
     * pull-to-refresh so the list stays visible while the refresh header shows progress.
     */
    boolean isLoadingShow = false;

    private OptionsPickerView dayPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uselist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.use_statistics));
        data.setText(TimeUtil.getPastDate(0));
        GridLayoutManager manager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        appAdapter = new AppUseRecordAdapter(this);
        appAdapter.setType(1);
        appList.setLayoutManager(manager);
        appList.setAdapter(appAdapter);
        // The presenter must exist before the picker and refresh listeners are installed below,
        // because their callbacks call it directly.
        mPresenter = new AppUsePresenter();
        mPresenter.attachView(this);
        start = TimeUtil.getPastlongDate(0);
        isLoadingShow = true;
        mPresenter.getAppUseRecord(token,devIme,start,start,0,500);
        initNoLinkOptionsPicker();
        refreshLayout.setEnableLoadMore(false);
        initSmartRefresh();
    }


    @Override
    public void onSuccess(AppUse user) {
        // A code of 1 counts as success; any other code is shown the same way as a transport error
        // in onError.
        if (user.getCode() == 1) {
            refreshLayout.finishRefresh();
            // An empty list shows the no-data panel inside the visible content area rather than
            // the error panel.
            if (user.getData().getList().size() > 0) {
                appList.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                llNodata.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                // Clear then addAll replaces the whole day's records; nothing is appended across
                // requests.
                apps.clear();
                apps.addAll(user.getData().getList());
                appAdapter.setApps(apps);
                appAdapter.notifyDataSetChanged();
            } else {
                appList.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
            }
        } else {
            // Ends the refresh so the header shows the failed state.
            refreshLayout.finishRefresh(false);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh leaves the flag false, so this does nothing and the list is not swapped
        // for the full-screen loader.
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

    @Override
    public void onError(Throwable e) {
        refreshLayout.finishRefresh(false);
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back, R.id.ll_data, R.id.ll_error, R.id.ll_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_data:
                dayPicker.show();
                break;
            // Tapping either the error or the no-data panel retries the same day with the
            // full-screen loader.
            case R.id.ll_error://重新请求数据
            case R.id.ll_nodata:
                isLoadingShow = true;
                mPresenter.getAppUseRecord(token, devIme, start, start, 0, 500);
                break;
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    private void initNoLinkOptionsPicker() {//不联动的多级选项
        // Index i in days is used both for the label and as the offset to getPastlongDate(i), so
        // the list order must match those offsets.
        days = TimeUtil.get7Days(7);
        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, picking the third entry gives options1 = 2: the label becomes
                // days.get(2) and start becomes getPastlongDate(2), then that day is requested.
                data.setText(days.get(options1));
                start = TimeUtil.getPastlongDate(options1);
                mPresenter.getAppUseRecord(token,devIme,start,start,0,500);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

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

                .build();
        // The second and third columns are null, which leaves a single-column day picker.
        dayPicker.setNPicker(days, null, null);
        dayPicker.setTitleText(getString(R.string.select_date));
    }
    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header's own animation stands in for the loader; onSuccess or
                // onError end it with finishRefresh.
                isLoadingShow = false;
                mPresenter.getAppUseRecord(token,devIme,start,start,0,500);
            }
        });
    }
}
