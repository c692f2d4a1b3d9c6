/*
 * Hosts a three-tab homework screen: a title bar with a settings button, a row of tab labels, and
 * one frame in which three fragments are stacked and switched by showing one and hiding the other
 * two. On the first layout pass it records the combined height of title, tab row and frame. It
 * uses that total to shrink the frame by the keyboard height when the soft keyboard appears and to
 * restore it when the keyboard hides. Under request code 1001 it also receives an edited image
 * path, uploads that file through AliOssUtil and passes the returned address to the hand-in
 * fragment.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkHandInFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkRecordFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.HomeworkWrongFragment;
import com.melvivex.familyguardian.newcode.devicecode.util.AliOssUtil;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SoftInputUtil;
import com.melvivex.familyguardian.util.SoftKeyBoardListener;

import java.io.File;

import me.minetsh.imaging.IMGEditActivity;

public class HomeworkActivity extends BaseActivity {

    private static final String TAG = HomeworkActivity.class.getSimpleName();
    @BindView(R.id.homework_ll)
    LinearLayout homeworkLl;
    @BindView(R.id.homework_public_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.homework_label_ll)
    LinearLayout labelLl;
    @BindView(R.id.homework_frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.homework_hand_in_tv)
    TextView handInTv;
    @BindView(R.id.homework_hand_in_view)
    View handInView;
    @BindView(R.id.homework_record_tv)
    TextView recordTv;
    @BindView(R.id.homework_record_view)
    View recordView;
    @BindView(R.id.homework_wrong_tv)
    TextView wrongTv;
    @BindView(R.id.homework_wrong_view)
    View wrongView;
    private FragmentManager fragmentManager;
    private HomeworkHandInFragment homeworkHandInFragment;
    private HomeworkRecordFragment homeworkRecordFragment;
    private HomeworkWrongFragment homeworkWrongFragment;
    /**
     * Combined height of title, tab row and frame, captured once so both keyboard handlers size
     * the frame from a fixed total; it stays 0 until the first layout change.
     */
    private int totalHeight;
    /**
     * Guards the one-time capture of totalHeight, so later layout changes, including the frame
     * resizes done for the keyboard, never overwrite it.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);

        publicTitleLayout.setTitle(HomeworkActivity.this, "交作业");
        publicTitleLayout.setTitleRightIv(getDrawable(R.mipmap.shezhi_kcb), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCourseTagActivity.startActivity(HomeworkActivity.this, 1);
            }
        });
        fragmentManager = getSupportFragmentManager();
        // After recreation the framework restores the fragments itself, so they are looked up by
        // their tags instead of being added again.
        if (savedInstanceState != null) {
            homeworkHandInFragment = (HomeworkHandInFragment) fragmentManager.findFragmentByTag("homework_hand_in");
            homeworkRecordFragment = (HomeworkRecordFragment) fragmentManager.findFragmentByTag("homework_record");
            homeworkWrongFragment = (HomeworkWrongFragment) fragmentManager.findFragmentByTag("homework_wrong");
        }
        // If any of the three is missing, as on a first launch, all three are created and added,
        // with the hand-in fragment visible.
        if (homeworkHandInFragment == null || homeworkRecordFragment == null || homeworkWrongFragment == null) {
            homeworkHandInFragment = new HomeworkHandInFragment();
            homeworkRecordFragment = new HomeworkRecordFragment();
            homeworkWrongFragment = new HomeworkWrongFragment();
            // All three share one container, and tabs switch with show and hide rather than
            // replace, so each fragment keeps its views and state while another tab is showing.
            fragmentManager.beginTransaction()
                    .add(R.id.homework_frame_layout, homeworkHandInFragment, "homework_hand_in")
                    .show(homeworkHandInFragment)
                    .add(R.id.homework_frame_layout, homeworkRecordFragment, "homework_record")
                    .hide(homeworkRecordFragment)
                    .add(R.id.homework_frame_layout, homeworkWrongFragment, "homework_wrong")
                    .hide(homeworkWrongFragment)
                    .commit();
        }

        //监听视图布局的变化，首次记录总高度
        frameLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Example: a 120-pixel title, a 100-pixel tab row and a 1600-pixel frame give
                // totalHeight 1820.
                if (isFirst) {
                    totalHeight = publicTitleLayout.getMeasuredHeight() + labelLl.getMeasuredHeight() + frameLayout.getMeasuredHeight();
                    isFirst = false;
                }
                Log.e("uillian", "onLayoutChange: =>" + totalHeight);
            }
        });

        initKeyBoard();
    }

    /**
     * Each tab container maps to a position: hand-in 0, record 1, wrong 2.
     */
    @OnClick({R.id.homework_hand_in_ll, R.id.homework_record_ll, R.id.homework_wrong_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homework_hand_in_ll:
                selectFrameLayout(0);
                break;
            case R.id.homework_record_ll:
                selectFrameLayout(1);
                break;
            case R.id.homework_wrong_ll:
                selectFrameLayout(2);
                break;
        }
    }

    /**
     * The chosen tab gets the accent colour, the Medium font family and a visible indicator view.
     * The other two get the grey colour, the Normal family and an invisible indicator, and only
     * the matching fragment is shown. A position outside 0 to 2 changes nothing except closing an
     * open keyboard.
     */
    private void selectFrameLayout(int position) {
        String Medium = getString(R.string.Medium);
        String Normal = getString(R.string.Normal);
        // Font family names come from string resources, so changing those strings changes every
        // tab's typeface.
        Typeface MediumFace = Typeface.create(Medium, Typeface.NORMAL);
        Typeface NormalFace = Typeface.create(Normal, Typeface.NORMAL);
        switch (position) {
            case 0:
                handInTv.setTextColor(getResources().getColor(R.color.c04b44a));
                recordTv.setTextColor(getResources().getColor(R.color.c666666));
                wrongTv.setTextColor(getResources().getColor(R.color.c666666));
                handInTv.setTypeface(MediumFace);
                recordTv.setTypeface(NormalFace);
                wrongTv.setTypeface(NormalFace);
                // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not
                // shift when the selection moves.
                handInView.setVisibility(View.VISIBLE);
                recordView.setVisibility(View.INVISIBLE);
                wrongView.setVisibility(View.INVISIBLE);
                fragmentManager.beginTransaction().show(homeworkHandInFragment)
                        .hide(homeworkRecordFragment)
                        .hide(homeworkWrongFragment)
                        .commit();
                break;
            case 1:
                handInTv.setTextColor(getResources().getColor(R.color.c666666));
                recordTv.setTextColor(getResources().getColor(R.color.c04b44a));
                wrongTv.setTextColor(getResources().getColor(R.color.c666666));
                handInTv.setTypeface(NormalFace);
                recordTv.setTypeface(MediumFace);
                wrongTv.setTypeface(NormalFace);
                handInView.setVisibility(View.INVISIBLE);
                recordView.setVisibility(View.VISIBLE);
                wrongView.setVisibility(View.INVISIBLE);
                fragmentManager.beginTransaction().hide(homeworkHandInFragment)
                        .show(homeworkRecordFragment)
                        .hide(homeworkWrongFragment)
                        .commit();
                break;
            case 2:
                handInTv.setTextColor(getResources().getColor(R.color.c666666));
                recordTv.setTextColor(getResources().getColor(R.color.c666666));
                wrongTv.setTextColor(getResources().getColor(R.color.c04b44a));
                handInTv.setTypeface(NormalFace);
                recordTv.setTypeface(NormalFace);
                wrongTv.setTypeface(MediumFace);
                handInView.setVisibility(View.INVISIBLE);
                recordView.setVisibility(View.INVISIBLE);
                wrongView.setVisibility(View.VISIBLE);
                fragmentManager.beginTransaction().hide(homeworkHandInFragment)
                        .hide(homeworkRecordFragment)
                        .show(homeworkWrongFragment)
                        .commit();
                break;
        }

        // Switching tabs closes the soft keyboard if it is open.
        if (SoftInputUtil.init(this).softIsOpen()) {
            SoftInputUtil.init(this).hideForceSoft(handInTv);
        }
    }

    /**
     * Handles request 1001, whose result carries the edited image's path in IMAGE_SAVE_PATH, the
     * same extra EditPictureActivity passes to the image editor. Results that are not RESULT_OK,
     * or that use another request code, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // This progress indicator is dismissed for a null intent, a missing file or a
                // failed upload; the success branch does not dismiss it here.
                ProgressUtil.getInstance().show(HomeworkActivity.this);
                if (data != null) {
                    final String url = data.getStringExtra("IMAGE_SAVE_PATH");
                    Log.e(TAG, "onActivityResult: 进来了 " + url);
                    File file = new File(url);
                    // Only a file that exists on disk is uploaded; a missing file just dismisses
                    // the progress indicator.
                    if (file.exists()) {
                        Log.e(TAG, "onActivityResult: 文件存在");
                        AliOssUtil.init(getApplicationContext()).uploadMsgImage(file, new AliOssUtil.SendMsgImgListener() {
                            @Override
                            public void onSuccess(String imgUrl) {
                                // The uploaded address goes to the hand-in fragment along with the
                                // editor class's static width and height fields, and then the
                                // local copy is deleted.
                                homeworkHandInFragment.sendImgMsg(imgUrl, IMGEditActivity.EXTRA_IMAGE_SAVE_WIDTH, IMGEditActivity.EXTRA_IMAGE_SAVE_HEIGHT);
                                file.delete();
                            }

                            @Override
                            public void onFailure() {
                                ProgressUtil.getInstance().dismiss();
                                Toast.makeText(HomeworkActivity.this, getText(R.string.send_fail), Toast.LENGTH_SHORT).show();
                                // The local copy is deleted after a failed upload too, so it
                                // cannot be sent again from disk.
                                file.delete();
                            }

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                    } else {
                        Log.e(TAG, "onActivityResult: 文件不存在");
                        ProgressUtil.getInstance().dismiss();
                    }
                } else {
                    ProgressUtil.getInstance().dismiss();
                }


            }
        }
    }

    //处理软键盘弹出自适应
    private void initKeyBoard() {
        //设置软键盘的监听
        SoftKeyBoardListener.setListener(HomeworkActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Frame height = totalHeight − title − tab row − keyboard height; with totalHeight
            // 1820, a 120 title, a 100 tab row and a 700-pixel keyboard, the frame becomes 900 and
            // ends where the keyboard begins.
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                Log.e("uillian", "keyBoardShow: " + DisplayUtil.getWindowsHeight(HomeworkActivity.this));
                Log.e("uillian", "Show keyBoardShow: => " + DisplayUtil.getWindowsHeight(HomeworkActivity.this) + " --- " + DisplayUtil.getStatusBarHeight(HomeworkActivity.this));
                layoutParams.height = totalHeight - publicTitleLayout.getMeasuredHeight() - labelLl.getMeasuredHeight() - height;
                frameLayout.setLayoutParams(layoutParams);

                // The hand-in fragment is told after the resize, whichever tab is currently
                // showing.
                homeworkHandInFragment.onKeyBoardShow();
            }

            // Leaving out the keyboard height restores the frame to its first measured size, 1600
            // in the example above.
            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                Log.e("uillian", "keyBoardShow: " + DisplayUtil.getWindowsHeight(HomeworkActivity.this));
                Log.e("uillian", "Hide keyBoardShow: => " + DisplayUtil.getWindowsHeight(HomeworkActivity.this) + " --- " + DisplayUtil.getStatusBarHeight(HomeworkActivity.this));
                layoutParams.height = totalHeight - publicTitleLayout.getMeasuredHeight() - labelLl.getMeasuredHeight();
                frameLayout.setLayoutParams(layoutParams);
            }
        });
    }
}
