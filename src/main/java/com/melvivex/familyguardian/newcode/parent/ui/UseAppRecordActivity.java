/*
 * Shows a paged list of app-usage detail records for one chosen day, fetched for the device whose
 * token and id are stored in preferences. initUI queries today first. After that, the date picker,
 * pull-to-refresh and load-more all funnel into getAppUseDetails, which reads the shared fields
 * startTime, endTime and page. Each page's rows are appended to appUseDetailEntityList, and after
 * every successful response the whole accumulated list is handed to the adapter. A refresh or a
 * new day clears that list and resets page to 1 before fetching, so the new results replace the
 * old ones rather than follow them.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.UseAppRecord;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.UseAppRecordAdapter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UseAppRecordActivity extends BaseActivity {

    @BindView(R.id.use_app_record_title)
    PublicTitleLayout publicTitleLayout;

    @BindView(R.id.use_app_record_date_ll)
    LinearLayout dateLl;

    @BindView(R.id.use_app_record_date_tv)
    TextView dateTv;

    @BindView(R.id.use_app_record_smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.use_app_record_recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.use_app_record_recycle_no_data)
    LinearLayout noDataLl;

    private UseAppRecordAdapter appRecordAdapter;

    /**
     * Picker labels; the selected row index also serves as the day offset used for the query
     * range.
     */
    private ArrayList<String> days = new ArrayList<>();

    private OptionsPickerView dayPicker;

    /**
     * 1-based page number, sent with a fixed page size of 20.
     */
    private int page = 1;

    /**
     * Day bounds as decimal strings of the long values DateTransUtils returns, sent unchanged as
     * request parameters.
     */
    private String startTime;
    private String endTime;

    /**
     * Every row loaded so far for the current day; the adapter is always given this same list
     * object.
     */
    private List<UseAppRecord.AppUseDetailEntity> appUseDetailEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_app_recrod);
        ButterKnife.bind(this);
        publicTitleLayout.setTitle(this, "使用足迹");

        initUI();
    }

    private void initUI() {
        // Offset 0 is used for both the label and the range, so the first screen matches picker
        // row 0, which is the preselected row.
        String date = TimeUtil.getPastDate(0);
        dateTv.setText(date);
        startTime = DateTransUtils.getPastStartLongDate(0) + "";
        endTime = DateTransUtils.getPastEndLongDate(0) + "";

        appRecordAdapter = new UseAppRecordAdapter(UseAppRecordActivity.this);
        appRecordAdapter.setShowRed(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(UseAppRecordActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(appRecordAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The picker is built here so it exists before the date row's click listener can call
        // dayPicker.show().
        initNoLinkOptionsPicker();


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request makes the refreshed first page replace the list
                // rather than append to it.
                appUseDetailEntityList.clear();
                page = 1;
                getAppUseDetails();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a success adds that page's rows to
                // the end of the list; for example, 20 rows from page 1 plus 5 from page 2 gives
                // 25 rows shown.
                page = page + 1;
                getAppUseDetails();
            }
        });

        dateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayPicker.show();
            }
        });

        // First load: today's range, page 1.
        getAppUseDetails();
    }

    private void getAppUseDetails() {
        // The dialog is dismissed in both onNext and onError, so the request closes the dialog it
        // opened whether it succeeds or fails.
        ProgressUtil.getInstance().show(this);

        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the callbacks touch views and the shared list.
        RetrofitManager.getInstance()
                .setCreate(ApiService.class)
                .getAppUseDetails(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),startTime,endTime,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<UseAppRecord>>() {
                    @Override
                    public void onNext(ResultBean<UseAppRecord> baseJson) {

                        super.onNext(baseJson);

                        ActivityManager.getInstance().errorToken(baseJson.getCode());
                        // Both finish calls are made because either gesture may have started this
                        // request.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        ProgressUtil.getInstance().dismiss();
                        if (baseJson.isSuccess()) {

                            UseAppRecord useAppRecord = baseJson.getData();
                            if (useAppRecord != null) {
                                List<UseAppRecord.AppUseDetailEntity> appUseDetailEntities = useAppRecord.getAppUseDetailEntityList();
                                // A null or empty page adds nothing, but the views below are still
                                // updated from whatever was loaded before.
                                if (appUseDetailEntities != null && appUseDetailEntities.size() > 0) {
                                    appUseDetailEntityList.addAll(appUseDetailEntities);
                                }
                            }

                            // Visibility depends on the accumulated list, not on this page: an
                            // empty page 3 after two full pages still shows 40 rows.
                            if (appUseDetailEntityList.size() > 0){
                                appRecordAdapter.setAppUseDetailEntityList(appUseDetailEntityList);
                                // notifyDataSetChanged redraws every row, including those from
                                // earlier pages.
                                appRecordAdapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a non-success code only the server message is shown; the list,
                            // adapter and page keep their values.
                            Toast.makeText(UseAppRecordActivity.this, baseJson.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // A failed load empties the displayed list, whichever page failed, and paging
                        // starts over: the next load-more asks for page 1.
                        appUseDetailEntityList.clear();
                        page = 0;
                        // Handing the emptied list to the adapter removes the old rows from the
                        // screen at once.
                        appRecordAdapter.setAppUseDetailEntityList(appUseDetailEntityList);
                        appRecordAdapter.notifyDataSetChanged();
                        ProgressUtil.getInstance().dismiss();
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        Toast.makeText(UseAppRecordActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * 不联动的多级选项
     */
    private void initNoLinkOptionsPicker() {
        // days is replaced by the list from TimeUtil.get7Days and becomes the picker's only
        // column, since setNPicker below gets null for the other two.
        days = TimeUtil.get7Days(7);

        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A new day restarts at page 1 and clears the rows before fetching. The row index
                // is both the label index and the offset: picking row 2 shows days.get(2) and
                // queries the range from getPastStartLongDate(2) to getPastEndLongDate(2).
                page = 1;
                dateTv.setText(days.get(options1));
                startTime = DateTransUtils.getPastStartLongDate(options1) + "";
                endTime = DateTransUtils.getPastEndLongDate(options1) + "";
                appUseDetailEntityList.clear();
                getAppUseDetails();
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5) //设置显示的个数
                .setTitleText(getString(R.string.select_date))
                .setLineSpacingMultiplier(2.2F)
                .setContentTextSize(20)
                .setSelectOptions(0,1,1)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .setDividerColor(getResources().getColor(R.color.white))
                .build();

        dayPicker.setNPicker(days, null, null);
        dayPicker.setTitleText(getString(R.string.select_date));
    }

    /**
     * Launches the screen with no extras; it always opens on today's records.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,UseAppRecordActivity.class);
        context.startActivity(intent);
    }
}
