/*
 * Shows and edits one entry of a weekly class schedule: its subject name, weekday and class slot,
 * start and end time, reminder switch and remark text. A non-zero "id" extra makes it edit an
 * existing entry loaded from the server; without one it creates a new entry for the "week" and
 * "classNo" extras and fills in the default times for that slot. Each server call goes through
 * RetrofitManager on an io thread and reports back on the main thread, where it writes shared
 * fields such as subjectName, startTime and endTime that the save, tag and time-picker code read
 * later. Saving, deleting or a successful add sets StudentPlanActivity.isResume and closes the
 * screen.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.Constant;
import com.melvivex.familyguardian.newcode.devicecode.adapter.CourseDetailRemarkAdapter;
import com.melvivex.familyguardian.newcode.devicecode.adapter.CourseDetailTagAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.devicecode.util.StudentPlanUtil;
import com.melvivex.familyguardian.newcode.devicecode.view.MyLinearLayoutManager;
import com.melvivex.familyguardian.newcode.net.bean.ClassTime;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.StudentPlan;
import com.melvivex.familyguardian.newcode.net.bean.Subject;
import com.melvivex.familyguardian.newcode.net.bean.Tag;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through startActivityById for an existing entry or startActivityByNull for an empty slot;
 * the id extra decides which mode every later step uses.
 */
public class CourseDetailActivity extends BaseActivity {

    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    /**
     * Server id of the schedule entry; 0 (the intent default) means a new entry, which chooses add
     * over modify when saving and hides the delete button.
     */
    private long id;
    /**
     * Weekday number passed to DateTransUtils.getWeek for the header; overwritten by the server
     * value when an existing entry loads.
     */
    private int weekNo;
    /**
     * Class slot number; used to pick the matching ClassTime, build the header text and the picker
     * title, and sent on save.
     */
    private int classNo;
    /**
     * Current subject name, shared between the loaded entry, the tag grid selection and the name
     * field; save replaces it with the trimmed field text before validating.
     */
    private String subjectName;
    /**
     * Last reminder text chosen from a remark tag or loaded from the server; setRemark writes it
     * into remarkEt.
     */
    private String remindContent;
    /**
     * Start and end times as text; they must match the picker's "hour:minute" strings exactly for
     * the picker to preselect them, and they are sent unchanged on save.
     */
    private String startTime;
    private String endTime;
    /**
     * Reminder flag sent to the server: 1 when the switch is checked, 0 otherwise, read from the
     * switch at save time.
     */
    private int remindFlag;
    @BindView(R.id.course_detail_name_tv)
    EditText nameTv;
    @BindView(R.id.course_detail_name_iv)
    ImageView nameIv;
    @BindView(R.id.course_detail_week_tv)
    TextView weekTv;
    @BindView(R.id.course_detail_time_tv)
    TextView timeTv;
    @BindView(R.id.course_detail_tag1_tv)
    TextView tag1Tv;
    @BindView(R.id.course_detail_tag2_tv)
    TextView tag2Tv;
    @BindView(R.id.course_detail_tag3_tv)
    TextView tag3Tv;
    @BindView(R.id.course_detail_tag_recycle)
    RecyclerView tagRecycleView;
    @BindView(R.id.course_detail_remark_recycle)
    RecyclerView remarkRecycleView;
    @BindView(R.id.course_detail_remark_et)
    EditText remarkEt;
    @BindView(R.id.course_detail_remind_switch)
    Switch aSwitch;
    @BindView(R.id.course_detail_delete_tv)
    TextView deleteTv;

    private CourseDetailTagAdapter courseDetailTagAdapter;
    private CourseDetailRemarkAdapter courseDetailRemarkAdapter;

    /**
     * Subject tags from the server; getTag replaces this list, and selectItem and the tag click
     * handler index into it by adapter position.
     */
    private List<Subject> subjectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before the intent is read, since both branches below touch bound
        // views such as deleteTv and weekTv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_plan_course_detail);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        if (getIntent() != null) {
            id = getIntent().getLongExtra("id", 0L);
            weekNo = getIntent().getIntExtra("week", 0);
            classNo = getIntent().getIntExtra("classNo", 0);
        }
        // Edit mode loads the entry, and that response then requests the tags and remarks, so
        // those depend on subjectName; create mode builds the header from the extras at once and
        // asks for the slot's default times and the tag list.
        if (id != 0) {
            getClassScheduleInfo();
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "onCreate: => " + weekNo );
            // Header reads as the weekday text plus the class number, using the Chinese ordinal
            // wording around classNo.
            weekTv.setText(DateTransUtils.getWeek(weekNo) + "|第" + classNo + "节课");
            getClassTime();
            getTag();
            deleteTv.setVisibility(View.GONE);
        }
        // The adapter is assigned after getTag starts its request, which is still in time because
        // the response is delivered through the main-thread scheduler only after onCreate returns.
        courseDetailTagAdapter = new CourseDetailTagAdapter(this);
        initUI();
    }

    /**
     * Fetches the list of class periods and copies the start and end time of the one whose class
     * number equals classNo; used only for a new entry.
     */
    private void getClassTime() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getClassTimeList(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<ClassTime>>>() {
                    @Override
                    public void onNext(ResultBean<List<ClassTime>> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            List<ClassTime> data = resultBean.getData();
                            if (data != null) {
                                for (ClassTime classTime : data) {
                                    // The first period with a matching number wins; if none
                                    // matches, startTime and endTime stay null and the time text
                                    // is left unchanged.
                                    if (classTime.getClassNo() == classNo) {
                                        startTime = DateTransUtils.getTime(classTime.getStartTime());
                                        endTime = DateTransUtils.getTime(classTime.getEndTime());
                                        timeTv.setText(startTime + "~" + endTime);
                                        break;
                                    }
                                }
                            }
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the existing entry by id and fills every field from it, then chains the remark-tag and
     * subject-tag requests so they run with the loaded subject name.
     */
    private void getClassScheduleInfo() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getClassScheduleInfo(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<StudentPlan>>() {
                    @Override
                    public void onNext(ResultBean<StudentPlan> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            StudentPlan data = resultBean.getData();
                            if (data != null) {
                                weekNo = data.getWeekNo();
                                classNo = data.getClassNo();
                                weekTv.setText(DateTransUtils.getWeek(weekNo) + "|第" + classNo + "节课");
                                startTime = DateTransUtils.getTime(data.getStartTime());
                                endTime = DateTransUtils.getTime(data.getEndTime());
                                timeTv.setText(startTime + "~" + endTime);
                                // The server flag is 1 for reminders on; any other value leaves
                                // the switch off.
                                aSwitch.setChecked(data.getRemindFlag() == 1);
                                remindContent = data.getRemindContent();
                                // setRemark appends to remarkEt, which is still empty at this
                                // point, so the field ends up holding exactly the stored reminder
                                // text; a null or empty reminder clears it.
                                setRemark(remindContent);
                                subjectName = data.getSubjectName();
                                nameTv.setText(subjectName);
                                // getTag runs after subjectName is set so the matching tag in the
                                // grid can be marked as selected.
                                getRemark(subjectName);
                                getTag();
                            }
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Creates a new entry from the current fields; the trimmed name must be 2 to 5 characters
     * long, so "  Math " trims to "Math" with 4 and passes, while "A" shows the toast and sends
     * nothing.
     */
    private void addClassScheduleInfo() {
        remindFlag = aSwitch.isChecked() ? 1 : 0;
        subjectName = nameTv.getText().toString().trim();
        if (subjectName.length() < 2 || subjectName.length() > 5) {
            Toast.makeText(CourseDetailActivity.this, "科目名长度限制2-5个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .addClassSchedule(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme(), classNo, weekNo,
                        subjectName, startTime, endTime, remindFlag, remarkEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            // The flag is set before finishing so it is already in place when the
                            // previous screen becomes visible again.
                            StudentPlanActivity.isResume = true;
                            CourseDetailActivity.this.finish();
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same validation and request fields as addClassScheduleInfo, plus the entry id so the server
     * updates that entry instead of adding one.
     */
    private void modifyClassScheduleInfo() {
        remindFlag = aSwitch.isChecked() ? 1 : 0;
        subjectName = nameTv.getText().toString().trim();
        if (subjectName.length() < 2 || subjectName.length() > 5) {
            Toast.makeText(CourseDetailActivity.this, "科目名长度限制2-5个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .modifyClassSchedule(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme(), id, classNo,
                        weekNo, subjectName, startTime, endTime, remindFlag, remarkEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            StudentPlanActivity.isResume = true;
                            CourseDetailActivity.this.finish();
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Fetches the subject list, marks the one equal to subjectName as selected, shows it in a
     * four-column grid and wires tag clicks to fill the name field and reload the remark tags.
     */
    private void getTag() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getSubjectList(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<Subject>>>() {
                    @Override
                    public void onNext(ResultBean<List<Subject>> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            subjectList = resultBean.getData();
                            if (subjectList != null) {
                                tagRecycleView.setLayoutManager(new GridLayoutManager(CourseDetailActivity.this, 4));
                                for (Subject subject : subjectList) {
                                    // TextUtils.equals treats two nulls as equal and a null
                                    // against a name as unequal, so in create mode, where
                                    // subjectName is still null, no tag starts selected.
                                    if (TextUtils.equals(subject.getName(), subjectName)) {
                                        subject.setSelect(true);
                                    } else {
                                        subject.setSelect(false);
                                    }
                                }
                                courseDetailTagAdapter.setSubjectList(subjectList);
                                tagRecycleView.setAdapter(courseDetailTagAdapter);
                                courseDetailTagAdapter.setListener(new CourseDetailTagAdapter.ItemOnClickListener() {
                                    @Override
                                    public void onClickItem(int position) {
                                        selectItem(position);
                                        // The name is read from subjectList, the same list handed
                                        // to the adapter, so positions line up as long as getTag
                                        // has not replaced it since.
                                        subjectName = subjectList.get(position).getName();
                                        getRemark(subjectName);
                                        nameTv.setText(subjectName);
                                        // Puts the cursor after the inserted name so further
                                        // typing appends to it.
                                        nameTv.setSelection(subjectName.length());
                                    }
                                });
                            }
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the reminder tags for one subject and shows them in a new adapter each time; a
     * tapped tag's text is appended to the remark field.
     */
    private void getRemark(String subjectName) {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getRemindTag(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme(), subjectName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<Tag>>>() {
                    @Override
                    public void onNext(ResultBean<List<Tag>> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            List<Tag> tagList = resultBean.getData();
                            if (tagList != null) {
                                // A fresh adapter and layout manager are created on every call, so
                                // tags from an earlier subject are replaced rather than merged.
                                courseDetailRemarkAdapter = new CourseDetailRemarkAdapter(CourseDetailActivity.this);
                                remarkRecycleView.setLayoutManager(new MyLinearLayoutManager(CourseDetailActivity.this));
                                courseDetailRemarkAdapter.setTagList(tagList);
                                remarkRecycleView.setAdapter(courseDetailRemarkAdapter);
                                courseDetailRemarkAdapter.setListener(new CourseDetailRemarkAdapter.ItemOnClickListener() {
                                    @Override
                                    public void onClickItem(int position) {
                                        // The lambda captures this response's tagList, so clicks
                                        // always read from the list that the visible adapter
                                        // shows.
                                        remindContent = tagList.get(position).getTag();
                                        setRemark(remindContent);
                                    }
                                });
                            }
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Marks only the tapped position as selected and clears every other subject; for position 2 in
     * a list of 4, only index 2 ends up selected.
     */
    private void selectItem(int position) {
        for (int i = 0; i < subjectList.size(); i++) {
            subjectList.get(i).setSelect(i == position);
        }
        courseDetailTagAdapter.notifyDataSetChanged();
    }

    private void initUI() {
    }

    private PopupWindow selectClassTimePopWindow;

    /**
     * One handler for all bound clicks; the view id chooses the action.
     */
    @OnClick({R.id.course_detail_back_iv, R.id.course_detail_save_tv,
            R.id.course_detail_name_rl, R.id.course_detail_name_tv,
            R.id.course_detail_time_rl, R.id.course_detail_tag1_tv,
            R.id.course_detail_tag2_tv, R.id.course_detail_tag3_tv,
            R.id.course_detail_remind_switch, R.id.course_detail_delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_detail_remind_switch:
                aSwitch.setSelected(!aSwitch.isChecked());
                break;
            case R.id.course_detail_back_iv:
                finish();
                break;
            case R.id.course_detail_save_tv:
                // The same id check as onCreate picks between updating and adding.
                if (id != 0) {
                    modifyClassScheduleInfo();
                } else {
                    addClassScheduleInfo();
                }
                break;
            case R.id.course_detail_name_rl:
                // Toggles the subject grid and swaps the arrow icon to match its new visibility.
                if (tagRecycleView.getVisibility() == View.VISIBLE) {
                    nameIv.setImageResource(R.mipmap.you_kbsz);
                    tagRecycleView.setVisibility(View.GONE);
                } else {
                    nameIv.setImageResource(R.mipmap.xia_kbsz);
                    tagRecycleView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.course_detail_name_tv:
                // Tapping the name field closes the time picker if it was ever built.
                if (selectClassTimePopWindow != null) {
                    selectClassTimePopWindow.dismiss();
                }
                break;
            case R.id.course_detail_time_rl:
                // The keyboard is hidden before the picker opens so it does not cover the bottom
                // popup.
                SoftInputUtil.init(CourseDetailActivity.this).hideForceSoft(view);
                showSelectClassTime();
                break;
            case R.id.course_detail_tag1_tv:
                setRemark(tag1Tv.getText().toString());
                break;
            case R.id.course_detail_tag2_tv:
                setRemark(tag2Tv.getText().toString());
                break;
            case R.id.course_detail_tag3_tv:
                setRemark(tag3Tv.getText().toString());
                break;
            case R.id.course_detail_delete_tv:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Appends a non-empty text to the current remark, so "Read" followed by "Pen" gives "ReadPen",
     * and moves the cursor to the end; an empty or null text clears the field instead.
     */
    private void setRemark(String remind) {
        if (!TextUtils.isEmpty(remind)) {
            remarkEt.setText(remarkEt.getText().toString() + remind);
            remarkEt.setSelection(remarkEt.getText().toString().length());
        } else {
            remarkEt.setText("");
        }
    }

    /**
     * Single confirm dialog reused across calls to showDeleteDialog.
     */
    private SureDialog sureDialog;

    private void showDeleteDialog() {
        if (sureDialog == null) {
            sureDialog = SureDialog.newInstance();
        }
        // Showing a dialog fragment that is already added would throw, so arguments are set and
        // show is called only when it is not on screen.
        if (!sureDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("des", "确定删除当前课程吗？");
            bundle.putString("sure", "确定");
            bundle.putInt("colortype", 3);
            sureDialog.setArguments(bundle);
            sureDialog.show(getSupportFragmentManager(), "dialog");
        }
        // The listeners are set again on every call; they dismiss the dialog first, and only the
        // confirm button goes on to delete.
        sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
                deleteCourse();
            }
        });
        sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                sureDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the entry by id; only reachable in edit mode, where the delete button is visible.
     */
    private void deleteCourse() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .delClassSchedule(SharedPreferencesUtil.getToken(),
                        SharedPreferencesUtil.getDeviceIme(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<Object>>() {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        super.onNext(resultBean);
                        ProgressUtil.getInstance().dismiss();
                        if (resultBean.isSuccess()) {
                            StudentPlanActivity.isResume = true;
                            CourseDetailActivity.this.finish();
                        } else {
                            //操作失败
                            Toast.makeText(CourseDetailActivity.this, resultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtil.getInstance().dismiss();
                        e.printStackTrace();
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 选择上课时间段
     */
    private void showSelectClassTime() {
        // The activity window is dimmed to half opacity while the picker is open, and the dismiss
        // listener restores it to full opacity.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        View rootView = LayoutInflater.from(this).inflate(R.layout.select_class_time_pop_window_layout, null);
        // The popup, its wheels and listeners are built only once and then reused, so the wheel
        // positions come from the times held when it was first opened; the view inflated on later
        // calls is not shown.
        if (selectClassTimePopWindow == null) {
            List<String> selectClassTimes = getClassTimeArrayList();
            selectClassTimePopWindow = new PopupWindow(this);
            selectClassTimePopWindow.setContentView(rootView);
            selectClassTimePopWindow.setWidth(DisplayUtil.getWindowsWidth(this));
            selectClassTimePopWindow.setHeight(DisplayUtil.getWindowsHeight(this) / 2);
            // A focusable popup with a background drawable closes on an outside touch or the back
            // key, which still fires the dismiss listener that undims the window.
            selectClassTimePopWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            selectClassTimePopWindow.setBackgroundDrawable(dw);
            final LoopView left = rootView.findViewById(R.id.select_class_time_left);
            final LoopView right = rootView.findViewById(R.id.select_class_time_right);
            left.setItems(selectClassTimes);
            right.setItems(selectClassTimes);
            // indexOf returns -1 when the held time is null or not in the list, so a preset time
            // appears only if its text matches an entry exactly.
            left.setCurrentPosition(selectClassTimes.indexOf(startTime));
            right.setCurrentPosition(selectClassTimes.indexOf(endTime));
            left.setOnItemScrollListener(new OnItemScrollListener() {
                @Override
                public void onItemScrollStateChanged(LoopView loopView, int currentPosition, int position, int offset, int extra) {
                    Log.e(TAG, "onItemScrollStateChanged: " + currentPosition);
                    // Scrolling the left wheel moves the right wheel nine entries later, for
                    // example from position 10 to 19, but only when that index is still inside the
                    // list.
                    int index = currentPosition + 9;
                    if (index < selectClassTimes.size()) {
                        right.setCurrentPosition(index);
                    }
                }

                @Override
                public void onItemScrolling(LoopView loopView, int direction, int offset, int extra) {

                }
            });
            TextView cancel = rootView.findViewById(R.id.select_class_time_cancel_tv);
            TextView title = rootView.findViewById(R.id.select_class_time_title_tv);
            TextView commit = rootView.findViewById(R.id.select_class_time_commit_tv);
            title.setText(StudentPlanUtil.init(CourseDetailActivity.this).getClassNo(classNo));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectClassTimePopWindow.dismiss();
                }
            });
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both times are read from the wheels' current positions and copied into the
                    // shared fields that save sends.
                    startTime = selectClassTimes.get(left.getSelectedItem());
                    endTime = selectClassTimes.get(right.getSelectedItem());
                    timeTv.setText(startTime + "~" + endTime);
                    selectClassTimePopWindow.dismiss();
                }
            });

            selectClassTimePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
        selectClassTimePopWindow.showAtLocation((View) findViewById(R.id.course_detail_rl), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds every "hour:minute" string by pairing each entry of Constant.HOURS with each entry of
     * Constant.MINUTES_FIVE, hours in the outer loop, so hours a and b with minutes x and y give
     * a:x, a:y, b:x, b:y.
     */
    private List<String> getClassTimeArrayList() {
        List<String> selectClassTimes = new ArrayList<>();
        for (String hours : Constant.HOURS) {
            for (String minutes : Constant.MINUTES_FIVE) {
                selectClassTimes.add(hours + ":" + minutes);
            }
        }
        return selectClassTimes;
    }

    /**
     * Opens the screen in edit mode for the given entry id.
     */
    public static void startActivityById(Context context, long id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in create mode for one weekday and class slot; with no id extra the id
     * stays 0.
     */
    public static void startActivityByNull(Context context, int week, int classNo) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("week", week);
        intent.putExtra("classNo", classNo);
        context.startActivity(intent);

    }


}
