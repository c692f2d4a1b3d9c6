/*
 * Confirms either account cancellation or unbinding of the current device, chosen by the int
 * "type" extra read in initData: 1, which is also the default, shows the account panel, and any
 * other value shows the device panel. Both paths ask for the login password in one shared
 * PwdEditDialog, hash it with MD5Util.MD5, and pass it with the stored token to
 * LoginOffUserPresenter. Results come back through onSuccess for the account and
 * onLoginOffDeviceSuccess for the device. showLoading, hideLoading and onError are the contract's
 * progress and failure callbacks.
 */
package com.melvivex.familyguardian.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.fragment.dialog.PwdEditDialog;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.LoginOffUserContract;
import com.melvivex.familyguardian.mvp.presenter.LoginOffUserPresenter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * 注销页面
 */
public class CancellationActivity extends BaseMvpActivity<LoginOffUserPresenter> implements LoginOffUserContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancellation_button)
    LinearLayout cancellationButton;
    @BindView(R.id.ll_un_count)
    LinearLayout llUnCount;
    @BindView(R.id.ll_un_device)
    LinearLayout llUnDevice;
    /**
     * One dialog instance serves both the account flow and the device flow; each flow replaces the
     * listeners before use.
     */
    private PwdEditDialog pwdEditDialog;
    SureDialog sureDialog;

    /**
     * 1 selects account cancellation; initData sets this from the intent.
     */
    int type = 0;
    /**
     * Device count supplied by the caller; read only in device-unbind mode.
     */
    int devSize;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initData() {
        // The presenter is created and attached here, before any click can reach mPresenter.
        mPresenter = new LoginOffUserPresenter();
        mPresenter.attachView(this);
        // A missing extra defaults to 1, so starting this screen without the extra opens it in
        // account-cancellation mode.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            title.setText(getString(R.string.cancel_account));
            llUnCount.setVisibility(View.VISIBLE);
            llUnDevice.setVisibility(View.GONE);

        } else {
            // Read only in device mode; defaults to 0 when the caller passes no count.
            devSize = getIntent().getIntExtra("deviceSize", 0);
            title.setText(getString(R.string.unbind_device));
            llUnDevice.setVisibility(View.VISIBLE);
            llUnCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.btn_back, R.id.cancellation_button, R.id.ll_un_device_button})
    public void onViewClicked(View view) {
        // Both action buttons open the password dialog; a request is sent only after the user
        // confirms with a non-empty password.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cancellation_button://注销账号
                pwdEditLogoffUserDialog();
                break;
            case R.id.ll_un_device_button://解绑设备
                pwdEditDialog();
                break;
        }
    }

    private void Sure() {
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("des", getString(R.string.is_sure_unbind_account));
            bundle.putInt("colortype", 3);
            sureDialog.setArguments(bundle);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }

        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.logoffUser(SharedPreferencesUtil.getToken(), null);
                sureDialog.dismiss();
            }
        });
        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
    }

    //注销账号
    private void pwdEditLogoffUserDialog() {
        // Creates the shared dialog on first use; later opens reuse the same fragment.
        if (pwdEditDialog == null) {
            pwdEditDialog = PwdEditDialog.newInstance();
        }
        // isAdded keeps the fragment from being shown a second time while it is already attached;
        // the arguments are replaced only when it is not showing.
        if (!pwdEditDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.input_login_password));
            bundle.putString("des", getString(R.string.is_sure_unbind_account));
            bundle.putString("sure", getString(R.string.logout));
            bundle.putInt("colortype", 3);
            pwdEditDialog.setArguments(bundle);
            pwdEditDialog.show(getSupportFragmentManager(), "dialog");
        }

        // Listeners are set again on every call, even when the dialog was already showing, so
        // whichever flow opened it last decides what its confirm button does.
        pwdEditDialog.setOnSureViewClickListener(new PwdEditDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view, String pwd) {
                // An empty password keeps the dialog open and shows a toast; nothing is sent.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showLongToast(CancellationActivity.this, getString(R.string.password_no_null));
                } else {
                    // The field is cleared before dismissing so a reopened dialog starts empty;
                    // only the MD5 hash of the password leaves this method.
                    pwdEditDialog.clearEditText();
                    mPresenter.logoffUser(SharedPreferencesUtil.getToken(), MD5Util.MD5(pwd));
                    pwdEditDialog.dismiss();
                }
            }
        });
        pwdEditDialog.setOnCancelViewClickListener(new PwdEditDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditDialog.clearEditText();
                pwdEditDialog.dismiss();
            }
        });
        // Forgotten password: the dialog closes and the "/user/regist" route opens with type 2
        // instead of any cancellation.
        pwdEditDialog.setOnForgetViewClickListener(new PwdEditDialog.OnForgetViewClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditDialog.dismiss();
                pwdEditDialog.clearEditText();
                ARouter.getInstance().build("/user/regist")
                        .withInt("type", 2).navigation();
            }
        });
    }

    /**
     * Same dialog setup as the account flow but with the device-unbind description; the confirm
     * action calls logoffDevice instead of logoffUser.
     */
    private void pwdEditDialog() {
        if (pwdEditDialog == null) {
            pwdEditDialog = PwdEditDialog.newInstance();
        }
        if (!pwdEditDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.input_login_password));
            bundle.putString("des", getString(R.string.is_sure_unbind_device));
            bundle.putString("sure", getString(R.string.logout));
            bundle.putInt("colortype", 3);
            pwdEditDialog.setArguments(bundle);
            pwdEditDialog.show(getSupportFragmentManager(), "dialog");
        }

        pwdEditDialog.setOnSureViewClickListener(new PwdEditDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view, String pwd) {
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showLongToast(CancellationActivity.this, getString(R.string.password_no_null));
                } else {
                    pwdEditDialog.clearEditText();
                    // Sends the token, the stored device identifier and the hashed password; the
                    // result comes back through onLoginOffDeviceSuccess.
                    mPresenter.logoffDevice(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), MD5Util.MD5(pwd));
                    pwdEditDialog.dismiss();
                }
            }
        });
        pwdEditDialog.setOnCancelViewClickListener(new PwdEditDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditDialog.clearEditText();
                pwdEditDialog.dismiss();
            }
        });
        pwdEditDialog.setOnForgetViewClickListener(new PwdEditDialog.OnForgetViewClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditDialog.dismiss();
                pwdEditDialog.clearEditText();
                ARouter.getInstance().build("/user/regist")
                        .withInt("type", 2).navigation();
            }
        });
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {

        // Code 1 means success: a success toast, then ActivityManager.reLogin takes over; any
        // other code shows the message from getMsg.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, getString(R.string.logout_success), true);
            ActivityManager.getInstance().reLogin();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    //解绑判断是否有第二个设备
    @Override
    public void onLoginOffDeviceSuccess(LogoffBean bean) {
        // Code 1 is success; any other code shows the message from getMsg and the screen stays
        // open.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, getString(R.string.logout_success), true);
            // The response names the device to select next. An Integer id is stored under
            // "selectDeviceId" and the child device screen opens; null or any non-Integer value
            // falls back to the main screen. Example: selectDeviceId 7 leads to
            // putInt("selectDeviceId", 7), then finish, then toChildDeviceActivity.
            if (bean.getData().getSelectDeviceId() != null) {
                if (bean.getData().getSelectDeviceId() instanceof Integer) {
                    SharedPreferencesUtil.putInt("selectDeviceId", (int) bean.getData().getSelectDeviceId());
                    // finish runs before navigating, so this screen leaves the back stack.
                    finish();
                    ActivityManager.getInstance().toChildDeviceActivity();
                } else {
                    ActivityManager.getInstance().toMain();
                }
            } else {
                ActivityManager.getInstance().toMain();
            }
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void showLoading() {
        // The progress text is the same logging-out string for both account and device requests.
        ProgressUtil.getInstance().show(this, getString(R.string.logout_ing));
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        // Every failure shows the same retry message; the throwable is not inspected.
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }


}
