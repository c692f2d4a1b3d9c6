/*
 * Shows either the user agreement or the privacy policy in a ProgressWebView, picking one by the
 * integer "type" intent extra and setting the title to match. The back button only finishes the
 * activity.
 */
package com.melvivex.familyguardian.activity.user;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseActivity2;
import com.melvivex.familyguardian.net.RetrofitClient;
import com.melvivex.familyguardian.widget.webview.ProgressWebView;

/**
 * 描述: 协议
 */
public class AgreementActivity extends BaseActivity2 {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.agreement_web)
    ProgressWebView  agreementWeb;
    String url;
    @Override
    protected int getLayoutId() {
        return R.layout.agreement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Only 1 selects the user agreement. A missing extra defaults to 0, so a missing extra and
        // every other value fall through to the privacy policy.
        int type = getIntent().getIntExtra("type",0);

        agreementWeb.setFocusable(true);
        agreementWeb.setFocusableInTouchMode(true);
        if (type==1){
            title.setText("用户协议");
            agreementWeb.loadUrl(RetrofitClient.USER_AGREEMENT);
        }else{
            title.setText("隐私政策");
            agreementWeb.loadUrl(RetrofitClient.PRIVATE_AGREEMENT);
        }

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
