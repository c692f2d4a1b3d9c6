/*
 * Shows a call blacklist as a swipeable list and lets the user add, edit and delete entries
 * through a presenter. initData attaches a BookBlackPresenter, requests the list, and wires a
 * reusable EditPhoneDialog for add and edit plus a right-hand swipe menu for delete. Presenter
 * callbacks drive the screen: onSuccess refills the shared blackbooks list and toggles the
 * loading, empty and error panels, while onEditSuccess requests the list again after an accepted
 * change. The isRefresh flag, set before pull-to-refresh and post-edit reloads, keeps showLoading
 * from covering the list with the full-page loading panel.
 */
package com.melvivex.familyguardian.activity.contacts;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.BookAdapter;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.BlackBook;
import com.melvivex.familyguardian.fragment.dialog.EditPhoneDialog;
import com.melvivex.familyguardian.mvp.contract.BookBlackContract;
import com.melvivex.familyguardian.mvp.presenter.BookBlackPresenter;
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

public class BookBlackListActivity extends BaseMvpActivity<BookBlackPresenter> implements BookBlackContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.book_list)
    SwipeMenuRecyclerView bookList;
    @BindView(R.id.ll_data_click)
    LinearLayout llDataClick;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error_click)
    LinearLayout llErrorClick;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once when the activity instance is constructed; every presenter call below reuses these
     * values, so a stored token that changes later is not picked up by this screen.
     */
    String token = SharedPreferencesUtil.getToken();
    /**
     * Concatenation turns whatever getDeviceIme returns into a String; a null result becomes the
     * text "null".
     */
    String devIme = "" + SharedPreferencesUtil.getDeviceIme();

    BookAdapter bookAdapter;
    boolean isRefresh = false;
    /**
     * Backing list shared with bookAdapter; onSuccess clears and refills it in place so the
     * adapter keeps the same reference, and the swipe and click handlers index into it by
     * position.
     */
    List<BlackBook.DataBean.ListBean> blackbooks = new ArrayList<>();
    /**
     * Id of the entry last opened for editing; the dialog's confirm handler sends it with
     * modifyPhoneLimit when isEdit is true.
     */
    Long modifyId;
    /**
     * A single dialog instance serves both adding and editing; its arguments are set before each
     * show, an entry bundle for editing and null for adding.
     */
    EditPhoneDialog editPhoneDialog;

    /**
     * 返回页面内容布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        initSmartRefresh();
        titleRight.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.call_blacklist));
        // Created and attached before the first request, since every later handler and callback
        // calls through mPresenter.
        mPresenter = new BookBlackPresenter();
        mPresenter.attachView(this);
        // Cleared so this first load shows the full-page loading panel in showLoading.
        isRefresh = false;
        // Initial load, using the same 0, 0, 20 arguments as the refresh and post-edit reloads, so
        // every reload repeats this exact request.
        mPresenter.getPhoneLimitList(token, devIme, 0, 0, 20);
        bookAdapter = new BookAdapter(R.layout.item_blackbook, blackbooks);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        bookList.setLayoutManager(gridLayoutManager);
        editPhoneDialog = EditPhoneDialog.newInstance();
        editPhoneDialog.setOnSureViewClickListener(new EditPhoneDialog.OnSureViewClickListener() {
            @Override
            public void onClick(boolean isEdit, String phone, String name) {
                // isEdit chooses between updating the entry whose id is held in modifyId and
                // adding a new one; the list itself is reloaded in onEditSuccess once the change
                // is accepted.
                if (isEdit) {
                    mPresenter.modifyPhoneLimit(token, devIme, modifyId, phone, 0, name);
                } else {
                    mPresenter.addPhoneLimit(token, devIme, 0, phone, name);
                }
                editPhoneDialog.dismiss();
            }
        });
        editPhoneDialog.setOnCancelViewClickListener(new EditPhoneDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                editPhoneDialog.dismiss();
            }
        });
        //添加滑动删除
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                // One delete item for the right-hand menu of every row: 86 dp wide, converted to
                // pixels through DisplayUtils, and as tall as the row.
                SwipeMenuItem rightOneItem = new SwipeMenuItem(BookBlackListActivity.this).setImage(R.drawable.dsjy_delete)
                        .setBackgroundColor(getResources().getColor(R.color.cf5f5f5))
                        .setWidth(DisplayUtils.dp2px(BookBlackListActivity.this, 86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);        // 各种文本和图标属性设置。
                swipeRightMenu.addMenuItem(rightOneItem);   // 可以添加多个。
            }
        };
        // 设置菜单创建器。
        bookList.setSwipeMenuCreator(swipeMenuCreator);
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before the request; the row leaves the list only when
                // onEditSuccess reloads it after an accepted removal.
                menuBridge.closeMenu();
                final int adapterPosition = menuBridge.getAdapterPosition();
                // The adapter position maps straight into blackbooks because the adapter was built
                // over that same list.
                long id = blackbooks.get(adapterPosition).getId();
                mPresenter.removePhoneLimit(token, devIme, id);
            }
        };
        bookList.setSwipeMenuItemClickListener(mMenuItemClickListener);
        bookList.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // isAdded guards against showing the same fragment twice when taps arrive while
                // the dialog is already up.
                if (!editPhoneDialog.isAdded()) {
                    Bundle bundle = new Bundle();
                    // modifyId is stored before showing so the confirm handler knows which entry
                    // to modify; the whole entry goes into the arguments as a Parcelable under
                    // "phone" for the dialog to read.
                    modifyId = blackbooks.get(i).getId();
                    bundle.putParcelable("phone", blackbooks.get(i));
                    editPhoneDialog.setArguments(bundle);
                    editPhoneDialog.show(getSupportFragmentManager(), "dialog");
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Only pull-to-refresh is used; load-more stays off because every request fetches the same
        // fixed page.
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
    }

    @OnClick({R.id.btn_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
                if (!editPhoneDialog.isAdded()) {
                    // Clearing the arguments drops any entry bundle left from an earlier edit
                    // before the shared dialog is shown again.
                    editPhoneDialog.setArguments(null);
                    editPhoneDialog.show(getSupportFragmentManager(), "dialog");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showEditLoading() {
        ProgressUtil.getInstance().show(BookBlackListActivity.this);
    }

    @Override
    public void hideEditLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onSuccess(BlackBook blackBook) {
        // Ends the refresh animation whatever the response code is.
        refreshLayout.finishRefresh();
        // Code 1 is the only accepted result; any other code shows the error panel and the server
        // message while keeping the current list.
        if (blackBook.getCode() == 1) {
            llError.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            // Cleared before refilling so a reload replaces rather than appends; an empty result
            // leaves the list empty and reveals the no-data panel.
            blackbooks.clear();
            if (blackBook.getData().getList().size() > 0) {
                blackbooks.addAll(blackBook.getData().getList());
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
            bookAdapter.notifyDataSetChanged();
        } else {
            llError.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            ToastUtil.showLongToast(BookBlackListActivity.this, blackBook.getMsg(), false);
        }
        // Reset so the next ordinary load shows the loading panel again.
        isRefresh = false;
    }

    @Override
    public void onEditError(Throwable e) {
        // Passing false ends the refresh animation as failed.
        refreshLayout.finishRefresh(false);
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onEditSuccess(BaseObjectBean baseObjectBean) {
        // Codes 1 and 30038 both trigger a reload and close the dialog, differing only in the last
        // argument passed to ToastUtil; any other code just shows the message and leaves the
        // dialog open.
        if (baseObjectBean.getCode() == 1 || baseObjectBean.getCode() == 30038) {
            if (baseObjectBean.getCode() == 30038) {
                ToastUtil.showLongToast(this, baseObjectBean.getMsg(), false);
            } else {
                ToastUtil.showLongToast(this, baseObjectBean.getMsg(), true);
            }
            // Set so the reload keeps the current list visible instead of showing the full loading
            // panel.
            isRefresh = true;
            mPresenter.getPhoneLimitList(token, devIme, 0, 0, 20);
            if (editPhoneDialog != null) {
                editPhoneDialog.dismiss();
            }
        } else {
            ToastUtil.showLongToast(this, baseObjectBean.getMsg(), false);
        }
    }

    @Override
    public void showLoading() {
        // The loading panel appears only for loads with isRefresh false; the error and no-data
        // panels are hidden in every case.
        if (!isRefresh) {
            llLoading.setVisibility(View.VISIBLE);
        }
        llError.setVisibility(View.GONE);
        llNodata.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        // The error panel is shown while blackbooks keeps whatever entries it already held.
        llError.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
    }

    private void initSmartRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so showLoading leaves the list visible during the
                // pull-to-refresh reload.
                isRefresh = true;
                mPresenter.getPhoneLimitList(token, devIme, 0, 0, 20);
            }
        });
    }
}
