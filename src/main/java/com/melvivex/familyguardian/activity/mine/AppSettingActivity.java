/*
 * Settings screen that sends each menu row to another screen through an ARouter path; the back row
 * closes the activity. One handler receives all six clicks and switches on the view id. Only the
 * personalization row is gated, and it needs a stored device identifier. The personalization route
 * serves two rows, which differ by an int "type" extra.
 */
package com.melvivex.familyguardian.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseActivity2;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

/**
 * app设置
 */
public class AppSettingActivity extends BaseActivity2 {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ll_personalized)
    LinearLayout llPersonalized;
    @BindView(R.id.ll_updatepass)
    LinearLayout llUpdatepass;
    @BindView(R.id.ll_cancellation)
    LinearLayout llCancellation;
    @BindView(R.id.ll_versioninfo)
    LinearLayout llVersioninfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_appsetting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the shared title bar text; titleRight is bound but left unchanged here.
        title.setText(getString(R.string.setting));
    }


    @OnClick({R.id.btn_back, R.id.ll_cancellation, R.id.ll_versioninfo, R.id.ll_personalized, R.id.ll_updatepass,
            R.id.ll_notice})
    public void onViewClicked(View view) {
        // Each case must match an id listed in the OnClick annotation; an id listed there without
        // a case is silently ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_personalized://个性化管理
                // Personalization needs a bound device: TextUtils.isEmpty treats both null and ""
                // as empty, and either one shows the unbound-device toast instead of navigating.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
                    ARouter.getInstance().build("/mine/PersonalizedActivity")
                            .withInt("type", 1).navigation();
                } else {
                    ToastUtil.showLongToast(this, getString(R.string.unbound_device), false);
                }
                break;
            case R.id.ll_updatepass://修改密码
                ARouter.getInstance().build("/user/changepassword").navigation();
                break;
            case R.id.ll_cancellation://注销账号
                // Type 1 is the value CancellationActivity.initData reads to show the
                // account-cancellation panel; any other value switches that screen to device
                // unbinding.
                ARouter.getInstance().build("/mine/CancellationActivity")
                        .withInt("type", 1).navigation();
                break;
            case R.id.ll_versioninfo://软件版本信息
                ARouter.getInstance().build("/mine/version").navigation();
                break;
            case R.id.ll_notice://设备告警信息
                // Same destination as the personalization row but with type 2, so that screen must
                // tell the two modes apart from this extra; unlike that row, no bound-device check
                // is made here.
                ARouter.getInstance().build("/mine/PersonalizedActivity")
                        .withInt("type", 2).navigation();
                break;
        }
    }
}
