/*
 * Lists intercepted calls for one chosen day out of the last seven. The day index picked in
 * dayPicker sets both the date label and start. getCallInterceptRecordCount then sends start for
 * both date arguments, together with the fixed value 2, page 1 and size 999. Pull-to-refresh and a
 * tap on the error panel repeat the same request. Each reply chooses which of the content, list,
 * no-data and error panels show, and every branch hides llLoading.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.CallInterceptRecordResult;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.newcode.parent.adapter.CallInterceptRecordAdapter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CallInterceptRecordActivity extends BaseActivity {

    @BindView(R.id.call_intercept_public_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.communication_list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nodata_text)
    TextView nodataText;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.content)
    LinearLayout content;

    private CallInterceptRecordAdapter adapter;
    /**
     * Read once when the activity object is created; a token or device changed later is not seen
     * by this screen.
     */
    String token = SharedPreferencesUtil.getToken();
    /**
     * Appending "" turns a null IME into the four-letter text null rather than a null reference.
     */
    String devIme = SharedPreferencesUtil.getDeviceIme() + "";
    private ArrayList<String> sevenDays = new ArrayList<>();
    private OptionsPickerView dayPicker;
    /**
     * Holds the value from TimeUtil.getPastlongDate for the selected day index; it starts at index
     * 0 and is sent as both date arguments of the query.
     */
    long start;
    /**
     * Replaced by the list from each successful reply; picking a day also clears it before the new
     * request is sent.
     */
    List<CallInterceptRecordResult.CallInterceptRecord> callInterceptRecordList = new ArrayList<>();

    int pageNumber = 1;
    /**
     * pageNumber is never changed, so every request asks for the first page of up to 999 records.
     */
    int pageSize = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_intercept_record);
        ButterKnife.bind(this);
        nodataText.setText("暂无拦截记录~");
        publicTitleLayout.setTitle(this, "拦截记录");
        // Index 0 matches the picker's initial selection, so the label, start and the wheel agree
        // before the user picks anything.
        start = TimeUtil.getPastlongDate(0);
        data.setText(TimeUtil.getPastDate(0));
        initList();
        initNoLinkOptionsPicker();
        // This is the initial load. initList must come first because the reply writes into
        // adapter.
        getCallInterceptRecordCount();
    }

    private void initList() {
        adapter = new CallInterceptRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A pull re-sends the request for the current start; onNext and onError both end the
        // refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCallInterceptRecordCount();
            }
        });
    }

    private void initNoLinkOptionsPicker() {
        // The labels must be in the same order as the indexes passed to getPastlongDate, because
        // one picker index drives both.
        sevenDays = TimeUtil.get7Days(7);
        // With only one wheel, just the first value of setSelectOptions(0, 1, 1) matters, so the
        // picker opens on index 0, the same day start was set to in onCreate.
        dayPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the only wheel used; for example, picking index 3 shows
                // sevenDays.get(3) and queries getPastlongDate(3).
                data.setText(sevenDays.get(options1));
                start = TimeUtil.getPastlongDate(options1);
                callInterceptRecordList.clear();
                getCallInterceptRecordCount();
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setItemVisibleCount(5)
                .setTitleText(getString(R.string.select_date))
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setSelectOptions(0, 1, 1)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();
        // The data has a single level: the second and third wheels get null, so options2 and
        // options3 carry no meaning in the listener.
        dayPicker.setNPicker(sevenDays, null, null);

        dayPicker.setTitleText(getString(R.string.select_date));
    }

    @OnClick({R.id.ll_data, R.id.ll_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_data://日期
                dayPicker.show();
                break;
            case R.id.ll_error:
                // Retries the request for the currently selected day after a failure.
                getCallInterceptRecordCount();
                break;
        }
    }

    private void getCallInterceptRecordCount() {
        // start is passed twice, for both date arguments, along with the fixed 2, page 1 and page
        // size 999.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getCallRecordList(token, devIme, 2, start, start, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<CallInterceptRecordResult>>() {
                    @Override
                    public void onNext(ResultBean<CallInterceptRecordResult> bean) {
                        super.onNext(bean);
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        // Both are ended on every reply, whichever action started the request, so
                        // the indicator stops whatever the outcome.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (bean.isSuccess()) {
                            CallInterceptRecordResult data = bean.getData();
                            if (data != null) {
                                content.setVisibility(View.VISIBLE);
                                callInterceptRecordList = data.getList();
                                // A non-empty list shows only the list. An empty list shows the
                                // no-data panel, and the adapter keeps its previous rows behind
                                // the hidden list.
                                if (callInterceptRecordList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    llNodata.setVisibility(View.GONE);
                                    llLoading.setVisibility(View.GONE);
                                    llError.setVisibility(View.GONE);
                                    adapter.setCallInterceptRecordList(callInterceptRecordList);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    llNodata.setVisibility(View.VISIBLE);
                                    llLoading.setVisibility(View.GONE);
                                    llError.setVisibility(View.GONE);
                                }
                            } else {

                                // A success without data hides the content entirely and shows only
                                // the no-data panel.
                                llNodata.setVisibility(View.VISIBLE);
                                content.setVisibility(View.GONE);
                                llLoading.setVisibility(View.GONE);
                                llError.setVisibility(View.GONE);

                            }

                        } else {
                            // A refused request shows the error panel, which retries when tapped,
                            // together with the server's message.
                            llLoading.setVisibility(View.GONE);
                            llError.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                            content.setVisibility(View.GONE);
                            Toast.makeText(CallInterceptRecordActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        throwable.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed stream leaves the same error panel as a refused request, but
                        // with a generic retry message instead of the server's text.
                        llLoading.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                        llNodata.setVisibility(View.GONE);
                        content.setVisibility(View.GONE);
                        Toast.makeText(CallInterceptRecordActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 启动页面
     */
    public static void startActivity(Context context) {
        // No extras are passed, so the day starts at index 0 each time the screen opens.
        Intent intent = new Intent(context, CallInterceptRecordActivity.class);
        context.startActivity(intent);
    }
}
