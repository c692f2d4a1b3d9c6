/*
 * Shows the homework messages for one chosen day and keeps each listed row's wrong-question state
 * in step with changes made in the picture viewer. onCreate reads the title and date extras, then
 * initList sets up the adapter and sends a single request for that day. The results are appended
 * to messageBeanList, which the adapter also uses as its data. MessageBean events arriving on
 * EventBus update matching rows in place, so the register in onCreate must stay paired with the
 * unregister in onDestroy.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.HomeworkHandInAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkHistoryActivity extends BaseActivity {

    private static final String TAG = HomeworkHistoryActivity.class.getSimpleName();

    @BindView(R.id.homework_history_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.homework_history_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.homework_history_recycle_view)
    RecyclerView recyclerView;

    /**
     * Runs in history mode; it is handed messageBeanList itself, so row edits made in sendMsg show
     * once the row is notified.
     */
    private HomeworkHandInAdapter adapter;
    private String title;
    /**
     * Millisecond value from the select_date extra; it stays 0 when the extra is absent.
     */
    private long selectDate;
    /**
     * Shared by the network callback, which appends to it, and by sendMsg, which edits entries in
     * place; nothing here clears it.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_history);
        ButterKnife.bind(this);
        // Registration must come before any LookPictureActivity posts an update, or that event is
        // never delivered to this list.
        EventBus.getDefault().register(this);
        ActivityManager.getInstance().addActivity(this);
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            selectDate = getIntent().getLongExtra("select_date", 0);
            publicTitleLayout.setTitle(this, title);
        }
        // Runs after the extras are read, because the request date is derived from selectDate.
        initList();
    }

    private void initList() {
        adapter = new HomeworkHandInAdapter(this);
        adapter.setHistory(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The day sent to the server is the value DateTransUtils.getZeroClockTimestamp derives
        // from selectDate, not selectDate as received.
        long zeroClockTimestamp = DateTransUtils.getZeroClockTimestamp(selectDate);
        getMessageList(zeroClockTimestamp);
        // Pull-to-refresh is turned off, so the single request made above is the only load.
        smartRefreshLayout.setEnableRefresh(false);
    }

    /**
     * Sends one homework-list request with the stored token and device value; the literal numeric
     * arguments are passed unchanged.
     */
    private void getMessageList(long timestamp) {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getHomeWorkList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), timestamp, 20, 1, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<List<MessageBean>>>() {
            @Override
            public void onNext(@NonNull ResultBean<List<MessageBean>> listResultBean) {
                super.onNext(listResultBean);
                if (listResultBean.isSuccess()) {
                    List<MessageBean> data = listResultBean.getData();
                    // A null or empty page leaves the list and the adapter untouched, and an
                    // unsuccessful response is ignored without a message.
                    if (data != null && data.size() > 0) {
                        messageBeanList.addAll(data);
                        Log.e(TAG, "onNext: = " + messageBeanList.size());
                        adapter.setMessageBeanList(messageBeanList);

                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // On failure the user only sees a retry toast; rows already shown stay as they
                // were.
                Toast.makeText(HomeworkHistoryActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Delivered on the main thread, so it may touch the adapter directly. The event's id picks the
     * row: an event with id 42, isWrong 1 and wrongId 7 copies those two values into the first row
     * whose id is 42 and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(MessageBean messageBean) {
        for (MessageBean item : messageBeanList) {
            if (item.getId() == messageBean.getId()) {
                int itemPosition = messageBeanList.indexOf(item);
                Log.e(TAG, "onReceiver: event position => " + itemPosition);
                messageBeanList.get(itemPosition).setIsWrong(messageBean.getIsWrong());
                messageBeanList.get(itemPosition).setWrongId(messageBean.getWrongId());
                adapter.notifyItemChanged(itemPosition);
                // Stopping at the first match means at most one row changes, even if several rows
                // share the id.
                break;
            }
        }
    }

    /**
     * Packs the title and select date into the extras that onCreate reads back.
     */
    public static void startActivity(Context context, String title,long selectDate) {
        Intent intent = new Intent(context, HomeworkHistoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("select_date", selectDate);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from EventBus so later events are no longer delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
