/*
 * Builds the contact screen, loads the customer-service QR code and text, and sends feedback
 * through the presenter, whose replies come back to onSuccess and onError. initView wires the
 * views and buttons; initData creates and attaches the presenter, then starts the QR request with
 * a direct Retrofit call. That request runs on an io thread and delivers on the main thread. Its
 * callbacks check isDestroyed before touching views, because the reply can arrive after the screen
 * has closed.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.ContactUsContract;
import com.melvivex.familyguardian.mvp.presenter.ContactUsPresenter;
import com.melvivex.familyguardian.newcode.net.bean.CustomerService;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Contact us: shows the customer-service QR code and sends the parent's feedback with a way to
 * reach them.
 */
public class ContactUsActivity extends BaseMvpActivity<ContactUsPresenter> implements ContactUsContract.View {
    EditText etContact;
    EditText etContent;
    ImageView kfQrcode;
    TextView kfText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("联系我们");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        etContact = findViewById(R.id.et_contact);
        etContent = findViewById(R.id.et_content);
        kfQrcode = findViewById(R.id.kf_qrcode);
        kfText = findViewById(R.id.kf_text);
        // Only the feedback text must be non-empty after trimming; the contact field may be empty
        // and is sent as trimmed text.
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showLongToast(this, getString(R.string.send_content_no_null));
                return;
            }
            // Uses mPresenter, which is assigned in initData; a tap made while it is still null
            // would throw.
            mPresenter.contactUs(SharedPreferencesUtil.getToken(), etContact.getText().toString().trim(), content);
        });
    }

    @Override
    protected void initData() {
        mPresenter = new ContactUsPresenter();
        // Attaches this screen as the presenter's view, so the feedback reply can reach onSuccess,
        // onError and the loading methods.
        mPresenter.attachView(this);
        // The token and device identifier come from shared preferences, and this call bypasses the
        // presenter.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getKFQrcode(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<CustomerService>>() {
                    @Override
                    public void onNext(ResultBean<CustomerService> bean) {
                        super.onNext(bean);
                        // Data is applied only on code 1 with non-null data while the activity is
                        // alive; any other reply leaves the QR area as laid out, without a
                        // message.
                        if (bean.isSuccess() && bean.getData() != null && !isDestroyed()) {
                            Glide.with(ContactUsActivity.this).load(bean.getData().getKfQrcode()).into(kfQrcode);
                            kfText.setText(bean.getData().getKuhe());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This guard keeps a toast from being shown for an activity that has
                        // already been destroyed.
                        if (!isDestroyed()) {
                            ToastUtil.showLongToast(ContactUsActivity.this, getString(R.string.try_again_later), false);
                        }
                    }
                });
    }

    @Override
    public void onSuccess(BaseObjectBean bean) {
        // Uses the same rule as ResultBean.isSuccess. Code 1 shows the server message and closes
        // the screen; any other code shows the message and keeps the typed text so the user can
        // retry.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, bean.getMsg(), true);
            finish();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Transport failures show a generic retry message rather than the throwable's text.
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void showLoading() {
        // ProgressUtil is reached through a shared instance, so every show needs a matching
        // dismiss in hideLoading.
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }
}
