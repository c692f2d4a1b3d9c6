/*
 * Loads a list of help videos for one device, shows it, and opens a player when a row is tapped.
 * initData picks the device IMEI, attaches a HelpPresenter and requests the list. The presenter
 * reports back through showLoading, hideLoading, onSuccess and onError. The first load, the
 * error-pane retry and pull-to-refresh all send the same request. Two flags shared by these paths
 * decide whether the full-screen loading pane appears and whether a result replaces the list or
 * adds to it.
 */
package com.melvivex.familyguardian.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.melvivex.familyguardian.adapter.VideoAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.HelpBean;
import com.melvivex.familyguardian.mvp.contract.HelpContract;
import com.melvivex.familyguardian.mvp.presenter.HelpPresenter;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends BaseMvpActivity<HelpPresenter> implements HelpContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.help_video_list)
    RecyclerView helpVideoList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notice_content)
    TextView noticeContent;
    @BindView(R.id.nodata_text)
    TextView nodataText;

    /**
     * Built over videos, so the adapter is notified after every change to that list.
     */
    VideoAdapter videoAdapter;
    List<HelpBean.DataBean> videos = new ArrayList<>();
    /**
     * Starts as the stored IMEI, and initData replaces it only when the intent carries a JSON
     * payload with a "deviceIme" string.
     */
    String devImei = SharedPreferencesUtil.getDeviceIme();
    /**
     * True when the next successful result should clear the list first; retry and pull-to-refresh
     * set it, and the first load clears it.
     */
    boolean isFresh=false;
    /**
     * False only for pull-to-refresh, whose own header shows progress, so showLoading leaves the
     * panes as they are.
     */
    boolean isShowLoad= true;

    @Override
    protected int getLayoutId() {
        Log.e("help", "HelpActivity initView");
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {
        Log.e("help", "HelpActivity initData()");
        Intent intent = getIntent();
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            if (!TextUtils.isEmpty(payload)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(payload);
                    // The result is discarded; a missing "payload" key does not throw, so the
                    // "deviceIme" line still runs.
                    jsonObject.optString("payload");
                    // getString throws JSONException when the key is absent, and the catch below
                    // swallows it, so devImei keeps the stored value.
                    devImei = jsonObject.getString("deviceIme");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        title.setText(getString(R.string.help_message));
        nodataText.setText(getString(R.string.no_video_content));
        mPresenter = new HelpPresenter();
        isFresh=false;
        isShowLoad=true;
        mPresenter.attachView(this);
        // Uses the same token, IMEI and arguments as the retry and refresh requests, so every load
        // asks for the same list.
        mPresenter.getSeekHelpList(SharedPreferencesUtil.getToken(), devImei, 0, 100);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        videoAdapter = new VideoAdapter(R.layout.item_video, videos);
        helpVideoList.setLayoutManager(gridLayoutManager);
        helpVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter shares the videos list, so position indexes it directly to get the
                // tapped row's URL.
                String url = videos.get(position).getVideoUrl();
                ARouter.getInstance().build("/save/VideoPlayActivity")
                        .withString("url", url)
                        .navigation();
            }
        });
        initSmartRefresh();
    }

    @Override
    protected void initView() {
        String content = getString(R.string.child_help_content);
        SpannableString spannableString = new SpannableString(content);
        //设置字体前景色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green_end)), 58, 79, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noticeContent.setText(spannableString);
    }

    @OnClick({R.id.btn_back, R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_error:
                // A retry shows the full-screen loading pane and replaces the list with the
                // results.
                isFresh=true;
                isShowLoad=true;
                mPresenter.getSeekHelpList(SharedPreferencesUtil.getToken(), devImei, 0, 100);
                break;
        }
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh the list stays visible under the refresh header.
        if (isShowLoad) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Leaves the error and no-data panes as onSuccess or onError set them.
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // Passing false ends a running pull-to-refresh as failed, and the error pane then offers
        // retry through onViewClicked.
        refreshLayout.finishRefresh(false);
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(HelpBean bean) {
        // Only a code of 1 counts as success; any other code shows the server message and the
        // error pane.
        if (bean.getCode() == 1) {
            // A pull-to-refresh and a retry replace the list. The first load adds to what is
            // already there.
            if (isFresh) {
                // For example, after a first load of 3 videos, a refresh returning 2 clears first
                // and leaves 2, not 5.
                videos.clear();
                videoAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            // An empty result shows the no-data pane.
            if (bean.getData().size() > 0) {
                llNodata.setVisibility(View.GONE);
                videos.addAll(bean.getData());
                videoAdapter.notifyDataSetChanged();
            } else {
                // After a refresh the list was already cleared, so an empty result leaves an empty
                // list behind this pane.
                llNodata.setVisibility(View.VISIBLE);
            }
        } else {
            refreshLayout.finishRefresh(false);
            ToastUtil.showLongToast(this, bean.getMsg(), false);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
    }

    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets the flags before the request so the presenter's showLoading and the later
                // onSuccess see them.
                isShowLoad=false;
                isFresh=true;
                mPresenter.getSeekHelpList(SharedPreferencesUtil.getToken(), devImei, 0, 100);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("help", "HelpActivity onCreate");

    }
}
