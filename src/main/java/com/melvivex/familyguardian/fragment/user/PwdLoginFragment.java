/*
 * Runs the password-login screen: it checks the phone number and password, hashes the password and
 * passes it to LoginPresenter, then reacts to the LoginContract.View callbacks. initData attaches
 * the presenter and adds watchers that show the clear buttons and switch the login button between
 * its active and greyed states. onViewClicked receives every click wired by
 * PwdLoginFragment_ViewBinding and dispatches on the view id. A failed agreement check shows a
 * shaking notice, which the shared handler hides three seconds later. onSuccess saves the user and
 * opens the main screen on code 1, offers registration on codes 20015 or 20004, and otherwise
 * shows the server message.
 */
package com.melvivex.familyguardian.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.user.LoginActivity;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpFragment;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.LoginContract;
import com.melvivex.familyguardian.mvp.presenter.LoginPresenter;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.ToastUtil;

public class PwdLoginFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.edit_count)
    EditText editCount;
    @BindView(R.id.clear)
    LinearLayout llClear;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.message_login)
    TextView messageLogin;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.registe)
    TextView registe;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.open_pass)
    ImageView openPass;
    /**
     * False while the password is masked; each open_pass click flips it along with the
     * transformation method and the icon.
     */
    boolean iseyeOpen = false;
    @BindView(R.id.pass_clear)
    LinearLayout passClear;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    PopupWindow popupWindow;
    /**
     * Created lazily by toRegister and reused on later calls.
     */
    SureDialog sureDialog;


    /**
     * Any message hides the notice. The null check covers a message handled after the bound views
     * have been set to null. Built with the no-argument constructor, it uses the looper of the
     * thread that creates the fragment.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (llNotice != null) {
                llNotice.setVisibility(View.GONE);
                llNotice.clearAnimation();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // The button stays unclickable until the account field has text; the watcher below turns
        // it on.
        login.setClickable(false);
        // The presenter is created and attached here, so the login click relies on initData having
        // run.
        this.mPresenter = new LoginPresenter();
        this.mPresenter.attachView(this);
        editCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tested here. Typing "1" shows the clear button and makes login
                // clickable on the blue selector background; deleting it again greys the button
                // out. The text colour is white in both states.
                if (editCount.getText().toString().length() > 0) {
                    llClear.setVisibility(View.VISIBLE);
                    login.setClickable(true);
                    login.setBackgroundResource(R.drawable.button_circle_shape_blue_selector);
                    login.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    login.setClickable(false);
                    llClear.setVisibility(View.GONE);
                    login.setBackgroundResource(R.drawable.button_circle_shape_blue30_normal);
                    login.setTextColor(getActivity().getResources().getColor(R.color.white));
                }
            }
        });
        // Losing focus hides the clear button, and regaining focus does not bring it back until
        // the text changes again.
        editCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { //失去焦点时隐藏清除按钮
                if (!hasFocus) {
                    llClear.setVisibility(View.GONE);
                }
            }
        });
        editPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { //失去焦点时隐藏清除按钮
                if (!hasFocus) {
                    passClear.setVisibility(View.GONE);
                }
            }
        });
        editPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Unlike the account watcher, this one only shows or hides the password clear button
            // and leaves the login button alone.
            @Override
            public void afterTextChanged(Editable s) {
                if (editPass.getText().toString().length() > 0) {
                    passClear.setVisibility(View.VISIBLE);
                } else {
                    passClear.setVisibility(View.GONE);
                }
            }
        });
    }


    private void showNoneEffect() {
        // Removing the pending message first restarts the three-second hide timer. A tap at 0 s
        // and another at 2 s keep the notice visible until 5 s instead of hiding it at 3 s.
        handler.removeMessages(1);
        llNotice.setVisibility(View.VISIBLE);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        llNotice.startAnimation(shakeAnimation);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void onDestroyView() {
        // Pending hide messages are dropped before the views go away, so handleMessage does not
        // run against a torn-down layout.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    /**
     * These nine ids match the nine listeners that PwdLoginFragment_ViewBinding installs.
     */
    @OnClick({R.id.message_login, R.id.registe, R.id.user_agreement, R.id.private_agreement, R.id.clear, R.id.pass_clear, R.id.forget_pwd, R.id.open_pass, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.login:
                // Both inputs are trimmed, so "  abcd1234  " counts as 8 characters and passes the
                // length check.
                String count = editCount.getText().toString().trim();
                String pass = editPass.getText().toString().trim();
                // The checks run in a fixed order and the first failure returns: phone format,
                // empty password, fewer than 8 characters, then the agreement checkbox. A valid
                // phone number with the password "abc1234" (7 characters) gets the input_pwd
                // string toast.
                if (!StringUtils.isPhoneNumber(count)) {
                    ToastUtil.showLongToast(getActivity(), "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.showLongToast(getActivity(), "请输入密码");
                    return;
                }
                if (pass.length() < 8) {
                    ToastUtil.showLongToast(getActivity(), getActivity().getResources().getString(R.string.input_pwd));
                    return;
                }
                // An unchecked agreement box gives no toast; it shakes the notice via
                // showNoneEffect.
                if (!check.isChecked()) {
                    showNoneEffect();
                    return;
                }

                // Only the MD5 hash of the trimmed password is passed to the presenter, together
                // with the fixed argument 1.
                String passMd5 = MD5Util.MD5(pass);
                mPresenter.login(count, passMd5, 1);
                //收起键盘
                SoftInputUtil.init(App.mContext).hideForceSoft(view);


                break;
            case R.id.open_pass:
                // The cursor is moved to the end on both branches because changing the
                // transformation method resets the selection.
                if (iseyeOpen) {
                    iseyeOpen = false;
                    editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    openPass.setImageDrawable(getResources().getDrawable(R.drawable.ycma));
                    //切换后将EditText光标置于末尾
                    editPass.setSelection(editPass.getText().length());

                } else {
                    iseyeOpen = true;
                    editPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    openPass.setImageDrawable(getResources().getDrawable(R.drawable.xsmm));
                    //切换后将EditText光标置于末尾
                    editPass.setSelection(editPass.getText().length());
                }


                break;
            case R.id.clear:
                // Setting empty text fires the account watcher, which hides the clear button and
                // disables login.
                editCount.setText("");
                break;
            case R.id.message_login:
                ((LoginActivity) getActivity()).toMessageLogin();
                break;
            case R.id.registe:
                // Registration and forgotten password open the same route and differ only in type,
                // 1 or 2. The two agreement entries follow the same pattern on their own route.
                ARouter.getInstance().build("/user/regist").withInt("type", 1).navigation();

                break;
            case R.id.pass_clear:
                editPass.setText("");
                break;
            case R.id.forget_pwd:
                ARouter.getInstance().build("/user/regist").withInt("type",2).navigation();
                break;
            case R.id.user_agreement:
                ARouter.getInstance().build("/user/agreement").withInt("type",1).navigation();
                break;
            case R.id.private_agreement:
                ARouter.getInstance().build("/user/agreement").withInt("type",2).navigation();
                break;
        }
    }


    @Override
    public void onSuccess(LoginBean result) {
        // On code 1 the user info is saved before navigating, and the login activity is then
        // finished so it is left behind.
        if (result.getCode() == 1) {
            //保存用户信息
            SharedPreferencesUtil.putUserInfo(result);
            ARouter.getInstance().build("/user/main").navigation();
            getActivity().finish();
        } else if (result.getCode()==20015 || result.getCode()==20004) {
            toRegister();
        }else {
            ToastUtil.showLongToast(getActivity(), result.getMsg(), false);
        }
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading share the single ProgressUtil instance, so the dialog shown
        // here is the one hideLoading dismisses.
        ProgressUtil.getInstance().show(getActivity(), "登录中");
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        // Every failure shows the same network message; the throwable is not inspected.
        ToastUtil.showLongToast(getActivity(), "网络异常，请稍后再试", false);
    }


    /**
     * Reuses one SureDialog. The isAdded check stops it from being shown twice when the
     * unregistered result arrives again while it is open.
     */
    private void toRegister() {
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("des", "该账户未注册，请先注册账户再登录！");
            bundle.putInt("colortype", 1);
            bundle.putString("sure","去注册");
            sureDialog.setArguments(bundle);
            sureDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
        // Both listeners are set again on every call, after show, replacing the earlier ones.
        // Confirming opens registration with type 1 and then dismisses the dialog.
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/regist").withInt("type", 1).navigation();
                sureDialog.dismiss();
            }
        });
        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.dismiss();
            }
        });
    }

}
