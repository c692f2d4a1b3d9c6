/*
 * Shows and changes which of two use modes the parent has set for the current device. onCreate
 * fetches the current mode through getDeviceSetting, and each tap on one of the two images calls
 * modifyDeviceSetting with 0 or 1. Both requests run on an io thread and deliver their results on
 * the main thread. There, a success redraws the images through setView and stores the mode with
 * SharedPreferencesUtil.saveUseModel, so the saved mode follows the last successful server answer.
 * Both requests are skipped when no device IME is stored.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.DeviceSettingBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the parent switch the device's useMode: a tap on use_duration_iv sends 0 and a tap on
 * use_time_iv sends 1, the time-group mode of AppManagerActivity and NewInstallActivity. The
 * images only change after the server accepts the new mode.
 */
public class AppControlModeActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that call and again after the bindings
     * are unbound.
     */
    @BindView(R.id.app_control_mode_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.use_time_iv)
    ImageView useTimeIv;
    @BindView(R.id.use_duration_iv)
    ImageView useDurationIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_control_mode);
        // Must run before the title is set and before any response arrives, because the image
        // fields used by setView are filled here.
        ButterKnife.bind(this);

        publicTitleLayout.setTitle(this, "模式设置");
        // Loads the stored mode so the images match the server state; until the reply arrives
        // neither image is changed by this class.
        getDeviceSetting();
    }

    /**
     * The request is sent even when the tapped mode is already selected; nothing changes locally
     * until the server replies.
     */
    @OnClick({R.id.use_duration_iv, R.id.use_time_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.use_duration_iv://按使用时长
                modifyDeviceSetting(0);
                break;
            case R.id.use_time_iv://按使用时段
                modifyDeviceSetting(1);
                break;
        }

    }

    private void modifyDeviceSetting(int useMode) {
        // Without a device IME there is no device to address, so the tap is ignored and the user
        // gets no message.
        if(TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme()))return;
        // params is passed whole to ApiService.modifyDeviceSetting, so these three key names are
        // exactly what the request carries.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SharedPreferencesUtil.getToken());
        params.put("deviceIme", SharedPreferencesUtil.getDeviceIme());
        params.put("useMode", useMode);
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .modifyDeviceSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<DeviceSettingBean>>() {
                    @Override
                    public void onNext(ResultBean<DeviceSettingBean> bean) {
                        super.onNext(bean);
                        // Runs for every reply, success or not, so ActivityManager sees the
                        // returned code before the result is used.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            DeviceSettingBean data = bean.getData();
                            // The mode drawn and saved is the one requested, not a value read back
                            // from the reply.
                            setView(useMode);
                            SharedPreferencesUtil.saveUseModel(useMode);

                        } else {
                            Toast.makeText(AppControlModeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        // On any stream error the images and the saved mode stay as they were, and
                        // only a generic retry message appears.
                        Toast.makeText(AppControlModeActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getDeviceSetting() {
        // Same guard as in modifyDeviceSetting: with no stored IME nothing is fetched and the
        // images keep their layout defaults.
        if(TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme()))return;
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceSetting(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<DeviceSettingBean>>() {
                    @Override
                    public void onNext(ResultBean<DeviceSettingBean> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            DeviceSettingBean data = bean.getData();
                            // A successful reply with no data leaves both the images and the saved
                            // mode untouched.
                            if (data != null) {
                                // Values other than 1 are drawn as duration but saved as received;
                                // for example, a server value of 2 shows duration selected and
                                // stores 2.
                                setView(data.getUseMode());
                                SharedPreferencesUtil.saveUseModel(data.getUseMode());
                            }
                        } else {
                            Toast.makeText(AppControlModeActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        Toast.makeText(AppControlModeActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only 1 selects the time option. Every other value, including unknown ones, selects duration.
     * Exactly one image gets R.drawable.danxuan.
     */
    private void setView(int useMode) {
        if (useMode != 1) {
            useDurationIv.setImageResource(R.drawable.danxuan);
            useTimeIv.setImageResource(R.drawable.checkbox_normal);
        } else {
            useTimeIv.setImageResource(R.drawable.danxuan);
            useDurationIv.setImageResource(R.drawable.checkbox_normal);
        }
    }

    /**
     * Opens the screen from any Context; the Intent carries no extras because the activity reads
     * the token and IME from SharedPreferencesUtil.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AppControlModeActivity.class);
        context.startActivity(intent);
    }
}
