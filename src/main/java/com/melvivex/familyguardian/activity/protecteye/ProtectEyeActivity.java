/*
 * Shows and edits one device's eye-care settings: the main switch, a start and end time, a usage
 * length with a rest length, a posture reminder and brightness protection. initData builds the
 * option lists and four pickers, attaches a ProtectEyePresenter and asks it for the current
 * settings. onSuccess keeps the record id, and setView copies the response into the switches,
 * labels and picker selections. Each user change calls modifyEyeCare with a single value filled
 * in, and a successful change triggers a new getEyeCareInfo, so the screen is always redrawn from
 * the latest response rather than from local edits.
 */
package com.melvivex.familyguardian.activity.protecteye;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ProtectEyeBean;
import com.melvivex.familyguardian.mvp.contract.ProtectEyeContract;
import com.melvivex.familyguardian.mvp.presenter.ProtectEyePresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the View of ProtectEyeContract: the presenter reports back through onSuccess,
 * onModifySuccess, onError, onModifyError, showLoading and hideLoading.
 */
public class ProtectEyeActivity extends BaseMvpActivity<ProtectEyePresenter> implements ProtectEyeContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.eye_switch)
    Switch eyeSwitch;
    @BindView(R.id.timestart)
    TextView timeStart;
    @BindView(R.id.timeend)
    TextView timeEnd;
    @BindView(R.id.timelong)
    TextView timeLong;
    @BindView(R.id.resetlong)
    TextView resetLong;
    @BindView(R.id.brightness_switch)
    Switch brightnessSwitch;
    @BindView(R.id.posture_remind_switch)
    Switch postureRemindSwitch;
    @BindView(R.id.time_order_switch)
    Switch timeOrderSwitch;
    @BindView(R.id.time_switch)
    Switch timeSwitch;
    /**
     * Both time pickers are built once in initData, opened from onViewClicked and re-seeded with
     * the saved times by setView.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    private OptionsPickerView timesOption;
    /**
     * Display labels for the usage picker; their index order must match the 20/30/40/60 mapping in
     * the usage picker's listener and in setView.
     */
    private ArrayList<String> times = new ArrayList<>();
    private OptionsPickerView longOptions;
    /**
     * Display labels for the rest picker; their index order must match the 2/3/4/6 mapping in the
     * rest picker's listener and in setView.
     */
    private ArrayList<String> reset_times = new ArrayList<>();
    /**
     * Read once, when the activity instance is created, and passed unchanged to every presenter
     * call made by this screen.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    @BindView(R.id.ll_time_start)
    LinearLayout llTimeStart;
    @BindView(R.id.ll_time_end)
    LinearLayout llTimeEnd;
    @BindView(R.id.ll_time_long)
    LinearLayout llTimeLong;
    @BindView(R.id.ll_reset_long)
    LinearLayout llResetLong;
    @BindView(R.id.ll_use_long)
    LinearLayout llUseLong;
    /**
     * Taken from the data id of each successful load and sent with every modifyEyeCare call, so it
     * is null until the first load has answered.
     */
    Long recordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protecteye;
    }


    @Override
    protected void initData() {
        times.add("20分钟");
        times.add("30分钟");
        times.add("40分钟");
        times.add("60分钟");
        reset_times.add("2分钟");
        reset_times.add("3分钟");
        reset_times.add("4分钟");
        reset_times.add("6分钟");
        // The pickers are built before the fetch starts, because setView calls setDate and
        // setSelectOptions on them as soon as data arrives.
        initTimeStartPicker();
        initTimeEndPicker();
        initTimesOptionOptionsPicker();
        initLongOptionOptionsPicker();
        // The view is attached before the first request so the presenter has somewhere to deliver
        // the result.
        mPresenter = new ProtectEyePresenter();
        mPresenter.attachView(this);
        mPresenter.getEyeCareInfo(token, devIme);
    }


    @Override
    protected void initView() {
        title.setText("护眼模式");
    }



    @OnClick({R.id.btn_back, R.id.ll_time_start,
            R.id.ll_time_end, R.id.ll_use_long, R.id.ll_reset_long})
    public void onViewClicked(View view) {
        // Each row only opens its picker; the chosen value is sent from that picker's select
        // listener, not from here.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_time_start:
                pvTimeStart.show();
                break;
            case R.id.ll_time_end:
                pvTimeEnd.show();
                break;
            case R.id.ll_use_long:
                timesOption.show();
                break;
            case R.id.ll_reset_long:
                longOptions.show();
                break;
        }
    }

    @OnCheckedChanged({R.id.eye_switch, R.id.time_order_switch, R.id.posture_remind_switch, R.id.brightness_switch,R.id.time_switch})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setView calls setChecked on these switches, which fires this listener too; a
        // programmatic change is not pressed, so returning here keeps a refresh from sending the
        // same value back and starting another save-and-reload cycle.
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.eye_switch:
                // The main switch's state goes in the first of the twelve setting slots after
                // recordId, sent as 1 for on and 0 for off.
                if (isChecked == false) {
                    mPresenter.modifyEyeCare(token, devIme, recordId,
                            isChecked == true ? 1 : 0, null, null, null, null,
                            null, null, null, null,
                            null, null, null);
                } else {
                    mPresenter.modifyEyeCare(token, devIme, recordId,
                            isChecked == true ? 1 : 0, null, null, null, null,
                            null, null, null, null,
                            null, null, null);
                }
                break;
            case R.id.time_order_switch:
                if (isChecked == true) {
                    // The usage row is shown or hidden right away, before the server answers; the
                    // reload that follows a successful save sets it again from the response.
                    llTimeLong.setVisibility(View.VISIBLE);
                } else {
                    llTimeLong.setVisibility(View.GONE);
                }
                // The time-agreement state fills the second slot; every other slot stays null.
                mPresenter.modifyEyeCare(token, devIme, recordId,
                        null, isChecked == true ? 1 : 0, null, null, null,
                        null, null, null, null,
                        null, null, null);
                break;
            case R.id.posture_remind_switch:
                // The posture reminder fills the fifth slot.
                mPresenter.modifyEyeCare(token, devIme, recordId,
                        null, null, null, null, isChecked == true ? 1 : 0,
                        null, null, null, null,
                        null, null, null);
                break;
            case R.id.brightness_switch:
                // Brightness protection fills the third slot.
                mPresenter.modifyEyeCare(token, devIme, recordId,
                        null, null, isChecked == true ? 1 : 0, null, null,
                        null, null, null, null,
                        null, null, null);
                break;
            // No request is sent for this switch; setView only makes it clickable or not,
            // depending on the main switch's saved status.
            case R.id.time_switch:

                break;
        }
    }

    private void initTimesOptionOptionsPicker() {//条件选择器初始化
        // Maps the chosen row index to minutes, e.g. index 2 gives 40, which is sent while the
        // label shows the matching "40分钟" from times.
        timesOption = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int use_time = 0;
                if (options1 == 0) {
                    use_time = 20;
                } else if (options1 == 1) {
                    use_time = 30;
                } else if (options1 == 2) {
                    use_time = 40;
                } else if (options1 == 3) {
                    use_time = 60;
                }
                timeLong.setText(times.get(options1));
                // Usage minutes fill the eleventh slot; all other slots are null.
                mPresenter.modifyEyeCare(token, devIme, recordId, null,
                        null, null, null, null, null,
                        null, null, null,
                        null, use_time, null);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })

                .setItemVisibleCount(5) //设置显示行数
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setSelectOptions(0, 1, 1)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .setDividerColor(getResources().getColor(R.color.white))
                .build();

        // A single list with no second or third list gives a one-column picker.
        timesOption.setNPicker(times, null, null);
        timesOption.setTitleText("可用时长");
        //设置默认选中的三级项目
        timesOption.setSelectOptions(0);
    }

    /**
     * Builds the rest-length picker the same way as the usage picker, but over reset_times and the
     * last setting slot.
     */
    private void initLongOptionOptionsPicker() {//条件选择器初始化
        longOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int reset_time = 3;
                // Row index to rest minutes: 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 6, in the
                // same order as reset_times.
                if (options1 == 0) {
                    reset_time = 2;
                } else if (options1 == 1) {
                    reset_time = 3;
                } else if (options1 == 2) {
                    reset_time = 4;
                } else if (options1 == 3) {
                    reset_time = 6;
                }
                resetLong.setText(reset_times.get(options1));
                // Rest minutes fill the twelfth and last slot.
                mPresenter.modifyEyeCare(token, devIme, recordId, null, null,
                        null, null,
                        null, null, null, null,
                        null, null,
                        null, reset_time);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5) //设置显示行数
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .setDividerColor(getResources().getColor(R.color.white))
                .build();

        longOptions.setNPicker(reset_times, null, null);
        longOptions.setTitleText("休息时长");
        //设置默认选中的三级项目
        longOptions.setSelectOptions(0);
    }

    /**
     * Builds the start-time picker as a dialog whose range runs from the start of 1980 to the
     * moment it is built, and which shows only hour and minute wheels.
     */
    private void initTimeStartPicker() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(date);
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is January 1st.
        startDate.set(1980, 0, 1);
        // On confirm the label shows HH:mm and the request gets HH:mm:ss, e.g. a pick of 21:05
        // shows "21:05" and sends "21:05:00".
        pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                timeStart.setText(TimeUtil.getTime(date, "HH:mm"));
                String timeStart = TimeUtil.getTime(date, "HH:mm:ss");
                // The start time fills the eighth slot.
                mPresenter.modifyEyeCare(token, devIme, recordId, null, null,
                        null, null,
                        null, null, null, timeStart,
                        null, null,
                        null, null);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setContentTextSize(20)
                .setTitleText("开始时间")
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, selectedDate)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();

        // The picker dialog is widened to full screen width and placed at the bottom with a slide
        // animation.
        Dialog mDialog = pvTimeStart.getDialog();
        if (mDialog != null) {

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(layoutParams);

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Same setup as the start picker; only the title and the slot that receives the time differ.
     */
    private void initTimeEndPicker() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTime(date);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);
        pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                timeEnd.setText(TimeUtil.getTime(date, "HH:mm"));
                // A local String named timeEnd hides the timeEnd label field inside this callback,
                // so the label is set on the line before it.
                String timeEnd = TimeUtil.getTime(date, "HH:mm:ss");
                // The end time fills the ninth slot.
                mPresenter.modifyEyeCare(token, devIme, recordId, null, null,
                        null, null,
                        null, null, null, null,
                        timeEnd, null,
                        null, null);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setContentTextSize(20)
                .setTitleText("结束时间")
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, selectedDate)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();

        Dialog mDialog = pvTimeEnd.getDialog();
        if (mDialog != null) {

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(layoutParams);

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    @Override
    public void onSuccess(ProtectEyeBean protectEyeBean) {
        // A code of 1 marks success; any other code shows the server's message and leaves the
        // widgets as they were.
        if (protectEyeBean.getCode() == 1) {
            // Kept before setView so later saves name the record that was just loaded.
            recordId = protectEyeBean.getData().getId();
            setView(protectEyeBean);
        } else {
            ToastUtil.showLongToast(ProtectEyeActivity.this, protectEyeBean.getMsg(), false);
        }

    }

    @Override
    public void onModifyError(Throwable e) {
        ToastUtil.showLongToast(ProtectEyeActivity.this, "网络异常，请稍后再试", false);
    }

    @Override
    public void onModifySuccess(BaseObjectBean baseBean) {
        if (baseBean.getCode() == 1) {
            // After a successful save the full settings are fetched again, and onSuccess redraws
            // the screen from them.
            mPresenter.getEyeCareInfo(token, devIme);
        } else {
            ToastUtil.showLongToast(ProtectEyeActivity.this, baseBean.getMsg(), false);
        }
    }

    @Override
    public void showLoading() {
        // Shows a shared progress indicator for this activity; hideLoading dismisses the same
        // instance.
        ProgressUtil.getInstance().show(ProtectEyeActivity.this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Load failures and save failures (onModifyError) show the same network message.
        ToastUtil.showLongToast(ProtectEyeActivity.this, "网络异常，请稍后再试", false);
    }

    void setView(ProtectEyeBean protectEyeBean) {
        // Each setChecked here reaches onCheckedChanged, but since the switch is not pressed no
        // request is sent.
        if (protectEyeBean.getData().getEyeCare().getStatus() == 1) {
            eyeSwitch.setChecked(true);
            // The time switch is clickable only while the main switch is saved as on.
            timeSwitch.setClickable(true);
        } else {
            eyeSwitch.setChecked(false);
            timeSwitch.setClickable(false);
        }
        // The usage row is visible only while the time agreement is on, just as when the switch is
        // toggled by hand.
        if (protectEyeBean.getData().getTimeAgreement().getStatus() == 1) {
            timeOrderSwitch.setChecked(true);
            llTimeLong.setVisibility(View.VISIBLE);
        } else {
            timeOrderSwitch.setChecked(false);
            llTimeLong.setVisibility(View.GONE);
        }

        if (protectEyeBean.getData().getReversalRemind() == 1) {
            postureRemindSwitch.setChecked(true);
        } else {
            postureRemindSwitch.setChecked(false);
        }
        if (protectEyeBean.getData().getBrightnessProtect() == 1) {
            brightnessSwitch.setChecked(true);
        } else {
            brightnessSwitch.setChecked(false);
        }
        try {
            // The switches above are set before this try block, so a ParseException from the time
            // conversion still leaves them updated while the labels and pickers below keep their
            // old values.
            String startTime = TimeUtil.chargeLongToHourMinute(protectEyeBean.getData().getEyeCare().getStartTime());
            timeStart.setText(startTime);

            // The hour and minute are read by splitting on ':', so the converted text must hold at
            // least two colon-separated numbers.
            String[] mstart = startTime.split(":");
            String endTime = TimeUtil.chargeLongToHourMinute(protectEyeBean.getData().getEyeCare().getEndTime());
            String[] mend = endTime.split(":");
            timeEnd.setText(endTime);
            // The labels are built from the raw numbers plus the minute string resource, so a
            // value outside the picker lists is still shown as saved.
            timeLong.setText(protectEyeBean.getData().getTimeAgreement().getAvailableDuration() + getString(R.string.minute));
            resetLong.setText(protectEyeBean.getData().getTimeAgreement().getRestDuration() + getString(R.string.minute));
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            // Only the hour and minute fields matter, because the picker shows nothing else; the
            // year, month and day passed here are ignored on screen.
            calendar1.set(0, 0, 0, Integer.parseInt(mstart[0]), Integer.parseInt(mstart[1]), 0);
            calendar2.set(0, 0, 0, Integer.parseInt(mend[0]), Integer.parseInt(mend[1]), 0);
            pvTimeStart.setDate(calendar1);
            pvTimeEnd.setDate(calendar2);
            // Reverse of the picker mapping, e.g. 60 selects index 3; a value not in the list,
            // such as 45, selects index 0 while the label still reads 45.
            if (protectEyeBean.getData().getTimeAgreement().getAvailableDuration() == 20) {
                timesOption.setSelectOptions(0);
            } else if (protectEyeBean.getData().getTimeAgreement().getAvailableDuration() == 30) {
                timesOption.setSelectOptions(1);
            } else if (protectEyeBean.getData().getTimeAgreement().getAvailableDuration() == 40) {
                timesOption.setSelectOptions(2);
            } else if (protectEyeBean.getData().getTimeAgreement().getAvailableDuration() == 60) {
                timesOption.setSelectOptions(3);
            } else {
                timesOption.setSelectOptions(0);
            }
            // Same reverse mapping for rest minutes; any value other than 2, 3, 4 or 6 falls back
            // to the first row.
            if (protectEyeBean.getData().getTimeAgreement().getRestDuration() == 2) {
                longOptions.setSelectOptions(0);
            } else if (protectEyeBean.getData().getTimeAgreement().getRestDuration() == 3) {
                longOptions.setSelectOptions(1);
            } else if (protectEyeBean.getData().getTimeAgreement().getRestDuration() == 4) {
                longOptions.setSelectOptions(2);
            } else if (protectEyeBean.getData().getTimeAgreement().getRestDuration() == 6) {
                longOptions.setSelectOptions(3);
            } else {
                longOptions.setSelectOptions(0);
            }
        } catch (ParseException e) {
            // Only the conversion's ParseException is caught and logged; the screen shows no
            // message for it.
            e.printStackTrace();
        }
    }
}
