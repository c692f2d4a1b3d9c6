/*
 * Shows a paged list of notices fetched through NoticePresenter, and sends taps on them to other
 * screens. Requests from onResume and pull-to-refresh ask for page 1 and set isReFresh, so the
 * next non-empty success clears the list before appending. Load-more raises pageNumber until it
 * would pass the page count from the last response. isLoadingShow decides whether showLoading and
 * onError switch the full-screen loading and error views or leave the refresh layout's own
 * indicators to show progress. Each response chooses which of the content, loading, no-data and
 * error views is visible, then finishes both refresh animations.
 */
package com.melvivex.familyguardian.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.MessageAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.bean.MessageBean;
import com.melvivex.familyguardian.bean.NoticeBean;
import com.melvivex.familyguardian.mvp.contract.NoticeContract;
import com.melvivex.familyguardian.mvp.presenter.NoticePresenter;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseMvpActivity<NoticePresenter> implements NoticeContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    List<MessageBean> messages = new ArrayList<>();
    MessageAdapter messageAdapter;
    /**
     * Handed to messageAdapter in initData; onSuccess changes it in place and then calls
     * notifyDataSetChanged so the list redraws.
     */
    List<NoticeBean.DataBean.ListBean> notices = new ArrayList<>();
    /**
     * 1-based number of the page last requested.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Total page count from the last non-empty successful response; while it is 0, load-more only
     * sets no-more-data, because 1 + 1 > 0.
     */
    int pages = 0;
    /**
     * True for requests made from onResume, false for pull-to-refresh and load-more.
     */
    boolean isLoadingShow = false;
    /**
     * Consumed by the next non-empty success; an empty or failed response leaves it set.
     */
    boolean isReFresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        // One span in vertical orientation gives a single-column list.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        messageAdapter = new MessageAdapter(R.layout.item_message, notices);
        messageList.setLayoutManager(manager);
        messageList.setAdapter(messageAdapter);

        // The presenter must be attached before any getNoticeList call, including the one in
        // onResume and those made by the refresh listeners.
        mPresenter = new NoticePresenter();
        mPresenter.attachView(this);

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 类型1或状态1的消息不跳转，其余按类型跳转
                if (notices.get(position).getType() == 1) {
                    return;
                }
                if (notices.get(position).getStatus() == 1) {
                    return;
                }
                // Type 6 opens the version screen; type 5 opens the new-install screen; every
                // other type opens the message detail with the notice itself.
                if (notices.get(position).getType() == 6) {
                    ARouter.getInstance().build("/mine/version").navigation();
                } else if (notices.get(position).getType() == 5) {
                    NoticeBean.DataBean.ListBean bean = notices.get(position);
                    // Copies the notice's app fields into a DeviceAppInstall item, with
                    // appControlId becoming its id, and passes it under the key newApp.
                    DeviceAppInstall.DataBean.ListBean listBean = new DeviceAppInstall.DataBean.ListBean();
                    listBean.setAppIcon(bean.getAppIcon());
                    listBean.setAppName(bean.getAppName());
                    listBean.setDeviceId(bean.getDeviceId());
                    listBean.setPackageName(bean.getPackageName());
                    listBean.setId(bean.getAppControlId());
                    ARouter.getInstance().build("/app/NewInstallActivity")
                            .withParcelable("newApp", listBean)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/message/MessageContentActivity")
                            .withParcelable("notice", notices.get(position))
                            .navigation();
                }
            }
        });

        initSmartRefresh();

    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.chat));
    }


    @OnClick({R.id.ll_error, R.id.ll_nodata, R.id.btn_back})
    public void onViewClicked(View view) {
        // The error and no-data views retry with the current pageNumber and flags; for example,
        // after a failed onResume load, pageNumber is 1 and isReFresh is still true, so a
        // successful retry replaces the list.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_error:
            case R.id.ll_nodata:
                mPresenter.getNoticeList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                        pageNumber, pageSize);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(NoticeBean bean) {
        // A code other than 1 shows the server message in a toast and switches to the error view.
        if (bean.getCode() == 1) {
            if (bean.getData().getList().size() > 0) {
                content.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                llNodata.setVisibility(View.GONE);
                // Updated on every non-empty page, so the load-more limit follows the server's
                // latest count.
                pages = bean.getData().getPages();
                if (isReFresh) {
                    notices.clear();
                    isReFresh = false;
                }
                List<NoticeBean.DataBean.ListBean> temp = bean.getData().getList();
                // Appends at the end; with 10 rows loaded, page 2 with 10 items gives 20 rows.
                notices.addAll(notices.size(), temp);
                messageAdapter.notifyDataSetChanged();
            } else {
                content.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        // Both indicators are finished on every response, because this one callback serves both
        // refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        // Only requests from onResume replace the screen with the loading view.
        if (isLoadingShow) {
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Hides the loading view whatever isLoadingShow is.
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        if (isLoadingShow) {
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        // A failed load-more goes back to the last loaded page so the next load-more asks again.
        if (!isLoadingShow && pageNumber > 1) {
            pageNumber--;
        }
        // false marks the pull-to-refresh as failed rather than completed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen shows the full-screen loading view and replaces the list with
        // the first page.
        isLoadingShow = true;
        isReFresh = true;
        pageNumber = 1;
        mPresenter.getNoticeList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                pageNumber, pageSize);
    }

    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Replaces the list with page 1 but keeps the content visible, since isLoadingShow
                // is cleared.
                pageNumber = 1;
                isReFresh = true;
                isLoadingShow = false;
                mPresenter.getNoticeList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                        pageNumber, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With pages = 3, pageNumber 3 gives 4 > 3, so no request is sent and no-more-data
                // is set; pageNumber 2 requests page 3.
                if (pageNumber + 1 > pages) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    isLoadingShow = false;
                    // Advanced before the request; onError steps it back if this page fails.
                    pageNumber++;
                    mPresenter.getNoticeList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                            pageNumber, pageSize);
                }
            }
        });
    }
}
