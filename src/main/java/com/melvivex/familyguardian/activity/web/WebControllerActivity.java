/*
 * Shows the device's website blacklist in a swipeable list and lets the user add, edit and delete
 * entries through a presenter that sends the stored token and device id with each request.
 * initData sets up the edit dialog, the list with its swipe-to-delete menu, the presenter and the
 * pull handlers, then asks for page 1. List pages come back through onGetWebsiteBlacklistSuccess
 * or onGetWebsiteBlacklistError. Add, modify and delete answers come back through onSuccess or
 * onError, and an accepted change reloads page 1. The fields pageNumber, pages, isReFresh and
 * isLoadingShow carry state between these callbacks.
 */
package com.melvivex.familyguardian.activity.web;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.NetBlackListAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.WebsiteBlack;
import com.melvivex.familyguardian.fragment.dialog.EditWebDialog;
import com.melvivex.familyguardian.mvp.contract.WebsiteBlackContract;
import com.melvivex.familyguardian.mvp.presenter.WebsiteBlackPresenter;
import com.melvivex.familyguardian.util.DisplayUtils;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

public class WebControllerActivity extends BaseMvpActivity<WebsiteBlackPresenter> implements WebsiteBlackContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_black_list)
    SwipeMenuRecyclerView webBlackList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.nodata_text)
    TextView nodataText;
    @BindView(R.id.ll_data_click)
    LinearLayout llDataClick;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.e)
    TextView e;
    @BindView(R.id.ll_error_click)
    LinearLayout llErrorClick;
    int type = 1;
    /**
     * 1-based page last requested: load-more raises it, and a failed load lowers it back.
     */
    int pageNumber = 1;
    int pageSize = 100;
    /**
     * Total page count from the last non-empty answer. It is 0 until then, so load-more reports no
     * more data.
     */
    int pages = 0;
    /**
     * While true, loading and errors use the full-screen panels. Refresh, load-more and reloads
     * after a change set it false so only the pull indicator shows.
     */
    boolean isLoadingShow = true;
    /**
     * Set before a page-1 request so the next non-empty answer replaces the list instead of
     * appending to it.
     */
    boolean isReFresh = false;
    /**
     * Backing list shared with the adapter. It is changed in place, then notifyDataSetChanged
     * redraws it.
     */
    List<WebsiteBlack.DataBean.ListBean> websiteBlacks = new ArrayList<>();
    NetBlackListAdapter adapter;
    /**
     * Token and device id are read once, when the activity object is built, and are sent with
     * every request.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    EditWebDialog editWebDialog;
    /**
     * Id of the entry opened for editing. It is set on an item tap and sent when the dialog
     * confirms a modify.
     */
    Long modifyId;
    public Observer<WebsiteBlack.DataBean.ListBean> observer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_controller;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        title.setText(getString(R.string.internet_blacklist));
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.add));
        editWebDialog = EditWebDialog.newInstance();
        editWebDialog.setOnSureViewClickListener(new EditWebDialog.OnSureViewClickListener() {
            @Override
            public void onClick(boolean isModify,String web,String remark) {
                editWebDialog.dismiss();
                // Modify reuses modifyId from the last item tap, while add sends only the typed
                // site and remark.
                if(isModify){
                    mPresenter.modifyWebsiteBlacklist(token,devIme,modifyId,web,remark);
                }else{
                    mPresenter.addWebsiteBlacklist(token,devIme,web,remark);
                }

            }
        });
        editWebDialog.setOnCancelViewClickListener(new EditWebDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                editWebDialog.dismiss();
            }
        });
         initSlide();
        // The listeners built in initSlide read mPresenter only when they fire, so creating it
        // after that call works. It must exist before the request below.
        mPresenter = new WebsiteBlackPresenter();
        mPresenter.attachView(this);
        isReFresh = true;
        // The first load replaces the list. It requests page 1, as refresh and the reload after a
        // change do.
        mPresenter.getWebsiteBlacklist(token,devIme,pageNumber,pageSize);
        initSmartRefresh();

    }
    private void initSlide() {
        GridLayoutManager manager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        adapter = new NetBlackListAdapter(this,R.layout.item_net_blacklist,websiteBlacks);
        webBlackList.setLayoutManager(manager);
        webBlackList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Adds one delete item to each row's right side, 86 dp wide and as tall as the
                // row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(WebControllerActivity.this)
                        .setImage(R.drawable.dsjy_delete)
                        .setBackgroundColor(getResources().getColor(R.color.cf5f5f5))
                        .setWidth(DisplayUtils.dp2px(WebControllerActivity.this, 86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
            }
        };
        webBlackList.setSwipeMenuCreator(creator);
        SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int position = menuBridge.getAdapterPosition();
                // The adapter position indexes websiteBlacks directly because the adapter shows
                // that same list. The delete answer arrives in onSuccess, which reloads page 1.
                long id = websiteBlacks.get(position).getId();
                mPresenter.removeWebsiteBlacklist(token,devIme,id);
            }
        };
        webBlackList.setSwipeMenuItemClickListener(itemClickListener);
        webBlackList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isAdded keeps the same dialog fragment from being shown again while it is
                // already on screen, which the fragment manager rejects.
                if(!editWebDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    modifyId = websiteBlacks.get(position).getId();
                    // The tapped entry goes to the dialog as a Parcelable under the key "web".
                    bundle.putParcelable("web",websiteBlacks.get(position));
                    editWebDialog.setArguments(bundle);
                    editWebDialog.show(getSupportFragmentManager(), "dialog");
                }
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.ll_error, R.id.ll_nodata, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_error:
                // Both panels retry with the current pageNumber and page size.
                mPresenter.getWebsiteBlacklist(token,devIme,pageNumber,pageSize);
                break;
            case R.id.ll_nodata:
                mPresenter.getWebsiteBlacklist(token,devIme,pageNumber,pageSize);
                break;
            case R.id.title_right:
                if(!editWebDialog.isAdded()) {
                    // Arguments are cleared so an entry from an earlier edit is not handed to the
                    // dialog when adding.
                    editWebDialog.setArguments(null);
                    editWebDialog.show(getSupportFragmentManager(), "dialog");
                }
                break;
        }
    }


    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onSuccess(BaseObjectBean data) {
        // Codes 1 and 30038 both lead to a reload of page 1 without the full-screen loader. 30038
        // toasts the server's message with the flag false, and 1 with the flag true.
        if(data.getCode()==1 || data.getCode() == 30038) {
            if(data.getCode() == 30038){
                ToastUtil.showLongToast(this,data.getMsg(),false);
            }else {
                String msg = data.getMsg();
                // If the server's message equals the successfully_pulled_black text, the
                // successfully_add text is shown instead. Any other message is shown unchanged.
                if(msg.equals(getString(R.string.successfully_pulled_black))){
                    msg = getString(R.string.successfully_add);
                }
                ToastUtil.showLongToast(this,msg,true);
            }
            pageNumber = 1;
            isLoadingShow = false;
            isReFresh = true;
            mPresenter.getWebsiteBlacklist(token,devIme,pageNumber,pageSize);
        }else{
            // Any other code only shows the server's message and leaves the list as it is.
            ToastUtil.showLongToast(this,data.getMsg(),false);
        }
    }

    @Override
    public void onGetWebsiteBlacklistError(Throwable e) {
        // The error panel shows only for a load that used the full-screen loader. Refresh and
        // load-more failures just end the pull indicator, marked as failed for refresh.
        if(isLoadingShow){
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }
        // A failed load-more goes back to the last loaded page so the next load-more asks again.
        if(pageNumber > 1){
            // For example, a failed request for page 3 leaves pageNumber at 2, so the next
            // load-more asks for page 3 again.
            pageNumber--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetWebsiteBlacklistSuccess(WebsiteBlack data) {
        // Any code other than 1 shows the error panel, even after a refresh or load-more.
        if(data.getCode() == 1){
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
            if(data.getData().getList().size() > 0){
                // isReFresh is cleared only once a non-empty page has replaced the list.
                if (isReFresh) {
                    websiteBlacks.clear();
                    isReFresh = false;
                }
                pages = data.getData().getPages();
                // A single page means there is nothing more to load. With more pages, onLoadMore
                // compares pageNumber with pages.
                if(pages == 1){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                llNodata.setVisibility(View.GONE);
                websiteBlacks.addAll(data.getData().getList());
            }else{
                // An empty page clears the list and shows the no-data panel, whether it answered a
                // refresh or a load-more.
                websiteBlacks.clear();
                llNodata.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }else{
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
        // Both pull indicators are ended on every answer, since the request may have come from
        // either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showOhterLoading() {
        // A shared progress dialog, apart from the llLoading panel that showLoading controls.
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideOtherLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        // Gated by isLoadingShow so background reloads don't cover the list. hideLoading always
        // hides the panel.
        if(isLoadingShow) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }
    /**
     * 刷新加载
     */
    private void initSmartRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新回到第一页
                pageNumber = 1;
                isReFresh = true;
                // Nothing sets isLoadingShow back to true, so after the first refresh all later
                // loads on this screen keep the list visible.
                isLoadingShow = false;
                //刷新数据
                mPresenter.getWebsiteBlacklist(token,devIme,pageNumber,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                if(pageNumber + 1 > pages){
                    WebControllerActivity.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    isLoadingShow = false;
                    // pageNumber rises before the request, and onGetWebsiteBlacklistError undoes
                    // it if the request fails.
                    pageNumber++;
                    mPresenter.getWebsiteBlacklist(token,devIme,pageNumber,pageSize);
                }
            }
        });
    }
}
