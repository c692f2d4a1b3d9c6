/*
 * Shows the check-in profile of the device whose IMEI arrives in the launching intent: a header
 * with name, avatar, place, gender icon, points and medal count, then five paged medal grids.
 * onCreate reads the IMEI and calls init, which starts one profile request and one medal request
 * per section. Each request runs on the IO scheduler and its result is handled on the main thread.
 * getDeviceModels sorts each response by its type code into that section's list, adapter, page
 * counter and expand button. A toggle asks for the next page or starts again from page 1, and
 * restorePage steps a counter back when a page fails to load.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SignInMedalAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.DeviceModelResult;
import com.melvivex.familyguardian.newcode.net.bean.DevicePunchInfo;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the bound views and in five parallel field groups, one per medal section.
 * Each group holds a RecyclerView, an adapter, an accumulating list, a container layout, a toggle
 * TextView, a title TextView and a page counter. These are tied together only by the type codes 5,
 * 4, 3, 2 and 1 used in init, getDeviceModels and restorePage.
 */
public class OtherSignInActivity extends BaseActivity{
    private static final String TAG = OtherSignInActivity.class.getSimpleName();

    /**
     * 返回
     */
    @BindView(R.id.other_sign_in_back_iv)
    ImageView backIv;
    /**
     * 大头像
     */
    @BindView(R.id.other_sign_in_head_iv)
    ImageView headIv;
    /**
     * 姓名
     */
    @BindView(R.id.other_sign_in_name_tv)
    TextView nameTv;
    /**
     * 城市
     */
    @BindView(R.id.other_sign_in_city_tv)
    TextView cityTv;
    /**
     * 性别
     */
    @BindView(R.id.other_sign_in_sex_iv)
    ImageView sexIv;
    /**
     * Read from the "imei" intent extra in onCreate before init runs, because both request methods
     * send it with the token.
     */
    private String imei;
    /**
     * 积分
     */
    @BindView(R.id.other_sign_in_point_tv)
    TextView pointTv;
    /**
     * 勋章
     */
    @BindView(R.id.other_sign_in_medal_tv)
    TextView medalTv;

    /**
     * 月度勋章
     */
    @BindView(R.id.sign_in_medal_month_rv)
    RecyclerView monthRv;
    /**
     * Gets the same list object on every successful page, so the grid shows all pages loaded so
     * far.
     */
    private SignInMedalAdapter monthAdapter;
    /**
     * Grows as pages arrive and is cleared only when the collapse text is clicked. Its size is
     * compared with the server's total to choose the toggle state.
     */
    private List<DeviceModelResult.DeviceModel> monthDeviceModelList = new ArrayList<>();
    @BindView(R.id.sign_in_medal_month_rl)
    RelativeLayout monthRl;
    @BindView(R.id.sign_in_medal_month_tv)
    TextView monthTv;
    @BindView(R.id.sign_in_medal_month_title_tv)
    TextView monthTitleTv;

    @BindView(R.id.sign_in_medal_month_continue_rv)
    RecyclerView monthContinueRv;
    private SignInMedalAdapter monthContinueAdapter;
    private List<DeviceModelResult.DeviceModel> monthContinueDeviceModelList = new ArrayList<>();
    @BindView(R.id.sign_in_medal_month_continue_rl)
    RelativeLayout monthContinueRl;
    @BindView(R.id.sign_in_medal_month_continue_tv)
    TextView monthContinueTv;
    @BindView(R.id.sign_in_medal_month_continue_title_tv)
    TextView monthContinueTitleTv;

    @BindView(R.id.sign_in_medal_seven_continue_rv)
    RecyclerView sevenContinueRv;
    private SignInMedalAdapter sevenMonthAdapter;
    private List<DeviceModelResult.DeviceModel> sevenContinueDeviceModelList = new ArrayList<>();
    @BindView(R.id.sign_in_medal_seven_continue_rl)
    RelativeLayout sevenContinueRl;
    @BindView(R.id.sign_in_medal_seven_continue_tv)
    TextView sevenContinueTv;
    @BindView(R.id.sign_in_medal_seven_continue_title_tv)
    TextView sevenContinueTitleTv;

    @BindView(R.id.sign_in_medal_three_continue_rv)
    RecyclerView threeContinueRv;
    private SignInMedalAdapter threeMonthAdapter;
    private List<DeviceModelResult.DeviceModel> threeContinueDeviceModelList = new ArrayList<>();
    @BindView(R.id.sign_in_medal_three_continue_rl)
    RelativeLayout threeContinueRl;
    @BindView(R.id.sign_in_medal_three_continue_tv)
    TextView threeContinueTv;
    @BindView(R.id.sign_in_medal_three_continue_title_tv)
    TextView threeContinueTitleTv;

    @BindView(R.id.sign_in_medal_one_continue_rv)
    RecyclerView oneContinueRv;
    private SignInMedalAdapter oneMonthAdapter;
    private List<DeviceModelResult.DeviceModel> oneContinueDeviceModelList = new ArrayList<>();
    @BindView(R.id.sign_in_medal_one_continue_rl)
    RelativeLayout oneContinueRl;
    @BindView(R.id.sign_in_medal_one_continue_tv)
    TextView oneContinueTv;
    @BindView(R.id.sign_in_medal_one_continue_title_tv)
    TextView oneContinueTitleTv;

    @BindView(R.id.sign_in_medal_no_data)
    LinearLayout noData;

    private int type;

    /**
     * Page size sent with every medal request. With four grid columns, one full page fills two
     * rows.
     */
    private int size = 8;
    /**
     * The five counters start at page 1. A click raises one before the request is sent, and
     * restorePage lowers it again if that page fails.
     */
    private int monthPage = 1;
    private int monthContinuePage = 1;
    private int sevenContinuePage = 1;
    private int threeContinuePage = 1;
    private int oneContinuePage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_sign_in);
        // Binding must follow setContentView and come before any use of the annotated views, or
        // those fields stay null.
        ButterKnife.bind(this);

        // The key matches the one written by starActivity, so opening the screen through that
        // method always supplies the IMEI.
        if (getIntent() != null){
            imei = getIntent().getStringExtra("imei");
        }

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last, after imei is set, because init sends requests that include it.
        init();
    }

    /**
     * Fires six independent requests with no ordering between them. Responses may come back in any
     * order, and each handler updates only the views it owns, except for the shared no-data panel.
     */
    private void init() {
        getDevicePunchInfo();

        //月度勋章
        monthAdapter = new SignInMedalAdapter(this);
        // Four columns per row. Each section gets its own layout manager, because a layout manager
        // can be attached to only one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        monthRv.setLayoutManager(gridLayoutManager);
        monthRv.setAdapter(monthAdapter);
        // Adapter and layout manager are attached before the request starts, so the response can
        // fill an adapter that already exists. Code 5 selects the month-medal branch in
        // getDeviceModels.
        getDeviceModels(5,monthPage);

        //月连勋章
        monthContinueAdapter = new SignInMedalAdapter(this);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this,4);
        monthContinueRv.setLayoutManager(gridLayoutManager2);
        monthContinueRv.setAdapter(monthContinueAdapter);
        getDeviceModels(4,monthContinuePage);

        //7连勋章
        sevenMonthAdapter = new SignInMedalAdapter(this);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this,4);
        sevenContinueRv.setLayoutManager(gridLayoutManager3);
        sevenContinueRv.setAdapter(sevenMonthAdapter);
        getDeviceModels(3,sevenContinuePage);

        //3连勋章
        threeMonthAdapter = new SignInMedalAdapter(this);
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this,4);
        threeContinueRv.setLayoutManager(gridLayoutManager4);
        threeContinueRv.setAdapter(threeMonthAdapter);
        getDeviceModels(2,threeContinuePage);

        //1连勋章
        oneMonthAdapter = new SignInMedalAdapter(this);
        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(this,4);
        oneContinueRv.setLayoutManager(gridLayoutManager5);
        oneContinueRv.setAdapter(oneMonthAdapter);
        getDeviceModels(1,oneContinuePage);
    }

    /**
     * Loads the header profile once. Fields that are empty or absent keep whatever the layout
     * shows by default.
     */
    private void getDevicePunchInfo() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDevicePunchInfo(SharedPreferencesUtil.getToken(),imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<DevicePunchInfo>>() {
                    @Override
                    public void onNext(ResultBean<DevicePunchInfo> devicePunchInfoResultBean) {
                        super.onNext(devicePunchInfoResultBean);
                        // When isSuccess is false, only the server message is shown as a toast and
                        // the header stays unchanged.
                        if (devicePunchInfoResultBean.isSuccess()){
                            DevicePunchInfo data = devicePunchInfoResultBean.getData();
                            if (data != null){
                                // A missing or empty child name falls back to a fixed default
                                // name.
                                nameTv.setText(TextUtils.isEmpty(data.getChildName()) ? "普若同学" : data.getChildName());

                                // The same mipmap is used while loading and when loading fails, so
                                // the avatar slot is never left blank.
                                Glide.with(OtherSignInActivity.this)
                                        .load(data.getChildIcon())
                                        .placeholder(R.mipmap.mr_tx_sbd) //图片加载出来前，显示的图片
                                        .error(R.mipmap.mr_tx_sbd) //图片加载失败后，显示的图片
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dip2px(OtherSignInActivity.this,30)))
                                        .into(headIv);

                                // Province and city are shown joined with no separator, and only
                                // when the city is non-empty.
                                if (!TextUtils.isEmpty(data.getCity())){
                                    cityTv.setText(data.getProvince() + data.getCity());
                                }

                                // -1 leaves the icon as the layout set it. A value of 1 picks
                                // R.mipmap.man, and any other value picks R.mipmap.nv.
                                if (data.getChildSex() != -1){
                                    int sex = data.getChildSex() == 1 ? R.mipmap.man : R.mipmap.nv;
                                    sexIv.setImageDrawable(getDrawable(sex));
                                }

                                // Shows the total points and the medal total from the same
                                // response.
                                pointTv.setText(""+data.getPoints());
                                medalTv.setText(""+data.getSumModelNum());
                            }
                        }else{
                            Toast.makeText(OtherSignInActivity.this,devicePunchInfoResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network or parsing failures end here. The header is left as it was and a
                    // generic retry toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(OtherSignInActivity.this,getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches one page of one medal section. The type and page are final so the callbacks can use
     * them later, for example in restorePage. The page is passed in rather than read from a field,
     * so restorePage can check whether that counter has moved on since the request was sent.
     */
    private void getDeviceModels(final int type, final int page) {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDeviceModels(SharedPreferencesUtil.getToken(),imei, type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<DeviceModelResult>>() {
                    @Override
                    public void onNext(ResultBean<DeviceModelResult> deviceModelResultBean) {
                        super.onNext(deviceModelResultBean);
                        // On success with a non-null list, the switch appends the page to the
                        // matching section. A null data or list skips the append, but data that is
                        // non-null still re-runs the no-data check below.
                        if (deviceModelResultBean.isSuccess()){
                            DeviceModelResult data = deviceModelResultBean.getData();
                            if (data != null){
                                List<DeviceModelResult.DeviceModel> list = data.getList();
                                if (list != null){
                                    // Codes match those sent by init: 5 month medals, 4 month
                                    // streak, 3 seven-streak, 2 three-streak, 1 one-streak. Any
                                    // other code changes no section.
                                    switch (type){
                                        case 5:
                                            // Pages are appended, not replaced. For example, with
                                            // total 20 and size 8, pages 1, 2 and 3 give list
                                            // sizes of 8, 16 and 20.
                                            monthDeviceModelList.addAll(list);
                                            // A section with no medals at all hides its whole
                                            // container, so empty sections take up no space.
                                            if (monthDeviceModelList.size() == 0){
                                                monthRl.setVisibility(View.GONE);
                                            }else{
                                                monthRl.setVisibility(View.VISIBLE);
                                                monthAdapter.setDeviceModelList(monthDeviceModelList);
                                            }
                                            // All items are loaded once the list size equals the
                                            // server total. In the example, sizes 8 and 16 leave
                                            // the text as expand more, and 20 turns it into
                                            // collapse.
                                            if (data.getTotal() == monthDeviceModelList.size()){
                                                //展开按钮为收起
                                                if (monthPage == 1){
                                                    // When page 1 already holds every item, nothing is
                                                    // left to expand, so the toggle is hidden rather
                                                    // than relabelled.
                                                    monthTv.setVisibility(View.GONE);
                                                }else{
                                                    monthTv.setText("收起");
                                                }
                                            }else{
                                                //展开按钮为展开
                                                monthTv.setText("展开更多");
                                            }
                                            // The listener is replaced on every response. Its
                                            // button text acts as the section's state: the
                                            // collapse text resets, and any other text asks for
                                            // the next page.
                                            monthTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Collapse sets the counter back to 1 and clears the
                                                    // list before asking again. Page 1 then rebuilds the
                                                    // list from scratch instead of appending to the old
                                                    // items.
                                                    if ("收起".equals(monthTv.getText().toString())){
                                                        monthPage = 1;
                                                        monthDeviceModelList.clear();
                                                    }else{
                                                        // The counter is raised before the request. If that
                                                        // page fails, restorePage lowers it so the next
                                                        // click asks for the same page again.
                                                        monthPage ++;
                                                    }
                                                    getDeviceModels(5,monthPage);
                                                }
                                            });
                                            // The title shows the server total, not the number
                                            // loaded so far. In the example it reads 20 while only
                                            // 8 are shown.
                                            monthTitleTv.setText("月度勋章(" + data.getTotal() +")");

                                            break;
                                        // Month-streak section. It follows the same rules as the
                                        // code 5 branch, with its own list, adapter, counter and
                                        // views.
                                        case 4:
                                            monthContinueDeviceModelList.addAll(list);
                                            if (monthContinueDeviceModelList.size() == 0){
                                                monthContinueRl.setVisibility(View.GONE);
                                            }else{
                                                monthContinueRl.setVisibility(View.VISIBLE);
                                                monthContinueAdapter.setDeviceModelList(monthContinueDeviceModelList);
                                            }
                                            if (data.getTotal() == monthContinueDeviceModelList.size()){
                                                //展开按钮为收起
                                                if (monthContinuePage == 1){
                                                    monthContinueTv.setVisibility(View.GONE);
                                                }else{
                                                    monthContinueTv.setText("收起");
                                                }
                                            }else{
                                                //展开按钮为展开
                                                monthContinueTv.setText("展开更多");
                                            }
                                            monthContinueTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("收起".equals(monthContinueTv.getText().toString())){
                                                        monthContinuePage = 1;
                                                        monthContinueDeviceModelList.clear();
                                                    }else{
                                                        monthContinuePage ++;
                                                    }
                                                    getDeviceModels(4,monthContinuePage);
                                                }
                                            });
                                            monthContinueTitleTv.setText("月连勋章(" + data.getTotal() +")");

                                            break;
                                        // Seven-streak section. It uses the same append, toggle
                                        // and title logic as the code 5 branch.
                                        case 3:
                                            sevenContinueDeviceModelList.addAll(list);
                                            if (sevenContinueDeviceModelList.size() == 0){
                                                sevenContinueRl.setVisibility(View.GONE);
                                            }else{
                                                sevenContinueRl.setVisibility(View.VISIBLE);
                                                sevenMonthAdapter.setDeviceModelList(sevenContinueDeviceModelList);
                                            }
                                            if (data.getTotal() == sevenContinueDeviceModelList.size()){
                                                //展开按钮为收起
                                                if (sevenContinuePage == 1){
                                                    sevenContinueTv.setVisibility(View.GONE);
                                                }else{
                                                    sevenContinueTv.setText("收起");
                                                }
                                            }else{
                                                //展开按钮为展开
                                                sevenContinueTv.setText("展开更多");
                                            }
                                            sevenContinueTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("收起".equals(sevenContinueTv.getText().toString())){
                                                        sevenContinuePage = 1;
                                                        sevenContinueDeviceModelList.clear();
                                                    }else{
                                                        sevenContinuePage ++;
                                                    }
                                                    getDeviceModels(3,sevenContinuePage);
                                                }
                                            });
                                            sevenContinueTitleTv.setText("7连勋章(" + data.getTotal() +")");

                                            break;
                                        // Three-streak section. It uses the same append, toggle
                                        // and title logic as the code 5 branch.
                                        case 2:
                                            threeContinueDeviceModelList.addAll(list);
                                            if (threeContinueDeviceModelList.size() == 0){
                                                threeContinueRl.setVisibility(View.GONE);
                                            }else{
                                                threeContinueRl.setVisibility(View.VISIBLE);
                                                threeMonthAdapter.setDeviceModelList(threeContinueDeviceModelList);
                                            }
                                            if (data.getTotal() == threeContinueDeviceModelList.size()){
                                                //展开按钮为收起
                                                if (threeContinuePage == 1){
                                                    threeContinueTv.setVisibility(View.GONE);
                                                }else{
                                                    threeContinueTv.setText("收起");
                                                }
                                            }else{
                                                //展开按钮为展开
                                                threeContinueTv.setText("展开更多");
                                            }
                                            threeContinueTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("收起".equals(threeContinueTv.getText().toString())){
                                                        threeContinuePage = 1;
                                                        threeContinueDeviceModelList.clear();
                                                    }else{
                                                        threeContinuePage ++;
                                                    }
                                                    getDeviceModels(2,threeContinuePage);
                                                }
                                            });
                                            threeContinueTitleTv.setText("3连勋章(" + data.getTotal() +")");

                                            break;
                                        // One-streak section. It uses the same append, toggle and
                                        // title logic as the code 5 branch.
                                        case 1:
                                            oneContinueDeviceModelList.addAll(list);
                                            if (oneContinueDeviceModelList.size() == 0){
                                                oneContinueRl.setVisibility(View.GONE);
                                            }else{
                                                oneContinueRl.setVisibility(View.VISIBLE);
                                                oneMonthAdapter.setDeviceModelList(oneContinueDeviceModelList);
                                            }
                                            if (data.getTotal() == oneContinueDeviceModelList.size()){
                                                //展开按钮为收起
                                                if (oneContinuePage == 1){
                                                    oneContinueTv.setVisibility(View.GONE);
                                                }else{
                                                    oneContinueTv.setText("收起");
                                                }
                                            }else{
                                                //展开按钮为展开
                                                oneContinueTv.setText("展开更多");
                                            }
                                            oneContinueTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if ("收起".equals(oneContinueTv.getText().toString())){
                                                        oneContinuePage = 1;
                                                        oneContinueDeviceModelList.clear();
                                                    }else{
                                                        oneContinuePage ++;
                                                    }
                                                    getDeviceModels(1,oneContinuePage);
                                                }
                                            });
                                            oneContinueTitleTv.setText("1连勋章(" + data.getTotal() +")");

                                            break;
                                    }
                                }

                                // Checked after every response that has non-null data, whatever
                                // its type. Sections that have not answered yet count as empty, so
                                // the panel may show until the first non-empty section arrives.
                                if (oneContinueDeviceModelList.size() == 0 && threeContinueDeviceModelList.size() == 0 && sevenContinueDeviceModelList.size() == 0 && monthContinueDeviceModelList.size() == 0 && monthDeviceModelList.size() == 0){
                                    noData.setVisibility(View.VISIBLE);
                                }else{
                                    noData.setVisibility(View.GONE);
                                }

                            }
                        }else{
                            // A failed page shows the server's message. The section list is left
                            // as it was and the page counter steps back to the last loaded page.
                            restorePage(type, page);
                            // The toast comes after the page counter has been stepped back, so the
                            // next click asks for the same page again.
                            Toast.makeText(OtherSignInActivity.this,deviceModelResultBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Network or parsing failures also restore the counter. The lists already
                    // loaded stay on screen.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Uses the page captured when the request was made. A counter that a later
                        // click has already changed is left alone.
                        restorePage(type, page);
                        Toast.makeText(OtherSignInActivity.this,getString(R.string.try_again_later),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Steps a section's page counter back when the request for that page did not load.
     */
    private void restorePage(int type, int page) {
        // Page 1 is never stepped back, so a counter never drops below 1. A failed reload after
        // collapse keeps the counter at 1.
        if (page <= 1) {
            return;
        }
        switch (type) {
            case 5:
                // Lowers the counter only if it still equals the failed page. For example, if page
                // 3 fails while monthPage is 3, monthPage becomes 2.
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
     * Builds the intent that onCreate expects. Without an imei, the requests go out with a null
     * IMEI.
     */
    public static void starActivity(Context context, String imei) {
        Intent intent = new Intent(context, OtherSignInActivity.class);
        // The key must stay "imei", the same string onCreate reads.
        intent.putExtra("imei", imei);
        context.startActivity(intent);
    }
}
