/*
 * Shows the usage tutorial as a two-column grid and opens a detail screen for the tapped entry.
 * initData seeds seven blank entries, attaches the adapter and click handler, then creates the
 * presenter and requests the tutorial list with the stored token. The presenter reports back
 * through the contract callbacks, which switch between the loading, error and content panels. A
 * successful reply replaces the list contents in place, so the same adapter instance keeps
 * working. Tapping the error panel repeats the request.
 */
package com.melvivex.familyguardian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.CourseAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.CourseBean;
import com.melvivex.familyguardian.mvp.contract.CourseContract;
import com.melvivex.familyguardian.mvp.presenter.CoursePresenter;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用教程
 */
public class CourseActivity extends BaseMvpActivity<CoursePresenter> implements CourseContract.View {


    @BindView(R.id.video_list)
    RecyclerView videoList;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.content)
    LinearLayout content;

    List<CourseBean.DataBean> videos = new ArrayList<>();
    CourseAdapter courseAdapter;

    @Override
    protected void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Seven blank entries give the grid one cell for each image position CourseDetailActivity
        // handles (0 to 6), before any server reply arrives.
        for (int i = 0; i < 7; i++) {
            CourseBean.DataBean dataBean = new CourseBean.DataBean();
            videos.add(dataBean);
        }
        courseAdapter = new CourseAdapter(R.layout.item_course, videos);
        videoList.setLayoutManager(gridLayoutManager);
        videoList.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                videos.get(position).getVideoUrl();
                // Only the position is passed. For example, tapping the third cell sends 2, and
                // the detail screen shows the image for that position.
                ARouter.getInstance()
                        .build("/main/CourseDetailActivity")
                        .withInt("position", position)
                        .navigation();
            }
        });
        // The request is sent last, after the adapter exists, because onSuccess calls
        // notifyDataSetChanged on it.
        mPresenter = new CoursePresenter();
        mPresenter.attachView(this);
        mPresenter.getUseTutorial(SharedPreferencesUtil.getToken());
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.use_tutorial));
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        llNodata.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(CourseBean data) {
        // A code of 1 counts as success. clear and addAll change the list the adapter already
        // holds, so notifyDataSetChanged redraws it. Any other code shows the server message in a
        // toast and switches to the error panel.
        if (data.getCode() == 1) {
            content.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            videos.clear();
            videos.addAll(data.getData());
            courseAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showLongToast(this, data.getMsg(), false);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    /**
     * The error panel doubles as a retry button; each tap sends a fresh request with the token
     * read again from shared preferences.
     */
    @OnClick({R.id.btn_back, R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_error:
                //页面重载
                mPresenter.getUseTutorial(SharedPreferencesUtil.getToken());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }
}
