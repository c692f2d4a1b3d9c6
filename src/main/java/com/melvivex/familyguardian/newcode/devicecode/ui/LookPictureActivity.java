/*
 * Full-screen viewer for one homework picture loaded from a URL, with optional entries to edit it,
 * add it to or remove it from the wrong-question book, and save it. The wrong_id extra sets the
 * starting state: 0 means the picture is not in the book. Adding first fetches the subject list
 * and shows a bottom popup to pick a subject; removing asks for confirmation first. After either
 * change succeeds, the activity updates wrongId and the button label, posts a MessageBean on
 * EventBus for any open homework list, and raises the refresh flags on three homework fragments.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.adapter.CourseDetailTagAdapter;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.dialog.SureOrCancelDialog;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkHandInFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkRecordFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkWrongFragment;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.devicecode.view.ZoomImageView;
import com.melvivex.familyguardian.newcode.net.bean.MessageBean;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookPictureActivity extends BaseActivity {

    private static final String TAG = LookPictureActivity.class.getSimpleName();

    @BindView(R.id.look_picture_iv)
    ZoomImageView zoomImageView;
    @BindView(R.id.look_pic_edit_ll)
    LinearLayout editLl;
    @BindView(R.id.look_pic_add_tv)
    TextView addTv;
    @BindView(R.id.look_pic_add_ll)
    LinearLayout addLl;
    @BindView(R.id.look_pic_save_ll)
    LinearLayout saveLl;

    // 是否显示编辑入口
    private boolean isEdit;
    /**
     * Holds the popup only while it is shown; onDismiss sets it back to null, so each showing
     * builds a new popup from fresh data.
     */
    private PopupWindow selectSubjectPopWindow;
    /**
     * Non-zero means the picture is already in the book; this value picks the button label and
     * decides whether the add entry removes or adds.
     */
    private long wrongId;
    /**
     * Homework record id, sent with the add request and placed in posted events so lists can find
     * the matching row.
     */
    private long id;
    private long createTime;
    /**
     * subjectName starts as the subject_name extra and is overwritten when a subject is tapped in
     * the popup.
     */
    private String subjectName, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_picture);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            isEdit = getIntent().getBooleanExtra("is_edit", false);
            wrongId = getIntent().getLongExtra("wrong_id", 0);
            // Labels the toggle as remove when the picture is already in the book, or add when it
            // is not.
            if (wrongId != 0) {
                addTv.setText("移出错题库");
            } else {
                addTv.setText("添至错题库");
            }
            id = getIntent().getLongExtra("id", 0);
            createTime = getIntent().getLongExtra("create_time", 0);
            subjectName = getIntent().getStringExtra("subject_name");
            Log.e(TAG, "onCreate: " + wrongId + " --- " + id + " --- " + url);

            // The edit entry is shown only when the caller passed is_edit as true.
            if (isEdit) {
                editLl.setVisibility(View.VISIBLE);
            } else {
                editLl.setVisibility(View.GONE);
            }
            // Caches both the source and resized images on disk.
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(zoomImageView);
            // A tap on the image closes the viewer through the shared ActivityManager.
            zoomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.getInstance().finishActivity(LookPictureActivity.this);
                }
            });
        }
    }

    /**
     * Dispatches on the clicked view's id; only the edit, add and save entries have cases, so a
     * click from any other bound view falls through with no effect.
     */
    @OnClick({2131231602, 2131231600, 2131231597, 2131231601, 2131231599})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_pic_edit_ll:
                // Editing needs write access to storage. Without it, the permission is requested
                // with code 1002 and onRequestPermissionsResult opens the editor once it is
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                } else {
                    EditPictureActivity.startActivity(this, url);
                }
                break;

            case R.id.look_pic_add_ll:
                // The current wrongId, not the original extra, decides the action, so after an add
                // or remove the next tap does the opposite.
                if (wrongId != 0) {
                    showDeleteDialog();
                } else {
                    getHomeWorkSubjectList();
                }

                break;

            case R.id.look_pic_save_ll:
                // Uses the application context so the download does not depend on this activity
                // staying alive.
                DownloadPictureUtil.downloadPicture(getApplicationContext(), url);
                break;
        }
    }

    /**
     * Fetches the subjects used to file the picture; a non-empty list opens the picker popup.
     */
    private void getHomeWorkSubjectList() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getHomeWorkSubjectList(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<List<Subject>>>() {
            @Override
            public void onNext(@NonNull ResultBean<List<Subject>> listResultBean) {
                super.onNext(listResultBean);
                // The shared progress indicator is dismissed on both the success path and the
                // error path.
                ProgressUtil.getInstance().dismiss();
                if (listResultBean.isSuccess()) {
                    List<Subject> data = listResultBean.getData();
                    if (data != null && data.size() > 0) {
                        showSubjectName(data);
                    } else {
                        // A successful but empty or null list only shows a no-subjects toast.
                        Toast.makeText(LookPictureActivity.this, "暂无科目", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LookPictureActivity.this, listResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ProgressUtil.getInstance().dismiss();
                e.printStackTrace();
                Toast.makeText(LookPictureActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dims the activity window to half opacity and shows the subject picker at the bottom. It is
     * full window width and half the window height, with a four-column grid of subjects and cancel
     * and commit buttons.
     */
    private void showSubjectName(List<Subject> subjectList) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // The layout is inflated on every call but is used only when a new popup is built below.
        View view = LayoutInflater.from(LookPictureActivity.this).inflate(R.layout.select_homework_subject_pop_window_layout, null);
        // If a popup is already present, it is shown again as it is, keeping the subject list it
        // was built with.
        if (selectSubjectPopWindow == null) {
            selectSubjectPopWindow = new PopupWindow(LookPictureActivity.this);
            selectSubjectPopWindow.setContentView(view);
            selectSubjectPopWindow.setWidth(DisplayUtil.getWindowsWidth(LookPictureActivity.this));
            selectSubjectPopWindow.setHeight(DisplayUtil.getWindowsHeight(LookPictureActivity.this) / 2);
            // Focusable with a transparent background drawable, so the popup takes key input and
            // keeps no visible frame of its own.
            selectSubjectPopWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x0000);
            selectSubjectPopWindow.setBackgroundDrawable(dw);

            TextView cancelTv = view.findViewById(R.id.select_homework_subject_cancel_tv);
            TextView commitTv = view.findViewById(R.id.select_homework_subject_commit_tv);
            final RecyclerView subjectRecyclerView = view.findViewById(R.id.select_homework_subject_recycle_view);
            final CourseDetailTagAdapter adapter = new CourseDetailTagAdapter(this);
            subjectRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            adapter.setSubjectList(subjectList);
            subjectRecyclerView.setAdapter(adapter);
            adapter.setListener(new CourseDetailTagAdapter.ItemOnClickListener() {
                @Override
                public void onClickItem(int position) {
                    // Marks only the tapped subject as selected and makes it the subject that will
                    // be sent.
                    selectItem(position, subjectList, adapter);
                    subjectName = subjectList.get(position).getName();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSubjectPopWindow.dismiss();
                }
            });

            commitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // subjectName may still hold the subject_name extra, so commit can go ahead
                    // without a tap when that extra was not empty; an empty name keeps the popup
                    // open with a prompt.
                    if (TextUtils.isEmpty(subjectName)) {
                        Toast.makeText(LookPictureActivity.this, "选择科目", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The add request runs asynchronously, so the popup closes right away rather
                    // than after the server replies.
                    addWrongHomeWork();
                    selectSubjectPopWindow.dismiss();
                }
            });

            selectSubjectPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity, undoing the dimming at the top of
                    // showSubjectName.
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                    selectSubjectPopWindow = null;
                }
            });
        }
        // Anchored to the root layout and placed at the bottom with no offset.
        selectSubjectPopWindow.showAtLocation((View) findViewById(R.id.look_picture_rl), Gravity.BOTTOM, 0, 0);


    }

    /**
     * Turns the flag on only for the chosen index: with three subjects and selected 1, the flags
     * become false, true, false. The grid is then redrawn.
     */
    private void selectItem(int selected, List<Subject> subjectList, CourseDetailTagAdapter adapter) {
        for (int i = 0; i < subjectList.size(); i++) {
            subjectList.get(i).setSelect(i == selected);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Only RESULT_OK is handled. For code 1001 the returned data is passed unchanged to this
     * viewer's caller and the viewer closes. For code 1002 the storage permission is checked again
     * and the editor opens if it is granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + resultCode + " --- " + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == 1002) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "onActivityResult: 没权限");
                } else {
                    Log.e(TAG, "onActivityResult: 有权限");
                    EditPictureActivity.startActivity(this, url);
                }

            }
        }
    }

    /**
     * Opens the editor only when the request code is 1002 and the first result is a grant; a
     * denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EditPictureActivity.startActivity(this, url);
        }
    }

    /**
     * Files the picture under subjectName, sending the record id, URL and creation time. On
     * success it switches this screen to the in-book state.
     */
    private void addWrongHomeWork() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .addWrongHomeWork(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), subjectName, id, url, createTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<MessageBean>>() {
                    @Override
                    public void onNext(@NonNull ResultBean<MessageBean> messageBeanResultBean) {
                        super.onNext(messageBeanResultBean);
                        if (messageBeanResultBean.isSuccess()) {
                            MessageBean messageBean = messageBeanResultBean.getData();
                            if (messageBean != null) {
                                // The server's wrongId is kept so a later remove request can name
                                // this entry.
                                wrongId = messageBean.getWrongId();
                                addTv.setText("移出错题库");
                                // Posts the new state, and HomeworkHistoryActivity.sendMsg copies
                                // it into the row with the same id; for example, id 42 becomes
                                // isWrong 1 with the returned wrongId.
                                MessageBean mb = new MessageBean();
                                mb.setId(id);
                                mb.setIsWrong(1);
                                mb.setWrongId(wrongId);
                                EventBus.getDefault().post(mb);
                                // Static flags on the three homework fragments are set so that
                                // each of them sees the change.
                                HomeworkHandInFragment.isReFresh = true;
                                HomeworkRecordFragment.isReFresh = true;
                                HomeworkWrongFragment.isReFresh = true;
                            }
                        } else {
                            Toast.makeText(LookPictureActivity.this, messageBeanResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        Toast.makeText(LookPictureActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                });

    }

    /**
     * Asks for confirmation before removing; delWrongHomeWork runs only from the sure button.
     */
    private void showDeleteDialog() {
        final SureOrCancelDialog sureOrCancelDialog = new SureOrCancelDialog(this);
        sureOrCancelDialog.setContent("确定将当前图片移出错题库吗？");
        sureOrCancelDialog.setSureOrCancelDialogResult(new SureOrCancelDialog.SureOrCancelDialogResult() {
            @Override
            public void onSure() {
                delWrongHomeWork();
                sureOrCancelDialog.dismiss();
            }
        });
        sureOrCancelDialog.showDialog();
    }

    /**
     * Removes the entry named by wrongId. On success it resets wrongId to 0, which sends the next
     * add tap back to the subject picker.
     */
    private void delWrongHomeWork() {
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .delWrongHomeWork(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), wrongId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResultBean<Object>>() {
            @Override
            public void onNext(@NonNull ResultBean<Object> objectResultBean) {
                super.onNext(objectResultBean);
                if (objectResultBean.isSuccess()) {
                    wrongId = 0;
                    // The posted event clears the row's state (isWrong 0, wrongId 0) in any
                    // registered homework list.
                    MessageBean mb = new MessageBean();
                    mb.setId(id);
                    mb.setIsWrong(0);
                    mb.setWrongId(0L);
                    EventBus.getDefault().post(mb);
                    addTv.setText("添至错题库");
                    HomeworkHandInFragment.isReFresh = true;
                    HomeworkRecordFragment.isReFresh = true;
                    HomeworkWrongFragment.isReFresh = true;
                } else {
                    Toast.makeText(LookPictureActivity.this, objectResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                Toast.makeText(LookPictureActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Takes an Activity because the viewer is started for a result with code 1001; the extras set
     * here are the ones onCreate reads.
     */
    public static void startActivity(Activity context, long wrongId, long id, String subjectName, String url, long createTime, boolean isEdit) {
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("wrong_id", wrongId);
        intent.putExtra("id", id);
        intent.putExtra("is_edit", isEdit);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("create_time", createTime);
        context.startActivityForResult(intent, 1001);
    }
}
