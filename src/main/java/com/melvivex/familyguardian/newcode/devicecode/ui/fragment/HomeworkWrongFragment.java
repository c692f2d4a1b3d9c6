/*
 * Shows the wrong answers from a child device's homework, one subject at a time. init() binds the
 * list adapter and asks for the subjects. That reply fills a horizontal tag bar and selects the
 * first subject. Each selection, refresh or load-more then calls getWrongHomeWorkList(), and
 * getDayBean() groups its reply by date into dayBeans for the adapter. nextRowId, subjectName and
 * dayBeans carry the paging state between these calls, and the static isReFresh decides whether a
 * page replaces or extends the list. Requests are held in compositeDisposable and dropped in
 * onDestroyView().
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
import com.melvivex.familyguardian.newcode.devicecode.adapter.HomeworkWrongAdapter;
import com.melvivex.familyguardian.newcode.devicecode.adapter.HomeworkWrongTagAdapter;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.DayBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.Subject;
import com.melvivex.familyguardian.newcode.net.bean.WrongHomework;
import com.melvivex.familyguardian.newcode.net.bean.WrongHomeworkResult;
import com.melvivex.familyguardian.newcode.net.bean.WrongSubject;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeworkWrongFragment extends Fragment {

    private static final String TAG = HomeworkWrongFragment.class.getSimpleName();

    /**
     * Argument keys for the bundle built in newInstance() and read back in onCreate().
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.homework_wrong_smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.homework_wrong_tag_recycle_view)
    RecyclerView tagRecyclerView;

    @BindView(R.id.homework_wrong_recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.homework_wrong_no_data_ll)
    LinearLayout noDataLl;

    private HomeworkWrongAdapter homeworkWrongAdapter;

    private HomeworkWrongTagAdapter homeworkWrongTagAdapter;

    /**
     * Day groups for the chosen subject across all pages loaded so far; the adapter receives this
     * list after each reply that leaves it non-empty.
     */
    private List<DayBean> dayBeans = new ArrayList<>();

    /**
     * Paging cursor. It is null for a subject's first page and is then set to the next row id from
     * each non-empty reply.
     */
    private String nextRowId;

    /**
     * Name of the selected subject, sent as the filter with every wrong-answer request; only
     * selectItem() sets it.
     */
    private String subjectName;

    /** The requests under way, dropped with the view that their replies fill. */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Static, so every instance shares it. When true, onStart() and reshowing rebuild the
     * fragment, and getDayBean() replaces dayBeans instead of appending. Refresh and subject
     * selection set it true, their first page and load-more set it false, and onDestroyView()
     * resets it to true.
     */
    public static boolean isReFresh = true;

    public HomeworkWrongFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeworkWrongFragment.
     */
    public static HomeworkWrongFragment newInstance(String param1, String param2) {
        HomeworkWrongFragment fragment = new HomeworkWrongFragment();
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
    public void onStart() {
        super.onStart();
        // This runs after onCreateView(), so init() finds bound views. onDestroyView() resets
        // isReFresh, so each new view is loaded here.
        if (isReFresh){
            init();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden + " --- " + isReFresh);
        // Reloading happens only when the fragment becomes visible and isReFresh is still set, so
        // a screen whose pages are loaded keeps them.
        if (!hidden && isReFresh){
            init();
        }
    }

    private void init(){
        // Each call makes a new list adapter and asks for the subjects again; the tag bar and the
        // first page follow from that reply.
        homeworkWrongAdapter = new HomeworkWrongAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(homeworkWrongAdapter);

        getWrongHomeWorkSubject();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // A refresh restarts the current subject. It clears the groups and the cursor,
                // marks the next page as a replacement and re-enables load-more, which an empty
                // page may have turned off.
                dayBeans.clear();
                nextRowId = null;
                isReFresh = true;
                getWrongHomeWorkList();
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // Clearing the flag makes getDayBean() append the next page instead of replacing
                // the list.
                isReFresh = false;
                getWrongHomeWorkList();
            }
        });
    }

    //获取作业错题科目
    private void getWrongHomeWorkSubject(){
        // Asks for the subjects that have wrong answers, using the stored token and device id. The
        // request is added to compositeDisposable as it is subscribed, and its reply arrives on
        // the main thread.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getWrongHomeWorkSubject(SharedPreferencesUtil.getToken(),SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add).subscribe(new BaseObserver<ResultBean<WrongSubject>>() {
            @Override
            public void onNext(ResultBean<WrongSubject> recordResultBean) {
                super.onNext(recordResultBean);
                ProgressUtil.getInstance().dismiss();
                if (recordResultBean.isSuccess()){
                    WrongSubject record = recordResultBean.getData();
                    if (record != null){
                        List<Subject> list = record.getSubjectList();
                        // The tag adapter and its click listener are set only when there is at
                        // least one subject. The listener captures this list, so a tag position
                        // indexes the same list that selectItem(0) uses.
                        if (list != null && list.size() > 0){
                            homeworkWrongTagAdapter = new HomeworkWrongTagAdapter(getActivity());
                            homeworkWrongTagAdapter.setSubjectList(list);
                            tagRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false));
                            tagRecyclerView.setAdapter(homeworkWrongTagAdapter);
                            homeworkWrongTagAdapter.setListener(new HomeworkWrongTagAdapter.ItemOnClickListener() {
                                @Override
                                public void onClickItem(int position) {
                                    selectItem(position,list);
                                }
                            });
                            //加载第一个科目错题
                            selectItem(0,list);
                        } else {
                            // With no subjects the placeholder is shown and no wrong-answer
                            // request is made.
                            noDataLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        noDataLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(getActivity(),recordResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both spinners are stopped, so a refresh under way does not keep spinning after
                // the failure.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                ProgressUtil.getInstance().dismiss();
                e.printStackTrace();
                if (isAdded()) {
                    Toast.makeText(getActivity(),getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Needs a valid position in list. It marks only the chosen subject as selected: with three
     * subjects and position 1, the flags become false, true, false. It then restarts paging for
     * that subject and redraws the tags.
     */
    private void selectItem(int position,List<Subject> list){
        dayBeans.clear();
        nextRowId = null;
        subjectName = list.get(position).getName();
        for (int i = 0; i < list.size(); i++) {
            Subject subject = list.get(i);
            subject.setSelect(i == position);
        }
        // Set before the request so that its reply replaces dayBeans. Load-more is re-enabled
        // because the previous subject may have run out of pages.
        isReFresh = true;
        getWrongHomeWorkList();
        smartRefreshLayout.setEnableLoadMore(true);
        homeworkWrongTagAdapter.notifyDataSetChanged();
    }

    //获取错题
    private void getWrongHomeWorkList(){
        // Requests up to 5 wrong answers for subjectName after nextRowId; an empty list in the
        // reply turns load-more off.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getWrongHomeWorkList(SharedPreferencesUtil.getToken(),SharedPreferencesUtil.getDeviceIme(),subjectName,nextRowId,5)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add).subscribe(new BaseObserver<ResultBean<WrongHomeworkResult>>() {
            @Override
            public void onNext(ResultBean<WrongHomeworkResult> recordResultBean) {
                super.onNext(recordResultBean);
                ProgressUtil.getInstance().dismiss();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (recordResultBean.isSuccess()){
                    WrongHomeworkResult record = recordResultBean.getData();
                    if (record != null){
                        List<WrongHomework> list = record.getWrongHomeWorkList();
                        if (list != null && list.size() > 0){
                            // The cursor moves on only when the page holds records, so an empty
                            // reply leaves it at the last loaded page.
                            nextRowId = ""+record.getNextRowId();
                            getDayBean(list);
                        } else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }

                        // The placeholder follows all the days held, not just this reply, so an
                        // empty later page keeps the earlier rows on screen.
                        if (dayBeans.size() > 0){
                            homeworkWrongAdapter.setDayBeanList(dayBeans);
                            homeworkWrongAdapter.notifyDataSetChanged();
                            noDataLl.setVisibility(View.GONE);
                        } else {
                            noDataLl.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        noDataLl.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A failed reply shows the server's message and leaves the list and the cursor
                    // unchanged.
                    Toast.makeText(getActivity(),recordResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                ProgressUtil.getInstance().dismiss();
                e.printStackTrace();
                // getString() needs an attached context, so no toast is shown after the fragment
                // is detached.
                if (isAdded()) {
                    Toast.makeText(getActivity(),getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Groups a non-empty page, which the caller checks, by the date of each record's add time and
     * adds the groups to dayBeans. A date that spans two pages gives two groups.
     */
    private void getDayBean(List<WrongHomework> list){
        // group wrong homework by day, newest day first
        Map<Long,List<WrongHomework>> messageBeans = new TreeMap<>();
        for (WrongHomework bean : list){
            // Formatting and re-parsing with yyyy/MM/dd gives one key per date string, so records
            // at 08:15 and 21:40 on the same date share a key.
            Long day = DateTransUtils.stringToLong(DateTransUtils.longToString(bean.getAddTime(),"yyyy/MM/dd"),"yyyy/MM/dd");
            if (messageBeans.containsKey(day)){
                List<WrongHomework> listMessage = messageBeans.get(day);
                listMessage.add(bean);
            } else {
                List<WrongHomework> listMessage = new ArrayList<>();
                listMessage.add(bean);
                messageBeans.put(day,listMessage);
            }
        }

        List<DayBean> dayBeanList = new ArrayList<>();
        // TreeMap order is ascending by date: for dates A < B < C the groups are built A, B, C and
        // then reversed to C, B, A. Each group is labelled with its first record's date and keeps
        // the page's order.
        for (Map.Entry<Long,List<WrongHomework>> entry: messageBeans.entrySet()){
            String dayS = DateTransUtils.longToString(entry.getValue().get(0).getAddTime(),"yyyy/MM/dd");
            DayBean dayBean = new DayBean(dayS,entry.getValue());
            dayBeanList.add(dayBean);
        }
        Collections.reverse(dayBeanList);

        // The first page replaces the held days and clears the flag, so that coming back to the
        // screen keeps the chosen subject and its pages.
        if (isReFresh){
            dayBeans.clear();
            isReFresh = false;
        }

        dayBeans.addAll(dayBeanList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homework_wrong,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending requests so their replies do not reach views being
        // destroyed. Unlike dispose(), it leaves the container usable for requests from the next
        // view.
        compositeDisposable.clear();
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: " );
        // Resetting the flag makes the next view this fragment creates rebuild in onStart().
        // Because the flag is static, other instances also reload when next shown.
        isReFresh = true;
    }
}
