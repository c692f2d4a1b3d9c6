/*
 * Shows the device's saved electronic fences in a swipeable list and lets the user open, add or
 * delete them through FenceListPresenter, using the token and device value read from
 * SharedPreferencesUtil. onResume, pull-to-refresh and a tap on the error panel all request page 1
 * with size 100. The list result arrives in ongetElectronicFenceListSuccess or
 * ongetElectronicFenceListError, which switch between the content, loading, error and no-data
 * panels. A delete or status change comes back through onSuccess, which reloads the list. The
 * shared isFresh flag decides whether showLoading hides the current content behind the loading
 * panel.
 */
package com.melvivex.familyguardian.activity.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.FenceAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.FenceBean;
import com.melvivex.familyguardian.mvp.contract.FenceListContract;
import com.melvivex.familyguardian.mvp.presenter.FenceListPresenter;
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

public class FenceListActivity extends BaseMvpActivity<FenceListPresenter> implements FenceListContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.fence_list)
    SwipeMenuRecyclerView fenceList;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.content)
    LinearLayout content;

    /**
     * True when a reload comes from pull-to-refresh or follows a successful delete or modify, so
     * showLoading leaves the current list on screen; false (onResume, error-panel tap) makes
     * showLoading swap in the full loading panel.
     */
    boolean isFresh = false;
    FenceAdapter fenceAdapter;
    /**
     * Backing list handed to the adapter; it is refilled in place with clear then addAll, so the
     * adapter keeps the same reference, and swipe-delete and row taps index into it by adapter
     * position.
     */
    List<FenceBean.DataBean.ListBean>fenceDatas=new ArrayList<>();

    /**
     * Both values are read once, when the activity object is constructed, and every presenter call
     * in this class uses them.
     */
    String token= SharedPreferencesUtil.getToken();
    String devImei= SharedPreferencesUtil.getDeviceIme();

    /**
     * Each item passed to onNext triggers modifyElectronicFence with only the status and id set
     * and the other eight arguments null; errors and completion are ignored.
     */
    public Observer<FenceBean.DataBean.ListBean> observer;

    @Override
    protected int getLayoutId() {
        return R.layout.fence_list;
    }

    @Override
    protected void initData() {

        title.setText(getString(R.string.fence_save));
        titleRight.setVisibility(View.VISIBLE);


        fenceAdapter=new FenceAdapter(this,R.layout.item_fence,fenceDatas);

        // A grid with a span count of 1 and vertical orientation lays the fences out as a
        // single-column list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(FenceListActivity.this,1,GridLayoutManager.VERTICAL,false);
        fenceList.setLayoutManager(gridLayoutManager);

        initSmartRefresh();


        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Each row gets exactly one right-side menu item, the delete image, 86dp wide and
                // as tall as the row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(FenceListActivity.this).setImage(R.drawable.dsjy_delete)
                        .setWidth(DisplayUtils.dp2px(FenceListActivity.this,86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个删除菜单。
            }
        };


        fenceList.setSwipeMenuCreator(mSwipeMenuCreator);

        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单。
                menuBridge.closeMenu();

                // 菜单在RecyclerView的Item中的Position：
                int adapterPosition = menuBridge.getAdapterPosition();
                // The menu position indexes fenceDatas directly; this works because the list is
                // only replaced just before notifyDataSetChanged, so positions stay in step with
                // what is shown.
                long id=fenceDatas.get(adapterPosition).getId();
                // The outcome is handled in onSuccess, which reloads the list on success.
                mPresenter.removeElectronicFence(token,devImei,id);
            }
        };

        fenceList.setSwipeMenuItemClickListener(mMenuItemClickListener);

        fenceList.setAdapter(fenceAdapter);

        fenceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {

                // A row tap opens AddFenceActivity with the tapped fence as the Parcelable extra
                // "fence"; the title-right button opens the same route with no extra.
                ARouter.getInstance().build("/index/AddFenceActivity")
                        .withParcelable("fence",fenceDatas.get(i)).navigation();

            }
        });

        // The swipe listener, the refresh listener and onResume all call mPresenter, so it must be
        // set and attached before any of them fire.
        mPresenter=new FenceListPresenter();
        mPresenter.attachView(this);

        observer=new  Observer<FenceBean.DataBean.ListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FenceBean.DataBean.ListBean listBean) {
                mPresenter.modifyElectronicFence(token,devImei,null,null,null,
                        null,null,null,null,null,listBean.getStatus(),listBean.getId());
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting the flag means that returning from AddFenceActivity shows the full loading
        // panel while the list reloads.
        isFresh=false;

        // Only page 1 with up to 100 fences is ever requested; load-more is turned off in
        // initView, so no further pages are fetched.
        mPresenter.getElectronicFenceList(token,devImei,1,100);

    }

    @Override
    protected void initView() {
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.btn_back, R.id.ll_error,R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
                ARouter.getInstance().build("/index/AddFenceActivity").navigation();
                break;
            case R.id.ll_error:
                isFresh=false;
                mPresenter.getElectronicFenceList(token,devImei,1,100);
                break;
        }
    }

    @Override
    public void ongetElectronicFenceListError(Throwable e) {

        // On a failed request the error panel replaces the content, and tapping it triggers a
        // retry through onViewClicked.
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        content.setVisibility(View.GONE);

        refreshLayout.finishRefresh();

    }

    @Override
    public void ongetElectronicFenceListSuccess(FenceBean fenceBean) {

        // The refresh indicator is stopped before branching, so it stops on both the success and
        // the error-code path.
        refreshLayout.finishRefresh();

        // Code 1 means the list is valid; any other code shows the error panel and a toast of the
        // server message.
        if (fenceBean.getCode()==1){
            content.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            fenceDatas.clear();

            // When the code is 1, the data and its list must be non-null, or this line throws.
            if (fenceBean.getData().getList().size()>0){
                fenceDatas.addAll(fenceBean.getData().getList());
            }

            // With an empty result the content stays visible and the no-data panel is shown as
            // well.
            if (fenceDatas.size()>0){
                llNodata.setVisibility(View.GONE);
            }else{
                llNodata.setVisibility(View.VISIBLE);
            }

            fenceAdapter.notifyDataSetChanged();

        }else{

            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            ToastUtil.showLongToast(FenceListActivity.this,fenceBean.getMsg(),false);

        }

    }

    @Override
    public void showDeleteLoading() {

        // Delete progress uses the shared modal dialog rather than the in-page loading panel, so
        // the list stays visible while it runs.
        ProgressUtil.getInstance().show(FenceListActivity.this);

    }

    @Override
    public void hideDeleteLoading() {

        ProgressUtil.getInstance().dismiss();

    }

    @Override
    public void showLoading() {

        // Example: on a pull-to-refresh isFresh is true, so nothing is hidden and only the pull
        // indicator shows progress.
        if (!isFresh){
            content.setVisibility(View.GONE);
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(BaseObjectBean baseObjectBean) {

        // Codes 1 and 30038 both lead to a reload; 30038 toasts its message with the false flag,
        // while code 1 toasts with the true flag unless the message equals the modify_success
        // string. So a status change that returns that exact text reloads silently, while a delete
        // message is shown.
        if (baseObjectBean.getCode()==1||baseObjectBean.getCode()== 30038){
            if (baseObjectBean.getCode()== 30038){
                ToastUtil.showLongToast(FenceListActivity.this,baseObjectBean.getMsg(),false);
            }else{
                if (!baseObjectBean.getMsg().equals(getString(R.string.modify_success))){
                    ToastUtil.showLongToast(FenceListActivity.this,baseObjectBean.getMsg(),true);
                }
            }
            // Setting isFresh before reloading keeps the list visible instead of flashing the
            // loading panel.
            isFresh=true;
            mPresenter.getElectronicFenceList(token,devImei,1,100);
        }else{
            // Any other code leaves the list unchanged and only shows the server message.
            ToastUtil.showLongToast(FenceListActivity.this,baseObjectBean.getMsg(),false);
        }

    }

    @Override
    public void onError(Throwable e) {

        // A network failure on delete or modify shows a generic retry message and triggers no
        // reload.
        ToastUtil.showLongToast(FenceListActivity.this,getString(R.string.try_again_later),false);

    }

    /**
     * 初始化下拉刷新
     */
    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A pull-down reload keeps the current list visible; finishRefresh in the success
                // and error callbacks ends the indicator.
                isFresh=true;

                mPresenter.getElectronicFenceList(token,devImei,1,100);
            }
        });
    }
}
