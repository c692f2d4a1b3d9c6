/*
 * Shows the usage sessions of the one app record passed as the "app" extra. initView sets up an
 * empty list and its adapter. initData fills the header from the extra and asks
 * AppUseDetailPresenter for the details, using the stored token and device. onSuccess then refills
 * the list and shows or hides the no-data view.
 */
package com.melvivex.familyguardian.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.AppUseDetailAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.AppUseDetailBean;
import com.melvivex.familyguardian.mvp.contract.AppUseDetailContract;
import com.melvivex.familyguardian.mvp.presenter.AppUseDetailPresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The sessions of the app use record passed in the "app" extra (one app on one day), as a timeline.
 */
public class AppUseDetailActivity extends BaseMvpActivity<AppUseDetailPresenter> implements AppUseDetailContract.View {
    /**
     * onSuccess refills this list in place and then notifies the adapter that was built over it.
     */
    List<AppUseDetailBean.DataBean.DetailListBean> details = new ArrayList<>();
    AppUseDetailAdapter adapter;
    View llNodata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_use_detail;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        llNodata = findViewById(R.id.ll_nodata);
        RecyclerView list = findViewById(R.id.detail_list);
        adapter = new AppUseDetailAdapter(R.layout.item_app_use_detail, details);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Nothing checks for null here, so the activity must be started with an "app" extra, or
        // the next line throws.
        AppUse.DataBean.ListBean app = getIntent().getParcelableExtra("app");
        ((TextView) findViewById(R.id.title)).setText(app.getAppName());
        ((TextView) findViewById(R.id.app_name)).setText(app.getAppName());
        // The same app_head image shows while the icon loads and when it fails to load.
        Glide.with(this).load(app.getAppIcon()).error(R.mipmap.app_head).placeholder(R.mipmap.app_head)
                .into((ImageView) findViewById(R.id.app_icon));
        mPresenter = new AppUseDetailPresenter();
        mPresenter.attachView(this);
        mPresenter.getAppUseDetailList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), app.getId());
    }

    @Override
    public void onSuccess(AppUseDetailBean bean) {
        // Only code 1 counts as success. For example, code 1 with null data or a null detail list
        // leaves the list empty and shows the no-data view.
        if (bean.getCode() == 1) {
            details.clear();
            if (bean.getData() != null && bean.getData().getDetailList() != null) {
                details.addAll(bean.getData().getDetailList());
            }
            adapter.notifyDataSetChanged();
            llNodata.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // Other codes show the no-data view but leave any earlier rows in the list.
            llNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors only show a toast; the list and the no-data view keep their last state.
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
