/*
 * Sets up a date picker that lets the user choose a day between 1 January 1980 and the current
 * moment, shown as a dialog anchored to the bottom of the screen when the button bound to
 * R.id.test is tapped. initData builds the picker once through initTimePicker. The click handler
 * only shows that stored instance, so the picker must be built before the first click.
 */
package com.melvivex.familyguardian.activity.message;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;

import java.util.Calendar;
import java.util.Date;

public class TestActivity extends BaseMvpActivity {


    @BindView(R.id.test)
    Button test;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the test field and attaches its click listener, which is what
        // lets onViewClicked fire.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // The picker is built here so it exists before any click; onViewClicked uses pvTime
        // without a null check.
        initTimePicker();

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.text;
    }


    /**
     * Built once in initTimePicker and reused for every show; null until initData runs.
     */
    private TimePickerView pvTime;

    @OnClick(R.id.test)
    public void onViewClicked() {
        // Reopens the same picker instance on each tap, so it keeps whatever the wheels last
        // showed.
        pvTime.show();
    }


    /**
     * 时间选择器初始化
     */

    private void initTimePicker() {

        // The current time becomes the upper bound of the selectable range passed to setRangDate
        // below.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);

        // 定义起始日期
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (1980, 0, 1) means 1 January 1980; the hour, minute
        // and second keep the current values taken from getInstance.
        startDate.set(1980, 0, 1);

        // setType shows only the year, month and day columns. isDialog(true) hosts the picker in a
        // Dialog, which is why getDialog below can return one. setRangDate limits the wheels to
        // startDate through selectedDate, so no future day can be chosen.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Runs on every wheel change, not only on confirm, and only logs.
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setContentTextSize(20)
                .setTitleText("选择日期")
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, selectedDate)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();

        // getDialog can return null when the picker is not in dialog mode, hence the guard before
        // touching it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker content across the full width, lets its height follow the
            // content, and pins it to the bottom of the dialog container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            pvTime.getDialogContainerLayout().setLayoutParams(params);


            Window window = mDialog.getWindow();
            if (window != null) {
                // The slide animation and bottom gravity make the dialog window rise from the
                // bottom edge, matching the container layout set above.
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
