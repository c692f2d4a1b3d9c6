/*
 * Shows the device's class periods in a list and lets the user change one period's start and end
 * times in a bottom popup with two scrolling wheels. On creation the activity loads the periods
 * from the server, and each successful load replaces classTimeList and rebuilds the adapter.
 * Tapping a row opens the popup for that row. Confirming sends the new times with a one-based
 * period number, and a successful save reloads the list. The progress dialog opened before a save
 * is closed by whichever reply ends the chain: the failed save, or the reload that follows a
 * successful one.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SetClassTimeAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.devicecode.util.StudentPlanUtil;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ClassTime;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SetClassTimeActivity extends BaseActivity {

    private static final String TAG = SetClassTimeActivity.class.getSimpleName();

    @BindView(R.id.set_class_time_title)
    PublicTitleLayout publicTitleLayout;

    @BindView(R.id.set_class_time_recycle)
    RecyclerView recyclerView;

    /**
     * Recreated on every successful load, so any reference to an older adapter goes stale after a
     * reload.
     */
    private SetClassTimeAdapter adapter;

    /**
     * Null whenever no popup is open. The popup is built on demand and set back to null on
     * dismiss, so each opening rebuilds it for the tapped row.
     */
    private PopupWindow selectClassTimePopWindow;

    /**
     * Indexed by adapter position; position 0 is period 1 in the server calls.
     */
    private List<ClassTime> classTimeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_class_time);

        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the title and list views.
        ButterKnife.bind(this);

        ActivityManager.getInstance().addActivity(this);

        publicTitleLayout.setTitle(this, "设置上课时间");

        initData();
    }

    /**
     * Fetches the periods with the stored token and device identifier on an IO thread and handles
     * the reply on the main thread, where views may be touched. Both handlers dismiss the progress
     * dialog, which closes the one opened by modifyClassTime when this load follows a save.
     */
    private void initData() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getClassTimeList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<ClassTime>>>(){
                    @Override
                    public void onNext(ResultBean<List<ClassTime>> listResultBean) {
                        super.onNext(listResultBean);

                        ProgressUtil.getInstance().dismiss();
                        // A successful reply with null data keeps the list and leaves the
                        // screen as it was.
                        if (listResultBean.isSuccess()){
                            List<ClassTime> data = listResultBean.getData();
                            if (data != null){
                                classTimeList = data;
                                initUI();
                            }
                        }else {
                            // When the reply reports failure, the server's own message is shown.
                            Toast.makeText(SetClassTimeActivity.this, listResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        // Any error that reaches onError shows a generic try-again-later message
                        // instead of details.
                        Toast.makeText(SetClassTimeActivity.this, SetClassTimeActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds a fresh adapter over the current list on every call, and its click listener passes
     * the tapped row position to the popup.
     */
    private void initUI() {
        adapter = new SetClassTimeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setItemOnClickListener(new SetClassTimeAdapter.ItemOnClickListener() {
            @Override
            public void onClickItem(int position) {
                Log.e(TAG, "onClickItem: " + position);
                showSelectClassTime(position);
            }
        });
        adapter.setData(classTimeList);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Dims the activity window to half opacity before showing the popup. The dismiss listener
     * restores full opacity through the same attributes object.
     */
    private void showSelectClassTime(int position) {
        WindowManager.LayoutParams lp = SetClassTimeActivity.this
                .getWindow().getAttributes();
        lp.alpha = 0.5f;
        SetClassTimeActivity.this.getWindow().setAttributes(lp);
        View view = LayoutInflater.from(this).inflate(
                R.layout.select_class_time_pop_window_layout, null);

        // The popup is built only when none exists, so its wheels, listeners and captured position
        // all belong to the row that was tapped when it was created.
        if (selectClassTimePopWindow == null){
            final List<String> selectClassTimes = getClassTimeArrayList();
            selectClassTimePopWindow = new PopupWindow(this);
            selectClassTimePopWindow.setContentView(view);
            selectClassTimePopWindow.setWidth(DisplayUtil
                    .getWindowsWidth(this));
            selectClassTimePopWindow.setHeight(DisplayUtil
                    .getWindowsHeight(this) / 2);
            selectClassTimePopWindow.setFocusable(true);
            // Colour value 0 gives a fully transparent background behind the popup's own layout.
            ColorDrawable dw = new ColorDrawable(0);
            selectClassTimePopWindow.setBackgroundDrawable(dw);

            final LoopView leftLoopView = (LoopView) view.findViewById(R.id.select_class_time_left);
            final LoopView rightLoopView = (LoopView) view.findViewById(R.id.select_class_time_right);
            leftLoopView.setItems(selectClassTimes);
            rightLoopView.setItems(selectClassTimes);

            String start = classTimeList.get(position).getStartTime();
            String end = classTimeList.get(position).getEndTime();

            // The server times are reformatted so they can be matched against the wheel entries.
            // indexOf returns -1 when the result equals no entry exactly.
            start = DateTransUtils.getTime(start);
            end = DateTransUtils.getTime(end);

            leftLoopView.setCurrentPosition(selectClassTimes.indexOf(start));
            rightLoopView.setCurrentPosition(selectClassTimes.indexOf(end));

            final TextView cancelView = view
                    .findViewById(R.id.select_class_time_cancel_tv);
            final TextView titleView = view
                    .findViewById(R.id.select_class_time_title_tv);
            final TextView commitView = view
                    .findViewById(R.id.select_class_time_commit_tv);


            // Period numbers are one-based, so row 0 is shown as period 1.
            titleView.setText(StudentPlanUtil.init(SetClassTimeActivity.this).getClassNo(position + 1));

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectClassTimePopWindow.dismiss();
                }
            });

            commitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Each wheel's selected index is mapped back to a time string through the same
                    // list the wheels were filled from. For example, index 0 gives the first hour
                    // paired with the first minute.
                    modifyClassTime(position + 1, selectClassTimes.get(leftLoopView.getSelectedItem()), selectClassTimes.get(rightLoopView.getSelectedItem()));

                    // The row is refreshed at once from the unchanged list. The saved values
                    // appear only when the reload after a successful save replaces the adapter.
                    adapter.notifyItemChanged(position);

                    selectClassTimePopWindow.dismiss();
                }
            });
            // Moving the start time pushes the end time nine slots later
            leftLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Example: picking start index 10 moves the end wheel to index 19. If index
                    // plus nine would pass the last entry, the end wheel keeps its position.
                    if (index + 9 < selectClassTimes.size()){
                        rightLoopView.setCurrentPosition(index + 9);
                    }
                }
            });
            selectClassTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    SetClassTimeActivity.this.getWindow().setAttributes(lp);
                    // Clearing the field makes the next tap build a new popup for its own row
                    // instead of reusing this one.
                    selectClassTimePopWindow = null;
                }
            });
        }
        // Shown at the bottom edge of the root layout's window, with no offset.
        selectClassTimePopWindow.showAtLocation((View) findViewById(R.id.set_class_time_ll), Gravity.BOTTOM,0, 0);

    }

    /**
     * Sends the one-based period number with the start and end strings. On success the list is
     * reloaded and that reload closes the progress dialog; on failure the dialog is closed here.
     */
    private void modifyClassTime(int i, String item, String item1) {

        ProgressUtil.getInstance().show(this);
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .modifyClassTime(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), i, item, item1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>(){
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        super.onNext(objectResultBean);
                        if (objectResultBean.isSuccess()){

                            initData();

                        }else {

                            ProgressUtil.getInstance().dismiss();
                            Toast.makeText(SetClassTimeActivity.this, objectResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ProgressUtil.getInstance().dismiss();
                        Toast.makeText(SetClassTimeActivity.this, SetClassTimeActivity.this.getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds every hour and minute pair as "hour:minute" with hours in the outer loop. Entries
     * therefore run in hour order, and within each hour in the order of Constant.MINUTES_FIVE. The
     * list size is the product of the two array lengths.
     */
    private List<String> getClassTimeArrayList() {

        List<String> classTimes = new ArrayList<>();

        for (String Hour : Constant.HOURS) {
            for (String s : Constant.MINUTES_FIVE) {
                classTimes.add(Hour + ":" + s);
            }
        }
        return classTimes;
    }
}
