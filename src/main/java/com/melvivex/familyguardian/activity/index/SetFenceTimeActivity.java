/*
 * Lets the user pick a daily guard window and weekdays for a fence, then returns the choice to the
 * calling activity. The window has a start and an end hour and minute, each set on its own
 * scrolling picker. initData takes the starting values either from a FenceBean in the intent
 * (editing) or from the current clock (creating), and scrolls each picker to them. It then
 * registers listeners that overwrite the matching string when a picker selects an item. Saving
 * returns HH:mm texts and the weekday string under result code 3; leaving returns code 2 with no
 * data.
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
import com.melvivex.familyguardian.base.BaseActivity2;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Title: 设置围栏开关时间</p>
 */
public class SetFenceTimeActivity extends BaseActivity2 {
    private static final String TAG = SetFenceTimeActivity.class.getSimpleName();
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.weeks)
    TextView tvWeek;
    @BindView(R.id.recycler_timestart_hour)
    RecyclerView recyclerTimestartHour;
    @BindView(R.id.recycler_timestart_minute)
    RecyclerView recyclerTimestartMinute;
    @BindView(R.id.recycler_timeend_start)
    RecyclerView recyclerTimeendStart;
    @BindView(R.id.recycler_timeend_end)
    RecyclerView recyclerTimeendEnd;
    WeekChoiseDialog weekChoiseDialog;
    private PickerLayoutManager mPickerLayoutManagerTimestartHour;
    private PickerLayoutManager mPickerLayoutManagerTimestartMinute;
    private PickerLayoutManager mPickerLayoutManagerTimeEndHour;
    private PickerLayoutManager mPickerLayoutManagerTimeEndMinute;
    /**
     * These four strings are what gets saved. They start from initData and are later replaced by
     * the selected picker text, never recomputed from the int fields.
     */
    private String timeStratHour="00";//设置围栏 开始围栏的小时
    private String timeEndHour="00";//设置围栏 结束围栏的小时
    private String timeStartMinute="00";
    private String timeEndMinute="00";
    /**
     * Shared by all instances and filled once when the class loads. Entry i is i zero-padded, so a
     * list index equals the hour or minute value, e.g. index 7 is "07".
     */
    private static List<String> mHours = new ArrayList<>();
    private static List<String> mMinutes = new ArrayList<>();
    static {
        // Hours 0 to 23 give 24 entries, and minutes 0 to 59 give 60. Values up to 9 get a leading
        // zero, so every entry has two characters.
        for (int i = 0; i <= 23; i++) {
            if(i<=9){
                mHours.add("0" + i);
            }else{
                mHours.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if(i<=9){
                mMinutes.add("0" + i);
            }else{
                mMinutes.add("" + i);
            }
        }
    }
    /**
     * Raw weekday string taken from the fence bean or returned by the dialog; when creating it
     * stays null until a day is chosen.
     */
    String currentWeeks;
    FenceBean.DataBean.ListBean fenceBean;
    /**
     * These ints are used only to scroll the pickers at start, so they must stay within 0–23 for
     * hours and 0–59 for minutes to match a list index.
     */
    private int stratHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private String token = SharedPreferencesUtil.getToken();
    private String devIme = SharedPreferencesUtil.getDeviceIme();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timingoff_add_index;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A fence extra means an existing rule is being edited. Its start and end times are split
        // into hour and minute ints, which are then formatted back into the picker strings.
        fenceBean = getIntent().getParcelableExtra("fence");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.save));
        if (fenceBean != null) {
            title.setText(getString(R.string.modify_guard_time));
            tvWeek.setText(StringUtils.replaceWeek(fenceBean.getAvailableDate()));
            currentWeeks = fenceBean.getAvailableDate();
            stratHour = TimeUtil.getHour(fenceBean.getStartTime());
            startMinute = TimeUtil.getMinute(fenceBean.getStartTime());
            endHour = TimeUtil.getHour(fenceBean.getEndTime());
            endMinute = TimeUtil.getMinute(fenceBean.getEndTime());
            timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
            timeStartMinute = TimeUtil.getStrCurrentHour(startMinute);
            timeEndHour = TimeUtil.getStrCurrentHour(endHour);
            timeEndMinute = TimeUtil.getStrCurrentMinute(endMinute);

        } else {
            title.setText(getString(R.string.guard_time_set));
            setTime();
        }
        // Each picker scrolls to its int value so that the shown item matches the initial string;
        // this works because a list position equals the value it shows.
        mPickerLayoutManagerTimestartHour = new PickerLayoutManager(this, PickerLayoutManager.VERTICAL, false, 3, 0.7F, true);
        recyclerTimestartHour.setLayoutManager(mPickerLayoutManagerTimestartHour);
        recyclerTimestartHour.setAdapter(new TimeAdapter(mHours, this));
        recyclerTimestartHour.scrollToPosition(stratHour);
        mPickerLayoutManagerTimestartMinute = new PickerLayoutManager(this, PickerLayoutManager.VERTICAL, false, 3, 0.7F, true);
        recyclerTimestartMinute.setLayoutManager(mPickerLayoutManagerTimestartMinute);
        recyclerTimestartMinute.setAdapter(new TimeAdapter(mMinutes, this));
        recyclerTimestartMinute.scrollToPosition(startMinute);

        mPickerLayoutManagerTimeEndHour = new PickerLayoutManager(this, PickerLayoutManager.VERTICAL, false, 3, 0.7F, true);
        recyclerTimeendStart.setLayoutManager(mPickerLayoutManagerTimeEndHour);
        recyclerTimeendStart.setAdapter(new TimeAdapter(mHours, this));
        recyclerTimeendStart.scrollToPosition(endHour);
        mPickerLayoutManagerTimeEndMinute = new PickerLayoutManager(this, PickerLayoutManager.VERTICAL, false, 3, 0.7F, true);
        recyclerTimeendEnd.setLayoutManager(mPickerLayoutManagerTimeEndMinute);
        recyclerTimeendEnd.setAdapter(new TimeAdapter(mMinutes, this));
        recyclerTimeendEnd.scrollToPosition(endMinute);
        // Must run after the four layout managers exist, since the listeners are attached to them.
        initListener();
    }

    private void initListener() {
        mPickerLayoutManagerTimestartHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                // The cast assumes the selected item view is a TextView; its displayed text
                // becomes the saved value as is.
                TextView textView = (TextView) view;
                timeStratHour = textView.getText().toString();
            }
        });

        mPickerLayoutManagerTimeEndHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView textView = (TextView) view;
                timeEndHour = textView.getText().toString();
            }
        });
        mPickerLayoutManagerTimestartMinute.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView textView = (TextView) view;
                timeStartMinute = textView.getText().toString();
            }
        });

        mPickerLayoutManagerTimeEndMinute.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView textView = (TextView) view;
                timeEndMinute = textView.getText().toString();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.title_right, R.id.ll_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                setResult(2);
                finish();
                break;
            case R.id.title_right:
                // Example: pickers on 08, 05, 17, 30 give startTime "08:05" and endTime "17:30".
                // Start and end are not compared, so an end earlier than the start is returned
                // unchanged.
                String startTime = timeStratHour + ":" + timeStartMinute;
                String endTime = timeEndHour + ":" + timeEndMinute;
                String week = currentWeeks;
                // A null or empty weekday string, or one equal to the placeholder prompt, blocks
                // saving with a toast and keeps the screen open.
                if (TextUtils.isEmpty(week)||week.equals(getString(R.string.select_date_please))) {
                    ToastUtil.showLongToast(this, getString(R.string.select_available_date_please));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("timeStart", startTime);
                intent.putExtra("timeEnd", endTime);
                intent.putExtra("week", week);
                // Code 3 with the three extras signals a save; the caller tells it apart from code
                // 2, which is used for leaving without saving.
                setResult(3, intent);
                finish();
                break;
            case R.id.ll_week:
                showWeek();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title back button: it returns code 2 and consumes
        // the event, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置开始时间、结束时间（结束时间为开始时间加30分钟）
     */
    private void setTime() {
        // Example: at 14:45 the start strings become "14" and "45". Whatever HH:mm text TimeAdd
        // returns is parsed back into endHour and endMinute for the pickers.
        Date currentDate = new Date(System.currentTimeMillis());
        stratHour = TimeUtil.getCurrentHour(currentDate);
        startMinute = TimeUtil.getCurrentMinute(currentDate);
        timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
        timeStartMinute = TimeUtil.getStrCurrentHour(startMinute);
        String endResult = TimeUtil.TimeAdd(timeStratHour + ":" + timeStartMinute, "30");
        endHour = TimeUtil.getHour(endResult);
        endMinute = TimeUtil.getMinute(endResult);
        timeEndHour = TimeUtil.getStrCurrentHour(endHour);
        timeEndMinute = TimeUtil.getStrCurrentMinute(endMinute);
    }


    private void showWeek() {
        // One dialog instance is reused and shown only when it is not already added, so repeated
        // taps do not stack copies.
        if (weekChoiseDialog == null) weekChoiseDialog = WeekChoiseDialog.newInstance();
        if (!weekChoiseDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.repeat_date));
            // Passing the current weekday string lets the dialog start from it; it is null when
            // nothing has been chosen yet.
            args.putString("week", currentWeeks);
            weekChoiseDialog.setArguments(args);
            weekChoiseDialog.show(getSupportFragmentManager(), "dialog");
        }
        // The listeners are set again on every call, replacing the previous ones, and are attached
        // after show has been requested.
        weekChoiseDialog.setSaveViewClickListener(new WeekChoiseDialog.OnSaveViewClickListener() {
            @Override
            public void onClick(String week) {
                if (!TextUtils.isEmpty(week)) {
                    tvWeek.setText(StringUtils.replaceWeek(week));
                    currentWeeks = week;
                    weekChoiseDialog.dismiss();
                } else {
                    // Saving with no days clears the stored choice so that the save button will
                    // refuse. The dialog stays open and the label keeps its old text.
                    currentWeeks = "";
                    ToastUtil.showLongToast(SetFenceTimeActivity.this, getString(R.string.select_available_date_please));
                }
            }
        });
        weekChoiseDialog.setCancelClickListener(new WeekChoiseDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Cancel only closes the dialog; currentWeeks and the label keep their previous
                // values.
                weekChoiseDialog.dismiss();
            }
        });
    }
}
