/*
 * One switch screen serves two settings, chosen by the "type" extra. Type 1, the default, edits
 * the device's personalized-recommendation setting; any other value relabels the screen and edits
 * the user's message-notice setting. initData loads the current value through
 * DeviceSettingPresenter, and the matching success callback sets the switch through setView1 or
 * setView2. A press sends the new value at once. A failed call shows a toast and flips the switch
 * back, and the press check in onCheckedChanged ignores that programmatic flip.
 */
package com.melvivex.familyguardian.activity.mine;

import android.widget.CompoundButton;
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

public class PersonalizedActivity extends BaseMvpActivity<DeviceSettingPresenter> implements DeviceSettingContract.View {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.personalized_onoff)
    Switch personalizedOnoff;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;

    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    /**
     * Placeholder until the device setting loads; setView1 reads it only after
     * onGetDeviceSettingSuccess replaces it.
     */
    DeviceSettingBean.DataBean bean = new DeviceSettingBean.DataBean();

    int type = 1;

    @Override
    protected void initData() {
        mPresenter = new DeviceSettingPresenter();
        mPresenter.attachView(this);
        // A missing extra falls back to 1.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mPresenter.getDeviceSetting(token, devIme);
            title.setText(getString(R.string.personalized));
        } else {
            tvTitle.setText(getString(R.string.nonotice));
            tvDes.setText(getString(R.string.message_notifications_no_pushed));
            title.setText(getString(R.string.nonotice));
            mPresenter.getUserSetting(token);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personalized;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @OnCheckedChanged(R.id.personalized_onoff)
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // 只处理用户按下引起的切换，setChecked 也会触发此回调
        if (!button.isPressed()) {
            return;
        }
        switch (button.getId()) {
            case R.id.personalized_onoff:
                if (type == 1) {
                    // Only the twelfth argument carries a value, 1 for on and 0 for off. Every
                    // other slot is null, so this position must match the presenter's parameter
                    // order.
                    mPresenter.modifyDeviceSetting(token, devIme, null, null, null, null, null, null, null, null, null,
                            isChecked ? 1 : 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null);
                } else {
                    // Inverted: a checked switch sends 0 and an unchecked one sends 1.
                    mPresenter.modifyUserSetting(token, !isChecked ? 1 : 0);

                }
                break;
        }
    }

    void setView1() {
        // Any non-zero value counts as on.
        if (bean.getPersonalizedRecommendation() == 0) {
            personalizedOnoff.setChecked(false);
        } else {
            personalizedOnoff.setChecked(true);

        }
    }

    /**
     * Uses the same inversion as the modify call: a stored 1 shows the switch off, and any other
     * value, such as 0, shows it on.
     */
    void setView2(int messageNotice) {
        if (messageNotice == 1) {
            personalizedOnoff.setChecked(false);
        } else {
            personalizedOnoff.setChecked(true);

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
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
        // Reverts the switch to the position it had before the failed call.
        personalizedOnoff.setChecked(!personalizedOnoff.isChecked());
    }

    @Override
    public void onGetDeviceSettingSuccess(DeviceSettingBean deviceSettingBean) {
        if (deviceSettingBean.getCode() == 1) {
            bean = deviceSettingBean.getData();
            setView1();
        } else {
            ToastUtil.showLongToast(this, deviceSettingBean.getMsg(), false);
        }
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // Success is silent. On failure a toast appears, and the switch goes back to the position
        // the setting still has.
        if (bean.getCode()!=1) {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
            personalizedOnoff.setChecked(!personalizedOnoff.isChecked());
        }
    }

    @Override
    public void onGetDeviceSettingError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onGetUserSettingSuccess(UserBean userBean) {
        if (userBean.getCode() == 1) {
            setView2(userBean.getData().getMessageNotice());
        } else {
            ToastUtil.showLongToast(this, userBean.getMsg(), false);
        }
    }

    @Override
    public void onGetUserSettingError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }
}
