/*
 * Screen for creating or editing a repeating reminder. initData reads an optional "schedule"
 * extra: with none the screen adds a new reminder, otherwise it prefills name, content, weekdays
 * and time. Two picker lists built on static "00".."23" and "00".."59" lists report the selected
 * item text into the hour and minute strings. Saving validates the inputs, joins the time as
 * "HH:mm" and calls the presenter's modify or add. The presenter answers through onSuccess or
 * onError. The weekday string comes from WeekChoiseDialog via showWeek.
 */
package com.melvivex.familyguardian.activity.timing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.TimeAdapter;
import com.melvivex.familyguardian.adapter.layoutmanager.PickerLayoutManager;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderManageContract;
import com.melvivex.familyguardian.mvp.presenter.ScheduleReminderManagePresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/修改重复闹钟页面.
 */
public class AddRepeatScheduleActivity extends BaseMvpActivity<ScheduleReminderManagePresenter> implements ScheduleReminderManageContract.View {

    /**
     * These fields are filled by AddRepeatScheduleActivity_ViewBinding and are null again after
     * unbind.
     */
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.weeks)
    TextView tvWeek;
    @BindView(R.id.recycler_timestart_hour)
    RecyclerView recyclerTimestartHour;
    @BindView(R.id.recycler_timestart_minute)
    RecyclerView recyclerTimestartMinute;
    @BindView(R.id.edit_schedule_name)
    EditText editScheduleName;
    @BindView(R.id.edit_schedule_content)
    EditText editScheduleContent;
    /**
     * Created in initData; initListener must run only after both exist.
     */
    private PickerLayoutManager mPickerLayoutManagerTimestartHour;
    private PickerLayoutManager mPickerLayoutManagerTimestartMinute;
    /**
     * Keep "00" when the user never scrolls a picker in add mode; edit mode overwrites them with
     * the stored time.
     */
    private String timeStratHour = "00";
    private String timeStartMinute = "00";
    /**
     * Integer hour and minute used only as picker scroll positions; they stay 0 in add mode.
     */
    private int stratHour;
    private int startMinute;
    /**
     * Read once when the activity object is created and sent unchanged with every add or modify
     * request.
     */
    private String token = SharedPreferencesUtil.getToken();
    private String devIme = SharedPreferencesUtil.getDeviceIme();

    /**
     * Static, so they are shared by all instances and filled once by the static block below.
     */
    private static List<String> mHours = new ArrayList<>();
    private static List<String> mMinutes = new ArrayList<>();

    ScheduleBean.DataBean scheduleBean;//闹钟Bean
    /**
     * The raw weekday string sent to the server, while tvWeek shows its StringUtils.replaceWeek
     * form; null or empty blocks saving.
     */
    String currentWeeks;//当前重复日期
    WeekChoiseDialog weekChoiseDialog;//日期选择对话框


    static {
        // Zero-pads single digits, so 7 becomes "07" and 15 stays "15"; index i always holds value
        // i, which lets scrollToPosition(hour) land on that hour.
        for (int i = 0; i < 24; i++) {
            if (i <= 9)
                mHours.add("0" + i);
            else
                mHours.add("" + i);
        }

        for (int i = 0; i < 60; i++) {
            if (i <= 9)
                mMinutes.add("0" + i);
            else
                mMinutes.add("" + i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_addrepeat;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The presenter is created and attached here, before any save click can trigger a request.
        titleRight.setVisibility(View.VISIBLE);
        mPresenter = new ScheduleReminderManagePresenter();
        mPresenter.attachView(this);
        titleRight.setText("保存");

        //获取Intent传入的Bean
        scheduleBean = getIntent().getParcelableExtra("schedule");
        // A missing extra selects add mode; a present bean selects edit mode, and the save branch
        // below repeats the same test.
        if (scheduleBean == null) {
            title.setText("添加闹钟");
        } else {
            title.setText("修改闹钟");
            editScheduleName.setText(scheduleBean.getRemindTitle());
            editScheduleContent.setText(scheduleBean.getRemindContent());
            tvWeek.setText(StringUtils.replaceWeek(scheduleBean.getRemindCycle()));
            currentWeeks = scheduleBean.getRemindCycle();
            // Hour and minute are split from the stored remindTime; their string forms become the
            // saved values unless the user scrolls a picker.
            long time = scheduleBean.getRemindTime();
            stratHour = TimeUtil.getHour(time);
            startMinute = TimeUtil.getMinute(time);
            timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
            timeStartMinute = TimeUtil.getStrCurrentMinute(startMinute);
        }

        mPickerLayoutManagerTimestartHour = new PickerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 3, 0.7f, true);
        recyclerTimestartHour.setLayoutManager(mPickerLayoutManagerTimestartHour);
        recyclerTimestartHour.setAdapter(new TimeAdapter(mHours, this));
        // Scroll positions are list indexes, which equal the hour and minute values because both
        // lists start at "00".
        recyclerTimestartHour.scrollToPosition(stratHour);
        mPickerLayoutManagerTimestartMinute = new PickerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 3, 0.7f, true);
        recyclerTimestartMinute.setLayoutManager(mPickerLayoutManagerTimestartMinute);
        recyclerTimestartMinute.setAdapter(new TimeAdapter(mMinutes, this));
        recyclerTimestartMinute.scrollToPosition(startMinute);
        // Must follow the picker creation above, since it attaches listeners to both managers.
        initListener();
    }

    private void initListener() {
        mPickerLayoutManagerTimestartHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                // The selected item view is a TextView; its text, for example "08", becomes the
                // hour string as is.
                TextView textView = (TextView) view;
                timeStratHour = textView.getText().toString();
            }
        });

        mPickerLayoutManagerTimestartMinute.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView textView = (TextView) view;
                timeStartMinute = textView.getText().toString();
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.ll_day, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_day:
                showWeek();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
                String scheduleName = editScheduleName.getText().toString().trim();
                String scheduleContent = editScheduleContent.getText().toString().trim();
                // Example: hour "08" and minute "05" give "08:05".
                String time = timeStratHour + ":" + timeStartMinute;

                // Checks run in order and stop at the first failure, so only one toast shows per
                // click.
                if (TextUtils.isEmpty(scheduleName)) {
                    ToastUtil.showLongToast(this, "请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(scheduleContent)) {
                    ToastUtil.showLongToast(this, "请输入内容");
                    return;
                }
                // Also rejects the prompt text, in case it was stored as the value.
                if (TextUtils.isEmpty(currentWeeks) || currentWeeks.equals("请选择日期")) {
                    ToastUtil.showLongToast(this, "请选择可用日期");
                    return;
                }

                // Edit mode sends the existing reminder's id with the update; add mode sends no
                // id.
                if (scheduleBean != null) {//修改闹钟
                    mPresenter.modifyScheduleReminder(token, devIme, scheduleName
                            , null, scheduleContent, 0L, time, currentWeeks
                            , scheduleBean.getId());
                } else {//添加闹钟
                    mPresenter.addScheduleReminder(token, devIme, 2, scheduleName
                            , scheduleContent, 0L, time, currentWeeks);
                }
                break;
        }
    }

    @Override
    public void onSuccess(BaseObjectBean response) {
        // Only code 1 counts as success and closes the screen; any other code shows the server
        // message and keeps the form open.
        if (response.getCode() == 1) {
            ToastUtil.showLongToast(this, response.getMsg(), true);
            finish();
        } else
            ToastUtil.showLongToast(this, response.getMsg(), false);
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Every failure shows the same network message, whatever the Throwable is.
        ToastUtil.showLongToast(this, "网络异常，请稍后再试", false);
    }

    /**
     * 选择日期
     */
    private void showWeek() {
        // The dialog is created once and reused; the isAdded check keeps a second tap from showing
        // it twice.
        if (weekChoiseDialog == null)
            weekChoiseDialog = WeekChoiseDialog.newInstance();
        if (!weekChoiseDialog.isAdded()) {
            Bundle bundle=new Bundle();
            bundle.putString("title","重复日期");
            // Passing the current weekday string lets the dialog preselect days that were already
            // chosen.
            bundle.putString("week",currentWeeks);
            weekChoiseDialog.setArguments(bundle);
            weekChoiseDialog.show(getSupportFragmentManager(), "dialog");
        }

        // Listeners are reassigned on every call; each replaces the previous one on the same
        // dialog.
        weekChoiseDialog.setSaveViewClickListener(new WeekChoiseDialog.OnSaveViewClickListener() {
            @Override
            public void onClick(String weeks) {
                // A non-empty choice is stored and closes the dialog; an empty choice clears
                // currentWeeks, which blocks saving, and leaves the dialog open.
                if (!TextUtils.isEmpty(weeks)) {
                    tvWeek.setText(StringUtils.replaceWeek(weeks));
                    currentWeeks = weeks;
                    weekChoiseDialog.dismiss();
                } else {
                    currentWeeks = "";
                    ToastUtil.showLongToast(AddRepeatScheduleActivity.this, "请选择可用日期");
                }
            }
        });

        weekChoiseDialog.setCancelClickListener(new WeekChoiseDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Cancel only dismisses, leaving currentWeeks unchanged.
                weekChoiseDialog.dismiss();
            }
        });
    }
}
