/*
 * Shows five medal sections on one screen. Each section is a four-column grid filled page by page
 * from the same list endpoint, which picks the section by a type code from 1 to 5. init sets up
 * one adapter per section and requests page 1 of every type. getDeviceModels appends each
 * successful page to that section's list and updates its visibility, title count and
 * expand/collapse toggle. It also reinstalls the toggle's click handler, which calls
 * getDeviceModels again. Each section keeps its own list and 1-based page counter, and restorePage
 * rolls a counter back when a page fails. Views must be bound before init runs, and pending
 * requests are cancelled through compositeDisposable when the view is destroyed.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SignInMedalAdapter;
import com.melvivex.familyguardian.newcode.net.bean.DeviceModelResult;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SignInMedalFragment extends Fragment {
    private static final String TAG = SignInMedalFragment.class.getSimpleName();
    /**
     * Bundle keys that newInstance uses to store the two string arguments and that onCreate uses
     * to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Each section binds four views from fragment_sign_in_medal: a container hidden while the
     * section is empty, the grid, the toggle text that expands or collapses, and a title showing
     * the server total. The fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.sign_in_medal_month_rl)
    RelativeLayout monthRl;
    @BindView(R.id.sign_in_medal_month_rv)
    RecyclerView monthRv;
    @BindView(R.id.sign_in_medal_month_tv)
    TextView monthTv;
    @BindView(R.id.sign_in_medal_month_title_tv)
    TextView monthTitleTv;
    @BindView(R.id.sign_in_medal_month_continue_rl)
    RelativeLayout monthContinueRl;
    @BindView(R.id.sign_in_medal_month_continue_rv)
    RecyclerView monthContinueRv;
    @BindView(R.id.sign_in_medal_month_continue_tv)
    TextView monthContinueTv;
    @BindView(R.id.sign_in_medal_month_continue_title_tv)
    TextView monthContinueTitleTv;
    @BindView(R.id.sign_in_medal_seven_continue_rl)
    RelativeLayout sevenContinueRl;
    @BindView(R.id.sign_in_medal_seven_continue_rv)
    RecyclerView sevenContinueRv;
    @BindView(R.id.sign_in_medal_seven_continue_tv)
    TextView sevenContinueTv;
    @BindView(R.id.sign_in_medal_seven_continue_title_tv)
    TextView sevenContinueTitleTv;
    @BindView(R.id.sign_in_medal_three_continue_rl)
    RelativeLayout threeContinueRl;
    @BindView(R.id.sign_in_medal_three_continue_rv)
    RecyclerView threeContinueRv;
    @BindView(R.id.sign_in_medal_three_continue_tv)
    TextView threeContinueTv;
    @BindView(R.id.sign_in_medal_three_continue_title_tv)
    TextView threeContinueTitleTv;
    @BindView(R.id.sign_in_medal_one_continue_rl)
    RelativeLayout oneContinueRl;
    @BindView(R.id.sign_in_medal_one_continue_rv)
    RecyclerView oneContinueRv;
    @BindView(R.id.sign_in_medal_one_continue_tv)
    TextView oneContinueTv;
    @BindView(R.id.sign_in_medal_one_continue_title_tv)
    TextView oneContinueTitleTv;
    /**
     * Empty-state view, shown only when all five section lists are empty after a successful
     * response.
     */
    @BindView(R.id.sign_in_medal_no_data)
    LinearLayout noData;

    /**
     * Filled from the fragment arguments in onCreate.
     */
    private String mParam1;
    private String mParam2;
    private int type;
    private SignInMedalAdapter monthAdapter;
    /**
     * Each section list gathers every page loaded so far and is the list handed to that section's
     * adapter. It is cleared whenever page 1 is requested, so its size is the number of medals
     * loaded for the section.
     */
    private List<DeviceModelResult.DeviceModel> monthDeviceModelList = new ArrayList<>();
    private SignInMedalAdapter monthContinueAdapter;
    private List<DeviceModelResult.DeviceModel> monthContinueDeviceModelList = new ArrayList<>();
    private SignInMedalAdapter sevenMonthAdapter;
    private List<DeviceModelResult.DeviceModel> sevenContinueDeviceModelList = new ArrayList<>();
    private SignInMedalAdapter threeMonthAdapter;
    private List<DeviceModelResult.DeviceModel> threeContinueDeviceModelList = new ArrayList<>();
    private SignInMedalAdapter oneMonthAdapter;
    private List<DeviceModelResult.DeviceModel> oneContinueDeviceModelList = new ArrayList<>();

    /**
     * Page size sent with every request. With 8 per page and a server total of 20, the three pages
     * hold 8, 8 and 4 items.
     */
    private int size = 8;
    /**
     * Holds every in-flight request, added on subscribe, so onDestroyView can cancel them all at
     * once. Calling clear rather than dispose keeps the container usable if the view is created
     * again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * One-based page counters, one per section. Each holds the page last requested for its
     * section; the expand click raises it, collapse resets it to 1, and restorePage lowers it on
     * failure.
     */
    private int monthPage = 1;
    private int monthContinuePage = 1;
    private int sevenContinuePage = 1;
    private int threeContinuePage = 1;
    private int oneContinuePage = 1;

    /**
     * Sets up the five sections the same way, each with its own adapter and four-column grid, and
     * fires their first requests. The five requests run side by side, so sections may fill in any
     * order. It returns without doing anything if there is no activity, because the adapters and
     * layout managers need one as their context.
     */
    private void init() {
        if (getActivity() == null) {
            return;
        }
        //月度
        monthAdapter = new SignInMedalAdapter(getActivity());
        monthRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        monthRv.setAdapter(monthAdapter);
        getDeviceModels(5, monthPage);
        //月连续
        monthContinueAdapter = new SignInMedalAdapter(getActivity());
        monthContinueRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        monthContinueRv.setAdapter(monthContinueAdapter);
        getDeviceModels(4, monthContinuePage);
        //7天连续
        sevenMonthAdapter = new SignInMedalAdapter(getActivity());
        sevenContinueRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        sevenContinueRv.setAdapter(sevenMonthAdapter);
        getDeviceModels(3, sevenContinuePage);
        //3天连续
        threeMonthAdapter = new SignInMedalAdapter(getActivity());
        threeContinueRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        threeContinueRv.setAdapter(threeMonthAdapter);
        getDeviceModels(2, threeContinuePage);
        //1天连续
        oneMonthAdapter = new SignInMedalAdapter(getActivity());
        oneContinueRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        oneContinueRv.setAdapter(oneMonthAdapter);
        getDeviceModels(1, oneContinuePage);
    }

    /**
     * 获取勋章列表
     *
     * @param type int 1 一连续勋章列表 2 三连续 3 7连续 4 月连续 5月度
     * @param page int 页码
     */
    private void getDeviceModels(int type, int page) {
        // Type must be 1 to 5. Any other value still sends the request, but on success only the
        // empty-state view can change.
        if (getActivity() == null) return;
        // A first-page request drops that section's earlier items before the response arrives, so
        // the reloaded page replaces the list. Later pages keep the list and append to it.
        if (page == 1) {
            switch (type){
                case 5:
                    monthDeviceModelList.clear();
                    break;
                case 4:
                    monthContinueDeviceModelList.clear();
                    break;case 3:
                    sevenContinueDeviceModelList.clear();
                    break;case 2:
                    threeContinueDeviceModelList.clear();
                    break;case 1:
                    oneContinueDeviceModelList.clear();
                    break;
            }
        }
        // The request carries the values from SharedPreferencesUtil.getToken and getDeviceIme
        // together with type, page and size. It runs on an IO thread and delivers on the main
        // thread so the handlers can touch views, and doOnSubscribe registers it for cancellation
        // in onDestroyView.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceModels(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme(), type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<DeviceModelResult>>() {
                    @Override
                    public void onNext(ResultBean<DeviceModelResult> bean) {
                        super.onNext(bean);
                        if (bean.isSuccess()) {
                            DeviceModelResult data = bean.getData();
                            // A success with no data leaves every section and the empty-state view
                            // unchanged.
                            if (data == null) {
                                return;
                            }
                            List<DeviceModelResult.DeviceModel> list = data.getList();
                            // A null list skips the section update but still reaches the
                            // empty-state check below.
                            if (list != null) {
                            switch (type) {
                                case 5:
                                    // Appends the page; the section container is shown only if the
                                    // accumulated list has items. Toggle rule traced with a total
                                    // of 20 and size 8: page 1 gives 8 of 20, so the text reads
                                    // 展开更多. Two clicks load pages 2 and 3 and reach 20, which
                                    // equals the total on page 3, so the text reads 收起. Clicking
                                    // it resets to page 1 with 8 items. With a total of 5, page 1
                                    // already matches the total, so the toggle is hidden.
                                    monthDeviceModelList.addAll(list);
                                    if (monthDeviceModelList.size() == 0) {
                                        monthRl.setVisibility(View.GONE);
                                    } else {
                                        monthRl.setVisibility(View.VISIBLE);
                                        monthAdapter.setDeviceModelList(monthDeviceModelList);
                                    }
                                    // Equality with the server total means every page is loaded.
                                    // On page 1 that means everything fit and no toggle is needed;
                                    // on a later page the toggle offers to collapse.
                                    if (data.getTotal() == monthDeviceModelList.size()) {
                                        if (monthPage == 1) {
                                            monthTv.setVisibility(View.GONE);
                                        }else {
                                            monthTv.setText("收起");
                                        }
                                    }else {
                                        monthTv.setText("展开更多");
                                    }
                                    // The listener is replaced on every response and reads the
                                    // label at click time. The label set just above therefore
                                    // decides whether a click collapses (page 1 and a cleared
                                    // list) or asks for the next page. Each click sends a new
                                    // request at once.
                                    monthTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("收起".equals(monthTv.getText().toString())){
                                                monthPage=1;
                                                monthDeviceModelList.clear();
                                            }else {
                                                monthPage++;
                                            }
                                            getDeviceModels(5, monthPage);
                                        }
                                    });
                                    // The title shows the server total, not the number of items
                                    // loaded so far.
                                    monthTitleTv.setText("月度勋章(" + data.getTotal() + ")");
                                    break;
                                // Same steps as the monthly section, for type 4, using its own
                                // list, counter, adapter and views.
                                case 4:
                                    monthContinueDeviceModelList.addAll(list);
                                    if (monthContinueDeviceModelList.size() == 0) {
                                        monthContinueRl.setVisibility(View.GONE);
                                    } else {
                                        monthContinueRl.setVisibility(View.VISIBLE);
                                        monthContinueAdapter.setDeviceModelList(monthContinueDeviceModelList);
                                    }
                                    if (data.getTotal() == monthContinueDeviceModelList.size()) {
                                        if (monthContinuePage == 1) {
                                            monthContinueTv.setVisibility(View.GONE);
                                        }else {
                                            monthContinueTv.setText("收起");
                                        }
                                    }else {
                                        monthContinueTv.setText("展开更多");
                                    }
                                    monthContinueTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("收起".equals(monthContinueTv.getText().toString())){
                                                monthContinuePage=1;
                                                monthContinueDeviceModelList.clear();
                                            }else {
                                                monthContinuePage++;
                                            }
                                            getDeviceModels(4, monthContinuePage);
                                        }
                                    });
                                    monthContinueTitleTv.setText("月连勋章(" + data.getTotal() + ")");
                                    break;
                                // Type 3 repeats the pattern with the seven-day list, counter and
                                // views.
                                case 3:
                                    sevenContinueDeviceModelList.addAll(list);
                                    if (sevenContinueDeviceModelList.size() == 0) {
                                        sevenContinueRl.setVisibility(View.GONE);
                                    } else {
                                        sevenContinueRl.setVisibility(View.VISIBLE);
                                        sevenMonthAdapter.setDeviceModelList(sevenContinueDeviceModelList);
                                    }
                                    if (data.getTotal() == sevenContinueDeviceModelList.size()) {
                                        if (sevenContinuePage == 1) {
                                            sevenContinueTv.setVisibility(View.GONE);
                                        }else {
                                            sevenContinueTv.setText("收起");
                                        }
                                    }else {
                                        sevenContinueTv.setText("展开更多");
                                    }
                                    sevenContinueTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("收起".equals(sevenContinueTv.getText().toString())){
                                                sevenContinuePage=1;
                                                sevenContinueDeviceModelList.clear();
                                            }else {
                                                sevenContinuePage++;
                                            }
                                            getDeviceModels(3, sevenContinuePage);
                                        }
                                    });
                                    sevenContinueTitleTv.setText("7连勋章(" + data.getTotal() + ")");
                                    break;
                                // Type 2 repeats the pattern with the three-day list, counter and
                                // views.
                                case 2:
                                    threeContinueDeviceModelList.addAll(list);
                                    if (threeContinueDeviceModelList.size() == 0) {
                                        threeContinueRl.setVisibility(View.GONE);
                                    } else {
                                        threeContinueRl.setVisibility(View.VISIBLE);
                                        threeMonthAdapter.setDeviceModelList(threeContinueDeviceModelList);
                                    }
                                    if (data.getTotal() == threeContinueDeviceModelList.size()) {
                                        if (threeContinuePage == 1) {
                                            threeContinueTv.setVisibility(View.GONE);
                                        }else {
                                            threeContinueTv.setText("收起");
                                        }
                                    }else {
                                        threeContinueTv.setText("展开更多");
                                    }
                                    threeContinueTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("收起".equals(threeContinueTv.getText().toString())){
                                                threeContinuePage=1;
                                                threeContinueDeviceModelList.clear();
                                            }else {
                                                threeContinuePage++;
                                            }
                                            getDeviceModels(2, threeContinuePage);
                                        }
                                    });
                                    threeContinueTitleTv.setText("3连勋章(" + data.getTotal() + ")");
                                    break;
                                // Type 1 repeats the pattern with the one-day list, counter and
                                // views.
                                case 1:
                                    oneContinueDeviceModelList.addAll(list);
                                    if (oneContinueDeviceModelList.size() == 0) {
                                        oneContinueRl.setVisibility(View.GONE);
                                    } else {
                                        oneContinueRl.setVisibility(View.VISIBLE);
                                        oneMonthAdapter.setDeviceModelList(oneContinueDeviceModelList);
                                    }
                                    if (data.getTotal() == oneContinueDeviceModelList.size()) {
                                        if (oneContinuePage == 1) {
                                            oneContinueTv.setVisibility(View.GONE);
                                        }else {
                                            oneContinueTv.setText("收起");
                                        }
                                    }else {
                                        oneContinueTv.setText("展开更多");
                                    }
                                    oneContinueTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if ("收起".equals(oneContinueTv.getText().toString())){
                                                oneContinuePage=1;
                                                oneContinueDeviceModelList.clear();
                                            }else {
                                                oneContinuePage++;
                                            }
                                            getDeviceModels(1, oneContinuePage);
                                        }
                                    });
                                    oneContinueTitleTv.setText("1连勋章(" + data.getTotal() + ")");
                                    break;
                            }
                            }
                            // Runs after any successful response, even one with a null list, and
                            // checks all five lists together. While other first-page requests are
                            // still pending, it reflects only the sections that have answered so
                            // far.
                            if (oneContinueDeviceModelList.size() == 0 && threeContinueDeviceModelList.size() == 0
                            && sevenContinueDeviceModelList.size()==0 && monthContinueDeviceModelList.size()==0
                            &&monthDeviceModelList.size()==0){
                                noData.setVisibility(View.VISIBLE);
                            }else {
                                noData.setVisibility(View.GONE);
                            }
                        } else {
                            // On a server-side failure the response message is shown, no list or
                            // view changes, and the page counter steps back to the last loaded page.
                            restorePage(type, page);
                            // The response may arrive after the fragment has detached, when there
                            // is no activity to show the toast with.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Any error from the request chain gets the same page rollback as a server
                    // failure, but shows the generic retry string instead. The stack trace is
                    // printed before the activity check, so it is logged even when the fragment is
                    // detached.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        restorePage(type, page);
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Steps a section's page counter back when the request for that page did not load.
     */
    private void restorePage(int type, int page) {
        // Page 1 is the floor, so there is nothing to step back from.
        if (page <= 1) {
            return;
        }
        // The counter moves only if it still equals the failed page, so a newer value set by a
        // later click, such as a collapse back to 1, is kept. Example: expanding from 2 to 3, page
        // 3 fails, the counter returns to 2, and the next expand asks for page 3 again.
        switch (type) {
            case 5:
                if (monthPage == page) monthPage = page - 1;
                break;
            case 4:
                if (monthContinuePage == page) monthContinuePage = page - 1;
                break;
            case 3:
                if (sevenContinuePage == page) sevenContinuePage = page - 1;
                break;
            case 2:
                if (threeContinuePage == page) threeContinuePage = page - 1;
                break;
            case 1:
                if (oneContinuePage == page) oneContinuePage = page - 1;
                break;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SignInMedalFragment.
     */
    public static SignInMedalFragment newInstance(String param1, String param2) {
        SignInMedalFragment fragment = new SignInMedalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments in a Bundle survive the system recreating the fragment, which plain fields
        // would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the no-argument constructor instead
        // of newInstance; the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_in_medal, container, false);
        // Binding must come before init, which uses the grid and text views right away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels outstanding requests before the view goes away, so no response handler touches
        // the released views. The page counters and lists are fields and outlive the view.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
