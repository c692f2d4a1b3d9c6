/*
 * Screenshots load a page at a time: initData wires the list and its refresh callbacks, and
 * getList then asks the presenter for a page. The presenter answers through
 * onGetScreenShotListSuccess or onGetScreenShotListError, which fold each page into shots, and
 * showDays turns shots into day groups for the adapter. The fields shots, lastTime and append are
 * shared across these callbacks: getList sets append before each request, so the success callback
 * knows whether to replace shots or extend them. mPresenter must be created and attached in
 * initData before the first getList, because getList calls it directly.
 */
package com.melvivex.familyguardian.activity.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.DayBean;
import com.melvivex.familyguardian.bean.ScreenCaptureBean;
import com.melvivex.familyguardian.mvp.contract.ScreenCaptureContract;
import com.melvivex.familyguardian.mvp.presenter.ScreenCapturePresenter;
import com.melvivex.familyguardian.newcode.parent.adapter.ScreenAdapter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote screenshots of the child's phone: asks the phone for one, lists those it sent grouped by
 * day (paged by the oldest time shown), and deletes the ones ticked in delete mode.
 */
public class ScreenCaptureActivity extends BaseMvpActivity<ScreenCapturePresenter> implements ScreenCaptureContract.View {
    /**
     * Page size sent with every list request; a page shorter than this tells the refresh layout
     * there is nothing older to load.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.cuting)
    LinearLayout cuting;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.pic_list)
    RecyclerView picList;
    @BindView(R.id.ll_cecylerview_pic)
    LinearLayout llCecylerviewPic;
    @BindView(R.id.nodata_text)
    TextView nodataText;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.send_cut)
    Button sendCut;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error_click)
    LinearLayout llErrorClick;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_send_cut)
    LinearLayout llSendCut;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tip_rl)
    RelativeLayout tipRl;

    /**
     * Read once when the activity is constructed and sent unchanged with every presenter request.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    ScreenAdapter screenAdapter;
    /**
     * Every screenshot loaded so far across pages, in the order the server sent them; its check
     * flags select what to delete.
     */
    List<ScreenCaptureBean.DataBean> shots = new ArrayList<>();
    /**
     * null asks for the newest page; otherwise the createTime of the oldest screenshot shown.
     */
    Long lastTime;
    /**
     * Set by getList before each request: true for load-more, so a successful page is appended;
     * false for a first load or refresh, so shots is replaced.
     */
    boolean append;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_capture;
    }

    @Override
    protected void initView() {
        title.setText("远程截屏");
    }

    @Override
    protected void initData() {
        screenAdapter = new ScreenAdapter(this);
        picList.setLayoutManager(new LinearLayoutManager(this));
        picList.setAdapter(screenAdapter);
        // Pull-to-refresh passes null to start again from the newest page; load-more passes
        // lastTime so the next page continues after the oldest shot already shown.
        refreshLayout.setOnRefreshListener(layout -> getList(null));
        refreshLayout.setOnLoadMoreListener(layout -> getList(lastTime));
        mPresenter = new ScreenCapturePresenter();
        mPresenter.attachView(this);
        // The full-panel loading view is shown only for this first load; both list callbacks hide
        // it.
        llLoading.setVisibility(View.VISIBLE);
        getList(null);
    }

    private void getList(Long from) {
        // For example, getList(null) gives append false, while getList(lastTime) after a first
        // page gives append true.
        append = from != null;
        mPresenter.getScreenShotList(token, devIme, from, PAGE_SIZE);
    }

    @OnClick({R.id.btn_back, R.id.cancel, R.id.delete, R.id.send_cut, R.id.ll_error, R.id.ll_delete, R.id.close_tip_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.cancel:
                // Leaving delete mode also clears every tick, so a later delete starts from
                // nothing selected.
                setDeleteMode(false);
                break;
            case R.id.delete:
                setDeleteMode(true);
                break;
            case R.id.send_cut:
                mPresenter.sendScreenShotRequest(token, devIme);
                break;
            // Retry from the error panel: the loading view comes back and the list restarts from
            // the newest page.
            case R.id.ll_error:
                llLoading.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                getList(null);
                break;
            case R.id.ll_delete:
                // Ticked ids are joined with commas; for example, ticked shots 5 and 9 give "5,9".
                // If nothing is ticked, the string stays empty and a toast asks the user to pick
                // one.
                String ids = "";
                for (ScreenCaptureBean.DataBean shot : shots) {
                    if (shot.isCheck()) ids += (ids.isEmpty() ? "" : ",") + shot.getId();
                }
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil.showLongToast(this, "请选择要删除的截屏");
                } else {
                    mPresenter.delScreenShot(token, devIme, ids);
                }
                break;
            case R.id.close_tip_iv:
                // Hides the tip for this screen instance only; nothing here stores that it was
                // closed.
                tipRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Swaps the cancel and delete icons and the delete and send bars, then clears every check
     * before telling the adapter the mode.
     */
    private void setDeleteMode(boolean isDelete) {
        cancel.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        delete.setVisibility(isDelete ? View.GONE : View.VISIBLE);
        llDelete.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        llSendCut.setVisibility(isDelete ? View.GONE : View.VISIBLE);
        for (ScreenCaptureBean.DataBean shot : shots) shot.setCheck(false);
        screenAdapter.setDelete(isDelete);
    }

    /**
     * Regroups every screenshot loaded so far under its day, newest day first as the server sends them.
     */
    private void showDays() {
        // Grouping compares each shot only with the last day opened, so shots of one day must be
        // adjacent. Shots dated A, A, B give two groups, [A: 2] and [B: 1].
        List<DayBean> days = new ArrayList<>();
        for (ScreenCaptureBean.DataBean shot : shots) {
            String day = TimeUtil.longToString(shot.getCreateTime(), "yyyy-MM-dd");
            if (days.isEmpty() || !day.equals(days.get(days.size() - 1).createDay)) {
                days.add(new DayBean(day, new ArrayList<>()));
            }
            days.get(days.size() - 1).data.add(shot);
        }
        screenAdapter.setDayBeanList(days);
        // The no-data panel and the list panel are exclusive, chosen only by whether shots is
        // empty.
        llNodata.setVisibility(shots.isEmpty() ? View.VISIBLE : View.GONE);
        llCecylerviewPic.setVisibility(shots.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetScreenShotListSuccess(ScreenCaptureBean captureBean) {
        llLoading.setVisibility(View.GONE);
        // Any code other than 1 is a failure. Both finish calls stop whichever animation is
        // running, and shots stays as it was.
        if (captureBean.getCode() != 1) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            ToastUtil.showLongToast(this, captureBean.getMsg(), false);
            return;
        }
        // Null data counts as an empty page, so a refresh empties the list and load-more is marked
        // finished.
        List<ScreenCaptureBean.DataBean> page = captureBean.getData() == null ? new ArrayList<>() : captureBean.getData();
        if (append) {
            refreshLayout.finishLoadMore();
        } else {
            shots.clear();
            refreshLayout.finishRefresh();
        }
        shots.addAll(page);
        // With a page size of 20, a page of 12 marks no more data. A full page of 20 keeps
        // load-more open, even if the next page returns nothing.
        refreshLayout.setNoMoreData(page.size() < PAGE_SIZE);
        // The last shot gives the next page's start. If shots is empty, lastTime keeps its
        // previous value.
        if (!shots.isEmpty()) lastTime = shots.get(shots.size() - 1).getCreateTime();
        llError.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        showDays();
    }

    @Override
    public void onGetScreenShotListError(Throwable throwable) {
        llLoading.setVisibility(View.GONE);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // With nothing shown, the content is replaced by the error panel, whose click retries.
        // Otherwise the loaded shots stay visible and only a toast appears.
        if (shots.isEmpty()) {
            content.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
        }
    }

    @Override
    public void onSuccess(BaseObjectBean baseObjectBean) {
        // Shows the server's message, styled as a success only when the code is 1.
        ToastUtil.showLongToast(this, baseObjectBean.getMsg(), baseObjectBean.getCode() == 1);
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onDeleteSuccess(BaseObjectBean baseObjectBean) {
        // After a delete, the screen leaves delete mode and reloads from the newest page, so the
        // removed shots drop out and lastTime is recomputed.
        if (baseObjectBean.getCode() == 1) {
            ToastUtil.showLongToast(this, getString(R.string.delete_success), true);
            setDeleteMode(false);
            getList(null);
        } else {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), false);
        }
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void showSendScreenShotRequestLoading() {
        // The button stays disabled until hideSendScreenShotRequestLoading runs, so a second
        // request can't be started while one is in flight.
        cuting.setVisibility(View.VISIBLE);
        sendCut.setEnabled(false);
    }

    @Override
    public void hideSendScreenShotRequestLoading() {
        cuting.setVisibility(View.GONE);
        sendCut.setEnabled(true);
    }

    @Override
    public void showDelLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideDelLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    /**
     * Left empty: this screen signals loading through llLoading, cuting and the progress dialog
     * instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
