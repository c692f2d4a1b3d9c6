/*
 * Edits a device's time window and weekdays. Four wheel pickers choose the start and end hour and
 * minute, a week dialog chooses the days, and the title-bar save button sends them through
 * HistoryTrackSetPresenter.modifyTimeSetting. initData first fills the start and end fields,
 * either from a serialized "fence" extra or from the current time. It then scrolls each picker to
 * those values and attaches the selection listeners and the presenter, so clicks must come after
 * initData. The padded string fields, kept current by the picker listeners, are what gets saved,
 * while the int fields only place the pickers at start. A successful save returns result code 3
 * with the chosen values; back returns 2.
 */
package com.melvivex.familyguardian.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.TimeAdapter;
import com.melvivex.familyguardian.adapter.layoutmanager.PickerLayoutManager;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.TimeSettingBean;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.mvp.contract.HistoryTrackSetContract;
import com.melvivex.familyguardian.mvp.presenter.HistoryTrackSetPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SetHistoryTimeActivity extends BaseMvpActivity<HistoryTrackSetPresenter> implements HistoryTrackSetContract.View {

    private static final String TAG = SetFenceTimeActivity.class.getSimpleName();

    @BindView(R.id.recycler_timestart_hour)
    RecyclerView recyclerTimestartHour;
    @BindView(R.id.recycler_timestart_minute)
    RecyclerView recyclerTimestartMinute;
    @BindView(R.id.recycler_timeend_start)
    RecyclerView recyclerTimeendStart;
    @BindView(R.id.recycler_timeend_end)
    RecyclerView recyclerTimeendEnd;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.weeks)
    TextView tvWeek;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.top)
    RelativeLayout top;

    /**
     * Zero-padded two-digit values matching the picker items; save joins them into "HH:mm"
     * strings, so they must keep the same text form as the list entries.
     */
    private String timeStratHour = "00";
    private String timeEndHour = "00";
    private String timeStartMinute = "00";
    private String timeEndMinute = "00";
    /**
     * currentWeeks holds the last weekday selection from the extra or the dialog; week, timeStart
     * and timeEnd are snapshots taken at save time and reused by the confirmation dialog and the
     * success result.
     */
    String week, currentWeeks, timeStart, timeEnd;
    /**
     * Numeric start and end values; because each list index equals its value, these serve directly
     * as the pickers' scroll positions.
     */
    private int stratHour, endHour, startMinute, endMinute;


    /**
     * Read when the activity instance is constructed, before initData runs, and sent with every
     * modify request.
     */
    private String token = SharedPreferencesUtil.getToken();
    private String devIme = SharedPreferencesUtil.getDeviceIme();

    /**
     * Entry passed in as the "fence" extra; when it is null the setup title is shown and the
     * request carries a null id.
     */
    TimeSettingBean.DataBean.TimeListBean fenceBean;

    private PickerLayoutManager mPickerLayoutManagerTimestartHour;
    private PickerLayoutManager mPickerLayoutManagerTimestartMinute;
    private PickerLayoutManager mPickerLayoutManagerTimeEndHour;
    private PickerLayoutManager mPickerLayoutManagerTimeEndMinute;
    /**
     * Static picker data shared by every instance and filled once by the static block below.
     */
    private static List<String> mHours = new ArrayList<>();
    private static List<String> mMinutes = new ArrayList<String>();

    static {
        //hour为0-23的List
        for (int i = 0; i <= 23; i++) {
            // Single digits are padded so every item has two characters, e.g. 7 becomes "07" while
            // 15 stays "15"; this gives 24 hour items and 60 minute items.
            if (i <= 9) {
                mHours.add("0" + i);
            } else {
                mHours.add(i + "");
            }
        }
        //minute为0-59的List
        for (int j = 0; j < 60; j++) {
            if (j <= 9) {
                mMinutes.add("0" + j);
            } else {
                mMinutes.add(j + "");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timingoff_add_index;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        fenceBean = (TimeSettingBean.DataBean.TimeListBean) getIntent().getSerializableExtra("fence");

        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("保存");
        if (fenceBean != null) {
            title.setText("修改守护时间");
            tvWeek.setText(StringUtils.replaceWeek(fenceBean.getAvailableDate()));
            currentWeeks = fenceBean.getAvailableDate();

            // Hours and minutes are parsed from the stored start and end strings, then turned back
            // into padded text for the save fields.
            stratHour = TimeUtil.getHour(fenceBean.getStartTime());
            startMinute = TimeUtil.getMinute(fenceBean.getStartTime());
            endHour = TimeUtil.getHour(fenceBean.getEndTime());
            endMinute = TimeUtil.getMinute(fenceBean.getEndTime());
            timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
            timeStartMinute = TimeUtil.getStrCurrentHour(startMinute);
            timeEndHour = TimeUtil.getStrCurrentHour(endHour);
            timeEndMinute = TimeUtil.getStrCurrentMinute(endMinute);

        } else {
            title.setText("守护时间设置");
            // With no entry, the start comes from the current time and the end from
            // TimeUtil.TimeAdd with "30".
            setTime();
        }


        //RecyclerView关联数据
        mPickerLayoutManagerTimestartHour = new PickerLayoutManager(this, LinearLayout.VERTICAL, false, 3, 0.7f, true);
        // Each picker gets its own layout manager over a shared list and scrolls to the index
        // equal to the value chosen above, e.g. hour 9 is position 9, item "09".
        recyclerTimestartHour.setLayoutManager(mPickerLayoutManagerTimestartHour);
        recyclerTimestartHour.setAdapter(new TimeAdapter(mHours, this));
        recyclerTimestartHour.scrollToPosition(stratHour);

        mPickerLayoutManagerTimestartMinute = new PickerLayoutManager(this, LinearLayout.VERTICAL, false, 3, 0.7f, true);
        recyclerTimestartMinute.setLayoutManager(mPickerLayoutManagerTimestartMinute);
        recyclerTimestartMinute.setAdapter(new TimeAdapter(mMinutes, this));
        recyclerTimestartMinute.scrollToPosition(startMinute);

        mPickerLayoutManagerTimeEndHour = new PickerLayoutManager(this, LinearLayout.VERTICAL, false, 3, 0.7f, true);
        recyclerTimeendStart.setLayoutManager(mPickerLayoutManagerTimeEndHour);
        recyclerTimeendStart.setAdapter(new TimeAdapter(mHours, this));
        recyclerTimeendStart.scrollToPosition(endHour);

        mPickerLayoutManagerTimeEndMinute = new PickerLayoutManager(this, LinearLayout.VERTICAL, false, 3, 0.7f, true);
        recyclerTimeendEnd.setLayoutManager(mPickerLayoutManagerTimeEndMinute);
        recyclerTimeendEnd.setAdapter(new TimeAdapter(mMinutes, this));
        recyclerTimeendEnd.scrollToPosition(endMinute);

        // Listeners can only be attached once the layout managers exist, and the presenter is
        // created last; onViewClicked and timeSure rely on mPresenter being set here.
        initListener();

        mPresenter = new HistoryTrackSetPresenter();
        mPresenter.attachView(this);
    }

    private void initListener() {
        // Each listener copies the selected item's text into its matching save field, so the saved
        // value is whatever text that picker shows.
        mPickerLayoutManagerTimestartHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int postion) {
                TextView textView = (TextView) view;
                timeStratHour = textView.getText().toString();
            }
        });
        mPickerLayoutManagerTimeEndHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int postion) {
                TextView textView = (TextView) view;
                timeEndHour = textView.getText().toString();
            }
        });

        mPickerLayoutManagerTimestartMinute.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int postion) {
                TextView textView = (TextView) view;
                timeStartMinute = textView.getText().toString();
            }
        });
        mPickerLayoutManagerTimeEndMinute.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int postion) {
                TextView textView = (TextView) view;
                timeEndMinute = textView.getText().toString();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.title_right, R.id.ll_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Result code 2 with no data, the same as the hardware back key in onKeyDown; only
                // a successful save uses 3.
                setResult(2);
                SetHistoryTimeActivity.this.finish();
                break;
            case R.id.title_right:

                // The chosen times and days are copied into fields so the confirm listener in
                // timeSure and onModifyTimeSettingSuccess use the same values sent to the server.
                timeStart = timeStratHour + ":" + timeStartMinute;
                timeEnd = timeEndHour + ":" + timeEndMinute;
                week = currentWeeks;

                // Blocks saving when no days are set: currentWeeks is empty after an empty dialog
                // selection, and the placeholder text is rejected as well.
                if (TextUtils.isEmpty(week) || week.equals("请选择日期")) {
                    ToastUtil.showLongToast(this, "请选择可用日期");
                    return;
                }
                // When TimeUtil.Timebig4Hour is true for this window, the request is not sent here
                // but waits for the confirmation dialog.
                if (TimeUtil.Timebig4Hour(timeStart, timeEnd)) {
                    timeSure();
                    return;
                }

                // The id is boxed to Long when editing and is null when there is no entry; the
                // last argument is null in both calls.
                mPresenter.modifyTimeSetting(token, devIme, timeStart, timeEnd, week, fenceBean != null ? (long) fenceBean.getId() : null, null);
                break;
            case R.id.ll_week:
                showWeek();
                break;
        }
    }

    /**
     * 返回键：设置结果码并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that the default finish does not run without setting result 2.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            SetHistoryTimeActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the start and end fields for a new entry. The end is derived from the padded start
     * string: e.g. a start of "08:15" is passed to TimeAdd with "30", and the result is split into
     * hour and minute.
     */
    private void setTime() {
        Date date = new Date(System.currentTimeMillis());
        stratHour = TimeUtil.getCurrentHour(date);
        startMinute = TimeUtil.getCurrentMinute(date);
        timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
        timeStartMinute = TimeUtil.getStrCurrentHour(startMinute);

        String strTime = timeStratHour + ":" + timeStartMinute;
        String strAdd = TimeUtil.TimeAdd(strTime, "30");
        endHour = TimeUtil.getHour(strAdd);
        endMinute = TimeUtil.getMinute(strAdd);
        timeEndHour = TimeUtil.getStrCurrentHour(endHour);
        timeEndMinute = TimeUtil.getStrCurrentMinute(endMinute);
    }


    /**
     * 选择周
     */
    WeekChoiseDialog weekChoiseDialog;

    private void showWeek() {
        // The dialog is created once and reused; setting arguments and showing are skipped while
        // it is already added, so the same fragment is not shown twice.
        if (weekChoiseDialog == null) {
            weekChoiseDialog = WeekChoiseDialog.newInstance();
        }
        if (!weekChoiseDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "重复日期");
            bundle.putString("week", currentWeeks);
            weekChoiseDialog.setArguments(bundle);
            weekChoiseDialog.show(getSupportFragmentManager(), "dialog");
        }
        // Listeners are set on every call. Saving an empty selection clears currentWeeks and
        // leaves the dialog open, so the save button's check then fails.
        weekChoiseDialog.setSaveViewClickListener(new WeekChoiseDialog.OnSaveViewClickListener() {
            @Override
            public void onClick(String currentWeek) {
                if (!TextUtils.isEmpty(currentWeek)) {
                    tvWeek.setText(StringUtils.replaceWeek(currentWeek));
                    currentWeeks = currentWeek;
                    weekChoiseDialog.dismiss();
                } else {
                    currentWeeks = "";
                    ToastUtil.showLongToast(SetHistoryTimeActivity.this, "请选择可用日期");
                }
            }
        });
        weekChoiseDialog.setCancelClickListener(new WeekChoiseDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                weekChoiseDialog.dismiss();
            }
        });
    }


    /**
     * 是否确定
     */
    SureDialog sureDialog;

    private void timeSure() {
        // Uses the same reuse pattern as showWeek. Confirming sends the request with the snapshot
        // taken in onViewClicked; cancelling only dismisses, so nothing is sent.
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("des", "轨迹间隔时间较长，手机耗电会加快，是否确定修改！");
            bundle.putInt("colortype", 1);
            bundle.putString("sure", "确定");
            sureDialog.setArguments(bundle);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }

        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.modifyTimeSetting(token, devIme, timeStart, timeEnd, week, fenceBean != null ? (long) fenceBean.getId() : null, null);
                sureDialog.dismiss();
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
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    /**
     * This screen calls only modifyTimeSetting, so the other contract callbacks are left empty.
     */
    @Override
    public void onGetDeviceSettingSuccess(DeviceSettingBean data) {

    }

    @Override
    public void onGetDeviceSettingError(Throwable e) {

    }

    @Override
    public void onModifyDeviceSettingSuccess(BaseObjectBean baseNoBean) {

    }

    @Override
    public void onModifyDeviceSettingError(Throwable e) {

    }

    @Override
    public void onModifyTimeSettingSuccess(BaseObjectBean baseNoBean) {
        // Code 1 counts as success: the saved window and days go back to the caller with result 3
        // and the screen closes; any other code shows the server message and keeps the screen
        // open.
        if (baseNoBean.getCode() == 1) {
            Intent intent = new Intent();
            intent.putExtra("timeStart", timeStart);
            intent.putExtra("timeEnd", timeEnd);
            intent.putExtra("week", week);

            setResult(3, intent);
            finish();
        } else {
            ToastUtil.showLongToast(this, baseNoBean.getMsg(), false);

        }
    }

    @Override
    public void onModifyTimeSettingError(Throwable e) {
        // A failed request only shows a toast; the screen stays open with its values, so save can
        // be pressed again.
        ToastUtil.showLongToast(this, "网络异常，请稍后再试", false);
    }

    @Override
    public void onSuccess(TimeSettingBean notFoundDeviceBean) {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, "网络异常，请稍后再试", false);
    }
}
