/*
 * Settings screen for the timetable. It loads and shows the class reminder time, lets the user
 * pick a new one from hour and minute wheels in a bottom popup, links to the class-time and
 * course-tag screens, and clears the whole schedule after confirmation. Each server call passes
 * the stored token and device identifier, runs on an io thread and delivers results on the main
 * thread; on failure it shows the server message or a retry toast. The timeTv label also holds
 * state: its text sets the wheel positions when the popup is first built, and it changes only
 * after the server accepts a new time. A successful clear sets StudentPlanActivity.isResume so the
 * timetable reloads when it is shown again.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.SubjectRemindTime;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.weigan.loopview.LoopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 学霸课程表设置页面
 */
public class StudentPlanSettingActivity extends BaseActivity {
    private final String TAG = StudentPlanSettingActivity.class.getSimpleName();

    @BindView(R.id.student_plan_setting_title)
    PublicTitleLayout publicTitleLayout;

    @BindView(R.id.student_plan_setting_time_tv)
    TextView timeTv;
    /**
     * Created on first use and reused; showClearAllDialog checks isAdded so the same fragment is
     * not shown twice.
     */
    private SureDialog sureDialog;
    /**
     * Built on the first open and reused, so wheel contents, listeners and initial positions are
     * set up only that first time.
     */
    private PopupWindow selectRemindTimePopWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_plan_setting);
        ButterKnife.bind(this);

        ActivityManager.getInstance().addActivity(this);

        publicTitleLayout.setTitle(this, "课表设置");
        initData();
    }

    private void initData() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getRemindTime(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<SubjectRemindTime>>() {
                    @Override
                    public void onNext(ResultBean<SubjectRemindTime> subjectRemindTimeResultBean) {
                        super.onNext(subjectRemindTimeResultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (subjectRemindTimeResultBean.isSuccess()) {
                            SubjectRemindTime subjectRemindTime = subjectRemindTimeResultBean.getData();
                            if (subjectRemindTime != null) {
                                // The stored value is formatted by DateTransUtils.getTime before
                                // display; when the data is null the label keeps its current text.
                                timeTv.setText(DateTransUtils.getTime(subjectRemindTime.getSubjectRemindTime()));
                            }
                        } else {
                            Toast.makeText(StudentPlanSettingActivity.this, subjectRemindTimeResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(StudentPlanSettingActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * One handler for the four setting rows: two rows open other screens, one opens the reminder
     * popup and one asks to confirm the clear.
     */
    @OnClick({R.id.student_plan_setting_class_rl, R.id.student_plan_setting_remind_rl, R.id.student_plan_setting_clear_rl, R.id.student_plan_setting_course_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.student_plan_setting_class_rl: //课节设置
                Intent intent = new Intent(StudentPlanSettingActivity.this, SetClassTimeActivity.class);
                startActivity(intent);
                break;
            case R.id.student_plan_setting_course_rl: //课程标签设置
                Intent intentCourse = new Intent(StudentPlanSettingActivity.this, SetCourseTagActivity.class);
                startActivity(intentCourse);
                break;
            case R.id.student_plan_setting_remind_rl: //上课前提醒
                Log.e(TAG, "onClick: ");
                showSelectRemindTime();
                break;
            case R.id.student_plan_setting_clear_rl: //清空课表
                showClearAllDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 清空当前课程表
     */
    private void showClearAllDialog() {
        // Lazy creation keeps a single dialog instance across clicks.
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }

        // Arguments are set and show is called only while the fragment is detached, since setting
        // arguments on an attached fragment throws IllegalStateException.
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("des", "确定删除当前课程吗？");
            bundle.putString("sure", "确定");
            bundle.putInt("colortype", 3);
            sureDialog.setArguments(bundle);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }

        // Confirming dismisses the dialog before the clear request starts; cancelling only
        // dismisses it. Both listeners are set again on each call.
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
                clearClassSchedule();
            }
        });

        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
    }

    /**
     * 清空课表的数据
     */
    private void clearClassSchedule() {
        // Clears the whole schedule on the server; the timetable screen is not updated from here.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .clearClassSchedule(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (objectResultBean.isSuccess()) {
                            // Tells the timetable to reload once in its onResume, so the cleared
                            // state appears on return.
                            StudentPlanActivity.isResume = true;
                        } else {
                            Toast.makeText(StudentPlanSettingActivity.this, objectResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(StudentPlanSettingActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 设置课程表中科目提醒时间
     */

    private void showSelectRemindTime() {
        // The params object is final so the dismiss listener can later restore alpha on the same
        // instance.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置后窗口背景颜色变暗,0.0-1.0
        lp.alpha = 0.5f;
        // The window is dimmed on every open, before the popup is built or shown, and only the
        // dismiss listener restores it.
        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(this).inflate(R.layout.select_remind_time_pop_window_layout, null);
        /** 初始化弹窗 */
        if (selectRemindTimePopWindow == null) {

            // Fresh lists copied from the Constant arrays; the commit listener captures these same
            // lists to map wheel indexes back to text.
            List<String> selectHoursTimes = getHours();
            List<String> selectMinuteTimes = getMinutes();

            /** 创建弹窗 */
            selectRemindTimePopWindow = new PopupWindow(this);
            /** 设置内容View */
            selectRemindTimePopWindow.setContentView(view);
            /** 设置宽高 */
            selectRemindTimePopWindow.setWidth(DisplayUtil.getWindowsWidth(this));
            // Full window width and half the window height, anchored at the bottom by
            // showAtLocation.
            selectRemindTimePopWindow.setHeight(DisplayUtil.getWindowsHeight(this) / 2);
            /** 设置能否获取焦点 */
            selectRemindTimePopWindow.setFocusable(true);
            /** 按下区域外，pop消失 */
            ColorDrawable dw = new ColorDrawable(0x00000000);
            selectRemindTimePopWindow.setBackgroundDrawable(dw);

            final LoopView leftView = view.findViewById(R.id.select_remind_time_left);
            final LoopView rightView = view.findViewById(R.id.select_remind_time_right);
            leftView.setItems(selectHoursTimes);
            rightView.setItems(selectMinuteTimes);

            // Sets the wheels from the label text, read as hour:minute. Example: "08:30" splits
            // into "08" and "30", and each wheel moves to the index of the matching entry; a part
            // with no match gives indexOf −1. A label without a colon leaves both wheels at their
            // defaults.
            String time = timeTv.getText().toString();
            if (!TextUtils.isEmpty(time)) {
                String[] times = time.split(":");
                if (times != null && times.length > 1) {
                    leftView.setCurrentPosition(selectHoursTimes.indexOf(times[0]));
                    rightView.setCurrentPosition(selectMinuteTimes.indexOf(times[1]));
                }
            }

            TextView cancelTv = view.findViewById(R.id.select_remind_time_cancel_tv);
            TextView titleTv = view.findViewById(R.id.select_remind_time_title_tv);
            TextView commitTv = view.findViewById(R.id.select_remind_time_commit_tv);
            titleTv.setText("备忘时间");

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRemindTimePopWindow.dismiss();
                }
            });

            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the new time from the selected wheel indexes as hour + ":" + minute,
                    // sends it, then closes the popup; the label changes only if the server
                    // accepts the time.
                    modifyRemindTime(selectHoursTimes.get(leftView.getSelectedItem()) + ":" + selectMinuteTimes.get(rightView.getSelectedItem()));
                    selectRemindTimePopWindow.dismiss();
                }
            });

            selectRemindTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity on every dismissal, whether by cancel, commit or a
                    // touch outside the popup.
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }

        /** 设置弹窗位置 */
        selectRemindTimePopWindow.showAtLocation((View) findViewById(R.id.student_plan_setting_ll), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 修改备忘录时间
     *
     * @param time 时间
     */
    private void modifyRemindTime(final String time) {
        // Sends the chosen time; on success the label shows the same string that was sent, not a
        // value read back from the server.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .modifyRemindTime(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (objectResultBean.isSuccess()) {
                            timeTv.setText(time);
                        } else {
                            Toast.makeText(StudentPlanSettingActivity.this, objectResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(StudentPlanSettingActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Copies Constant.HOURS into a new list on each call, which gives the wheel a List and allows
     * the indexOf lookups used for preselection.
     */
    private List<String> getHours() {
        List<String> hours = new ArrayList<>();
        for (String s : Constant.HOURS) {
            hours.add(s);
        }
        return hours;
    }

    /**
     * Same copy for Constant.MINUTES, used by the right-hand wheel and the commit listener.
     */
    private List<String> getMinutes() {
        List<String> minutes = new ArrayList<>();
        for (String s : Constant.MINUTES) {
            minutes.add(s);
        }
        return minutes;
    }

}
