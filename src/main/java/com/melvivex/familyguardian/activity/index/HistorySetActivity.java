/*
 * Edits the device's history-track settings: a location-correction switch, an on/off switch for
 * the track, and a time window with repeat days. On start it requests the device setting and the
 * time setting; their responses fill the switches and labels through setView and setTimeView.
 * Switch changes made by the user are sent at once, while the time window is edited in
 * SetHistoryTimeActivity, returned through onActivityResult and saved with the title-right button,
 * which closes the screen on success. timeListBean holds the first time entry from the server and
 * gates every time-related action; isFinish tells a save apart from a switch toggle.
 */
package com.melvivex.familyguardian.activity.index;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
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
import com.melvivex.familyguardian.bean.TimeSettingBean;
import com.melvivex.familyguardian.mvp.contract.HistoryTrackSetContract;
import com.melvivex.familyguardian.mvp.presenter.HistoryTrackSetPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

public class HistorySetActivity extends BaseMvpActivity<HistoryTrackSetPresenter> implements HistoryTrackSetContract.View {
    private static final String TAG=HistorySetActivity.class.getSimpleName();

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.history_off)
    Switch historyOff;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.history_off_jiupian)
    Switch historyOffJiupian;

    private String token= SharedPreferencesUtil.getToken();
    private String devIme= SharedPreferencesUtil.getDeviceIme();

    /**
     * These stay null until a result comes back from SetHistoryTimeActivity, so a save without
     * editing passes null for all three.
     */
    String timeStart;
    String timeEnd;
    String week;

    /**
     * Null until onSuccess receives a non-empty time list; while it is null, toggling history_off,
     * saving and opening the time editor all do nothing.
     */
    TimeSettingBean.DataBean.TimeListBean timeListBean;

    /**
     * True only for a save from the title-right button, so a successful save closes the screen
     * while a successful switch toggle does not.
     */
    boolean isFinish=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sethistorytime;
    }

    @Override
    protected void initData() {

        title.setText(getString(R.string.setting));

        mPresenter=new HistoryTrackSetPresenter();
        mPresenter.attachView(this);

        // The two requests are independent and their responses may arrive in either order, through
        // onGetDeviceSettingSuccess and onSuccess.
        mPresenter.getDeviceSetting(token,devIme);
        mPresenter.getTimeSetting(token,devIme);

    }

    @Override
    protected void initView() {

    }



    @OnCheckedChanged({R.id.history_off_jiupian,R.id.history_off})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // setChecked in setView and setTimeView also fires this listener; ignoring changes that
        // are not user presses keeps values loaded from the server from being sent back as edits.
        if (!buttonView.isPressed()) {

            return;
        }

        switch (buttonView.getId()){

            case R.id.history_off_jiupian:

                // Only the 25th of the 30 setting arguments carries the new state, 1 for on and 0
                // for off; every other argument is null.
                mPresenter.modifyDeviceSetting(token,devIme,null,null,null,null,null,null,null,null,null,null,
                        null,null,null,null,null,null,null,null,null,
                        null,null,null,isChecked?1:0,null,null,null,null,null);

                break;
            case R.id.history_off:
                if (timeListBean==null){
                    break;
                }
                // A toggle clears isFinish so that its success does not close the screen.
                isFinish=false;
                // Start, end and week are sent as null here; only the id and the new status are
                // filled in.
                mPresenter.modifyTimeSetting(token,devIme,null,null,null,timeListBean.getId(),isChecked?1:0);
                break;
        }
    }

    @OnClick({R.id.btn_back,R.id.title_right,R.id.tosettime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Both the back button and the back key finish with result code 2.
                setResult(2);
                finish();
                break;
            case R.id.title_right:

                // The time label counts as unset when it is empty or still shows the set_time
                // placeholder; the week label is checked the same way against select_repeat_date.
                if (TextUtils.isEmpty(time.getText().toString())||time.getText().toString().equals(getString(R.string.set_time))){
                    ToastUtil.showLongToast(HistorySetActivity.this,getString(R.string.set_guard_time));
                    return;
                }

                if (TextUtils.isEmpty(tvWeek.getText().toString())||tvWeek.getText().toString().equals(getString(R.string.select_repeat_date))){
                    ToastUtil.showLongToast(HistorySetActivity.this,getString(R.string.select_repeat_date));
                    return;
                }

                if (timeListBean!=null){
                    isFinish=true;
                    // The values chosen in the editor are sent together with the current state of
                    // history_off.
                    mPresenter.modifyTimeSetting(token,devIme,timeStart,timeEnd,week,timeListBean.getId(),historyOff.isChecked()?1:0);
                }

                break;

            case R.id.tosettime:

                Intent intent=new Intent(this, SetHistoryTimeActivity.class);

                if (timeListBean!=null){
                    // The current entry is passed under the key "fence" with request code 1, which
                    // onActivityResult matches.
                    intent.putExtra("fence",timeListBean);
                    startActivityForResult(intent,1);
                }

                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 3 from request 1 is applied; other results leave the screen unchanged.
        if (requestCode==1&&resultCode==3){
            timeStart=data.getStringExtra("timeStart");
            timeEnd=data.getStringExtra("timeEnd");
            week=data.getStringExtra("week");

            // Example: a returned start of "08:00" and end of "18:30" shows as "08:00~18:30".
            time.setText(timeStart+"~"+timeEnd);
            tvWeek.setText(StringUtils.replaceWeek(week));

            // The cached entry is updated in place so that reopening the editor starts from the
            // values just chosen.
            timeListBean.setAvailableDate(week);
            // TimeUtil.stringToLong parses with the "HH:mm" pattern, and the long result is
            // narrowed to int to fit the bean's setters.
            timeListBean.setStartTime((int) TimeUtil.stringToLong(timeStart,"HH:mm"));
            timeListBean.setEndTime((int) TimeUtil.stringToLong(timeEnd,"HH:mm"));
        }
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(HistorySetActivity.this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(HistorySetActivity.this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onSuccess(TimeSettingBean timeSettingBean) {

        if (timeSettingBean.getCode()==1){
            if (timeSettingBean.getData().getTimeList().size()>0){
                // Only the first time entry is shown and edited; any further entries are ignored.
                timeListBean= timeSettingBean.getData().getTimeList().get(0);
                setTimeView(timeSettingBean.getData().getTimeList().get(0));
            }
        }else{
            ToastUtil.showLongToast(HistorySetActivity.this,timeSettingBean.getMsg(),false);
        }

    }

    @Override
    public void onModifyTimeSettingError(Throwable e) {
        ToastUtil.showLongToast(HistorySetActivity.this,getString(R.string.try_again_later),false);

    }

    @Override
    public void onModifyTimeSettingSuccess(BaseObjectBean baseObjectBean) {

        // Success closes the screen only for a save; a failure shows the server message and keeps
        // the screen open.
        if (baseObjectBean.getCode()==1){
            if (isFinish){
                finish();
            }
        }else{
            ToastUtil.showLongToast(HistorySetActivity.this,baseObjectBean.getMsg(),false);
        }
    }

    @Override
    public void onGetDeviceSettingError(Throwable e) {
        ToastUtil.showLongToast(HistorySetActivity.this,getString(R.string.try_again_later),false);

    }

    @Override
    public void onGetDeviceSettingSuccess(DeviceSettingBean deviceSettingBean) {

        if (deviceSettingBean.getCode()==1){
            setView(deviceSettingBean);
        }else{
            ToastUtil.showLongToast(HistorySetActivity.this,deviceSettingBean.getMsg(),false);
        }

    }

    @Override
    public void onModifyDeviceSettingError(Throwable e) {
        ToastUtil.showLongToast(HistorySetActivity.this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onModifyDeviceSettingSuccess(BaseObjectBean baseObjectBean) {

        // Success shows nothing, because the switch already shows the new state; only a failure
        // code shows the server message.
        if (baseObjectBean.getCode()!=1){
            ToastUtil.showLongToast(HistorySetActivity.this,baseObjectBean.getMsg(),false);
        }
    }

    void setView(DeviceSettingBean bean){
        // The switch is set to checked only when the server value is 1; any other value leaves its
        // current state unchanged.
        if (bean.getData().getLocationCorrection()==1){
            if (bean.getData().getLocationCorrection()==1){
                historyOffJiupian.setChecked(true);
            }else{
                historyOffJiupian.setChecked(false);
            }
        }
    }

    void setTimeView(TimeSettingBean.DataBean.TimeListBean timeListBean){
        // Start and end are formatted with "HH:mm" and joined with "~", the same format
        // onActivityResult writes.
        String times=TimeUtil.longToString(timeListBean.getStartTime(),"HH:mm")+"~"
                +TimeUtil.longToString(timeListBean.getEndTime(),"HH:mm");
        time.setText(times);
        tvWeek.setText(StringUtils.replaceWeek(timeListBean.getAvailableDate()));

        // Status 1 turns the history switch on and any other value turns it off; onCheckedChanged
        // ignores this because the change was not pressed.
        if (timeListBean.getStatus()==1){
            historyOff.setChecked(true);
        }else{
            historyOff.setChecked(false);
        }
    }
}
