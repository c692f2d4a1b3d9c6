/*
 * Shows a weekly timetable as a grid of seven day columns by ten class rows. On create, and on
 * return whenever the static isResume flag is set, initData fetches the schedule for the stored
 * token and device. getFinalClassScheduleList pads each day's list into ten slots, getAllData
 * interleaves those lists row by row into allWeekList, and initUI binds that list to a
 * seven-column grid. Tapping a filled cell opens its course; the first tap on an empty cell
 * selects it and a second tap opens a blank course form for that day and class. setWeekBg
 * highlights the header for the current weekday.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.StudentPlanAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.view.MyLinearLayoutManager;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.StudentPlan;
import com.melvivex.familyguardian.newcode.net.bean.StudentPlanResult;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 学霸课程表的页面
 */
public class StudentPlanActivity extends BaseActivity {
    private static final String TAG = StudentPlanActivity.class.getSimpleName();

    @BindView(R.id.public_student_plan_title)
    PublicTitleLayout publicTitleLayout;

    @BindView(R.id.student_plan_recycle_label)
    RecyclerView labelRecycler;

    @BindView(R.id.student_plan_recycle_1)
    RecyclerView recyclerView1;

    /**
     * Hint image shown only on first use while the whole timetable is empty; the first cell tap
     * hides it.
     */
    @BindView(R.id.student_plan_first_iv)
    ImageView firstIv;

    /**
     * Adapter for the main grid; each initUI call creates a new one, and selectItem uses it to
     * redraw after a selection change.
     */
    private StudentPlanAdapter adapter1;

    /**
     * Flattened grid data, 70 entries after getAllData: index = (class number − 1) × 7 + (day −
     * 1). The same list instance is handed to adapter1, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<StudentPlan> allWeekList = new ArrayList<>();

    /**
     * One list per day column, each holding exactly ten entries (one per class slot) once built by
     * getFinalClassScheduleList; these initial empty lists are replaced before getAllData reads
     * them.
     */
    private List<StudentPlan> week1List = new ArrayList<>();
    private List<StudentPlan> week2List = new ArrayList<>();
    private List<StudentPlan> week3List = new ArrayList<>();
    private List<StudentPlan> week4List = new ArrayList<>();
    private List<StudentPlan> week5List = new ArrayList<>();
    private List<StudentPlan> week6List = new ArrayList<>();
    private List<StudentPlan> week7List = new ArrayList<>();

    /**
     * Static so another screen can set it without a reference to this one;
     * StudentPlanSettingActivity sets it after clearing the schedule, and onResume consumes it to
     * reload once.
     */
    public static boolean isResume = false; //用于恢复页面刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_plan);
        ButterKnife.bind(this);

        ActivityManager.getInstance().addActivity(this);
        publicTitleLayout.setTitle(this, "课程表");
        // The settings icon opens StudentPlanSettingActivity; actions there can set isResume so
        // the timetable refreshes on return.
        publicTitleLayout.setTitleRightIv(getDrawable(R.mipmap.shezhi_kcb), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentPlanActivity.this, StudentPlanSettingActivity.class);
                startActivity(intent);
            }
        });

        initData();

        // DateTransUtils.getWeek returns a string that must parse as an integer; a non-numeric
        // value throws NumberFormatException here.
        setWeekBg(Integer.parseInt(DateTransUtils.getWeek()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but the flag is false then, so the initial load
        // is not repeated; resetting the flag afterwards limits the reload to one per time it is
        // set.
        if (isResume) {
            initData();
            isResume = false;
        }
    }

    private void initData() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getClassScheduleList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<StudentPlanResult>>() {
                    @Override
                    public void onNext(ResultBean<StudentPlanResult> studentPlanResultBean) {
                        super.onNext(studentPlanResultBean);
                        // The progress indicator is dismissed on both the success and error paths
                        // before anything else runs.
                        ProgressUtil.getInstance().dismiss();
                        if (studentPlanResultBean.isSuccess()) {
                            StudentPlanResult studentPlanResult = studentPlanResultBean.getData();
                            if (studentPlanResult != null) {
                                // Each day's server list, which may be null, becomes exactly ten
                                // slots, so getAllData can read indexes 0 to 9 without bounds
                                // checks.
                                week1List = getFinalClassScheduleList(studentPlanResult.getWeek1());
                                week2List = getFinalClassScheduleList(studentPlanResult.getWeek2());
                                week3List = getFinalClassScheduleList(studentPlanResult.getWeek3());
                                week4List = getFinalClassScheduleList(studentPlanResult.getWeek4());
                                week5List = getFinalClassScheduleList(studentPlanResult.getWeek5());
                                week6List = getFinalClassScheduleList(studentPlanResult.getWeek6());
                                week7List = getFinalClassScheduleList(studentPlanResult.getWeek7());

                                //判断是否是第一次添加课程表，第一次添加的话提示添加
                                if (SharedPreferencesUtil.getFirstStudentPlan()
                                        && (studentPlanResult.getWeek1() == null || studentPlanResult.getWeek1().size() == 0)
                                        && (studentPlanResult.getWeek2() == null || studentPlanResult.getWeek2().size() == 0)
                                        && (studentPlanResult.getWeek3() == null || studentPlanResult.getWeek3().size() == 0)
                                        && (studentPlanResult.getWeek4() == null || studentPlanResult.getWeek4().size() == 0)
                                        && (studentPlanResult.getWeek5() == null || studentPlanResult.getWeek5().size() == 0)
                                        && (studentPlanResult.getWeek6() == null || studentPlanResult.getWeek6().size() == 0)
                                        && (studentPlanResult.getWeek7() == null || studentPlanResult.getWeek7().size() == 0)
                                ) {
                                    // The hint appears only if the first-use flag is still set and
                                    // all seven days came back null or empty.
                                    firstIv.setVisibility(View.VISIBLE);
                                } else {
                                    // Any existing course ends first-use mode, so later loads skip
                                    // the hint even if the schedule is cleared.
                                    SharedPreferencesUtil.saveFirstStudentPlan(false);
                                }

                                // getAllData must run before initUI so the new adapter receives
                                // the fully rebuilt 70-entry list.
                                getAllData();
                                initUI();
                            }
                        } else {
                            // A failed result shows the server message and leaves the current grid
                            // as it was.
                            Toast.makeText(StudentPlanActivity.this, studentPlanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(StudentPlanActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Turns one day's courses into a fixed ten-slot list indexed by classNo − 1 and fills the gaps
     * with new empty StudentPlan objects. classNo must be 1 to 10, because any other value indexes
     * outside the array and throws. If two courses share a classNo, the later one wins. Example:
     * courses with classNo 2 and 5 give a list whose entries 1 and 4 are those courses, and the
     * other eight entries are blanks.
     */
    private List<StudentPlan> getFinalClassScheduleList(List<StudentPlan> studentPlans) {
        StudentPlan[] tempStudentPlans = new StudentPlan[10];
        if (studentPlans != null) {
            for (StudentPlan studentPlan : studentPlans) {
                tempStudentPlans[studentPlan.getClassNo() - 1] = studentPlan;
            }
        }
        List<StudentPlan> list = new ArrayList<>();
        for (int i = 0; i < tempStudentPlans.length; i++) {
            StudentPlan studentPlan = tempStudentPlans[i];
            if (studentPlan == null) {
                // A separate object for each empty slot, so selecting one blank cell never marks
                // another.
                studentPlan = new StudentPlan();
            }
            // Clears any earlier selection, so a reload starts with no highlighted cell.
            studentPlan.setSelect(false);
            list.add(studentPlan);
        }

        return list;
    }

    /**
     * Builds both lists from scratch on every load. The label column gets its own adapter, created
     * with the flag true, and a custom linear layout manager. The grid uses seven columns, so each
     * run of seven entries in allWeekList is one class slot across the seven days.
     */
    private void initUI() {
        StudentPlanAdapter labelAdapter = new StudentPlanAdapter(this, true);
        labelRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        labelRecycler.setAdapter(labelAdapter);

        adapter1 = new StudentPlanAdapter(this);
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 7));
        adapter1.setStudentPlanList(allWeekList);
        recyclerView1.setAdapter(adapter1);
        // Position maps back to the grid as day = position % 7 + 1 and class = position / 7 + 1.
        // Example: position 15 gives day 2, class 3. On blanks, selection takes two taps: the
        // first highlights the cell and the second opens an empty course form for that day and
        // class.
        adapter1.setItemOnClickListener(new StudentPlanAdapter.ItemOnClickListener() {
            @Override
            public void onClickItem(int position) {
                // Any cell tap ends first-use mode and hides the hint.
                firstIv.setVisibility(View.GONE);
                SharedPreferencesUtil.saveFirstStudentPlan(false);
                // A non-zero id marks a saved course; blanks created by getFinalClassScheduleList
                // keep the default id, which the next check treats as empty.
                StudentPlan studentPlan = allWeekList.get(position);
                if (studentPlan != null) {
                    if (studentPlan.getId() != 0) {
                        CourseDetailActivity.startActivityById(StudentPlanActivity.this, studentPlan.getId());
                    } else if (studentPlan.isSelect()) {
                        //表示再次点击日期，进入设置页面(周一 0,7,14,21,28,35,42)
                        CourseDetailActivity.startActivityByNull(StudentPlanActivity.this, (position % 7 + 1), (position / 7 + 1));
                    } else { //点击的是空的格子，变成点击状态
                        selectItem(position);
                    }
                }
            }
        });
    }

    /**
     * Marks exactly one entry as selected, clears all the others, then redraws the whole grid.
     * adapter1 must already exist, which holds because this is only reached from its click
     * listener.
     */
    private void selectItem(int position) {
        for (int i = 0; i < allWeekList.size(); i++) {
            allWeekList.get(i).setSelect(i == position);
        }

        adapter1.notifyDataSetChanged();
    }

    /**
     * 设置当前天为主题色的背景色
     */
    private void setWeekBg(int week) {
        // The seven header views are gathered in day order, so index i corresponds to day i + 1.
        List<TextView> textViews = new ArrayList<>();
        textViews.add((TextView) findViewById(R.id.student_plan_week1));
        textViews.add((TextView) findViewById(R.id.student_plan_week2));
        textViews.add((TextView) findViewById(R.id.student_plan_week3));
        textViews.add((TextView) findViewById(R.id.student_plan_week4));
        textViews.add((TextView) findViewById(R.id.student_plan_week5));
        textViews.add((TextView) findViewById(R.id.student_plan_week6));
        textViews.add((TextView) findViewById(R.id.student_plan_week7));


        for (int i = 0; i < textViews.size(); i++) {

            // Only the header whose day equals week gets the background and white text; if week is
            // outside 1 to 7, every header gets the plain style.
            if (i + 1 == week) {
                textViews.get(i).setBackground(getDrawable(R.mipmap.zs_bg));
                textViews.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                textViews.get(i).setBackground(null);
                textViews.get(i).setTextColor(getResources().getColor(R.color.c333333));
            }
        }
    }

    private void getAllData() {
        // Cleared first because this runs on every reload and the list is shared with the adapter.
        allWeekList.clear();

        // Interleaves row by row: for class slot i it appends day 1 through day 7, giving 10 rows
        // × 7 = 70 entries. This relies on every week list having ten entries.
        for (int i = 0; i < 10; i++) {
            allWeekList.add(week1List.get(i));
            allWeekList.add(week2List.get(i));
            allWeekList.add(week3List.get(i));
            allWeekList.add(week4List.get(i));
            allWeekList.add(week5List.get(i));
            allWeekList.add(week6List.get(i));
            allWeekList.add(week7List.get(i));
        }
    }
}
