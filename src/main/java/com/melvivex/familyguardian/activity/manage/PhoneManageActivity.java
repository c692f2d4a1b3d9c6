/*
 * Shows one device's settings as a column of switches plus two icons that work like a pair of
 * radio buttons, and lets the user change them. On start it asks the presenter for the device's
 * settings, using the token and device id read from SharedPreferencesUtil. The reply is stored in
 * bean, and setView copies it into the controls. Each user tap sends exactly one change through
 * modifyDeviceSetting: the new value goes in that control's argument position and every other
 * position gets null. A rejected change reloads the settings so the controls return to the
 * device's real state.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.UserBean;
import com.melvivex.familyguardian.mvp.contract.DeviceSettingContract;
import com.melvivex.familyguardian.mvp.presenter.DeviceSettingPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * The presenter calls back through the DeviceSettingContract.View methods below. The user-setting
 * callbacks in that contract are not used by this screen.
 */
public class PhoneManageActivity extends BaseMvpActivity<DeviceSettingPresenter> implements DeviceSettingContract.View{

    @BindView(R.id.fly_onoff)
    Switch flyOnoff;
    @BindView(R.id.gps_onoff)
    Switch gpsOnoff;
    @BindView(R.id.time_onoff)
    Switch timeOnoff;
    @BindView(R.id.reset_onoff)
    Switch resetOnoff;
    @BindView(R.id.naozhong_onoff)
    Switch naozhongOnoff;
    @BindView(R.id.index_onoff)
    Switch indexOnoff;
    @BindView(R.id.call_onoff)
    Switch callOnoff;
    @BindView(R.id.net_onoff)
    Switch netOnoff;
    @BindView(R.id.scgk_onoff)
    Switch scgkOnoff;
    @BindView(R.id.liuyangk_onoff)
    Switch liuyangkOnoff;
    @BindView(R.id.use_duration_iv)
    ImageView useDurationIv;
    @BindView(R.id.use_time_iv)
    ImageView useTimeIv;
    @BindView(R.id.huyan_onoff)
    Switch huyanOnff;
    @BindView(R.id.dingshi_onoff)
    Switch dingshiOnoff;
    @BindView(R.id.qiuzhu_onoff)
    Switch qiuzhuOnoff;
    @BindView(R.id.daka_onoff)
    Switch dakaOnoff;
    @BindView(R.id.jiaozuoye_onoff)
    Switch jiaozuoyeOnoff;
    @BindView(R.id.kechengbiao_onoff)
    Switch kechengbiaoOnoff;
    @BindView(R.id.xuxinyuan_onoff)
    Switch xuinyuanOnoff;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;

    /**
     * These two values are read once, when the activity object is built. A token or device id
     * saved after that point is not seen by this instance. The same pair is sent with every
     * request.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();

    /**
     * This starts as an empty DataBean. It is replaced only when a load returns code 1, and
     * setView reads it only after that.
     */
    DeviceSettingBean.DataBean bean = new DeviceSettingBean.DataBean();
    @Override
    protected int getLayoutId() {
        // Returns the layout that holds every control bound above.
        return R.layout.activity_phonemanage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Sets the shared header text, since the header layout is not specific to this screen.
        title.setText(getString(R.string.phone_manager));

        // The presenter is created and attached before the first request, because that request
        // reports back through this view.
        mPresenter = new DeviceSettingPresenter();
        mPresenter.attachView(this);

        // Starts the first load. The switches keep their layout defaults until
        // onGetDeviceSettingSuccess runs setView.
        mPresenter.getDeviceSetting(token,devIme);

    }

    @Override
    public void showLoading() {
        // ProgressUtil is one shared instance, so hideLoading closes the same dialog that this
        // call opens.
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Any failure shows the same generic retry message, not the error itself, and reloads the
        // settings so the controls match the device again.
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
        mPresenter.getDeviceSetting(token,devIme);
    }

    @Override
    public void onGetDeviceSettingSuccess(DeviceSettingBean bean) {
        // Code 1 is the only reply treated as success. Any other code shows the server's msg and
        // leaves bean and the controls unchanged.
        if (bean.getCode() == 1){
            this.bean = bean.getData();
            setView();
        } else {
            ToastUtil.showLongToast(this,bean.getMsg(),false);
        }
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // Failures are reported and the settings reloaded so the controls match the device. On
        // success, the switch the user tapped already shows the new state, so nothing is redrawn.
        if (bean.getCode() !=1){
            ToastUtil.showLongToast(this,bean.getMsg(),false);
            mPresenter.getDeviceSetting(token,devIme);
        }
    }

    @Override
    public void onGetDeviceSettingError(Throwable e) {
        // Unlike onError, this path does not request the settings again. A failed load shows the
        // toast and leaves the controls in their current state.
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);

    }

    /**
     * Left empty because this screen never requests user settings.
     */
    @Override
    public void onGetUserSettingError(Throwable e) {

    }

    @Override
    public void onGetUserSettingSuccess(UserBean bean) {

    }

    @OnCheckedChanged({R.id.fly_onoff,R.id.gps_onoff,R.id.time_onoff,R.id.reset_onoff,R.id.naozhong_onoff
    ,R.id.index_onoff,R.id.call_onoff,R.id.net_onoff,R.id.scgk_onoff,R.id.liuyangk_onoff,
    R.id.huyan_onoff,R.id.dingshi_onoff,R.id.qiuzhu_onoff,R.id.daka_onoff,R.id.jiaozuoye_onoff,R.id.kechengbiao_onoff,R.id.xuxinyuan_onoff})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // only react to user taps, not to setChecked() calls from setView()
        if (!button.isPressed()){
            return;
        }
        // Each case fills one of the 28 positions after token and devIme. The first four switches
        // use the inverted encoding: checked sends 0 and unchecked sends 1. Every other switch
        // sends 1 for checked and 0 for unchecked. This matches how setView reads the same fields
        // back, so changing one side without the other will show the wrong state after a reload.
        switch (button.getId()){
            case R.id.fly_onoff:    //飞行模式
                // Position 3 holds closeGprs. For example, turning the switch on sends 0, and
                // setView shows closeGprs 0 as checked.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,isChecked ? 0 : 1 ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.gps_onoff:    //gps定位
                // Position 4 holds closeGps, with the same inverted encoding: on sends 0.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,isChecked ? 0 : 1,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.time_onoff:   //时间修改禁止
                // Position 5 holds modifyDate. On sends 0, which setView shows as checked.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,isChecked ? 0 : 1,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.reset_onoff:  //恢复出厂设置禁止
                // Position 6 holds restoreFactorySettings. This is the last of the four inverted
                // switches.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,isChecked ? 0 : 1,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.naozhong_onoff:   //课程表提醒
                // Position 14 holds scheduleRemind. This switch and the ones after it send 1 when
                // turned on.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,isChecked ? 1 : 0,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.index_onoff:      //定位控制
                // Position 15 holds locationControl.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,isChecked ? 1 : 0,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.call_onoff:       //联系人权限
                // Position 16 holds callControl.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        , null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,isChecked ? 1 : 0,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.net_onoff:        //上网权限
                // Position 17 holds websiteControl.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,isChecked ? 1 : 0
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.scgk_onoff:   //截屏功能
                // Position 18 holds screenShot.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,isChecked ? 1 : 0,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.liuyangk_onoff:   //提醒留言
                // Position 21 holds messageNotice. In this file, positions 20, 22 and 23 are null
                // in every call.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,isChecked ? 1 : 0,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.huyan_onoff:  //护眼功能
                // Position 12 holds eyeCare. Positions 1, 2 and 7 to 11 are never filled from this
                // screen.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,isChecked ? 1 : 0
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.dingshi_onoff:    //上课定时禁用
                // Position 13 holds timeDisable.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,isChecked ? 1 : 0,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.qiuzhu_onoff: //求助
                // Position 19 holds seekHelp.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,isChecked ? 1 : 0,null,null,null
                        ,null,null,null,null,null
                        ,null);
                break;
            case R.id.daka_onoff:   //每日一签
                // Position 27 holds clockIn.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,isChecked ? 1 : 0
                        ,null);
                break;
            case R.id.jiaozuoye_onoff:    //交作业
                // Position 25 holds task.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,isChecked ? 1 : 0,null,null
                        ,null);
                break;
            case R.id.kechengbiao_onoff:    //课程表
                // Position 24 holds curriculum.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,isChecked ? 1 : 0,null,null,null
                        ,null);
                break;
            case R.id.xuxinyuan_onoff:  //许心愿
                // Position 26 holds wish. Position 28, the last one, is used only by the two icon
                // taps in onClick.
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,isChecked ? 1 : 0,null
                        ,null);
                break;
            // Any other id cannot reach this method, because the annotation above lists only the
            // seventeen switch ids.
            default:
                break;

        }
    }

    /**
     * Copies bean into the controls. The first four switches are checked when their field is 0.
     * The rest are checked when their field is exactly 1, so any other value, such as 2, shows as
     * unchecked. Calling setChecked here also fires onCheckedChanged, but the isPressed guard
     * there keeps these calls from being sent back to the device.
     */
    void setView(){
        // For example, closeGprs 0 makes flyOnoff checked, and closeGprs 1 makes it unchecked.
        if (bean.getCloseGprs() == 0){
            flyOnoff.setChecked(true);
        } else {
            flyOnoff.setChecked(false);
        }
        if (bean.getCloseGps() == 0){
            gpsOnoff.setChecked(true);
        } else {
            gpsOnoff.setChecked(false);
        }
        if (bean.getModifyDate() == 0){
            timeOnoff.setChecked(true);
        } else {
            timeOnoff.setChecked(false);
        }

        if (bean.getRestoreFactorySettings() == 0){
            resetOnoff.setChecked(true);
        } else {
            resetOnoff.setChecked(false);
        }

        // From this field onward, 1 means checked, which matches the isChecked ? 1 : 0 values sent
        // for these switches.
        if (bean.getScheduleRemind() == 1){
            naozhongOnoff.setChecked(true);
        } else {
            naozhongOnoff.setChecked(false);
        }

        if (bean.getLocationControl() == 1){
            indexOnoff.setChecked(true);
        } else {
            indexOnoff.setChecked(false);
        }

        if (bean.getCallControl() == 1){
            callOnoff.setChecked(true);
        } else {
            callOnoff.setChecked(false);
        }

        if (bean.getWebsiteControl() == 1){
            netOnoff.setChecked(true);
        } else {
            netOnoff.setChecked(false);
        }

        if (bean.getScreenShot() == 1){
            scgkOnoff.setChecked(true);
        } else {
            scgkOnoff.setChecked(false);
        }

        if (bean.getMessageNotice() == 1){
            liuyangkOnoff.setChecked(true);
        } else {
            liuyangkOnoff.setChecked(false);
        }

        // useMode 1 selects the time icon (the time-group mode of AppManagerActivity). Any other
        // value selects the duration icon, so exactly one of the two always shows danxuan.
        if (bean.getUseMode() != 1){
            useDurationIv.setImageResource(R.drawable.danxuan);
            useTimeIv.setImageResource(R.drawable.checkbox_normal);
        } else {
            useTimeIv.setImageResource(R.drawable.danxuan);
            useDurationIv.setImageResource(R.drawable.checkbox_normal);
        }

        // eyeCare follows the same 1-means-checked rule and pairs with position 12.
        if (bean.getEyeCare() == 1){
            huyanOnff.setChecked(true);
        } else {
            huyanOnff.setChecked(false);
        }

        if (bean.getTimeDisable() == 1){
            dingshiOnoff.setChecked(true);
        } else {
            dingshiOnoff.setChecked(false);
        }

        if (bean.getSeekHelp() == 1){
            qiuzhuOnoff.setChecked(true);
        } else {
            qiuzhuOnoff.setChecked(false);
        }

        if (bean.getClockIn() == 1){
            dakaOnoff.setChecked(true);
        } else {
            dakaOnoff.setChecked(false);
        }

        if (bean.getTask() == 1){
            jiaozuoyeOnoff.setChecked(true);
        } else {
            jiaozuoyeOnoff.setChecked(false);
        }

        if (bean.getCurriculum() == 1){
            kechengbiaoOnoff.setChecked(true);
        } else {
            kechengbiaoOnoff.setChecked(false);
        }

        // wish is the last switch read here. It pairs with position 26 in onCheckedChanged.
        if (bean.getWish() == 1){
            xuinyuanOnoff.setChecked(true);
        } else {
            xuinyuanOnoff.setChecked(false);
        }

    }

    @OnClick({R.id.use_duration_iv,R.id.use_time_iv,R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back only closes the screen. No pending change is cancelled or waited for.
                finish();
                break;
            // The icons are swapped before the request returns. The last slot (28) carries the use
            // mode, and 0 here is the duration mode of setView.
            case R.id.use_duration_iv:  //使用时长
                // If the server rejects the change, onSuccess reloads the settings, and setView
                // puts the icons back to the stored useMode.
                useDurationIv.setImageResource(R.drawable.danxuan);
                useTimeIv.setImageResource(R.drawable.checkbox_normal);
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,0);
                break;
            // Sends 1 in slot 28, the time-group mode.
            case R.id.use_time_iv:  //使用时间
                // With 1 stored as useMode, setView shows this icon as selected after the next
                // load.
                useTimeIv.setImageResource(R.drawable.danxuan);
                useDurationIv.setImageResource(R.drawable.checkbox_normal);
                mPresenter.modifyDeviceSetting(token,devIme,null,null
                        ,null ,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,null,null,null,null,null
                        ,1);
                break;
            default:
                break;

        }
    }
}
