/*
 * Shows a one-day usage report for a child device: a header with the child's avatar, name and
 * cutoff time, a top-five app ranking, a paged list of app-use records, and a paged list of
 * phone-use periods with a total duration. The day comes from the launching intent's payload or
 * from a seven-day picker, and otherwise defaults to today. It is kept as start and end strings of
 * epoch milliseconds, which every request reads. initData resets paging and fires four independent
 * Retrofit/RxJava requests whose replies reach the main thread in any order, each updating only
 * its own section. The "more" links and pull-to-refresh reuse the same request methods, so they
 * share the page counters and the accumulated lists.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.DayReportDetail;
import com.melvivex.familyguardian.newcode.net.bean.PhoneUseDetail;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.UseAppRecord;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.AppUseRecordAdapter;
import com.melvivex.familyguardian.newcode.parent.adapter.UseAppRecordAdapter;
import com.melvivex.familyguardian.newcode.parent.adapter.UseTimeRecordAdapter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:日报页面
 */

public class DailyReportActivity extends BaseActivity {

    private static final String TAG = DailyReportActivity.class.getSimpleName();

    @BindView(R.id.daily_report_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.daily_report_head_iv)
    ImageView headIv;
    @BindView(R.id.daily_report_name_tv)
    TextView nameTv;
    @BindView(R.id.daily_report_time_tv)
    TextView timeTv;
    @BindView(R.id.daily_report_date_tv)
    TextView dateTv;
    @BindView(R.id.daily_report_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Labels for the picker rows, filled by initNoLinkOptionsPicker; the index of a chosen row is
     * also used as its days-ago offset.
     */
    private ArrayList<String> days = new ArrayList<>();
    private OptionsPickerView dayPicker;
    @BindView(R.id.daily_report_use_app_ll)
    LinearLayout useAppLl;
    @BindView(R.id.daily_report_app_use_recycle_view)
    RecyclerView appUseRecycle;
    private AppUseRecordAdapter appUseRecordAdapter;
    @BindView(R.id.daily_report_app_use_no_data_ll)
    LinearLayout appUseNoDataLl;
    @BindView(R.id.daily_report_use_app_no_data_ll)
    LinearLayout useAppNoDataLl;
    @BindView(R.id.daily_report_use_app_recycle_view)
    RecyclerView useAppRecycle;
    @BindView(R.id.daily_report_use_app_more_tv)
    TextView useAppMoreTv;
    private UseAppRecordAdapter useAppRecordAdapter;
    /**
     * App-use rows gathered across "more" pages; initData clears it before page 1 is requested, so
     * a refresh or a new date does not append to the previous rows.
     */
    private List<UseAppRecord.AppUseDetailEntity> appUseDetailEntityList = new ArrayList<>();
    /**
     * 1-based page number of the next app-use request; the "more" tap raises it, a failed request
     * lowers it again, and initData resets it to 1.
     */
    private int useAppPage = 1;
    private int useAppSize = 20;

    /**
     * Phone-use rows gathered across pages, with the same clearing rule as the app-use list;
     * phoneUsePage follows the same increment, rollback and reset rules as useAppPage.
     */
    private List<PhoneUseDetail.phoneUseDetailEntity> phoneUseDetailEntityList = new ArrayList<>();
    private int phoneUsePage = 1;
    private int phoneUseSize = 20;

    @BindView(R.id.daily_report_use_time_tv)
    TextView useTimeTv;
    @BindView(R.id.daily_report_use_time_no_data_ll)
    LinearLayout useTimeNoDataLl;
    @BindView(R.id.daily_report_use_time_recycle_view)
    RecyclerView useTimeRecycle;
    private UseTimeRecordAdapter useTimeRecordAdapter;
    @BindView(R.id.daily_report_use_time_more_tv)
    TextView useTimeMoreTv;

    /**
     * Device identifier sent with every request; it comes from the payload's deviceIme or, if that
     * is absent, from stored preferences.
     */
    private String imei;
    /**
     * Range bounds as decimal strings of epoch milliseconds; getAppUseDetails parses them back to
     * long, so they must always hold plain numbers.
     */
    private String startTime;
    private String endTime;
    /**
     * Display text of the chosen day, formatted with date_format; it is only read once, to fill
     * dateTv in initUI.
     */
    private String selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        ButterKnife.bind(this);
        publicTitleLayout.setTitle(this, "守护日报");
        // The optional "payload" extra is a JSON string whose own "payload" field is a second JSON
        // string; deviceIme sits on the outer object and selectDate (epoch ms) on the inner one.
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String extra = intent.getStringExtra("payload");
                if (extra != null) {
                    JSONObject json = new JSONObject(extra);
                    String payload = json.getString("payload");
                    imei = json.getString("deviceIme");
                    JSONObject json1 = new JSONObject(payload);
                    final long selectDate = json1.getLong("selectDate");
                    // startTime is the midnight that opens the day containing selectDate.
                    startTime = DateTransUtils.getZeroClockTimestamp(selectDate) + "";
                    // The day ends one millisecond before the next midnight, so both ends of the
                    // range are inclusive. With a midnight of 1,000,000 ms, endTime is 1,000,000 +
                    // 86,400,000 - 1 = 87,399,999.
                    endTime = (DateTransUtils.getZeroClockTimestamp(selectDate) + DateTransUtils.DAY_IN_MILLIS - 1) + "";
                    this.selectDate = TimeUtil.longToString(selectDate, getString(R.string.date_format));
                }
            } catch (JSONException e) {
                // If parsing fails, fields assigned before the failing key keep their values and
                // the rest stay null. For example, an inner object without selectDate leaves imei
                // set but the range empty, so initUI falls back to today's range for that device.
                e.printStackTrace();
            }
        }
        initUI();
    }

    private void initUI() {
        // The picker is built first, so dayPicker exists before the date row can be tapped.
        initNoLinkOptionsPicker();
        // Each default fills only a value the intent did not provide. A payload launch therefore
        // opens on its own day, and a plain launch opens on today (offset 0).
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = TimeUtil.getPastDate(0);
        }
        dateTv.setText(selectDate);

        if (TextUtils.isEmpty(startTime)) {
            startTime = DateTransUtils.getPastStartLongDate(0) + "";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DateTransUtils.getPastEndLongDate(0) + "";
        }

        if (TextUtils.isEmpty(imei)) {
            imei = SharedPreferencesUtil.getDeviceIme();
        }
        //使用app的记录adapter
        useAppRecordAdapter = new UseAppRecordAdapter(this);
        useAppRecycle.setLayoutManager(new LinearLayoutManager(this));
        useAppRecycle.setAdapter(useAppRecordAdapter);

        //使用时长的记录adapter
        useTimeRecordAdapter = new UseTimeRecordAdapter(this);
        useTimeRecycle.setLayoutManager(new LinearLayoutManager(this));
        useTimeRecycle.setAdapter(useTimeRecordAdapter);

        // Paging uses the "more" text views instead of the refresh layout's load-more.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the spinner after two seconds, whether or not the
                // four requests have finished.
                smartRefreshLayout.finishRefresh(2000);
                initData();
            }
        });
        initData();
    }

    /**
     * Both page counters must be back at 1 and both lists empty before the paged requests start;
     * the ranking and header requests keep no paging state.
     */
    private void initData() {
        useAppPage = 1;
        phoneUsePage = 1;
        appUseDetailEntityList.clear();
        phoneUseDetailEntityList.clear();
        getDayReportDetail();
        getUseAppDetails();
        getAppUseDetails();
        getPhoneUseDetails();
    }

    //获取手机使用记录
    private void getPhoneUseDetails() {
        // Requests page phoneUsePage of phone-use periods for the current range, appends it to
        // phoneUseDetailEntityList, and switches the use-time section between its list and its
        // empty state.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getPhoneUseDetails(SharedPreferencesUtil.getToken(), imei, startTime, endTime, phoneUsePage, phoneUseSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<PhoneUseDetail>>() {
                    @Override
                    public void onNext(ResultBean<PhoneUseDetail> phoneUseDetailResultBean) {
                        super.onNext(phoneUseDetailResultBean);
                        // errorToken receives the reply code on every reply, before the success
                        // check.
                        ActivityManager.getInstance().errorToken(phoneUseDetailResultBean.getCode());
                        if (phoneUseDetailResultBean.isSuccess()) {
                            PhoneUseDetail phoneUseDetail = phoneUseDetailResultBean.getData();
                            if (phoneUseDetail != null) {
                                //总使用时长
                                useTimeTv.setText(DateTransUtils.formatTimeS(phoneUseDetail.getUseTime()));
                                List<PhoneUseDetail.phoneUseDetailEntity> phoneUseDetailEntityList1 = phoneUseDetail.getPhoneUseDetailEntityList();
                                // A null or empty page adds nothing, so a later page with no rows
                                // leaves the earlier rows on screen.
                                if (phoneUseDetailEntityList1 != null && phoneUseDetailEntityList1.size() > 0) {
                                    phoneUseDetailEntityList.addAll(phoneUseDetailEntityList1);
                                }

                                if (phoneUseDetailEntityList.size() > 0) {
                                    useTimeTv.setVisibility(View.VISIBLE);
                                    useTimeRecordAdapter.setPhoneUseDetailEntityList(phoneUseDetailEntityList);
                                    useTimeRecordAdapter.notifyDataSetChanged();
                                    useTimeRecycle.setVisibility(View.VISIBLE);
                                    useTimeNoDataLl.setVisibility(View.GONE);
                                    // "More" stays visible while fewer rows are held than the
                                    // server's count. With count 45 and size 20, two pages hold 40
                                    // rows and keep it shown; page 3 brings the total to 45 and
                                    // hides it.
                                    if (phoneUseDetailEntityList.size() < phoneUseDetail.getCount()) {
                                        useTimeMoreTv.setVisibility(View.VISIBLE);
                                    } else {
                                        useTimeMoreTv.setVisibility(View.GONE);
                                    }
                                } else {
                                    useTimeTv.setVisibility(View.GONE);
                                    useTimeMoreTv.setVisibility(View.GONE);
                                    useTimeRecycle.setVisibility(View.GONE);
                                    useTimeNoDataLl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                useTimeTv.setVisibility(View.GONE);
                                useTimeMoreTv.setVisibility(View.GONE);
                                useTimeRecycle.setVisibility(View.GONE);
                                useTimeNoDataLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            useTimeTv.setVisibility(View.GONE);
                            useTimeMoreTv.setVisibility(View.GONE);
                            useTimeRecycle.setVisibility(View.GONE);
                            useTimeNoDataLl.setVisibility(View.VISIBLE);
                            // A failed result hides the whole section, including rows loaded by
                            // earlier pages, though the list itself keeps them.
                            Toast.makeText(DailyReportActivity.this, phoneUseDetailResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Undoes the increment from the "more" tap, so the next tap asks for the
                        // same page again; page 1 is never lowered.
                        if (phoneUsePage > 1) phoneUsePage--;
                        Toast.makeText(DailyReportActivity.this,
                                getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //获取应用使用排行（前5条）
    private void getAppUseDetails() {
        // Uses offset 0 and size 5 with numeric bounds, so the string range is parsed with
        // Long.parseLong here, unlike the other three requests.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getAppUseRecord(SharedPreferencesUtil.getToken(), imei,
                        Long.parseLong(startTime), Long.parseLong(endTime), 0, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<AppUse.DataBean>>() {
                    @Override
                    public void onNext(ResultBean<AppUse.DataBean> appUseRecordResultBean) {
                        super.onNext(appUseRecordResultBean);
                        ActivityManager.getInstance().errorToken(appUseRecordResultBean.getCode());
                        if (appUseRecordResultBean.isSuccess()) {
                            AppUse.DataBean appUseRecord = appUseRecordResultBean.getData();
                            if (appUseRecord != null && appUseRecord.getList() != null && appUseRecord.getList().size() > 0) {
                                // Each successful non-empty reply attaches a new adapter and
                                // layout manager, replacing whatever ranking was shown before.
                                appUseRecordAdapter = new AppUseRecordAdapter(DailyReportActivity.this);
                                appUseRecycle.setVisibility(View.VISIBLE);
                                appUseNoDataLl.setVisibility(View.GONE);
                                appUseRecycle.setLayoutManager(new LinearLayoutManager(DailyReportActivity.this));
                                appUseRecycle.setAdapter(appUseRecordAdapter);
                                appUseRecordAdapter.setApps(appUseRecord.getList());
                            } else {
                                appUseRecycle.setVisibility(View.GONE);
                                appUseNoDataLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            appUseRecycle.setVisibility(View.GONE);
                            appUseNoDataLl.setVisibility(View.VISIBLE);
                            Toast.makeText(DailyReportActivity.this, appUseRecordResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(DailyReportActivity.this,
                                getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //获取app使用记录
    private void getUseAppDetails() {
        // Shows the shared progress dialog; both the reply path and the error path of this request
        // dismiss it.
        ProgressUtil.getInstance().show(this);
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getAppUseDetails(SharedPreferencesUtil.getToken(), imei, startTime, endTime, useAppPage, useAppSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<UseAppRecord>>() {
                    @Override
                    public void onNext(ResultBean<UseAppRecord> useAppRecordResultBean) {
                        super.onNext(useAppRecordResultBean);
                        ActivityManager.getInstance().errorToken(useAppRecordResultBean.getCode());
                        ProgressUtil.getInstance().dismiss();
                        if (useAppRecordResultBean.isSuccess()) {
                            UseAppRecord useAppRecord = useAppRecordResultBean.getData();
                            if (useAppRecord != null) {
                                List<UseAppRecord.AppUseDetailEntity> appUseDetailEntityList1 = useAppRecord.getAppUseDetailEntityList();
                                if (appUseDetailEntityList1 != null && appUseDetailEntityList1.size() > 0) {
                                    appUseDetailEntityList.addAll(appUseDetailEntityList1);
                                }
                                if (appUseDetailEntityList.size() > 0) {
                                    useAppRecordAdapter.setAppUseDetailEntityList(appUseDetailEntityList);
                                    useAppRecordAdapter.notifyDataSetChanged();
                                    useAppRecycle.setVisibility(View.VISIBLE);
                                    useAppNoDataLl.setVisibility(View.GONE);
                                    // Same rule as for phone use: "more" stays while the held rows
                                    // number fewer than the server's count.
                                    if (appUseDetailEntityList.size() < useAppRecord.getCount()) {
                                        useAppMoreTv.setVisibility(View.VISIBLE);
                                    } else {
                                        useAppMoreTv.setVisibility(View.GONE);
                                    }
                                } else {
                                    useAppMoreTv.setVisibility(View.GONE);
                                    useAppRecycle.setVisibility(View.GONE);
                                    useAppNoDataLl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                useAppMoreTv.setVisibility(View.GONE);
                                useAppRecycle.setVisibility(View.GONE);
                                useAppNoDataLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            useAppMoreTv.setVisibility(View.GONE);
                            useAppRecycle.setVisibility(View.GONE);
                            useAppNoDataLl.setVisibility(View.VISIBLE);
                            Toast.makeText(DailyReportActivity.this, useAppRecordResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Rolls back the page raised by the "more" tap so a retry requests the
                        // same page; the dialog is dismissed here as well as in onNext.
                        if (useAppPage > 1) useAppPage--;
                        ProgressUtil.getInstance().dismiss();
                        Toast.makeText(DailyReportActivity.this,
                                getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getDayReportDetail() {
        // Also shows the progress dialog, so it may be shown twice while the four requests are
        // running; each of the two requests dismisses it on its own reply or error.
        ProgressUtil.getInstance().show(this);
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDayReportDetail(SharedPreferencesUtil.getToken(), imei, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<DayReportDetail>>() {
                    @Override
                    public void onNext(ResultBean<DayReportDetail> dayReportDetailResultBean) {
                        super.onNext(dayReportDetailResultBean);
                        ActivityManager.getInstance().errorToken(dayReportDetailResultBean.getCode());
                        ProgressUtil.getInstance().dismiss();
                        if (dayReportDetailResultBean.isSuccess()) {
                            DayReportDetail dayReportDetail = dayReportDetailResultBean.getData();
                            // Null data leaves the header as it was. Otherwise Glide loads the
                            // child's icon into headIv, cropped to a circle, with the default
                            // avatar shown while loading and if loading fails; the casts keep the
                            // builder type across the chained calls.
                            if (dayReportDetail != null) {
                                ((RequestBuilder) ((RequestBuilder) Glide.with(App.mContext)
                                        .load(dayReportDetail.getChildIcon())
                                        .error(R.mipmap.default_avatar))
                                        .placeholder(R.mipmap.default_avatar))
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headIv);
                                nameTv.setText(dayReportDetail.getChildName());
                                // The cutoff label is the fixed prefix followed by the report's
                                // calculate time, as formatted by DateTransUtils.getTime.
                                timeTv.setText("统计截止" + DateTransUtils.getTime(dayReportDetail.getCalculate()));
                            }
                        } else {
                            // A failed result only shows the server message; the header keeps its
                            // previous contents.
                            Toast.makeText(DailyReportActivity.this, dayReportDetailResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ProgressUtil.getInstance().dismiss();
                        Toast.makeText(DailyReportActivity.this,
                                getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.daily_report_date_ll, R.id.daily_report_use_app_more_tv, R.id.daily_report_use_time_more_tv})
    public void onClick(View view) {
        // The date row opens the picker. Each "more" link raises its own page counter and fetches
        // just that next page, which is appended to the rows already shown.
        switch (view.getId()) {
            case R.id.daily_report_date_ll:
                dayPicker.show();
                break;
            case R.id.daily_report_use_app_more_tv:
                useAppPage++;
                getUseAppDetails();
                break;
            case R.id.daily_report_use_time_more_tv:
                phoneUsePage++;
                getPhoneUseDetails();
                break;
        }
    }

    /**
     * 简单选择器：Picker
     */
    private void initNoLinkOptionsPicker() {
        // Seven labels fill the only column of the picker.
        days = TimeUtil.get7Days(7);
        //时间选择器
        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                dateTv.setText(days.get(options1));
                startTime = DateTransUtils.getPastStartLongDate(options1) + "";
                endTime = DateTransUtils.getPastEndLongDate(options1) + "";
                initData();
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        }).setItemVisibleCount(5)//设置显示数
                .setTitleText(getString(R.string.select_date))//标题
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setSelectOptions(0, 1, 1)
                .setTitleColor(getResources().getColor(R.color.c333333))//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.c666666))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.green_end))//确定按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.white))//分割线颜色
                .build();

        // Supplies the labels as unlinked columns, so a selection does not depend on any other
        // column.
        dayPicker.setNPicker(days, null, null);
        // Sets the title again after build, to the same string the builder received.
        dayPicker.setTitleText(getString(R.string.select_date));
    }
}
