/*
 * Shows the timed-disable entries for the current device and keeps them in sync with the server
 * through TimingOffListPresenter. timingOffDates is the one list shared by the adapter, the
 * swipe-delete handler and the list callbacks, so every change to it must be followed by
 * notifyDataSetChanged. onResume, pull-to-refresh and taps on the empty or error panels all call
 * getTimedDisableList, and onGetListSuccess replaces the list contents. isFresh decides whether a
 * reload shows the full loading panel. Every request reads the token and device id from
 * SharedPreferencesUtil, and onResume relies on initData having already created mPresenter.
 */
package com.melvivex.familyguardian.activity.timing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.TimeOffAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity2;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.TimingOffBean;
import com.melvivex.familyguardian.mvp.contract.TimingOffListContract;
import com.melvivex.familyguardian.mvp.presenter.TimingOffListPresenter;
import com.melvivex.familyguardian.util.DisplayUtils;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 定时停用
 */
public class TimingOffActivity extends BaseMvpActivity2<TimingOffListPresenter> implements TimingOffListContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.timingoff_list)
    SwipeMenuRecyclerView timingoffList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_text)
    TextView nodataText;

    TimeOffAdapter adapter;
    /**
     * The adapter holds this same list instance, so rows are added and removed here and then shown
     * by calling notifyDataSetChanged.
     */
    List<TimingOffBean.DataBean> timingOffDates = new ArrayList<>();
    public Observer<TimingOffBean.DataBean> observer;//定义对象

    /**
     * False for the first load on each resume, so the loading panel is shown; true for reloads the
     * user starts, so the current panels stay as they are.
     */
    boolean isFresh=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timingoff_list;
    }

    /**
     * Load-more is turned off, so the refresh layout only offers pull-to-refresh and no paging
     * callbacks are needed.
     */
    @Override
    protected void initView() {
        //禁止上拉加载
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.timed_disable));
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.black_list_add));

        nodataText.setText(getString(R.string.no_data));
        adapter = new TimeOffAdapter(this, R.layout.item_timeoff, timingOffDates);
        // A span count of 1 with vertical orientation makes the grid a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                1, GridLayoutManager.VERTICAL, false);
        timingoffList.setLayoutManager(gridLayoutManager);

        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets one right-side delete button that is 86dp wide, converted to
                // pixels, and as tall as the row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(TimingOffActivity.this)
                        .setImage(R.drawable.dsjy_delete)
                        .setWidth(DisplayUtils.dp2px(TimingOffActivity.this, 86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        timingoffList.setSwipeMenuCreator(menuCreator);

        // attachView lets the presenter deliver its results to the View callbacks below.
        mPresenter = new TimingOffListPresenter();
        mPresenter.attachView(this);

        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                //获取adapter中的position
                int position = menuBridge.getAdapterPosition();
                // The id is read before the row is removed, because remove shifts every later
                // entry down by one.
                long timingId = timingOffDates.get(position).getId();

                // The row is removed locally before the server answers. For example, deleting the
                // last of 3 rows leaves 2 and keeps the empty panel hidden, while deleting the
                // only row shows it.
                timingOffDates.remove(position);
                if (timingOffDates.size() > 0) {
                    llNodata.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // The delete request goes out after the local removal. A failed request leads to a
                // reload through onError, which brings the list back in line with the server.
                mPresenter.removeTiming(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), timingId);

            }
        };

        timingoffList.setSwipeMenuCreator(menuCreator);
        timingoffList.setSwipeMenuItemClickListener(menuItemClickListener);
        timingoffList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the same route as the add button, but passes the tapped entry as the
                // Parcelable extra "timing".
                ARouter.getInstance().build("/timeoff/add").withParcelable("timing",timingOffDates.get(position)).navigation();
            }
        });
        adapter.addChildClickViewIds(R.id.timeoff);


        // onNext sends only the entry's id and status to modifyTiming, with null for the other
        // four fields. Errors and completion are ignored here; results arrive through
        // onModifySuccess and onModifyError.
        observer = new Observer<TimingOffBean.DataBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TimingOffBean.DataBean timingOffBean) {
                mPresenter.modifyTiming(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(),
                        null, null, null, null,
                        timingOffBean.getId(), timingOffBean.getStatus());
            }
        };

        initSmartRefresh();//初始化第刷新布局
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so a reload started by returning to the screen always shows the
        // loading panel.
        isFresh=false;
        //获取列表
        mPresenter.getTimedDisableList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
    }


    @OnClick({R.id.btn_back, R.id.title_right,R.id.ll_nodata,R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
                ARouter.getInstance().build("/timeoff/add").navigation();
                break;
            case R.id.ll_nodata:
            case R.id.ll_error:
                // Tapping the empty or error panel reloads the list without the loading panel; the
                // tapped panel stays visible until a result arrives.
                isFresh=true;
                mPresenter.getTimedDisableList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
                break;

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
    public void onError(Throwable throwable) {
        // After a failed action the list is fetched again, so rows removed only on screen come
        // back if the server still has them.
        mPresenter.getTimedDisableList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onSuccess(BaseObjectBean baseObjectBean) {
        // A code of 1 means success. The server message is shown either way, and the boolean only
        // tells the toast which kind it is.
        if (baseObjectBean.getCode() == 1) {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), true);
        } else {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), false);
        }
    }


    @Override
    public void showGetLisLoading() {
        // During user refreshes the panels are left alone, so the pull-to-refresh header is the
        // only sign of loading.
        if(!isFresh){
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideGetLisLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onGetListError(Throwable throwable) {
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        // Passing false tells the refresh header that the refresh failed.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onGetListSuccess(TimingOffBean timingOffBean) {
        // The refresh header is stopped before the code is checked, so it ends on both success and
        // server-side failure.
        refreshLayout.finishRefresh();
        if (timingOffBean.getCode() == 1) {
            // The list is cleared before it is refilled, so repeated loads never duplicate
            // entries. An empty data list leaves the list empty and shows the no-data panel.
            timingOffDates.clear();
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            if (timingOffBean.getData().size() > 0) {
                llNodata.setVisibility(View.GONE);
                timingOffDates.addAll(timingOffBean.getData());
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A response code other than 1 is shown the same way as a network error: the loading
            // panel is hidden and the error panel shown.
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }

    }

    @Override
    public void onModifyError(Throwable throwable) {
        mPresenter.getTimedDisableList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onModifySuccess(BaseObjectBean baseObjectBean) {
        // Only failures show a toast; a successful change is already reflected on screen, so
        // nothing more is shown.
        if (baseObjectBean.getCode() != 1) {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), false);
        }
    }


    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks the reload as user-started, so showGetLisLoading does not cover the list
                // while the header is animating.
                isFresh=true;
                mPresenter.getTimedDisableList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme());
            }
        });
    }

}
