/*
 * Shows the signed-in user's name, phone and round avatar, read from SharedPreferences each time
 * the fragment resumes, and sends taps on the menu rows to other screens through ARouter routes.
 * Four of those rows first require a non-empty stored device identifier and otherwise show a
 * toast. Logout goes through a confirmation dialog whose confirm button calls
 * UserInfoPresenter.safeExit with the stored token. The presenter's answer comes back in
 * onSuccess, which on code 1 clears the stored device info, opens the login route and finishes the
 * host activity. Only the logout, loading and error callbacks of the contract do any work here.
 */
package com.melvivex.familyguardian.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpFragment;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.UserInfoContract;
import com.melvivex.familyguardian.mvp.presenter.UserInfoPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

/*我的页面*/
public class MineFragment extends BaseMvpFragment<UserInfoPresenter>
		implements UserInfoContract.View {
	@BindView(R.id.user_name)
	TextView userName;
	@BindView(R.id.user_phone)
	TextView userPhone;
	@BindView(R.id.user_head)
	ImageView userHead;
	@BindView(R.id.count)
	TextView tvCount;
	SureDialog sureDialog;

	/*初始化P层*/
	@Override
	protected void initView(View rootView) {
		// The presenter is built and attached here, so the UserInfoContract.View callbacks below
		// can receive its results.
		mPresenter = new UserInfoPresenter();
		mPresenter.attachView(this);
	}

	/**
	 * Reloading on every resume lets values saved to preferences on other screens appear when the
	 * user returns here. The avatar request uses the same drawable as placeholder and error image,
	 * so an empty stored URL still shows the default head.
	 */
	@Override
	public void onResume() {
		super.onResume();
		/*显示区域*/
		String name = SharedPreferencesUtil.getString("callName", "");
		// A missing or empty callName falls back to a fixed display name instead of a blank label.
		if (TextUtils.isEmpty(name)) {
			userName.setText("小艾爸爸");
		} else {
			userName.setText(name);
		}
		// With no stored mobile number the label is set to the empty default.
		userPhone.setText(SharedPreferencesUtil.getString("usermobile", ""));
		/*设置头像*/
		Glide.with(App.mContext).load(SharedPreferencesUtil.getString("userheadIcon", ""))
				.error(R.drawable.head).placeholder(R.drawable.head)
				.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHead);

	}

	/**
	 * Only the badge's visibility changes and its text is never set here, so 3 shows the badge
	 * while 0 or any negative count hides it.
	 */
	public void setCount(int count) {
		if (count > 0) {
			tvCount.setVisibility(View.VISIBLE);
		} else {
			tvCount.setVisibility(View.GONE);
		}
	}

	/*各种界面联网回调*/
	@Override
	public void onSendSmsSuccess(BaseObjectBean bean) {

	}

	@Override
	public void onSendSmsError(Throwable e) {
	}

	@Override
	public void onGetListSuccess(AdminList bean) {

	}

	@Override
	public void onGetListError(Throwable e) {
	}

	@Override
	public void onTransferSuccess(BaseObjectBean bean) {

	}

	@Override
	public void onTransferError(Throwable e) {
	}

	@Override
	public void onRemoveSuccess(BaseObjectBean bean) {

	}

	@Override
	public void onRemoveError(Throwable e) {
	}

	/*退出登录成功*/
	@Override
	public void onSuccess(BaseObjectBean bean) {
		// Code 1 is the only success case; any other code shows the server's message and leaves
		// the user logged in.
		if (bean.getCode() == 1) {
			/*清除所有*/
			SharedPreferencesUtil.clearDeviceInfo();
			// Finishing the host activity after opening login keeps Back from returning to the
			// logged-in screens.
			ARouter.getInstance().build("/user/login").navigation();
			getActivity().finish();
		} else {
			ToastUtil.showLongToast(getActivity(), bean.getMsg(), false);
		}
	}

	@Override
	protected void initData() {

	}

	/*对应获取列表*/
	@Override
	public void showGetListLoading() {

	}

	@Override
	public void hideGetListLoading() {

	}

	@Override
	public void showLoading() {
		// Shares the ProgressUtil singleton with hideLoading, so one dismiss closes whatever
		// dialog this call opened.
		ProgressUtil.getInstance().show(getActivity());
	}

	@Override
	public void hideLoading() {
		ProgressUtil.getInstance().dismiss();
	}

	@Override
	public void onError(Throwable e) {
		// The same generic network toast is shown whatever exception arrives.
		ToastUtil.showLongToast(getActivity(), "网络异常，请稍后再试", false);
	}

	/*点击事件*/
	@OnClick({R.id.btn_userinfo, R.id.ll_manager, R.id.ll_losthelp, R.id.ll_childdevice, R.id.ll_setting, R.id.ll_contactus,
			R.id.ll_exit})
	public void onViewClicked(View view) {
		// User info, family accounts, device info and lost help check getDeviceIme first, while
		// contact, settings and exit work without a bound device.
		switch (view.getId()) {
			/*个人信息*/
			case R.id.btn_userinfo:
				if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
					ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
				} else {
					ARouter.getInstance().build("/mine/userinfo").navigation();
				}
				break;
			/*亲情账号*/
			case R.id.ll_manager:
				if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
					ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
				} else {
					ARouter.getInstance().build("/mine/ManagerListActivity").navigation();
				}
				break;
			/*设备信息*/
			case R.id.ll_childdevice:
				if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
					ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
				} else {
					ARouter.getInstance().build("/mine/childdevice").navigation();
				}
				break;
			/*丢失帮助*/
			case R.id.ll_losthelp:
				if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
					ToastUtil.showLongToast(getActivity(), "未绑定设备", false);
				} else {
					ARouter.getInstance().build("/save/lost").navigation();
				}
				break;
			/*联系我们*/
			case R.id.ll_contactus:
				ARouter.getInstance().build("/mine/contactus").navigation();
				break;
			case R.id.ll_setting:
				ARouter.getInstance().build("/mine/AppSettingActivity").navigation();
				break;
			case R.id.ll_exit:
				// Exit does not log out directly; it only opens the confirmation dialog.
				exit();
				break;
		}
	}

	/*退出提醒*/
	private void exit() {
		// The dialog is created once and reused. The isAdded check keeps a second tap from showing
		// it twice while it is already open.
		if (sureDialog == null) {
			sureDialog = SureDialog.newInstance();
		}
		if (!sureDialog.isAdded()) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "退出登录");
			bundle.putString("des", "确定要退出登录吗？");
			sureDialog.setArguments(bundle);
			sureDialog.show(getActivity().getSupportFragmentManager(), "dialog");
		}
		// Both listeners are set on every call and replace the previous ones, so each one refers
		// to the current dialog instance.
		sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
			@Override
			public void onClick(View view) {
				sureDialog.dismiss();
				// The dialog closes before the request is sent; the result arrives later in
				// onSuccess or onError.
				mPresenter.safeExit(SharedPreferencesUtil.getToken());
			}
		});
		sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
			@Override
			public void onClick(View view) {
				sureDialog.dismiss();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}
}
