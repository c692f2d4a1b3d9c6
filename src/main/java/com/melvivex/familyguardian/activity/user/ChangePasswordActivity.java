/*
 * Lets a logged-in user change their password. The update button validates the three fields,
 * hashes the old and new passwords with MD5Util.MD5 and sends them, with the stored token, through
 * ModifyPresenter. Results come back through this activity's ModifyContract.View methods:
 * showLoading and hideLoading drive the shared progress dialog, onSuccess checks the response
 * code, and onError shows a network-error toast. On success the user is sent to log in again
 * through ActivityManager.
 */
package com.melvivex.familyguardian.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ModifyContract;
import com.melvivex.familyguardian.mvp.presenter.ModifyPresenter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * 描述: 修改密码
 */
public class ChangePasswordActivity extends BaseMvpActivity<ModifyPresenter> implements ModifyContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_old_password)
    EditText editOldPassword;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.edit_new_passwordagain)
    EditText editNewPasswordagain;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.update_pwd)
    Button updatePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void initData() {
        mPresenter = new ModifyPresenter();
        // The presenter is attached here so that the update click can use mPresenter. The click
        // path does not check it for null.
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        title.setText("修改密码");
    }

    @OnClick({R.id.btn_back, R.id.update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.update_pwd:

                String oldPwd = editOldPassword.getText().toString();
                String newPwd = editNewPassword.getText().toString();
                String newPwdAgain = editNewPasswordagain.getText().toString();

                // The checks run in order and stop at the first failure, so only one toast shows.
                // No request is sent unless every check passes.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showLongToast(this, "请输入原密码");
                    return;
                }

                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtil.showLongToast(this, "请输入新密码");
                    return;
                }

                if (TextUtils.isEmpty(newPwdAgain)) {
                    ToastUtil.showLongToast(this, "请再次输入新密码");
                    return;
                }

                if (!newPwd.equals(newPwdAgain)) {
                    ToastUtil.showLongToast(this, "两次输入的新密码不一致");
                    return;
                }

                // A length under 8 fails before StringUtils.isPassWord is called. For example,
                // "abc123" (6 characters) gets the format toast without that call. Any upper
                // length limit is left to isPassWord.
                if (newPwd.length() < 8) {
                    ToastUtil.showLongToast(this, "密码必须为8~16位数字+字母组合密码");
                    return;
                } else {
                    boolean b = StringUtils.isPassWord(newPwd);
                    if (!b) {
                        ToastUtil.showLongToast(this, "密码必须为8~16位数字+字母组合密码");
                        return;
                    }
                }
                // Both passwords are sent as MD5 hashes, never as typed. The old password is not
                // compared with anything locally.
                String token = SharedPreferencesUtil.getToken();
                String oldPwdMd5 = MD5Util.MD5(oldPwd);
                String newPwdMd5 = MD5Util.MD5(newPwd);
                mPresenter.modifyPassword(token, oldPwdMd5, newPwdMd5);

                break;
        }
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // A code of 1 means success. Any other code shows the message carried in the response.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, "修改成功,请重新登录", true);
            ActivityManager.getInstance().reLogin();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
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
        ToastUtil.showLongToast(this, "网络异常，请稍后再试", false);
    }
}
