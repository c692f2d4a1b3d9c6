/*
 * Second step of binding, where the user types their relation to the child before the device is
 * bound. The device id, remark and type come from the intent. The Next button turns blue and
 * clickable only once the relation field has text. A click sends the token, device id, trimmed
 * relation and remark to BindDevicePresenter. Depending on the response data and type, onSuccess
 * then opens the child info editor, moves to the child device screen, or swaps the form for the
 * sent layout.
 */
package com.melvivex.familyguardian.activity.bind;

import android.content.IntentFilter;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.BindDeviceContract;
import com.melvivex.familyguardian.mvp.presenter.BindDevicePresenter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

public class BindDetailActivity extends BaseMvpActivity<BindDevicePresenter> implements BindDeviceContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.edit_call)
    EditText editCall;
    @BindView(R.id.rl_bind)
    LinearLayout rlBind;
    @BindView(R.id.rl_bind_send)
    LinearLayout rlBindSend;
    @BindView(R.id.next)
    Button next;
    /**
     * 1 when the "type" extra is absent; type 2 sets App.isFresh and sends a bind that returns
     * data to the child device screen.
     */
    int type;
    String deviceId;
    //设备的备注
    String remark;

    final String TAG = "TAG";
    private IntentFilter intentFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binddetail;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        remark = getIntent().getStringExtra("remark");
        mPresenter = new BindDevicePresenter();
        mPresenter.attachView(this);
        deviceId = getIntent().getStringExtra("deviceId");
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvivex.familyguardian.AdminAdd");

        // Starts unclickable, so Next does nothing until the watcher sees text.
        next.setClickable(false);

    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.bind_relation));
        editCall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the untrimmed length, so a field holding only spaces still enables Next;
                // the trim in onViewClicked catches that case.
                if (editCall.getText().toString().length() > 0) {
                    next.setClickable(true);
                    next.setBackgroundResource(R.drawable.button_circle_shape_blue_selector);
                    next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    next.setClickable(false);
                    next.setBackgroundResource(R.drawable.button_circle_shape_gray_normal);
                    next.setTextColor(getResources().getColor(R.color.c999999));
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.title, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.next:
                String call = editCall.getText().toString().trim();//家长身份
                // Example: input "  " has length 2 and enables Next, but it trims to "", so the
                // input prompt toast shows instead of a bind.
                if (TextUtils.isEmpty(call)) {
                    ToastUtil.showLongToast(this, getString(R.string.inout_child_call));
                    return;
                }
                mPresenter.bindDevice(SharedPreferencesUtil.getToken(), deviceId, call, remark);
                /**
                 * 绑定设备信息上传
                 */
                break;
        }
    }

    @Override
    public void onSuccess(BaseObjectBean data) {
        // Code 1 branches as in BindActivity, except that with data present and a type other than
        // 2 the screen stays open. In that case it shows rlBindSend in place of the form rlBind.
        if (data.getCode() == 1) {
            if (type == 2) {
                App.isFresh = true;
            }
            if (data.getData() == null) {
                //跳转到完善儿童信息界面
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString("deviceIme", "")))
                    SharedPreferencesUtil.putString("deviceIme",deviceId);
                ARouter.getInstance().build("/mine/editchildinfo").withString("deviceIme", deviceId).withInt("type", type).navigation();
                finish();
            } else {
                if (type == 2) {
                    ToastUtil.showLongToast(this, getString(R.string.scanning_success_waiting_review), true);
                    ActivityManager.getInstance().toChildDevice();
                } else {
                    rlBindSend.setVisibility(View.VISIBLE);
                    rlBind.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.showLongToast(this, data.getMsg(), false);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
