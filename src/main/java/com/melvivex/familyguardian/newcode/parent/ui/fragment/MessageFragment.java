/*
 * Shows a parent's message screen with two paged lists for the device identifier held in shared
 * preferences: a pending list (type 2) and a notice list (type 1). The tab chosen in selectIndex
 * sets type. onResume, onHiddenChanged, pull-to-refresh and load-more reset or step pageNum and
 * then call getNoticeList, and all of them except the tab switch also call getNoticeStatistics;
 * replies from both are handled on the main thread. getNoticeList fills pendingList or noticeList,
 * shows one RecyclerView and hides the other, and falls back to the no-data view when the list is
 * empty. getNoticeStatistics finds the entry for the current device, toggles the unread marker and
 * passes the counts to the host activity through the callback set in onAttach.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.newcode.net.bean.NoticeBean;
import com.melvivex.familyguardian.newcode.net.bean.NoticeStatistics;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.NoticeAdapter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */
public class MessageFragment extends Fragment {

    @BindView(R.id.message_fragment_pending_rl)
    RelativeLayout pendingRl;
    @BindView(R.id.message_fragment_pending_tv)
    TextView pendingTv;
    @BindView(R.id.message_fragment_notice_rl)
    RelativeLayout noticeRl;
    @BindView(R.id.message_fragment_notice_tv)
    TextView noticeTv;
    @BindView(R.id.message_fragment_notice_view)
    View noticeView;
    @BindView(R.id.message_fragment_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.message_fragment_message_rcv)
    RecyclerView recyclerView;
    @BindView(R.id.message_fragment_pending_rcv)
    RecyclerView pendingRcv;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Items of the notice tab (type 1), added to page by page; a reply for page 1 clears it first.
     */
    private List<NoticeBean.Notice> noticeList = new ArrayList<>();
    /**
     * Items of the pending tab (type 2), kept the same way as noticeList.
     */
    private List<NoticeBean.Notice> pendingList = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private NoticeAdapter pendingAdapter;
    private static final String TAG = MessageFragment.class.getSimpleName();
    /**
     * Tab whose list is requested: 2 for pending (the starting tab) and 1 for notices, set by
     * selectIndex and compared against each reply in getNoticeList.
     */
    private int type = 2;
    /**
     * 1-based page index sent with each list request; reset to 1 on resume, reshowing, refresh and
     * tab switch, raised by load-more and lowered again when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /** The requests under way, dropped with the view that their replies fill. */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set in onAttach by casting the activity, so a host activity that does not implement
     * HomeFragment.CallBackValue makes that cast throw ClassCastException.
     */
    private HomeFragment.CallBackValue callBackValue;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MessageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        // Values stored in the arguments Bundle are read back in onCreate, so they are also
        // available when the system recreates the fragment.
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding has to run before initUI, which dereferences the bound views.
        ButterKnife.bind(this, view);

        initUI();
        return view;
    }

    private void initUI() {
        // Each tab has its own adapter, so each keeps its own list and click handler.
        noticeAdapter = new NoticeAdapter(getActivity());
        pendingAdapter = new NoticeAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(noticeAdapter);
        pendingRcv.setAdapter(pendingAdapter);

        noticeAdapter.setItemOnClickListener(new NoticeAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // Taps on type-1 items or on items with status 1 do nothing; type 6 opens the
                // version screen, type 5 copies the app fields into a ListBean for the new-install
                // screen, and every other type opens the content screen with the notice itself.
                if (noticeList.get(position).getType() == 1) {
                    return;
                }
                if (noticeList.get(position).getStatus() == 1) {
                    return;
                }
                if (noticeList.get(position).getType() == 6) {
                    ARouter.getInstance().build("/mine/version")
                            .navigation();
                } else if (noticeList.get(position).getType() == 5) {
                    NoticeBean.Notice notice = noticeList.get(position);
                    DeviceAppInstall.DataBean.ListBean listBean = new DeviceAppInstall.DataBean.ListBean();
                    listBean.setAppIcon(notice.getAppIcon());
                    listBean.setAppName(notice.getAppName());
                    listBean.setDeviceId(notice.getDeviceId());
                    listBean.setPackageName(notice.getPackageName());
                    // The notice's appControlId becomes the id of the ListBean passed on.
                    listBean.setId(notice.getAppControlId());
                    ARouter.getInstance().build("/app/NewInstallActivity")
                            .withParcelable("newApp", listBean)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/message/MessageContentActivity")
                            .withParcelable("notice", noticeList.get(position))
                            .navigation();
                }
            }
        });

        pendingAdapter.setItemOnClickListener(new NoticeAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // Same routing as the notice list, with positions indexed into pendingList.
                if (pendingList.get(position).getType() == 1) {
                    return;
                }
                if (pendingList.get(position).getStatus() == 1) {
                    return;
                }
                if (pendingList.get(position).getType() == 6) {
                    ARouter.getInstance().build("/mine/version")
                            .navigation();
                } else if (pendingList.get(position).getType() == 5) {
                    NoticeBean.Notice notice = pendingList.get(position);
                    DeviceAppInstall.DataBean.ListBean listBean = new DeviceAppInstall.DataBean.ListBean();
                    listBean.setAppIcon(notice.getAppIcon());
                    listBean.setAppName(notice.getAppName());
                    listBean.setDeviceId(notice.getDeviceId());
                    listBean.setPackageName(notice.getPackageName());
                    listBean.setId(notice.getAppControlId());
                    ARouter.getInstance().build("/app/NewInstallActivity")
                            .withParcelable("newApp", listBean)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/message/MessageContentActivity")
                            .withParcelable("notice", pendingList.get(position))
                            .navigation();
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getNoticeList clear the current list before adding
                // the reply.
                pageNum = 1;
                getNoticeList(type);
                getNoticeStatistics();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; if that request fails, the handlers in getNoticeList
                // step pageNum back.
                pageNum++;
                getNoticeList(type);
                getNoticeStatistics();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
        // Reloads page 1 and the counts only when the fragment becomes visible again, not when it
        // is hidden.
        if (!hidden) {
            pageNum = 1;
            getNoticeList(type);
            getNoticeStatistics();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes the requests still in flight, so their replies no longer reach
        // observers that update this view.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads the current tab from page 1 together with the
        // counts.
        pageNum = 1;
        getNoticeList(type);
        getNoticeStatistics();
    }

    /**
     * 查询条目总数
     */
    private void getNoticeStatistics() {
        // Without a stored device identifier no request is sent; the refresh and load-more
        // indicators are stopped so they do not keep spinning.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        RetrofitManager.getInstance().setCreate(ApiService.class).getNoticeStatistics(
                SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add).subscribe(new BaseObserver<ResultBean<NoticeStatistics>>() {
            @Override
            public void onNext(ResultBean<NoticeStatistics> resultBean) {
                super.onNext(resultBean);
                // errorToken receives every response code, successful or not, before the result is
                // checked.
                ActivityManager.getInstance().errorToken(resultBean.getCode());
                if (resultBean.isSuccess()) {
                    NoticeStatistics noticeStatistics = resultBean.getData();
                    SharedPreferencesUtil.getJsonStringByEntity(noticeStatistics);
                    if (noticeStatistics == null) {
                        return;
                    }
                    int allCount = noticeStatistics.getNoticeTotal();
                    // Walks all device entries and uses each one whose deviceIme equals the stored
                    // identifier; for every match the marker is updated and the callback receives
                    // the total plus that entry's counts.
                    if (noticeStatistics.getList().size() > 0) {
                        for (int i = 0; i < noticeStatistics.getList().size(); i++) {
                            if (noticeStatistics.getList().get(i).getDeviceIme().equals(SharedPreferencesUtil.getDeviceIme())) {
                                NoticeStatistics.ListBean statistics = noticeStatistics.getList().get(i);
                                setNotifyCount(statistics.getMessageNoticeCount());
                                callBackValue.SendMessageValue(allCount, statistics.getInstallCount(), statistics.getNoticeCount(), statistics.getMessageNoticeCount(), statistics.getMessageCount());
                            }
                        }
                    }
                } else {
                    // A failed result shows the server's message as a toast.
                    Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // getString needs the fragment to be attached, so the toast is skipped when it is
                // not.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setNotifyCount(int newNotifyCount) {
        // A positive count shows the unread marker; zero or a negative count hides it.
        if (newNotifyCount > 0) {
            //显示未处理推送通知
            noticeView.setVisibility(View.VISIBLE);
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity is kept as the receiver of the counts from getNoticeStatistics.
        callBackValue = (HomeFragment.CallBackValue) getActivity();
    }

    /**
     * 获取消息列表
     */
    private void getNoticeList(int type) {
        // Same guard as in getNoticeStatistics: no identifier, no request, indicators stopped.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getDeviceIme())) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // The type parameter is fixed for this request, and the observer later compares it with
        // the field.
        RetrofitManager.getInstance().setCreate(ApiService.class).getNoticeList(
                SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), type, pageNum, pageSize
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add).subscribe(new BaseObserver<ResultBean<NoticeBean>>() {
            @Override
            public void onNext(ResultBean<NoticeBean> resultBean) {
                super.onNext(resultBean);
                // Both indicators stop as soon as any reply arrives, before its result is checked.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                ActivityManager.getInstance().errorToken(resultBean.getCode());
                if (resultBean.isSuccess()) {
                    // If the tab changed while the request was in flight, the reply is dropped;
                    // for example, a request sent with type 2, followed by a tap on the notice tab
                    // that sets type to 1, has its reply ignored.
                    if (MessageFragment.this.type != type) {
                        return;
                    }
                    NoticeBean noticeBean = resultBean.getData();
                    if (noticeBean == null) {
                        return;
                    }
                    List<NoticeBean.Notice> notices = noticeBean.getList();
                    if (type == 2) {
                        //待处理
                        if (pageNum == 1) {
                            pendingList.clear();
                        }
                        // A page is appended only while the list holds fewer items than the
                        // server's total; with total 45 and pageSize 20, pages 1 to 3 give 20, 40
                        // and 45 items, and a fourth load-more leaves the list at 45.
                        if (pendingList.size() < noticeBean.getTotal()) {
                            pendingList.addAll(notices);
                        }
                        // The pending list is shown and the notice list hidden before the
                        // emptiness check, which may then swap the pending list for llNodata.
                        recyclerView.setVisibility(View.GONE);
                        pendingRcv.setVisibility(View.VISIBLE);
                        if (pendingList.size() > 0) {
                            llNodata.setVisibility(View.GONE);
                            // The adapter receives the list object itself together with the tab
                            // type.
                            pendingAdapter.setNoticeList(type, pendingList);
                            pendingRcv.setVisibility(View.VISIBLE);
                        } else {
                            llNodata.setVisibility(View.VISIBLE);
                            pendingRcv.setVisibility(View.GONE);
                        }
                    } else {
                        //通知
                        if (pageNum == 1) {
                            noticeList.clear();
                        }
                        // Same total check as the pending tab, applied to noticeList.
                        if (noticeList.size() < noticeBean.getTotal()) {
                            noticeList.addAll(notices);
                        }
                        // Mirror of the pending branch: the notice list is shown and the pending
                        // list hidden.
                        recyclerView.setVisibility(View.VISIBLE);
                        pendingRcv.setVisibility(View.GONE);
                        if (noticeList.size() > 0) {
                            llNodata.setVisibility(View.GONE);
                            noticeAdapter.setNoticeList(type, noticeList);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            llNodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A failed page rolls pageNum back so the next load-more asks for the same
                    // page; for example, page 3 failing sets pageNum to 2, and the next load-more
                    // requests 3 again. Page 1 stays at 1.
                    if (pageNum > 1) pageNum--;
                    Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same rollback as for a failed result, applied when the request itself errors.
                if (pageNum > 1) pageNum--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                e.printStackTrace();
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.message_fragment_pending_rl, R.id.message_fragment_notice_rl})
    public void onClick(View view) {
        // The pending header selects index 0 and the notice header index 1.
        switch (view.getId()) {
            case R.id.message_fragment_pending_rl:
                //待处理
                selectIndex(0);
                break;
            case R.id.message_fragment_notice_rl:
                //通知
                selectIndex(1);
                break;
        }
    }

    /**
     * 切换待处理/通知列表
     */
    private void selectIndex(int index) {
        // Resetting to page 1 makes the new tab's reply replace its list instead of appending to
        // it.
        pageNum = 1;
        String Medium = getString(R.string.Medium);
        String Normal = getString(R.string.Normal);
        // Both typefaces use the NORMAL style; the selected tab differs by the font family named
        // in R.string.Medium against R.string.Normal, by a darker text color and by the background
        // drawable.
        Typeface typefaceBold = Typeface.create(Medium, Typeface.NORMAL);
        Typeface typeface = Typeface.create(Normal, Typeface.NORMAL);
        switch (index) {
            case 0:
                pendingTv.setTextColor(getActivity().getColor(R.color.color_ff333333));
                noticeTv.setTextColor(getActivity().getColor(R.color.color_666666));
                pendingTv.setTypeface(typefaceBold);
                noticeTv.setTypeface(typeface);
                pendingRl.setBackground(getActivity().getDrawable(R.drawable.shape_bg_showdown_white_radius7));
                noticeRl.setBackground(null);
                type = 2;
                break;
            case 1:
                pendingTv.setTextColor(getActivity().getColor(R.color.color_666666));
                noticeTv.setTextColor(getActivity().getColor(R.color.color_ff333333));
                pendingTv.setTypeface(typeface);
                noticeTv.setTypeface(typefaceBold);
                pendingRl.setBackground(null);
                noticeRl.setBackground(getActivity().getDrawable(R.drawable.shape_bg_showdown_white_radius7));
                type = 1;
                break;
        }
        // A tab switch reloads only the list; the counts are not requested again here.
        getNoticeList(type);
    }
}
