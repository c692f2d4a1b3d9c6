/*
 * Shows a paged list of punch records for the current device, and lets the user like a record or
 * share it to a WeChat chat or timeline. onCreateView binds the views and calls init, which wires
 * up pull-to-refresh, load-more and the adapter callbacks, then requests page 1. getPunchList adds
 * each page to punchListList. The adapter rows, the share popup and the like action all look
 * records up by position in that list. A public static isResume flag makes onResume reload from
 * page 1 and scroll to the top. Liking or sharing here sets SignInMineFragment.isResume in the
 * same way.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SignInListAdapter;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.PunchResult;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SignInFriendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignInFriendFragment extends Fragment {
    private static final String TAG = SignInFriendFragment.class.getSimpleName();
    /**
     * Bundle keys that newInstance uses to store its two arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.sign_in_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.sign_in_smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sign_in_list_no_data)
    LinearLayout noDataLl;
    private String mParam1;
    private String mParam2;
    private View contentView;
    /**
     * One-based page number sent with each list request. Refresh sets it back to 1, load-more
     * raises it before the call, and a failed call lowers it again when it is above 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Holds every record loaded so far, in adapter order. Row positions from the adapter index
     * straight into this list.
     */
    private List<PunchResult.PunchList> punchListList = new ArrayList<>();
    private SignInListAdapter adapter;
    /**
     * Set when onResume reloads, so the next successful load scrolls to the first row once and
     * then clears the flag.
     */
    private boolean scrollTop;
    /**
     * Time handed to the adapter together with the list. It is the server time from the last
     * response, or the device time when the response has no data.
     */
    private long currentTime;
    /**
     * Shared instance created lazily by getSignInFriendFragment. newInstance does not use it.
     */
    private static SignInFriendFragment signInFriendFragment;
    /**
     * Set from outside this class. When it is true at onResume, the list reloads once and the flag
     * goes back to false.
     */
    public static boolean isResume;

    public SignInFriendFragment() {
        // Required empty public constructor
    }

    /**
     * The first call creates the shared instance inside a lock on the class, after checking a
     * second time. Later calls return that same object.
     */
    public static SignInFriendFragment getSignInFriendFragment() {
        if (signInFriendFragment == null) {
            synchronized (SignInFriendFragment.class) {
                if (signInFriendFragment == null) {
                    signInFriendFragment = new SignInFriendFragment();
                }
            }
        }
        return signInFriendFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Resets to page 1 and empties the list before the request, so the reload replaces the
        // rows instead of adding to them.
        if (isResume) {
            pageNum = 1;
            punchListList.clear();
            getPunchList();
            isResume = false;
            scrollTop = true;
        }
    }

    private void init() {
        initList();
    }

    private void initList() {
        // A new adapter and new listeners are set up every time onCreateView runs, and each run
        // also requests page 1 again.
        adapter = new SignInListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                punchListList.clear();
                getPunchList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request. If that request fails, the callbacks
                // lower pageNum again, so a retry asks for the same page: a failure on page 3
                // leaves pageNum at 2, and the next load-more requests page 3 again.
                pageNum++;
                getPunchList();
            }
        });

        adapter.setItemOnClickListener(new SignInListAdapter.ItemOnClickListener() {
            @Override
            public void onShare(int position) {
                showShareSignInPop(position);
            }

            @Override
            public void onPublishLike(int position) {
                publishLike(position);
            }
        });
        pageNum = 1;
        getPunchList();
    }

    private View shareSignInView;
    private PopupWindow shareSignInPop;

    /**
     * The popup view is inflated once and reused. Its click listeners are attached again on every
     * call, so they use the position from the latest call. The popup itself is built only once,
     * and the window is dimmed to 0.5 alpha while it shows.
     */
    public void showShareSignInPop(int position) {
        SignInMineFragment.isResume = true;
        String APP_ID = "YOUR_WECHAT_APP_ID";//此ID是我们在微信开发平台注册应用的AppID
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
        if (shareSignInView == null)
            shareSignInView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_only_share_layout, null);
        LinearLayout shareWechatLayout = shareSignInView.findViewById(R.id.share_sign_in_wechat_ll);
        LinearLayout shareFriendLayout = shareSignInView.findViewById(R.id.share_sign_in_friend_ll);
        ImageView shareCloseIv = shareSignInView.findViewById(R.id.share_sign_in_close_iv);
        shareWechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                // The shared link carries the stored device IME value and the id of the chosen
                // record.
                webpage.webpageUrl = Api.getWebBaseUrl() + "/izilvh5/#/share?deviceIme=" + SharedPreferencesUtil.getDeviceIme() + "&punchId=" + punchListList.get(position).getId();
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = punchListList.get(position).getChildName();
                msg.description = punchListList.get(position).getContent();//加入微信对话框卡片显示的数据
                // The launcher icon is scaled to a 150 by 150 thumbnail. The full-size bitmap is
                // recycled straight away because only the scaled copy is used after this.
                final Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(localBitmap, 150,
                        150, true);
                localBitmap.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);  //设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;//表示发送给微信好友
                api.sendReq(req); //将请求发送到微信
                if (shareSignInPop != null) shareSignInPop.dismiss();
            }
        });

        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = Api.getWebBaseUrl() + "/izilvh5/#/share?deviceIme=" + SharedPreferencesUtil.getDeviceIme() + "&punchId=" + punchListList.get(position).getId();
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = punchListList.get(position).getChildName();
                msg.description = punchListList.get(position).getContent();//加入微信对话框卡片显示的数据
                final Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(localBitmap, 150,
                        150, true);
                localBitmap.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);  //设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//表示分享到朋友圈
                api.sendReq(req); //将请求发送到微信
                if (shareSignInPop != null) shareSignInPop.dismiss();
            }
        });
        shareCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareSignInPop != null) shareSignInPop.dismiss();
            }
        });
        // The dismiss listener below is registered only when the popup is first built, so it keeps
        // the attributes object from that first call and sets its alpha back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        if (shareSignInPop == null) {
            shareSignInPop = new PopupWindow();
            shareSignInPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            shareSignInPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            shareSignInPop.setContentView(shareSignInView);
            // 设置弹出窗体可获取焦点
            shareSignInPop.setFocusable(true);
            // 关闭时恢复窗口透明度
            shareSignInPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });
        }
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        // Anchored to the fragment's root view and shown at the bottom of the window.
        shareSignInPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    //为指定位置的打卡记录点赞，已点赞则忽略
    private void publishLike(int position) {
        // A record whose like value is already 1 sends no request.
        if (punchListList.get(position).getLike() == 1) return;
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .publishLike(SharedPreferencesUtil.getToken(), punchListList.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        // On success, the record is marked as liked locally and the same list is
                        // passed to the adapter again, without loading it from the server.
                        // SignInMineFragment is also flagged to reload.
                        if (resultBean.isSuccess()) {
                            SignInMineFragment.isResume = true;
                            punchListList.get(position).setLike(1);
                            adapter.setPunchList(currentTime, punchListList);
                        } else {
                            Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void getPunchList() {
        // Page 1 always starts from an empty list, including the first load from initList, which
        // does not clear the list itself.
        if (pageNum == 1) {
            punchListList.clear();
        }
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getPunchList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<PunchResult>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the page number that load-more raised, so the failed page is
                        // requested again next time.
                        if (pageNum > 1) pageNum--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        if (isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<PunchResult> resultBean) {
                        super.onNext(resultBean);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            // Device time is used as a fallback. It is replaced by the server time
                            // whenever the response carries data.
                            currentTime = DateTransUtils.currentTimeMillis();
                            PunchResult punchResult = resultBean.getData();
                            if (null != punchResult) {
                                // A page is added only while fewer records are held than the
                                // server's total count. With a count of 25, page 2 adds its 5
                                // records to the 20 held, giving 25. A later page is then ignored,
                                // because 25 is not less than 25.
                                if (punchListList.size() < punchResult.getCount()) {
                                    punchListList.addAll(punchResult.getPunchList());
                                }
                                currentTime = punchResult.getServerTime();
                            }
                            // When no records are held, the no-data view is shown in place of the
                            // refresh layout.
                            if (punchListList.size() > 0) {
                                adapter.setPunchList(currentTime, punchListList);
                                if (scrollTop) {
                                    recyclerView.scrollToPosition(0);
                                    scrollTop = false;
                                }
                                noDataLl.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLl.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // A reply that is not a success is handled like a network failure: the
                            // page number is rolled back and the server message is shown.
                            if (pageNum > 1) pageNum--;
                            Toast.makeText(getActivity(), resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stores both strings in the arguments bundle, where onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static SignInFriendFragment newInstance(String param1, String param2) {
        SignInFriendFragment fragment = new SignInFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String buildTransaction(final String type) {
        // Adds the current time in milliseconds to the type, so "webpage" becomes "webpage"
        // followed by those digits. A null type gives only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the plain constructor, such as the shared instance, has no
        // arguments, so both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated only the first time and kept when the fragment's view is
        // created again. Binding and init still run on every call.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.fragment_sign_in_friend, container, false);
        }
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }
}
