/*
 * Shows a device's schedule reminders in a swipeable list, and lets the user switch between two
 * reminder kinds, open a reminder for editing, delete one by swiping, or pull to refresh. Every
 * reload goes through mPresenter.getScheduleReminder with the stored token, the device value and
 * the current type. The presenter answers through the View callbacks below, which switch between
 * the loading, error, no-data and content panels. allSchedules is shared by the adapter, the click
 * handlers and the load callbacks, so it is only changed in place. mPresenter is created in
 * initData, and onResume and every handler rely on it being there.
 */
package com.melvivex.familyguardian.activity.timing;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.ScheduleAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ScheduleBean;
import com.melvivex.familyguardian.mvp.contract.ScheduleReminderListContract;
import com.melvivex.familyguardian.mvp.presenter.ScheduleReminderListPresenter;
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

public class ScheduleActivity extends BaseMvpActivity<ScheduleReminderListPresenter> implements ScheduleReminderListContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rb_one)
    RadioButton rbone;
    @BindView(R.id.rb_many)
    RadioButton rbmany;
    @BindView(R.id.schedule_list)
    SwipeMenuRecyclerView scheduleList;
    ScheduleAdapter adapter;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.nodata_text)
    TextView nodataText;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True only while a pull-to-refresh load runs, so showLoading keeps the list visible instead
     * of swapping in the full-screen loading panel. onResume and the two retry taps set it back to
     * false.
     */
    boolean isFresh = false;
    /**
     * Reminder kind sent with every request and used to pick the edit route: 1 goes to the
     * single-reminder screens and any other value to the repeat screens. It starts at 2, which
     * matches the bold rb_many set at the end of initData.
     */
    int type = 2;
    /**
     * Backing list handed to the adapter at construction. It is only cleared, refilled or trimmed
     * in place, each time followed by notifyDataSetChanged, so the adapter and the position-based
     * handlers index the same rows.
     */
    List<ScheduleBean.DataBean> allSchedules = new ArrayList<>();
    /**
     * Public so code outside the activity can push a changed reminder in. Each onNext sends that
     * reminder's status and id to the presenter.
     */
    public Observer<ScheduleBean.DataBean> observer;
    /**
     * Read once when the activity object is created and reused for every request, so later changes
     * to the stored values are not seen by this instance.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_list;
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.naozhong));
        titleRight.setVisibility(View.VISIBLE);
        nodataText.setText(getString(R.string.no_data));
        adapter = new ScheduleAdapter(this, R.layout.item_schedule, allSchedules);

        // A span count of 1 makes the grid a plain single-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        initSmartRefresh();
        scheduleList.setLayoutManager(gridLayoutManager);
        mPresenter = new ScheduleReminderListPresenter();
        mPresenter.attachView(this);
        SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets one delete item on its right side, spanning the full row height.
                SwipeMenuItem deleteItem=new SwipeMenuItem(ScheduleActivity.this).
                        setImage(R.drawable.dsjy_delete).
                        setWidth(DisplayUtils.dp2px(ScheduleActivity.this,86)).
                        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        scheduleList.setSwipeMenuCreator(swipeMenuCreator);
        SwipeMenuItemClickListener  itemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                // The id is read before removal because afterwards the same index holds the next
                // row. With rows A, B, C and position 1, B's id is captured, then C moves to index
                // 1.
                int position = menuBridge.getAdapterPosition();
                long id= allSchedules.get(position).getId();
                allSchedules.remove(position);
                // The row is removed locally first and the server call follows, so the list
                // updates without waiting for a response. When the last row goes, the no-data
                // panel is shown right away instead of after a reload.
                content.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                if(allSchedules.size()==0){
                    llLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                }
                mPresenter.removeScheduleReminder(token,devIme,id);
            }
        };
        scheduleList.setSwipeMenuCreator(swipeMenuCreator);
        scheduleList.setSwipeMenuItemClickListener(itemClickListener);
        scheduleList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row opens the editor for the current kind and passes the tapped
                // reminder as a Parcelable under "schedule".
                if(type==1){
                    ARouter.getInstance().build("/schedule/addsingle").withParcelable("schedule",allSchedules.get(position)).navigation();
                }else {
                    ARouter.getInstance().build("/schedule/addrepeat").withParcelable("schedule", allSchedules.get(position)).navigation();
                }
            }
        });
         observer=new Observer<ScheduleBean.DataBean>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(ScheduleBean.DataBean dataBean) {
                if(type==1){
                    // Only status and id are filled in; the null arguments leave the other
                    // reminder fields out of the modify request.
                    mPresenter.modifyScheduleReminder(token,devIme,null,dataBean.getStatus(),null,null,null,null,dataBean.getId());
                }else {
                    mPresenter.modifyScheduleReminder(token,devIme,null,dataBean.getStatus(),null,null,null,null,dataBean.getId());
                }
            }
        };
        scheduleList.setAdapter(adapter);
        // Initial typefaces mark rb_many as selected, matching type 2.
        rbone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        rbmany.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so the reload after returning from an editor shows the full loading panel. The
        // list is fetched on every resume, which picks up reminders added or edited on the routed
        // screens.
        isFresh=false;
        mPresenter.getScheduleReminder(token,devIme,type);
    }

    @Override
    protected void initView() {
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.btn_back, R.id.title_right, R.id.rb_one, R.id.rb_many, R.id.ll_nodata, R.id.ll_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ScheduleActivity.this.finish();
                break;
            // Opens the add screen for the current kind without a Parcelable, unlike a row tap,
            // which passes the tapped reminder.
            case R.id.title_right:
                if(type==1){
                    ARouter.getInstance().build("/schedule/addsingle").navigation();
                }else {
                    ARouter.getInstance().build("/schedule/addrepeat").navigation();
                }
                break;
            case R.id.rb_one:
                // The other radio button is cleared by hand and the bold typeface marks the chosen
                // one. Changing type triggers an immediate reload of that kind.
                rbmany.setChecked(false);
                type=1;
                rbone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbmany.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mPresenter.getScheduleReminder(token,devIme,type);
                break;
            case R.id.rb_many:
                rbone.setChecked(false);
                rbone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rbmany.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                type=2;
                mPresenter.getScheduleReminder(token,devIme,type);
                break;
            // Both retry panels reload the current kind with the full loading panel.
            case R.id.ll_error:
                isFresh=false;
                mPresenter.getScheduleReminder(token,devIme,type);
                break;
            case R.id.ll_nodata:
                isFresh=false;
                mPresenter.getScheduleReminder(token,devIme,type);
                break;
        }
    }

    @Override
    public void showLoading() {
        // During pull-to-refresh the refresh header already shows progress, so the panels are left
        // alone.
        if(!isFresh) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        content.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showBaseLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideBaseLoading() {
        ProgressUtil.getInstance().dismiss();
    }


    @Override
    public void onError(Throwable e) {
        // Reloads the whole list, so the rows shown are replaced by the server's copy.
        mPresenter.getScheduleReminder(token,devIme,type);
    }

    @Override
    public void onSuccess(BaseObjectBean baseObjectBean) {
        // A code of 1 counts as success. The server message is shown in either case, with true
        // passed to ToastUtil only for code 1.
        if(baseObjectBean.getCode()==1){
            ToastUtil.showLongToast(ScheduleActivity.this,baseObjectBean.getMsg(),true);
        }else {
            ToastUtil.showLongToast(ScheduleActivity.this,baseObjectBean.getMsg(),false);
        }
    }

    @Override
    public void onGetScheduleError(Throwable e) {
        // finishRefresh(false) ends any running pull-to-refresh as failed, while the error panel
        // replaces the content.
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onGetScheduleSuccess(ScheduleBean scheduleBean) {
        // The refresh is ended first so the header closes on every branch. A response code other
        // than 1 is handled like a network error and shows the error panel.
        refreshLayout.finishRefresh();
        if(scheduleBean.getCode()==1){
            content.setVisibility(View.VISIBLE);
            allSchedules.clear();
            // The new data replaces all old rows. An empty result hides the list and shows the
            // no-data panel instead.
            allSchedules.addAll(scheduleBean.getData());
            if(allSchedules.size()>0) {
                scheduleList.setVisibility(View.VISIBLE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                llNodata.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }else {
                scheduleList.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
                llError.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
            }
        }else {
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onModifyError(Throwable e) {
        // After a failed modify the list is reloaded, so rows show the server's state again rather
        // than the local change.
        ToastUtil.showLongToast(ScheduleActivity.this,getString(R.string.try_again_later),false);
        mPresenter.getScheduleReminder(token,devIme,type);
    }

    @Override
    public void onModifySuccess(BaseObjectBean baseObjectBean) {
        // A successful modify is silent; only a code other than 1 shows the server message.
        if(baseObjectBean.getCode()!=1){
            ToastUtil.showLongToast(ScheduleActivity.this,baseObjectBean.getMsg(),false);
        }
    }

    private void initSmartRefresh() {
        // isFresh is set before the request, so showLoading keeps the current rows visible while
        // the header shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFresh = true;
                mPresenter.getScheduleReminder(token,devIme,type);
            }
        });
    }
}
