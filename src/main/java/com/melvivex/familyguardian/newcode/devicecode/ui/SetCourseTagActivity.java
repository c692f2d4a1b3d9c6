/*
 * Shows a four-column grid of named tags for one of two categories, picked by the integer "type"
 * extra: 0 for subjects, any other value for homework sources. onCreate reads the type and calls
 * initData, which fetches that category's list and, on success, stores it in subjectList and calls
 * initUI to rebuild the grid. The adapter's onAdd callback opens a name dialog whose confirm runs
 * addSubject; its onDelete callback runs deleteSubject. Both send the change to the endpoint
 * matching the type and, on success, call initData again so the grid shows the server's updated
 * list.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.fragment.dialog.ModifyDialog;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SetCourseTagAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.bean.Subject;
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
 * 设置学科页面
 */
public class SetCourseTagActivity extends BaseActivity {

    private static final String TAG = SetCourseTagActivity.class.getSimpleName();

    @BindView(R.id.set_course_tag_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.set_course_tag_recycle)
    RecyclerView recyclerView;

    /**
     * Replaced by a fresh instance on every initUI call, so it only holds the adapter for the most
     * recent successful fetch.
     */
    private SetCourseTagAdapter adapter;
    /**
     * Created lazily on the first add and reused for every later add.
     */
    private ModifyDialog nameModifyDilalog;
    /**
     * The list the grid shows and the one onDelete indexes into. It is replaced whole by each
     * successful fetch and never edited in place.
     */
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Set once in onCreate. Every network call branches on it, so it picks the endpoint family for
     * fetching, adding and deleting.
     */
    private int type; //0 学科 其他 作业来源

    /**
     * The order matters: bind views before setTitle uses publicTitleLayout, and read type before
     * initData branches on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_course_tag);
        // Fills publicTitleLayout and recyclerView. Before this call both fields are null.
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        publicTitleLayout.setTitle(this, "设置科目");
        // When the extra is absent, getIntExtra returns the default 0, so the screen falls back to
        // subjects.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        initData();
    }

    /**
     * Loads the list for the current type. It runs on the io scheduler and delivers the callbacks
     * on the main thread, so the callbacks can touch views and toast.
     */
    private void initData() {

        if (type == 0) {//学科
            RetrofitManager.getInstance().setCreate(ApiService.class)
                    .getSubjectList(SharedPreferencesUtil.getToken(),
                            SharedPreferencesUtil.getDeviceIme())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultBean<List<Subject>>>() {
                        @Override
                        public void onNext(ResultBean<List<Subject>> subjectResultBean) {
                            super.onNext(subjectResultBean);
                            // The progress indicator is dismissed on success, on server refusal
                            // and on error alike.
                            ProgressUtil.getInstance().dismiss();
                            if (subjectResultBean.isSuccess()) {

                                // Replaces the field with the server's list. A null list keeps
                                // the field and leaves the grid untouched, while an empty list
                                // still rebuilds it.
                                List<Subject> data = subjectResultBean.getData();
                                if (data != null) {
                                    subjectList = data;
                                    initUI();
                                }
                            } else {
                                // On a server refusal the message comes from the response, and
                                // subjectList and the grid keep their previous contents.
                                Toast.makeText(SetCourseTagActivity.this,
                                        subjectResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parsing failure shows a generic retry message and
                            // leaves the current grid as it was.
                            super.onError(e);
                            ProgressUtil.getInstance().dismiss();
                            e.printStackTrace();
                            Toast.makeText(SetCourseTagActivity.this,
                                    getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {//作业来源
            // Homework-source branch. It has the same handling, but the list comes from a separate
            // endpoint.
            RetrofitManager.getInstance().setCreate(ApiService.class)
                    .getHomeWorkSubjectList(SharedPreferencesUtil.getToken(),
                            SharedPreferencesUtil.getDeviceIme())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultBean<List<Subject>>>() {
                        @Override
                        public void onNext(ResultBean<List<Subject>> subjectResultBean) {
                            super.onNext(subjectResultBean);
                            ProgressUtil.getInstance().dismiss();
                            if (subjectResultBean.isSuccess()) {

                                List<Subject> data = subjectResultBean.getData();
                                if (data != null) {
                                    subjectList = data;
                                    initUI();
                                }
                            } else {
                                Toast.makeText(SetCourseTagActivity.this,
                                        subjectResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ProgressUtil.getInstance().dismiss();
                            e.printStackTrace();
                            Toast.makeText(SetCourseTagActivity.this,
                                    getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    });
        }



    }

    /**
     * Builds a new adapter each time rather than updating the old one, so both the listener and
     * the data are set afresh after every fetch.
     */
    private void initUI() {
        // 加载表格数据
        adapter = new SetCourseTagAdapter(this);
        // Four cells per row. For example, ten cells lay out as three rows, and the last row holds
        // two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setSetCourseTagListener(new SetCourseTagAdapter.SetCourseTagListener() {
            @Override
            public void onAdd() {
                //添加课程
                showAddCourseDialog();
            }

            @Override
            public void onDelete(int position) {
                deleteSubject(subjectList.get(position).getId());
            }
        });

        adapter.setData(subjectList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 添加课程
     */
    private void showAddCourseDialog() {
        // Only the first open creates the dialog. Later opens reuse it.
        if (nameModifyDilalog == null) {
            nameModifyDilalog = ModifyDialog.newInstance();
        }

        // The isAdded check keeps a repeated tap from showing the dialog again while it is already
        // open. Its arguments are set only when it is not already showing.
        if (!nameModifyDilalog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "添加科目");
            bundle.putString("des", "科目:");
            // The length of 5 matches the upper bound enforced in the confirm listener below.
            bundle.putInt("length", 5);
            bundle.putString("hinit", "请填写科目（2~5字符）");
            bundle.putString("nodata", "科目名长度限2-5个字符");

            nameModifyDilalog.setArguments(bundle);
            nameModifyDilalog.show(getSupportFragmentManager(), "dialog");
        }

        // The listeners are reattached on every call, replacing the earlier ones, whether or not
        // the dialog was shown just now.
        nameModifyDilalog.setOnSureViewClickListener(new ModifyDialog.OnSureViewClickListener() {
            @Override
            public void onClick(String parentHomeWork) {
                //请求更新
                if (parentHomeWork.length() < 2 || parentHomeWork.length() > 5) {
                    Toast.makeText(SetCourseTagActivity.this,
                            "科目名长度限2-5个字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request starts before the dialog closes. Its result arrives later through
                // addSubject's callbacks.
                addSubject(parentHomeWork);
                nameModifyDilalog.dismiss();
            }
        });

        nameModifyDilalog.setOnCancelViewClickListener(new ModifyDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                nameModifyDilalog.dismiss();
            }
        });
    }

    /**
     * 添加科目
     */
    private void addSubject(String name) {

        // Sends the new name to the add endpoint that matches type.
        if (type == 0) {//学科
            RetrofitManager.getInstance().setCreate(ApiService.class)
                    .addSubject(SharedPreferencesUtil.getToken(),
                            SharedPreferencesUtil.getDeviceIme(), name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultBean<Object>>() {
                        @Override
                        public void onNext(ResultBean<Object> bean) {
                            super.onNext(bean);
                            ProgressUtil.getInstance().dismiss();
                            // Success triggers a full re-fetch, so the new entry appears with the
                            // data the server returns. Nothing is inserted into subjectList
                            // locally.
                            if (bean.isSuccess()) {
                                initData();
                            } else {
                                Toast.makeText(SetCourseTagActivity.this,
                                        bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ProgressUtil.getInstance().dismiss();
                            e.printStackTrace();
                            Toast.makeText(SetCourseTagActivity.this,
                                    getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {//作业来源
            // Homework-source add. It has the same success and failure handling as the subject
            // branch.
            RetrofitManager.getInstance().setCreate(ApiService.class)
                    .addHomeWorkSubject(SharedPreferencesUtil.getToken(),
                            SharedPreferencesUtil.getDeviceIme(), name)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultBean<Object>>() {
                        @Override
                        public void onNext(ResultBean<Object> bean) {
                            super.onNext(bean);
                            ProgressUtil.getInstance().dismiss();
                            if (bean.isSuccess()) {
                                initData();
                            } else {
                                Toast.makeText(SetCourseTagActivity.this,
                                        bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ProgressUtil.getInstance().dismiss();
                            e.printStackTrace();
                            Toast.makeText(SetCourseTagActivity.this,
                                    getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    });
        }



    }

    /**
     * 删除科目
     */
    private void deleteSubject(long id) {
        // Sends the entry's id to the delete endpoint that matches type.
        if (type == 0) {//学科
            RetrofitManager.getInstance().setCreate(ApiService.class)
                    .delSubject(SharedPreferencesUtil.getToken(),
                            SharedPreferencesUtil.getDeviceIme(), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultBean<Object>>() {
                        @Override
                        public void onNext(ResultBean<Object> bean) {
                            super.onNext(bean);
                            ProgressUtil.getInstance().dismiss();
                            if (bean.isSuccess()) {
                                // After a delete the grid is rebuilt from a fresh fetch, not by
                                // removing the cell locally.
                                initData();
                            } else {
                                Toast.makeText(SetCourseTagActivity.this,
                                        bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ProgressUtil.getInstance().dismiss();
                            e.printStackTrace();
                            Toast.makeText(SetCourseTagActivity.this,
                                    getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {//作业来源
            // Homework-source delete, with the same refresh on success.
            RetrofitManager.getInstance().setCreate(ApiService.class)
                    .delHomeWorkSubject(SharedPreferencesUtil.getToken(),
                            SharedPreferencesUtil.getDeviceIme(), id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResultBean<Object>>() {
                        @Override
                        public void onNext(ResultBean<Object> bean) {
                            super.onNext(bean);
                            ProgressUtil.getInstance().dismiss();
                            if (bean.isSuccess()) {
                                initData();
                            } else {
                                Toast.makeText(SetCourseTagActivity.this,
                                        bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ProgressUtil.getInstance().dismiss();
                            e.printStackTrace();
                            Toast.makeText(SetCourseTagActivity.this,
                                    getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * @param context
     * @param type    0 学科 其他 作业来源
     */
    public static void startActivity(Context context, int type) {
        // The type goes into the "type" extra, which onCreate reads back with a default of 0.
        Intent intent = new Intent(context, SetCourseTagActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
