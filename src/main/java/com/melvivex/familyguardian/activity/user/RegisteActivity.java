/*
 * One screen serves both registration and password reset, chosen by the "type" intent extra, which
 * is stored in from. The get-code button checks the phone number and asks RegistPresenter to send
 * an SMS. The submit button validates the form, hashes the password with MD5Util.MD5 and calls
 * regist or resetPassword. Each click records which request it sent in type, and onSuccess reads
 * that to pick its reaction: it either starts a 60-second countdown driven by mHandler or finishes
 * the screen. onDestroy stops the countdown.
 */
package com.melvivex.familyguardian.activity.user;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.RegistContract;
import com.melvivex.familyguardian.mvp.presenter.RegistPresenter;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.ToastUtil;

import me.jessyan.autosize.utils.LogUtils;

/**
 * 描述: 注册
 */
public class RegisteActivity extends BaseMvpActivity<RegistPresenter> implements RegistContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.vc_count)
    EditText vcCount;
    @BindView(R.id.secound_cut)
    TextView secound_cut;
    @BindView(R.id.get_ver)
    Button getVer;
    @BindView(R.id.edit_pass1)
    EditText editPass1;
    @BindView(R.id.edit_pass2)
    EditText editPass2;
    @BindView(R.id.registe)
    Button registe;

    /**
     * Message id for countdown ticks; onDestroy removes messages with this id.
     */
    private final int VC_COUNT = 1;
    private int vccount = 60;
    /**
     * 1, which is also the default when the extra is missing, means registration. Any other value
     * means password reset.
     */
    int from;

    /**
     * Records the last request sent: 1 for the SMS code, 2 for registration, 3 for reset. It stays
     * 0 until a click sends a request, and while it is 0 a successful reply is only logged.
     */
    int type = 0;
    /**
     * Each tick lowers vccount by one, schedules the next tick a second later and shows the
     * remaining seconds. Starting from 60, the text reads 59S right away, then 58S, and so on down
     * to 0S. The tick that finds 0 hides the counter and shows the get-code button again.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == VC_COUNT) {
                if (vccount > 0) {
                    vccount--;
                    mHandler.sendEmptyMessageDelayed(VC_COUNT, 1000);
                    secound_cut.setText(vccount + "S");
                } else {
                    mHandler.removeMessages(VC_COUNT);
                    secound_cut.setVisibility(View.GONE);
                    getVer.setVisibility(View.VISIBLE);
                }
            }
            // Returning false lets the Handler's own handleMessage run too, and that does nothing
            // here beyond this callback.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registe;
    }

    @Override
    protected void initData() {
        mPresenter = new RegistPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {

        from = getIntent().getIntExtra("type", 1);
        if (from == 1) {
            title.setText("注册");
            registe.setText("注册");
        } else {
            title.setText("忘记密码");
            registe.setText("确定");
        }

        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look of the submit button changes with the phone field. The button
                // stays clickable while the field is empty, and the click handler does the real
                // checks.
                if (editMobile.getText().toString().length() > 0) {
                    registe.setBackgroundResource(R.drawable.button_circle_shape_blue_selector);
                    registe.setTextColor(getColor(R.color.white));
                } else {
                    registe.setBackgroundResource(R.drawable.button_circle_shape_gray_normal);
                    registe.setTextColor(getColor(R.color.c999999));
                }
            }
        });

    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        if (bean.getCode() == 1) {
            if (type == 1) {
                secound_cut.setVisibility(View.VISIBLE);
                getVer.setVisibility(View.GONE);
                vccount = 60;
                // The counter shows 60S until the immediate first tick replaces it.
                secound_cut.setText(vccount + "S");
                mHandler.sendEmptyMessage(VC_COUNT);
                ToastUtil.showLongToast(this, "获取验证码成功");
            } else if (type == 2) {
                ToastUtil.showLongToast(this, "注册成功", true);
                finish();
            } else if (type == 3) {
                ToastUtil.showLongToast(this, "密码重置成功", true);
                finish();
            }
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }

        // Logs the response data for every reply, including failures.
        LogUtils.e("获取验证码成功" + bean.getData());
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
        ToastUtil.showLongToast(this, "网络异常，请稍后再试", false);
        LogUtils.e("获取验证码失败" + e.getMessage());
    }

    @OnClick({R.id.btn_back, R.id.get_ver, R.id.registe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.get_ver:

                String mobile = editMobile.getText().toString();

                // StringUtils.isPhoneNumber gates the SMS request. The submit path below uses a
                // plain 11-character length check instead.
                if (!StringUtils.isPhoneNumber(mobile)) {
                    ToastUtil.showLongToast(this, "请输入正确的手机号");
                    return;
                } else {
                    type = 1;
                    // The second argument to sendSms is 1 for registration and 2 for reset,
                    // following from.
                    if (from == 1) {
                        mPresenter.sendSms(mobile, 1);
                    } else {
                        mPresenter.sendSms(mobile, 2);
                    }

                }
                break;
            case R.id.registe:

                String mobile1 = editMobile.getText().toString();
                String vc_str = vcCount.getText().toString().trim();
                String pwd1 = editPass1.getText().toString().trim();
                String pwd2 = editPass2.getText().toString().trim();
                // The first failing check shows its toast and returns, so no request is sent.
                if (TextUtils.isEmpty(mobile1) || mobile1.length() != 11) {
                    ToastUtil.showLongToast(this, "请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(vc_str)) {
                    ToastUtil.showLongToast(this, "请输入验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwd1)) {
                    ToastUtil.showLongToast(this, "请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtil.showLongToast(this, "请再次输入密码");
                    return;
                }

                if (!pwd1.equals(pwd2)) {
                    ToastUtil.showLongToast(this, "两次输入密码不一致");
                    return;
                }

                // The fields were trimmed above, so surrounding spaces don't count toward the
                // 8-character minimum. isPassWord then checks the format.
                if (pwd1.length() < 8) {
                    ToastUtil.showLongToast(this, "密码必须为8~16位数字+字母组合密码");
                    return;
                } else {
                    boolean b = StringUtils.isPassWord(pwd1);
                    if (!b) {
                        ToastUtil.showLongToast(this, "密码必须为8~16位数字+字母组合密码");
                        return;
                    }
                }
                // Only the MD5 hash of the password is sent. The verification code is sent as
                // typed, after trimming.
                String pwdMD5 = MD5Util.MD5(pwd1);
                if (from == 1) {
                    mPresenter.regist(mobile1, pwdMD5, vc_str);
                    // type is set after the call. onSuccess relies on it to choose between the
                    // registration toast and the reset toast.
                    type = 2;
                } else {
                    mPresenter.resetPassword(mobile1, pwdMD5, vc_str);
                    type = 3;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks keeps the handler from touching the views of a destroyed
        // activity.
        mHandler.removeMessages(VC_COUNT);
    }
}
