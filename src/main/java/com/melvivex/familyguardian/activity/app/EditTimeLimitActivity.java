/*
 * Edits one time-limit group in one of two modes, set by whether a "limit" extra is present. With
 * the extra, the fields start from that group and save sends a modify request with its id; without
 * it, save sends an add request. initData asks the presenter for the device's apps, and those
 * marked selected join the grid after its fixed add tile. The time picker, the weekday dialog and
 * the app dialog write back into the fields that save reads. save checks the name, both times, the
 * weekdays and at least one app, in that order, before sending any request.
 */
package com.melvivex.familyguardian.activity.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.AppTimeLimitAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AppTimeControl;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceApp;
import com.melvivex.familyguardian.fragment.dialog.AppAddDialog;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.mvp.contract.EditTimeLimitContract;
import com.melvivex.familyguardian.mvp.presenter.EditTimeLimitPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adds a time-limit group (no extra) or edits the one in the "limit" extra: its name, the period
 * its apps may be used, the weekdays, and the apps in it.
 */
public class EditTimeLimitActivity extends BaseMvpActivity<EditTimeLimitPresenter> implements EditTimeLimitContract.View {
    /**
     * Read once, when the activity object is built, and reused for every request it sends.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    /**
     * Null in add mode; it sets the title, the group id for the app request, and whether save adds
     * or modifies.
     */
    AppTimeControl.DataBean.ListBean limit;
    EditText editGroupName;
    TextView startTime;
    TextView endTime;
    TextView tvWeek;
    /**
     * The weekdays as the dialog or the group supplies them, sent unchanged. Only the displayed
     * text goes through StringUtils.replaceWeek, and an empty value blocks save.
     */
    String currentWeeks;
    /**
     * Null until a reply with code 1 arrives; showAppDialog refuses to open until then.
     */
    DeviceApp deviceApp;
    /**
     * The grid's items: position 0 is the add tile, the rest are the chosen apps.
     */
    List<DeviceApp.DataBean> apps = new ArrayList<>();
    AppTimeLimitAdapter appAdapter;
    TimePickerView pvTime;
    /**
     * The time field the shared picker writes into; showTime sets it just before showing the
     * picker.
     */
    TextView timeTarget;
    WeekChoiseDialog weekChoiseDialog;
    AppAddDialog appAddDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_time_limit;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TextView titleRight = findViewById(R.id.title_right);
        titleRight.setText(getString(R.string.save));
        titleRight.setOnClickListener(v -> save());
        editGroupName = findViewById(R.id.edit_group_name);
        startTime = findViewById(R.id.start_time);
        endTime = findViewById(R.id.end_time);
        tvWeek = findViewById(R.id.weeks);
        startTime.setOnClickListener(v -> showTime(startTime));
        endTime.setOnClickListener(v -> showTime(endTime));
        findViewById(R.id.ll_week).setOnClickListener(v -> showWeek());
        // Added before anything else so the add tile stays at index 0; save and the app dialog's
        // handler both skip that index.
        apps.add(new DeviceApp.DataBean());
        appAdapter = new AppTimeLimitAdapter(R.layout.item_app_time_limit, apps);
        appAdapter.addChildClickViewIds(R.id.app_delete);
        // The delete icon removes the item at its position from apps.
        appAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            apps.remove(position);
            appAdapter.notifyDataSetChanged();
        });
        appAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the tile opens the app dialog; taps on chosen apps do nothing.
            if (position == 0) showAppDialog();
        });
        RecyclerView appList = findViewById(R.id.app_list);
        appList.setLayoutManager(new GridLayoutManager(this, 4));
        appList.setAdapter(appAdapter);
        // One picker serves both time fields. The type flags show only the hour and minute
        // columns, and the choice is written as HH:mm into whichever field timeTarget names.
        pvTime = new TimePickerBuilder(this, (date, v) -> timeTarget.setText(TimeUtil.dateToString(date, "HH:mm")))
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText(getString(R.string.set_time))
                .build();
    }

    @Override
    protected void initData() {
        limit = getIntent().getParcelableExtra("limit");
        TextView title = findViewById(R.id.title);
        if (limit != null) {
            title.setText("修改时间段");
            editGroupName.setText(limit.getGroupName());
            startTime.setText(limit.getStartDate());
            endTime.setText(limit.getEndDate());
            currentWeeks = limit.getAvailableDate();
            tvWeek.setText(StringUtils.replaceWeek(currentWeeks));
        } else {
            title.setText("添加时间段");
        }
        mPresenter = new EditTimeLimitPresenter();
        mPresenter.attachView(this);
        // Type 2 asks for the apps a time group can hold; with a group id, its apps come back selected.
        mPresenter.getDeviceAppList(token, devIme, 2, limit == null ? 0 : limit.getId());
    }

    private void showTime(TextView target) {
        timeTarget = target;
        Calendar selected = Calendar.getInstance();
        String text = target.getText().toString();
        // The picker starts at the field's time when the field already holds one; for example
        // "08:30" gives hour 8 and minute 30. A label without a colon leaves the picker at the
        // current time.
        if (text.contains(":")) {
            selected.set(Calendar.HOUR_OF_DAY, TimeUtil.getHour(text));
            selected.set(Calendar.MINUTE, TimeUtil.getMinute(text));
        }
        pvTime.setDate(selected);
        pvTime.show();
    }

    private void showWeek() {
        // The dialog is built once and reused. The isAdded check keeps a second tap from showing
        // it twice, while the listeners are set again on each call.
        if (weekChoiseDialog == null) weekChoiseDialog = WeekChoiseDialog.newInstance();
        if (!weekChoiseDialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.repeat_date));
            args.putString("week", currentWeeks);
            weekChoiseDialog.setArguments(args);
            weekChoiseDialog.show(getSupportFragmentManager(), "dialog");
        }
        weekChoiseDialog.setSaveViewClickListener(calendar -> {
            // An empty choice shows a toast and keeps the dialog open, so currentWeeks never
            // becomes empty through this path.
            if (TextUtils.isEmpty(calendar)) {
                ToastUtil.showLongToast(this, getString(R.string.select_available_date_please));
                return;
            }
            currentWeeks = calendar;
            tvWeek.setText(StringUtils.replaceWeek(calendar));
            weekChoiseDialog.dismiss();
        });
        weekChoiseDialog.setCancelClickListener(() -> weekChoiseDialog.dismiss());
    }

    private void showAppDialog() {
        // Keeps the dialog closed until the app list has loaded and holds at least one app.
        if (deviceApp == null || deviceApp.getData() == null || deviceApp.getData().isEmpty()) {
            ToastUtil.showLongToast(this, "暂无可选择的应用");
            return;
        }
        if (appAddDialog == null) appAddDialog = AppAddDialog.newInstance();
        if (!appAddDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("list", deviceApp);
            appAddDialog.setArguments(bundle);
            appAddDialog.show(getSupportFragmentManager(), "dialog");
        }
        appAddDialog.setSaveViewClickListener(list -> {
            // Keeps the tile and replaces every chosen app with the dialog's list: [tile, A, B]
            // with a result of [C] becomes [tile, C].
            apps.subList(1, apps.size()).clear();
            apps.addAll(list);
            appAdapter.notifyDataSetChanged();
            appAddDialog.dismiss();
        });
        appAddDialog.setCancelClickListener(() -> appAddDialog.dismiss());
    }

    private void save() {
        String groupName = editGroupName.getText().toString().trim();
        String start = startTime.getText().toString();
        String end = endTime.getText().toString();
        String appIds = "";
        // Joins the ids of all chosen apps from index 1 on. Apps with ids 5 and 9 give "5,9"; a
        // grid holding only the tile gives an empty string.
        for (int i = 1; i < apps.size(); i++) {
            appIds += (i > 1 ? "," : "") + apps.get(i).getId();
        }
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.showLongToast(this, "分组名不能为空");
        } else if (!start.contains(":") || !end.contains(":")) {
            ToastUtil.showLongToast(this, "请设置时间");
        } else if (TextUtils.isEmpty(currentWeeks)) {
            ToastUtil.showLongToast(this, getString(R.string.select_available_date_please));
        } else if (appIds.isEmpty()) {
            ToastUtil.showLongToast(this, getString(R.string.select_app));
        } else if (limit == null) {
            mPresenter.addTimeControl(token, devIme, start, end, currentWeeks, appIds, groupName);
        } else {
            // Modify takes its arguments in a different order from add, with the group id third.
            mPresenter.modifyimeControl(token, devIme, limit.getId(), appIds, start, end, groupName, currentWeeks);
        }
    }

    @Override
    public void onGetDeviceAppSuccess(DeviceApp deviceApp) {
        // On any code other than 1 the server's message is shown and deviceApp stays as it was.
        if (deviceApp.getCode() != 1) {
            ToastUtil.showLongToast(this, deviceApp.getMsg(), false);
            return;
        }
        this.deviceApp = deviceApp;
        // deviceApp is stored before this check, which is why showAppDialog also guards against
        // null data.
        if (deviceApp.getData() == null) return;
        for (DeviceApp.DataBean app : deviceApp.getData()) {
            // Apps the server marks with isSelect 1 are appended after the tile.
            if (app.getIsSelect() == 1) apps.add(app);
        }
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDeviceAppError(Throwable throwable) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // Only code 1 closes the screen; otherwise the message shows and the entries stay for
        // another try.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, bean.getMsg(), true);
            finish();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }
}
