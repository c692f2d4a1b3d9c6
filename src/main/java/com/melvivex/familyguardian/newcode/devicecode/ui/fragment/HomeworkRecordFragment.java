/*
 * Shows a child device's homework history as a paged list grouped by day, newest day first. init()
 * binds a fresh adapter, resets the row cursor and fetches the first page. Pull-to-refresh
 * restarts from an empty list, and load-more fetches the page after nextRowId. Each non-empty
 * reply goes through getDayBean(), which groups the page by date and appends the groups to
 * dayBeans; the reply handler then hands dayBeans to the adapter. The static flags isReFresh and
 * isResume are shared by every instance and decide whether showing or restarting the fragment
 * rebuilds it.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.HomeworkRecordAdapter;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.DayMsgBean;
import com.melvivex.familyguardian.newcode.net.bean.HomeworkRecord;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeworkRecordFragment extends Fragment {

    private static final String TAG = HomeworkRecordFragment.class.getSimpleName();

    /**
     * Argument keys for the bundle built in newInstance() and read back in onCreate().
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.homework_record_smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.homework_record_recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.homework_record_no_data_ll)
    LinearLayout noDataLl;

    private HomeworkRecordAdapter adapter;

    /**
     * Day groups for every page loaded so far. getDayBean() appends to it; refresh, or a set
     * isReFresh, empties it first.
     */
    private List<DayMsgBean> dayBeans = new ArrayList<>();

    /**
     * Paging cursor sent with each request. Null asks for the first page, and each non-empty reply
     * replaces it with the reply's next row id as a string.
     */
    private String nextRowId;

    /**
     * Static and public, so every instance shares it and other code can set it. When true,
     * reshowing the fragment calls init(), and getDayBean() empties dayBeans before adding the
     * next page and then sets it false.
     */
    public static boolean isReFresh = true;

    /**
     * Static and public. When true, onStart() calls init() again; a successful reply or any error
     * sets it back to false.
     */
    public static boolean isResume = false;


    public HomeworkRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeworkRecordFragment.
     */
    public static HomeworkRecordFragment newInstance(String param1, String param2) {
        HomeworkRecordFragment fragment = new HomeworkRecordFragment();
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

        Log.e(TAG, "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_homework_record,container,false);
        // Binding has to come before init(), which uses the bound views.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onCreateView() has already run init() once; this runs it again only when isResume has
        // been set.
        if (isResume){
            init();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden + " --- " + isReFresh);
        // Only a fragment that is being shown again reloads, not one being hidden, and only when
        // isReFresh asks for it.
        if (!hidden && isReFresh){
            init();
        }
    }

    private void init(){
        // Each call builds a new adapter and resets the cursor, so the list restarts from the
        // first page. Setting the listeners again replaces the earlier ones.
        adapter = new HomeworkRecordAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        nextRowId = null;
        getHomeWorkHistoryList();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // A refresh clears the groups and the cursor so the reply rebuilds the list from
                // page one. It also re-enables load-more, which an earlier empty page may have
                // turned off.
                dayBeans.clear();
                nextRowId = null;
                getHomeWorkHistoryList();
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // Load-more sends the current nextRowId, so the reply is the page after the last
                // one loaded.
                getHomeWorkHistoryList();
            }
        });

        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                adapter.hidePop();
            }
        });
    }

    //获取作业历史记录
    private void getHomeWorkHistoryList(){
        // Requests up to 20 records after nextRowId for the stored token and device id on the IO
        // scheduler, and delivers the reply on the main thread, where the views can be touched.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getHomeWorkHistoryList(SharedPreferencesUtil.getToken(),SharedPreferencesUtil.getDeviceIme(),nextRowId,20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<HomeworkRecord>>() {
            @Override
            public void onNext(ResultBean<HomeworkRecord> recordResultBean) {
                super.onNext(recordResultBean);
                ProgressUtil.getInstance().dismiss();
                // Both spinners are stopped on every reply, because the same request serves both
                // refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (recordResultBean.isSuccess()){
                    isResume = false;
                    HomeworkRecord record = recordResultBean.getData();
                    if (record != null){
                        List<MessageBean> list = record.getHomeWorkList();
                        // A non-empty page is grouped and moves the cursor on. An empty page means
                        // nothing is left, so load-more is turned off.
                        if (list != null && list.size() > 0){
                            getDayBean(list);
                            nextRowId = ""+record.getNextRowId();
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }

                        // The list or the empty placeholder is chosen from all the days held, not
                        // just this page, so an empty later page keeps the earlier rows visible.
                        if (dayBeans.size() > 0){
                            adapter.setDayBeanList(dayBeans);
                            adapter.notifyDataSetChanged();
                            noDataLl.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            noDataLl.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        smartRefreshLayout.setEnableLoadMore(false);
                        noDataLl.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A failed reply shows the server's message and leaves the held list, the
                    // cursor and isResume unchanged.
                    Toast.makeText(getActivity(),recordResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isResume = false;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                ProgressUtil.getInstance().dismiss();
                e.printStackTrace();
                // getString() needs the fragment attached to a context, so the toast is skipped
                // once the fragment is detached.
                if (isAdded()) {
                    Toast.makeText(getActivity(),getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Takes a non-empty page, which the caller checks, and appends its day groups to dayBeans.
     * Each page is grouped on its own, so a date that spans two pages appears as two groups.
     */
    private void getDayBean(List<MessageBean> list){
        if (isReFresh){
            dayBeans.clear();
            isReFresh = false;
        }

        // group messages by day, newest day first
        List<DayMsgBean> dayBeanList = new ArrayList<>();
        Map<Long,List<MessageBean>> messageBeans = new TreeMap<>();
        for (MessageBean bean : list){
            // Formatting the time as yyyy/MM/dd and parsing it back gives one key per date string,
            // so messages at 09:00 and 18:30 on the same date share a key.
            Long day = DateTransUtils.stringToLong(DateTransUtils.longToString(bean.getCreateTime(),"yyyy/MM/dd"),"yyyy/MM/dd");
            if (messageBeans.containsKey(day)){
                List<MessageBean> listMessage = messageBeans.get(day);
                listMessage.add(bean);
            } else {
                List<MessageBean> listMessage = new ArrayList<>();
                listMessage.add(bean);
                messageBeans.put(day,listMessage);
            }
        }

        // The TreeMap yields keys in ascending order: for dates A < B < C the list is built A, B,
        // C, and the reverse turns it into C, B, A. Each group keeps the page's order and takes
        // its label and time from its first message.
        for (Map.Entry<Long,List<MessageBean>> entry: messageBeans.entrySet()){
            String dayS = DateTransUtils.longToString(entry.getValue().get(0).getCreateTime(),"yyyy/MM/dd");
            DayMsgBean msgBean = new DayMsgBean(dayS,entry.getValue().get(0).getCreateTime(),entry.getValue());
            dayBeanList.add(msgBean);
        }
        Collections.reverse(dayBeanList);

        Long lastTime = DateTransUtils.stringToLong(DateTransUtils.longToString(dayBeanList.get(dayBeanList.size() - 1).getMessageBeanList().get(0).getCreateTime(),"yyyy/MM/dd"),"yyyy/MM/dd");
        dayBeans.addAll(dayBeanList);

    }
}
