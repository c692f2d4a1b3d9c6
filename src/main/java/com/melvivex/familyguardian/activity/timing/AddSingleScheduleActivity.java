/*
 * Runs a screen that creates or edits one schedule reminder. The date comes from a bottom-sheet
 * date dialog, the hour and minute from two scrolling RecyclerView wheels, and the name and
 * content from text fields. initData chooses edit or add mode from the "schedule" parcelable
 * extra, seeds both wheels, registers their selection listeners, attaches the presenter and builds
 * the date dialog. On save the fields are checked, then the day text and the picked hour and
 * minute strings are joined, parsed to a long and sent to the presenter's modify or add call. The
 * activity closes only when the server replies with code 1.
 */
package com.melvivex.familyguardian.activity.timing;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.TimeAdapter;
import com.melvivex.familyguardian.adapter.layoutmanager.PickerLayoutManager;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderManageContract;
import com.melvivex.familyguardian.mvp.presenter.ScheduleReminderManagePresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The presenter reports back through the Contract.View callbacks below: loading show and hide,
 * errors and results.
 */
public class AddSingleScheduleActivity extends BaseMvpActivity<ScheduleReminderManagePresenter> implements ScheduleReminderManageContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.day)
    TextView tvDay;
    @BindView(R.id.recycler_timestart_hour)
    RecyclerView recyclerTimestartHour;
    @BindView(R.id.recycler_timestart_minute)
    RecyclerView recyclerTimestartMinute;
    TimeAdapter hourAdapter;
    TimeAdapter minuteAdapter;
    List<String> hourList = new ArrayList<>();
    List<String> minuteList = new ArrayList<>();
    private PickerLayoutManager mPickerLayoutManagerTimestartHour;
    private PickerLayoutManager mPickerLayoutManagerTimestartMinute;
    /**
     * hour and minute are only used to seed the wheels. pickHour and pickminute follow the wheels
     * but are never read when saving, because saving uses strHour and srtMinute.
     */
    private int hour, minute,pickHour,pickminute;
    /**
     * Read once in field initializers when the activity object is created, then passed unchanged
     * to every presenter request.
     */
    private String token = SharedPreferencesUtil.getToken();
    private String devIme = SharedPreferencesUtil.getDeviceIme();
    /**
     * These are the strings inserted into the time on save. They start from TimeUtil's text for
     * the initial hour and minute and are replaced by the wheel item text on each selection.
     */
    String strHour,srtMinute;
    /**
     * Non-null means edit mode, and its id is what the modify request targets.
     */
    ScheduleBean.DataBean scheduleBean;

    @BindView(R.id.edit_schedule_name)
    EditText editScheduleName;
    @BindView(R.id.edit_schedule_content)
    EditText editScheduleContent;

    private TimePickerView pvDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_addsingle;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("保存");
        // Null when the screen is opened without this extra, which selects add mode.
        scheduleBean = getIntent().getParcelableExtra("schedule");
        if (null!=scheduleBean){
            title.setText("修改日程");
            tvDay.setText(TimeUtil.longToString(scheduleBean.getRemindDate(),"yyyy/MM/dd"));
            // The stored reminder millis are formatted back to its hour and minute so the wheels
            // open on the saved time.
            hour = TimeUtil.getCurrentHour(TimeUtil.longToDate(scheduleBean.getRemindDate(),"HH"));
            minute = TimeUtil.getCurrentMinute(TimeUtil.longToDate(scheduleBean.getRemindDate(),"mm"));

            editScheduleName.setText(scheduleBean.getRemindTitle());
            editScheduleContent.setText(scheduleBean.getRemindContent());

        }else {
            title.setText("添加日程");
            Date curDate = new Date();
            hour = TimeUtil.getCurrentHour(curDate);
            minute = TimeUtil.getCurrentMinute(curDate);
        }
        // Computed after both branches so that saving works even if the user never moves a wheel.
        srtMinute = TimeUtil.getStrCurrentMinute(minute);
        strHour = TimeUtil.getStrCurrentHour(hour);
        pickHour = hour;
        pickminute = minute;
        hourList = TimeUtil.getHourList();
        minuteList = TimeUtil.getMinuteList();
        hourAdapter = new TimeAdapter(hourList, this);
        minuteAdapter = new TimeAdapter(minuteList, this);

        mPickerLayoutManagerTimestartHour = new PickerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 3, 0.7F, true);
        recyclerTimestartHour.setLayoutManager(mPickerLayoutManagerTimestartHour);
        // The hour value is used directly as the scroll position, so this relies on position n of
        // the hour list holding hour n; for example, 9 o'clock scrolls to index 9. The minute
        // wheel below works the same way.
        recyclerTimestartHour.setAdapter(hourAdapter);
        //设置默认选中项
        recyclerTimestartHour.scrollToPosition(hour);

        mPickerLayoutManagerTimestartMinute = new PickerLayoutManager(this, LinearLayoutManager.VERTICAL, false, 3, 0.7F, true);
        recyclerTimestartMinute.setLayoutManager(mPickerLayoutManagerTimestartMinute);
        recyclerTimestartMinute.setAdapter(minuteAdapter);
        //设置默认选中项
        recyclerTimestartMinute.scrollToPosition(minute);
        // Must run after both layout managers exist, because the listeners are attached to them.
        initListener();
        //注册P层
        mPresenter = new ScheduleReminderManagePresenter();
        // From here on, presenter results arrive in showLoading, hideLoading, onError and
        // onSuccess of this activity.
        mPresenter.attachView(this);
        // pvDay is only created here, and the day-row click handler shows it.
        initTimePicker();
    }

    private void initListener() {
        mPickerLayoutManagerTimestartHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {

            @Override
            public void onSelectedView(View view, int position) {
                // The selected item view is cast straight to TextView, so each adapter item view
                // must be a TextView.
                TextView hourTextView = (TextView) view;
                strHour = hourTextView.getText().toString();
                // parseInt throws NumberFormatException if the item text is not a plain integer.
                pickHour = Integer.parseInt(strHour);

            }
        });

        mPickerLayoutManagerTimestartMinute.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                TextView minuteTextView = (TextView) view;

                srtMinute = minuteTextView.getText().toString();
                pickminute = Integer.parseInt(srtMinute);
            }
        });
    }

    /**
     * One handler for the three views wired in the binding class; the ids tell them apart.
     */
    @OnClick({R.id.btn_back, R.id.title_right,R.id.ll_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_day://日期
                pvDay.show();
                break;
            case R.id.title_right:

                // Trimming makes whitespace-only input count as empty for the checks below.
                String scheduleName =  editScheduleName.getText().toString().trim();
                String scheduleContent =  editScheduleContent.getText().toString().trim();

                if (TextUtils.isEmpty(scheduleName)){
                    ToastUtil.showLongToast(this,"请输入名称");
                    return;
                }

                if (TextUtils.isEmpty(scheduleContent)){
                    ToastUtil.showLongToast(this,"请输入日程内容");
                    return;
                }

                // Rejects both an empty day and the placeholder text, so a date must have been
                // picked or loaded from the edited schedule.
                if (TextUtils.isEmpty(tvDay.getText())||tvDay.getText().equals("请选择日期")){
                    ToastUtil.showLongToast(this,"请选择日期");
                    return;
                }

                // Builds day text, colon, hour, colon, minute; for example a day in yyyy/MM/dd
                // form with hour "08" and minute "30" gives that day followed by ":08:30",
                // matching the pattern parsed below.
                String timeString = tvDay.getText()+":"+strHour+":"+srtMinute;
                // Removes any "日" character so the text still fits the numeric pattern.
                if (timeString.contains("日")){
                    timeString = timeString.replace("日","");
                }
                long time = TimeUtil.stringToLong(timeString,"yyyy/MM/dd:HH:mm");
                if (scheduleBean!=null){
                    // The edit call passes null for the fields this screen does not set, plus the
                    // existing id; the add call has no id.
                    mPresenter.modifyScheduleReminder(token,devIme,scheduleName,null,scheduleContent,time,null,null,scheduleBean.getId());
                }else {
                    mPresenter.addScheduleReminder(token,devIme,1,scheduleName,scheduleContent,time,null,null);
                }
                break;
        }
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
    public void onError(Throwable errorMsg) {
        // Only a fixed message is shown; the throwable's own text is not displayed.
        ToastUtil.showLongToast(this,"网络异常，请稍后再试",false);
    }

    @Override
    public void onSuccess(BaseObjectBean objectBean) {
        // Only code 1 closes the screen; any other code shows the server message and keeps the
        // form so the user can try again.
        if (objectBean.getCode()==1){
            ToastUtil.showLongToast(this,objectBean.getMsg(),true);
            finish();
        }else {
            ToastUtil.showLongToast(this,objectBean.getMsg(),false);
        }

    }

    //初始化时间选择器
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //获取当前时间
        long currentTime = System.currentTimeMillis();
        // The picker range starts at this moment and ends ten years later, so past dates cannot be
        // chosen.
        Date date = new Date(currentTime);
        //设置能选择的日期范围
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR,10);
        pvDay = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Confirming only writes the formatted day into tvDay; saving later reads it back
                // from that view.
                tvDay.setText(TimeUtil.dateToString(date,"yyyy/MM/dd"));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setItemVisibleCount(5)
                .setTitleText("选择日期")
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setRangDate(startDate,endDate)
                .setTitleColor(getResources().getColor(R.color.c333333))//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.c666666))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.green_end))//确定按钮文字颜色
                .build();
        // When the picker exists as a dialog, its window is stretched to full width, anchored to
        // the bottom and given a slide animation.
        Dialog mDialog = pvDay.getDialog();
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
}
