/*
 * Adds or edits one geofence. initData fills the form from the optional "fence" extra, and each
 * time a pan ends, the map's camera target becomes the centre. The seek bar sets the radius, and
 * SetFenceTimeActivity returns the guard times through onActivityResult. save validates the form
 * and calls addElectronicFence or modifyElectronicFence on EditFencePresenter, and a reply with
 * code 1 closes the screen. The circle on the map mirrors centre and meter; it is created once and
 * then moved or resized.
 */
package com.melvivex.familyguardian.activity.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.mvp.contract.EditFenceContract;
import com.melvivex.familyguardian.mvp.presenter.EditFencePresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * Adds a geofence (no extra) or edits the one in the "fence" extra: its name, its centre (the map
 * centre, moved by panning), its radius and its guard times (set on SetFenceTimeActivity).
 */
public class AddFenceActivity extends BaseMvpActivity<EditFencePresenter> implements EditFenceContract.View {
    /**
     * Request code that onActivityResult matches to accept the time screen's answer.
     */
    private static final int SET_TIME = 1;
    /**
     * token and devIme are read once, when the activity is constructed, and reused for the save
     * call.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    FenceBean.DataBean.ListBean fence;
    MapView mapView;
    AMap aMap;
    Circle circle;
    LatLng center;
    EditText editName;
    TextView tvMeter;
    TextView tvTime;
    SeekBar seekMeter;
    /**
     * Radius in metres. The default 500 appears on the seek bar as progress 4.
     */
    int meter = 500;
    String timeStart;
    String timeEnd;
    String week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView and center must already be set at this point, so initView and initData have to
        // have run inside super.onCreate.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // An edited fence centres the map on its stored point at zoom 16. A new fence takes
        // whatever point the map is showing as its centre.
        if (center != null) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 16, 0, 0)));
        } else if (aMap.getCameraPosition() != null) {
            center = aMap.getCameraPosition().target;
        }
        drawCircle();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // After every pan or zoom the circle follows the map's centre, so the user places
                // the fence by moving the map under it.
                center = position.target;
                drawCircle();
            }
        });
    }

    /**
     * Creates the circle on the first call with the current radius and afterwards only moves it;
     * radius changes go through setRadius in the seek-bar listener. Does nothing while no centre
     * is known.
     */
    private void drawCircle() {
        if (center == null) return;
        if (circle == null) {
            circle = aMap.addCircle(new CircleOptions().center(center).radius(meter)
                    .fillColor(Color.argb(50, 4, 180, 74)).strokeColor(Color.argb(255, 4, 180, 74)).strokeWidth(2));
        } else {
            circle.setCenter(center);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fence;
    }

    @Override
    protected void initView() {
        mapView = findViewById(R.id.map);
        editName = findViewById(R.id.edit_fence_name);
        tvMeter = findViewById(R.id.tv_meter);
        tvTime = findViewById(R.id.tv_time);
        seekMeter = findViewById(R.id.seek_meter);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        TextView titleRight = findViewById(R.id.title_right);
        titleRight.setText(getString(R.string.save));
        titleRight.setOnClickListener(v -> save());
        // Hands the current fence (null when adding) to the time screen and waits for its result
        // under SET_TIME.
        findViewById(R.id.ll_time).setOnClickListener(v -> ARouter.getInstance().build("/app/SetFenceTimeActivity")
                .withParcelable("fence", fence).navigation(this, SET_TIME));
        seekMeter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 100 m steps from 100 m to 2 km.
                meter = (progress + 1) * 100;
                tvMeter.setText(meter + "米");
                // The null check matters because setProgress in initData can fire this listener
                // before onCreate has drawn the circle.
                if (circle != null) circle.setRadius(meter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void initData() {
        fence = getIntent().getParcelableExtra("fence");
        TextView title = findViewById(R.id.title);
        if (fence != null) {
            title.setText("修改围栏");
            editName.setText(fence.getGroupName());
            meter = fence.getMeter();
            // Stored start and end times are longs. They are kept as HH:mm text because that form
            // feeds both showTime and the save calls.
            timeStart = TimeUtil.longToString(fence.getStartTime(), "HH:mm");
            timeEnd = TimeUtil.longToString(fence.getEndTime(), "HH:mm");
            week = fence.getAvailableDate();
            if (fence.getLatitude() != null && fence.getLongitude() != null) {
                // Latitude and longitude arrive as strings and are parsed only when both are
                // present. Otherwise onCreate takes the centre from the map.
                center = new LatLng(Double.parseDouble(fence.getLatitude()), Double.parseDouble(fence.getLongitude()));
            }
            showTime();
        } else {
            title.setText("添加围栏");
        }
        // Inverse of the listener's formula: 500 m gives 500 / 100 - 1 = 4, and (4 + 1) * 100
        // gives 500 back. Math.max stops a radius below 100 m from giving a negative progress.
        seekMeter.setProgress(Math.max(0, meter / 100 - 1));
        tvMeter.setText(meter + "米");
        mPresenter = new EditFencePresenter();
        mPresenter.attachView(this);
    }

    private void showTime() {
        // Reads as start~end, followed by the weekday text that replaceWeek returns.
        tvTime.setText(timeStart + "~" + timeEnd + " " + StringUtils.replaceWeek(week));
    }

    private void save() {
        String name = editName.getText().toString().trim();
        // Checks run in the order name, centre, guard days, and only the first failure is shown.
        // An empty week means no guard times are set, so a new fence cannot be saved before
        // visiting the time screen.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(this, "请输入围栏名称");
        } else if (center == null) {
            ToastUtil.showLongToast(this, "请在地图上选择位置");
        } else if (TextUtils.isEmpty(week)) {
            ToastUtil.showLongToast(this, getString(R.string.set_guard_time));
        } else if (fence == null) {
            // Longitude goes before latitude in both calls, and the radius is widened to long.
            mPresenter.addElectronicFence(token, devIme, name, center.longitude + "", center.latitude + "", null,
                    (long) meter, timeStart, timeEnd, week);
        } else {
            // Editing reuses the fence's id and keeps its current status.
            mPresenter.modifyElectronicFence(token, devIme, name, center.longitude + "", center.latitude + "", null,
                    (long) meter, timeStart, timeEnd, week, fence.getStatus(), fence.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetFenceTimeActivity answers 3 with the times and weekdays, 2 when left without saving.
        if (requestCode == SET_TIME && resultCode == 3 && data != null) {
            timeStart = data.getStringExtra("timeStart");
            timeEnd = data.getStringExtra("timeEnd");
            week = data.getStringExtra("week");
            showTime();
        }
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // Code 1 closes the screen. Any other code shows the server's message and leaves the form
        // open.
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

    /**
     * MapView needs each lifecycle call forwarded to keep its rendering in step with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
