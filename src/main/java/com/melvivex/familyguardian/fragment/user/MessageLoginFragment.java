/*
 * Logs a user in with a phone number and an SMS code. Text in the phone field enables or disables
 * the login button and the clear icon. Tapping get-code checks the number and asks the presenter
 * to send an SMS; on success, mHandler runs a countdown of about 60 seconds before get-code shows
 * again. Tapping login checks the phone format, a non-empty code and the agreement checkbox before
 * calling userLoginByCode. Codes 20015 and 20004 from either request open a register prompt. The
 * second handler, handler, hides the agreement reminder after three seconds. Both handlers use
 * message 1, and both are cleared in onDestroy.
 */
package com.melvivex.familyguardian.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.MessageLoginContract;
import com.melvivex.familyguardian.mvp.presenter.MessageLoginPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.ToastUtil;

public class MessageLoginFragment extends BaseMvpFragment<MessageLoginPresenter>
		implements MessageLoginContract.View {
	@BindView(R.id.ll_private)
	LinearLayout llPrivate;
	SureDialog sureDialog;
	@BindView(R.id.edit_count)
	EditText editCount;
	@BindView(R.id.edit_vc)
	EditText editVc;
	@BindView(R.id.ll_notice)
	LinearLayout llNotice;
	@BindView(R.id.get_ver)
	TextView getVer;
	@BindView(R.id.secound_cut)
	TextView secound_cut;
	@BindView(R.id.login)
	Button login;
	@BindView(R.id.forget_pwd)
	TextView forgetPwd;
	@BindView(R.id.clear)
	LinearLayout llClear;
	@BindView(R.id.pwd_login)
	TextView pwdLogin;
	@BindView(R.id.check)
	CheckBox check;

	PopupWindow popupWindow;
	/**
	 * Message code for a countdown tick; the code also posts the literal 1 for ticks, so these two
	 * must stay equal.
	 */
	private final int VC_COUNT = 1;
	/**
	 * Seconds left before a new code can be requested; it is reset to 60 on each successful send.
	 */
	private int vccount = 60;
	@BindView(R.id.registe)
	TextView registe;


	/**
	 * Login starts unclickable and only the watcher below turns it on. Here the presenter is
	 * attached in initData, not initView.
	 */
	@Override
	protected void initData() {
		/*初始化状态设置*/
		login.setClickable(false);
		/*根据手机号码控制登录按钮和获取按钮的状态*/
		mPresenter = new MessageLoginPresenter();
		mPresenter.attachView(this);
		// Any non-empty text enables login; the phone format is checked only when login is tapped.
		editCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (editCount.getText().toString().length() > 0) {
					login.setClickable(true);
					llClear.setVisibility(View.VISIBLE);
					// Only the get-code color changes here. Its tap is always handled, and
					// validated, in onViewClicked.
					getVer.setTextColor(getActivity().getResources().getColor(R.color.green_end));
					login.setBackgroundResource(R.drawable.button_circle_shape_blue_selector);
					login.setTextColor(getActivity().getResources().getColor(R.color.white));

				} else {
					login.setClickable(false);
					llClear.setVisibility(View.GONE);
					login.setBackgroundResource(R.drawable.button_circle_shape_gray_normal);
					login.setTextColor(getActivity().getResources().getColor(R.color.c999999));
					getVer.setTextColor(getActivity().getResources().getColor(R.color.c999999));
				}
			}
		});
		// Losing focus hides the clear icon; the next text change shows it again if the field is
		// not empty.
		editCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
					llClear.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Hides and stops the agreement reminder; its only sender is showNoneEffect, with what 1 after
	 * 3000 ms. The null check covers a message that arrives after the views are unbound.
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

	/*未勾选协议时抖动提示*/
	private void showNoneEffect() {
		/*如果正在显示的话就不重复，重置动画*/
		handler.removeMessages(1);
		// The pending hide was removed just before this line, so repeated taps restart the window:
		// taps at 0 s and 2 s hide the reminder at 5 s.
		llNotice.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
		llNotice.startAnimation(animation);
		handler.sendEmptyMessageDelayed(1, 3000);

	}


	/**
	 * Each tick decrements and queues the next one a second later. Starting at 60, the first tick
	 * shows 59, the sixtieth tick shows 0, and the one after switches back to get-code, about 61
	 * seconds in all.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == VC_COUNT) {
				if (vccount > 0) {
					vccount--;
					mHandler.sendEmptyMessageDelayed(1, 1000);
					secound_cut.setText(vccount + "S后重发");
					secound_cut.setTextColor(getActivity().getResources().getColor(R.color.c999999));
				} else {
					// This branch queues no further tick, and the removal also clears any tick
					// still waiting.
					mHandler.removeMessages(VC_COUNT);
					secound_cut.setVisibility(View.GONE);
					getVer.setVisibility(View.VISIBLE);
					// Get-code is recolored for the current text, because the watcher may have run
					// while it was hidden.
					if (editCount.getText().toString().length() > 0) {
						getVer.setTextColor(getActivity().getResources().getColor(R.color.green_end));
					} else {
						getVer.setTextColor(getActivity().getResources().getColor(R.color.c999999));
					}
				}
			}
			// Returning false also lets Handler's own handleMessage run.
			return false;
		}
	});

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_messagelogin;
	}

	@Override
	protected void initView(View rootView) {

	}

	@OnClick({R.id.pwd_login, R.id.user_agreement, R.id.private_agreement, R.id.get_ver, R.id.clear, R.id.login
			, R.id.forget_pwd,R.id.registe})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The cast requires the host to be LoginActivity; any other host throws
			// ClassCastException.
			case R.id.pwd_login:
				((LoginActivity) getActivity()).toLogin();
				break;
			case R.id.user_agreement:
				// Both agreement links open the same route, and type 1 or 2 selects the document.
				ARouter.getInstance().build("/user/agreement").withInt("type", 1).navigation();
				break;
			case R.id.private_agreement:
				ARouter.getInstance().build("/user/agreement").withInt("type", 2).navigation();
				break;
			/*清空手机号码*/
			case R.id.clear:
				editCount.setText("");
				break;
			case R.id.get_ver:
				// Only trim and length are checked here, not StringUtils.isPhoneNumber; for
				// example "138 0013 8000" is 13 characters and is rejected.
				String phone = editCount.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showLongToast(getActivity(), "请输入手机号");
				} else if (phone.length() != 11) {
					ToastUtil.showLongToast(getActivity(), "请输入正确的手机号");
				} else {
					mPresenter.sendSms(phone, 3);
				}
				break;
			/*登录功能*/
			case R.id.login:
				// Checks run in this order: phone format (which returns at once), empty code, then
				// the agreement box. The keyboard is hidden only after the request is sent.
				String vc = editVc.getText().toString().trim();
				String mphone = editCount.getText().toString().trim();
				if(!StringUtils.isPhoneNumber(mphone)){
					ToastUtil.showLongToast(getActivity(), "请输入正确的手机号");
					return;
				}
				if (TextUtils.isEmpty(vc)) {
					ToastUtil.showLongToast(getActivity(), "请输入验证码");
				} else if (!check.isChecked()) {
					showNoneEffect();
				} else {
					mPresenter.userLoginByCode(mphone, vc, 1);
					SoftInputUtil.init(App.mContext).hideForceSoft(view);
				}
				break;
			case R.id.forget_pwd:
				// Forget password and register share /user/regist and differ only by type 2 versus
				// 1.
				ARouter.getInstance().build("/user/regist").withInt("type", 2).navigation();
				break;
			case R.id.registe:
				ARouter.getInstance().build("/user/regist").withInt("type", 1).navigation();
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Removing message 1 from both handlers stops delayed ticks or hides from touching views
		// after the fragment is gone.
		super.onDestroy();
		handler.removeMessages(1);
		mHandler.removeMessages(1);
	}

	@Override
	public void onSuccess(LoginBean bean) {
		// User info is stored before the main screen opens. 20015 and 20004 are both handled as an
		// unregistered account.
		if (bean.getCode() == 1) {
			SharedPreferencesUtil.putUserInfo(bean);
			ARouter.getInstance().build("/user/main").navigation();
			getActivity().finish();
		} else if (bean.getCode() == 20015 || bean.getCode() == 20004) {
			toRegister();
		} else {
			ToastUtil.showLongToast(getActivity(), bean.getMsg(), false);
		}
	}

	@Override
	public void onSendSmsError(Throwable e) {
		ToastUtil.showLongToast(getActivity(), "网络异常，请稍后再试", false);
	}

	@Override
	public void onSendSmsSuccess(BaseObjectBean bean) {
		// On success get-code is swapped for the countdown label, which shows "60S" until the
		// first tick, posted at once, replaces it.
		if (bean.getCode() == 1) {
			ToastUtil.showLongToast(getActivity(), "验证码发送成功");
			secound_cut.setVisibility(View.VISIBLE);
			getVer.setVisibility(View.GONE);
			vccount = 60;
			secound_cut.setText(vccount + "S");
			mHandler.sendEmptyMessage(1);
		} else if (bean.getCode() == 20015 || bean.getCode() == 20004) {
			toRegister();
		} else {
			ToastUtil.showLongToast(getActivity(), bean.getMsg(), false);
		}
	}

	@Override
	public void showLoading() {
		// The same "logging in" label appears whenever the presenter asks for loading.
		ProgressUtil.getInstance().show(getActivity(), "登录中");
	}

	@Override
	public void hideLoading() {
		ProgressUtil.getInstance().dismiss();
	}

	@Override
	public void onError(Throwable e) {
		ToastUtil.showLongToast(getActivity(), "网络异常，请稍后再试", false);
	}

	/*验证码登录遇到未注册账号就提示这里*/
	private void toRegister() {
		// The dialog is reused like the logout dialog, and isAdded prevents a second copy. The
		// listeners are replaced on each call, and confirm opens registration with type 1 before
		// dismissing.
		if (sureDialog == null) {
			sureDialog = SureDialog.newInstance();
		}
		if (!sureDialog.isAdded()) {
			Bundle bundle = new Bundle();
			bundle.putString("des", "该账户未注册，请先注册账户再登录！");
			bundle.putInt("colortype", 1);
			bundle.putString("sure", "去注册");
			sureDialog.setArguments(bundle);
			sureDialog.show(getActivity().getSupportFragmentManager(), "dialog");
		}
		sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
			@Override
			public void onClick(View view) {
				ARouter.getInstance().build("/user/regist").withInt("type", 1).navigation();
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
}
