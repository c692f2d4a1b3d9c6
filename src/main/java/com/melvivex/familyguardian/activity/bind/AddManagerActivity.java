/*
 * Sends one guardian invite for the current device. The invite button checks the number with
 * StringUtils.isPhoneNumber and wraps it as a one-item list of ManagerPhone in JSON. It passes
 * that, with the stored token and device, to InviteAdminPresenter. onSuccess closes the screen on
 * code 1 and otherwise shows the server's message.
 */
package com.melvivex.familyguardian.activity.bind;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ManagerPhone;
import com.melvivex.familyguardian.mvp.contract.InviteAdminContract;
import com.melvivex.familyguardian.mvp.presenter.InviteAdminPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.Collections;

/**
 * Invites one more guardian of the current device by phone number.
 */
public class AddManagerActivity extends BaseMvpActivity<InviteAdminPresenter> implements InviteAdminContract.View {
    EditText etPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_manager;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("添加管理员");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_invite).setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (!StringUtils.isPhoneNumber(phone)) {
                // An invalid number only shows a toast; no request is sent and the input stays as
                // typed.
                ToastUtil.showLongToast(this, getString(R.string.hinit_input_right_phone));
                return;
            }
            // The server takes a JSON array of phones, as ManagerListActivity sends it.
            String data = new Gson().toJson(Collections.singletonList(new ManagerPhone(phone)));
            // mPresenter is set only in initData, so this relies on initData having run before the
            // button is tapped.
            mPresenter.inviteAdminList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), data);
        });
    }

    @Override
    protected void initData() {
        mPresenter = new InviteAdminPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // Code 1 closes the screen. Any other code keeps it open with the server's message, so the
        // number can be changed and sent again.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, bean.getMsg(), true);
            finish();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed request only shows a generic retry message.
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
