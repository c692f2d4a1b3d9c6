/*
 * Shows one member from a device's admin list with their name, phone and head image, and lets the
 * logged-in user edit their own entry, hand the main admin role to someone else, or remove another
 * member. initData asks the presenter for the admin list, and onGetListSuccess picks the shown
 * member and works out a role type from 1 to 4. refreshView then shows or enables the matching
 * controls. Name and phone edits go through dialogs straight to the presenter. A new head image is
 * uploaded first; its URL is stored in headUrl, and message 1 on the handler passes it to
 * modifyUserInfo. A successful change fetches the list again, which redraws the page.
 */
package com.melvivex.familyguardian.activity.mine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.AdminList;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.fragment.dialog.AppAddDialog;
import com.melvivex.familyguardian.fragment.dialog.ChangeMainAdminDialog;
import com.melvivex.familyguardian.fragment.dialog.ModifyDialog;
import com.melvivex.familyguardian.fragment.dialog.ModifyPhoneDialog;
import com.melvivex.familyguardian.mvp.contract.UserInfoContract;
import com.melvivex.familyguardian.mvp.presenter.UserInfoPresenter;
import com.melvivex.familyguardian.net.imagupload.OssManager;
import com.melvivex.familyguardian.newcode.devicecode.util.AliOssUtil;
import com.melvivex.familyguardian.newcode.parent.dialog.SureDialog;
import com.melvivex.familyguardian.util.FileUtil;
import com.melvivex.familyguardian.util.GlideEngine;
import com.melvivex.familyguardian.util.PhotoUtil;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Role code set by onGetListSuccess and read by refreshView: 1 own page as admin, 2 own page
     * not admin, 3 another member's page as admin, 4 another member's page not admin.
     */
    public int adminType = 0;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.name_arrow)
    ImageView nameArrow;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.phone_arrow)
    ImageView phoneArrow;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_move)
    LinearLayout llMove;
    @BindView(R.id.ll_remove)
    LinearLayout llRemove;
    @BindView(R.id.head_arrow)
    ImageView headArrow;
    /**
     * Holds the last decoded photo from onActivityResult; the upload itself works from the file
     * path, not this bitmap.
     */
    Bitmap bitmap;
    String mobile;
    /**
     * token, devIme and isAdmin are read from preferences once, when the activity object is built,
     * so later preference changes are not seen through these fields.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = SharedPreferencesUtil.getDeviceIme();
    int selectUserId = 0;
    String callName;
    AdminList.AdminInfo adminInfo;
    int loginUserId;
    boolean isAdmin = SharedPreferencesUtil.getIsAdmin();
    String headIcon = "";
    ChangeMainAdminDialog changeMainAdminDialog;
    /**
     * Copy of the last admin list received, cleared and refilled on each successful fetch.
     */
    List<AdminList.AdminInfo> adminInfos = new ArrayList<>();
    /**
     * URL of the uploaded head image, written by the upload callbacks just before message 1 is
     * posted, so handleMessage always reads the value from the latest upload.
     */
    String headUrl = "";
    /**
     * User id of the member shown on the page: the id from the "admin" extra, or the logged-in
     * user when there is no extra.
     */
    int currentAdminId = 0;
    ModifyDialog nameModifyDilalog;
    ModifyPhoneDialog modifyPhoneDialog;
    /**
     * Request codes for the camera (6) and album (7) permission requests handled in
     * onRequestPermissionsResult.
     */
    private static final int MY_ADD_CASE_CALL_PHONE = 6;
    private static final int MY_ADD_CASE_CALL_PHONE2 = 7;
    AlertDialog alertDialog;
    /**
     * Set as a side effect of createFileIfNeed; onActivityResult reads it after the camera
     * returns, so the file must be created before the camera starts.
     */
    String takePhotoPath;

    /**
     * Built on the thread that creates the activity, the main thread, so the upload callbacks hand
     * their results through it and the UI and presenter work runs there. Message 1 sends only the
     * new head URL to modifyUserInfo, with name and phone as null. Message 2 ends the wait with a
     * retry toast, either right away on failure or as the delayed timeout from uploadImage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    mPresenter.modifyUserInfo(token, null,null,headUrl);
                    break;
                case 2:
                    ProgressUtil.getInstance().dismiss(UserInfoActivity.this);
                    ToastUtil.showLongToast(UserInfoActivity.this,getString(R.string.try_again_later));
                    break;
            }
        }
    };

    @Override
     protected void initData () {
        // The member to show may be absent; onGetListSuccess treats a null adminInfo as "show the
        // logged-in user".
        adminInfo = getIntent().getParcelableExtra("admin");
        loginUserId = SharedPreferencesUtil.getInt("userId", 0);
        mPresenter = new UserInfoPresenter();
        // The view must be attached before getAdminList, or the list callbacks would have no view
        // to reach.
        mPresenter.attachView(this);
        mPresenter.getAdminList(token, devIme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // The three rows stay disabled until the admin list arrives and refreshView enables them
        // for role types 1 and 2.
        llHead.setClickable(false);
        llName.setClickable(false);
        llPhone.setClickable(false);
        title.setText(getString(R.string.personal_account_information));

    }

    /**
     * Bottom sheet with album, camera and cancel buttons. Both photo paths upload the chosen image
     * through AliOssUtil and finish through the handler.
     */
    private void showPopueWindow() {
        View view = View.inflate(this, R.layout.popupwindow_camera_need, null);
        Button btn_pop_album = view.findViewById(R.id.btn_pop_album);
        Button btn_pop_camera = view.findViewById(R.id.btn_pop_camera);
        Button btn_pop_cancel = view.findViewById(R.id.btn_pop_cancel);
        //获取屏幕的宽高
        int weight = getResources().getDisplayMetrics().widthPixels;
        // The popup fills the screen width and one third of the height; a 2400-pixel-tall screen
        // gives 800 pixels.
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        final PopupWindow popupWindow = new PopupWindow(view, weight, height);
        popupWindow.setAnimationStyle(R.style.BottomPop_Animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        btn_pop_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] readPermissionArray = PermissionConfig.getReadPermissionArray(UserInfoActivity.this, SelectMimeType.ofAll());
                // Without read permission the request goes out with code 1001, which
                // onRequestPermissionsResult does not handle, and an explanation dialog is shown.
                // The popup stays open so the user can tap again once permission is granted.
                if (!PermissionChecker.isCheckSelfPermission(UserInfoActivity.this, readPermissionArray)) {
                    UserInfoActivity.this.requestPermissions(readPermissionArray, 1001);
                    SureDialog sureDialog = new SureDialog(UserInfoActivity.this);
                    sureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    sureDialog.showDialog();
                }else {
                    // Album picker limited to one image, with a camera tile inside the picker.
                    PictureSelector.create(UserInfoActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(true)
                            .setMaxSelectNum(1)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> files) {
                                    // The loop runs once for each returned item; with the one-item
                                    // limit that is at most one upload.
                                    for (LocalMedia media : files) {
                                        ProgressUtil.getInstance().show(UserInfoActivity.this);
                                        AliOssUtil.init(UserInfoActivity.this).uploadMsgImage(media, new AliOssUtil.SendMsgImgListener() {
                                            @Override
                                            public void onSuccess(String fileUrl) {
                                                // Any pending timeout message is removed before the
                                                // result is posted, so the retry toast cannot follow
                                                // a success.
                                                handler.removeMessages(2);
                                                headUrl = fileUrl;
                                                handler.sendEmptyMessage(1);
                                            }

                                            @Override
                                            public void onFailure() {
                                                handler.removeMessages(2);
                                                handler.sendEmptyMessage(2);
                                            }

                                            @Override
                                            public void onProgress(int progress) {

                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                    // Dismissed only after the picker is launched; in the permission branch the
                    // popup is left open.
                    popupWindow.dismiss();

                }
            }
        });

        btn_pop_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] readPermissionArray = PermissionConfig.getReadPermissionArray(UserInfoActivity.this, SelectMimeType.ofAll());
                if (!PermissionChecker.isCheckSelfPermission(UserInfoActivity.this, readPermissionArray)) {
                    UserInfoActivity.this.requestPermissions(readPermissionArray, 1001);
                    SureDialog sureDialog = new SureDialog(UserInfoActivity.this);
                    sureDialog.setContent("权限说明：为了实现扫一扫、设置头像、设置个人主页背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片、录制和文件存储权限，您如果拒绝开启，将无法使用上述功能。");
                    sureDialog.showDialog();
                } else {
                    PictureSelector.create(UserInfoActivity.this)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> files) {
                                    // An empty or null result does nothing, and only the first
                                    // captured photo is uploaded.
                                    if (files != null && files.size() > 0) {
                                        LocalMedia media = files.get(0);
                                        ProgressUtil.getInstance().show(UserInfoActivity.this);
                                        AliOssUtil.init(UserInfoActivity.this).uploadMsgImage(media, new AliOssUtil.SendMsgImgListener() {
                                            @Override
                                            public void onSuccess(String fileUrl) {
                                                handler.removeMessages(2);
                                                headUrl = fileUrl;
                                                handler.sendEmptyMessage(1);
                                            }

                                            @Override
                                            public void onFailure() {
                                                handler.removeMessages(2);
                                                handler.sendEmptyMessage(2);
                                            }

                                            @Override
                                            public void onProgress(int progress) {

                                            }
                                        });

                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                    popupWindow.dismiss();
                }
            }
        });
        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // Restores full window opacity, undoing the 0.5 dimming applied just before the popup is
        // shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // Anchored to the bottom of the window, 50 pixels up.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 50);
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss(this);

    }

    @Override
    public void onSuccess(BaseObjectBean data) {
        ProgressUtil.getInstance().dismiss(this);
        if (data.getCode() == 1) {
            mPresenter.getAdminList(token, devIme);
            ToastUtil.showLongToast(this,data.getMsg(),true);
        }else {
            ToastUtil.showLongToast(this,data.getMsg(),false);
        }
    }

    @Override
    public void onError(Throwable e) {
        ProgressUtil.getInstance().dismiss(this);
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    @Override
    public void showGetListLoading() {

    }

    @Override
    public void hideGetListLoading() {

    }

    @Override
    public void onGetListSuccess(AdminList data) {
        if (data.getCode() == 1) {
            adminInfos.clear();
            adminInfos.addAll(data.getData());
            boolean isCurrent;
            if (adminInfo != null) {
                currentAdminId = adminInfo.getUserId();
                isCurrent = loginUserId == currentAdminId;
            } else {
                isCurrent = true;
                currentAdminId = loginUserId;
            }
            // Looks up the logged-in user, not the shown member, so the role describes what the
            // viewer may do.
            boolean isAdmin = isAdmin(data, loginUserId);
            if (isCurrent) {
                if (isAdmin) {
                    adminType = 1;
                } else {
                    adminType = 2;
                }
            } else {
                if (isAdmin) {
                    adminType = 3;
                } else {
                    adminType = 4;
                }
            }
            AdminList.AdminInfo info = getCurrentAdmin(data, currentAdminId);
            // Only the viewer's own entry is saved to preferences, keeping the stored profile in
            // step with the server.
            if (isCurrent && info != null) {
                SharedPreferencesUtil.putUserInfo(info);
            }
            // If the shown member is not in the list, the name, phone and head image keep their
            // previous contents, but the role still refreshes.
            if (info != null) {
                tvPhone.setText(info.getMobile());
                tvChildName.setText(info.getCallName());
                // The image is loaded with the application context, cropped to a circle, and falls
                // back to the default head drawable on error.
                Glide.with(App.mContext)
                        .load(info.getHeadIcon())
                        .error(R.drawable.head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(head);
            }
            refreshView(adminType);
            // Replaces the shared App.managers list, which the transfer button checks before
            // opening its dialog.
            App.managers.clear();
            App.managers.addAll(data.getData());
        } else {
            ToastUtil.showLongToast(this, data.getMsg());

        }
    }

    @Override
    public void onGetListError(Throwable e) {
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onTransferError(Throwable e) {
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onTransferSuccess(BaseObjectBean data) {
        if (data.getCode() == 1) {
            ToastUtil.showLongToast(this,data.getMsg(),true);
            changeMainAdminDialog.dismiss();
            finish();
        }else {
            ToastUtil.showLongToast(this,data.getMsg(),false);
        }
    }

    @Override
    public void onRemoveError(Throwable e) {
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onRemoveSuccess(BaseObjectBean data) {
        if (data.getCode() == 1) {
            finish();
        }else {
            ToastUtil.showLongToast(this,data.getMsg(),false);
        }
    }

    @Override
    public void onSendSmsError(Throwable e) {
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    @Override
    public void onSendSmsSuccess(BaseObjectBean data) {
        // Starts the countdown on the phone dialog only once the server reports that the SMS was
        // sent.
        if (data.getCode() == 1) {
            modifyPhoneDialog.cutdown();
        }else {
            ToastUtil.showLongToast(this,data.getMsg(),false);
        }
    }

    /**
     * A fresh dialog is made on each call; choosing a member sends transferAdmin with that
     * member's id, and the result arrives in onTransferSuccess or onTransferError.
     */
    private void ShowChangeDialog() {
        changeMainAdminDialog = ChangeMainAdminDialog.newInstance();
        changeMainAdminDialog.show(getSupportFragmentManager(), "dialog");
        changeMainAdminDialog.setSaveViewClickListener(new ChangeMainAdminDialog.OnSaveViewClickListener() {
            @Override
            public void onClick( long mainUserId) {
                mPresenter.transferAdmin(token, devIme, mainUserId);
                changeMainAdminDialog.dismiss();
            }
        });
        changeMainAdminDialog.setCancelClickListener(new AppAddDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                changeMainAdminDialog.dismiss();
            }
        });

    }

    /**
     * The first entry with the matching id decides, and an isAdmin value of 1 means admin. A user
     * missing from the list counts as not admin.
     */
    private boolean isAdmin(AdminList data, int userId) {
        for (int i = 0; i < data.getData().size(); i++) {
            if (userId == data.getData().get(i).getUserId()) {
                return data.getData().get(i).getIsAdmin() == 1;
            }
        }
        return false;
    }

    /**
     * Returns the first entry whose user id matches, or null when none does.
     */
    private AdminList.AdminInfo getCurrentAdmin(AdminList data, int userId) {
        for (int i = 0; i < data.getData().size(); i++) {
            if (userId == data.getData().get(i).getUserId()) {
                return data.getData().get(i);
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 6 is the camera permission and starts takePhoto; code 7 is the album permission and
        // opens the system picker through PhotoUtil. A denial of either shows the dialog that
        // leads to app settings.
        if (requestCode == MY_ADD_CASE_CALL_PHONE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    takePhoto(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Permission Denied
                permissionDialog();
            }
        }
        if (requestCode == MY_ADD_CASE_CALL_PHONE2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtil.choosePhoto(this);
            } else {
                // Permission Denied
                permissionDialog();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Built once and reused; the settings button opens this app's details page in system settings,
     * where the user can grant the permission.
     */
    private void permissionDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(UserInfoActivity.this)
                    .setTitle(getString(R.string.tip))
                    .setMessage(getString(R.string.permission_authorization))
                    .setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        alertDialog.show();
    }

    private void cancelPermissionDialog() {
        alertDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera started by takePhoto. The photo is read from takePhotoPath only
        // when external storage is mounted, and any result except a cancel is accepted.
        if (requestCode == 1 && resultCode != RESULT_CANCELED) {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return;
            } else {
                try {
                    bitmap = BitmapFactory.decodeStream(new FileInputStream(takePhotoPath));
                    uploadImage(takePhotoPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                Log.e("userInfo", "bitmap =" + bitmap);
                String realFilePath = FileUtil.getRealFilePath(UserInfoActivity.this, uri);
                uploadImage(realFilePath);
            } catch (Exception e) {

            }
        }
    }

    //    相机拍摄照片
    public void takePhoto(Activity activity) throws IOException {
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current time to the second plus ".png", so two shots in the same second
        // share one file, which createFileIfNeed reuses.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png";
        File file = createFileIfNeed(fileName);
        Uri fileUri = null;
        // Up to API 23 a plain file URI is passed to the camera. Newer versions get a FileProvider
        // content URI, whose authority must match the provider the app declares.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            fileUri = Uri.fromFile(file);
        } else {
            fileUri = FileProvider.getUriForFile(activity, "com.melvivex.familyguardian.fileprovider", file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The camera writes the photo to EXTRA_OUTPUT, and the result comes back to
        // onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Makes the headpic folder under the public Pictures directory and an empty target file if
     * either is missing, and records the file's path in takePhotoPath.
     */
    private File createFileIfNeed(String fileName) throws IOException {
        String realPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // 设置存放图片文件的路径
        String path = realPath + "/headpic";
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        File file = new File(path, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        takePhotoPath = file.getAbsolutePath();
        return file;
    }

    private void uploadImage(String path) {
        // A 20000 ms timeout: if neither upload callback fires within 20 seconds, message 2
        // dismisses the progress and shows the retry toast. Both callbacks remove it first.
        handler.sendEmptyMessageDelayed(2,20000);
        ProgressUtil.getInstance().show(this,true);
        int userId = SharedPreferencesUtil.getInt("userId", 0);
        // The upload is keyed by the logged-in user id as a string, read again here rather than
        // taken from loginUserId.
        OssManager.getInstance().upload(UserInfoActivity.this, path, userId + "", new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("upload", " onProgress = " + currentSize + "totalSize = " + totalSize);
            }

            @Override
            public void onSuccess(String uploadPath, String imageUrl) {
                handler.removeMessages(2);
                Log.e("upload", " onSuccess  uploadPath = " + uploadPath + "imageUrl = " + imageUrl);
                String readUrl = SharedPreferencesUtil.getString("readUrl", "");
                Log.e("upload", " 传给服务器的url= " + readUrl + imageUrl);
                // The server URL is the stored "readUrl" prefix followed by the returned image
                // path; prefix "A" and path "B" give "AB".
                headUrl = readUrl + imageUrl;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                Log.e("upload", " onFailure()  ");
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
            }
        });

    }

    /**
     * Types 1 and 2 enable the three rows and show their arrows; only type 1 also shows the
     * transfer row. Type 3 shows only the remove row, and type 4 shows neither action and leaves
     * the rows disabled. Any other value changes nothing.
     */
    private void refreshView(int type) {
        if (type == 1) {
            llMove.setVisibility(View.VISIBLE);
            llRemove.setVisibility(View.GONE);
            headArrow.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.VISIBLE);
            phoneArrow.setVisibility(View.VISIBLE);
            llHead.setClickable(true);
            llName.setClickable(true);
            llPhone.setClickable(true);

        } else if (type == 2) {
            llHead.setClickable(true);
            llName.setClickable(true);
            llPhone.setClickable(true);
            llMove.setVisibility(View.GONE);
            llRemove.setVisibility(View.GONE);
            headArrow.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.VISIBLE);
            phoneArrow.setVisibility(View.VISIBLE);

        } else if (type == 3) {
            llHead.setClickable(false);
            llName.setClickable(false);
            llPhone.setClickable(false);
            llMove.setVisibility(View.GONE);
            llRemove.setVisibility(View.VISIBLE);
            headArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
        } else if (type == 4) {
            llMove.setVisibility(View.GONE);
            llRemove.setVisibility(View.GONE);
            llHead.setClickable(false);
            llName.setClickable(false);
            llPhone.setClickable(false);
            headArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_back, R.id.ll_name, R.id.ll_phone, R.id.ll_head, R.id.ll_move, R.id.ll_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_name:
                shoWNameDialog();
                break;
            case R.id.ll_phone:
                shoWModifyPhoneDialog();
                break;
            case R.id.ll_head:
                // The image sheet opens only on the viewer's own page, when there is no "admin"
                // extra or its id equals the stored user id.
                int userId = SharedPreferencesUtil.getInt("userId", 0);
                if (adminInfo != null) {
                    if (adminInfo.getUserId() == userId) {
                        showPopueWindow();
                    } else {
                        return;
                    }
                } else {
                    showPopueWindow();
                }
                break;
            case R.id.ll_move:
                // App.managers is filled by onGetListSuccess; an empty list shows a toast instead
                // of the transfer dialog.
                if (App.managers.size() > 0) {
                    ShowChangeDialog();
                } else {
                    ToastUtil.showLongToast(this, getString(R.string.no_transferable_administrator));
                }

                break;
            case R.id.ll_remove:
                // Removes the member shown on this page from the device; the result arrives in
                // onRemoveSuccess or onRemoveError.
                mPresenter.removeAdmin(token, devIme, adminInfo.getUserId());
                break;
        }
    }

    private void shoWNameDialog() {
        Log.e("nameDialog", "shoWNameDialog: 啥呀");
        // The dialog is created once and reused. Its arguments (title, label, current name, hint
        // and empty-input message) are set only while it is not added.
        if (nameModifyDilalog==null) nameModifyDilalog = ModifyDialog.newInstance();
        if(!nameModifyDilalog.isAdded()){
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.modify_nickname));//设置标题
            bundle.putString("des", getString(R.string.nickname));
            bundle.putString("content", tvChildName.getText().toString());
            bundle.putString("hinit", "请填写昵称");

            bundle.putString("nodata", "请填写昵称");
            nameModifyDilalog.setArguments(bundle);
            nameModifyDilalog.show(getSupportFragmentManager(), "dialog");
        }

        // The listeners are set again on each call, replacing the earlier ones; confirming
        // dismisses the dialog and sends only the new name, with phone and head as null.
        nameModifyDilalog.setOnSureViewClickListener(new ModifyDialog.OnSureViewClickListener() {
            @Override
            public void onClick( String newName) {

                Log.e("nameDialog", "onClick: => "+newName);
                nameModifyDilalog.dismiss();
                mPresenter.modifyUserInfo(token, newName,null,null);
            }
        });
        nameModifyDilalog.setOnCancelViewClickListener(new ModifyDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                nameModifyDilalog.dismiss();
            }
        });
    }

    private void shoWModifyPhoneDialog() {
         // Same reuse pattern as the name dialog, with the title and the current phone number as
         // arguments.
         if (modifyPhoneDialog==null) modifyPhoneDialog = ModifyPhoneDialog.newInstance();
         if(!modifyPhoneDialog.isAdded()){
             Bundle bundle = new Bundle();
             bundle.putString("title", getString(R.string.modify_mobile));//设置标题
             bundle.putString("content", tvPhone.getText().toString());
             modifyPhoneDialog.setArguments(bundle);

             modifyPhoneDialog.show(getSupportFragmentManager(), "dialog");
         }

         modifyPhoneDialog.setOnSureViewClickListener(new ModifyPhoneDialog.OnSureViewClickListener() {
             @Override
             public void onClick(String phone, String code) {
                 // Reads the token again from preferences instead of the field captured when the
                 // activity was built.
                 mPresenter.modifyUserPhone(SharedPreferencesUtil.getToken(),phone,code);
                 modifyPhoneDialog.dismiss();
             }
         });
         modifyPhoneDialog.setOnCancelViewClickListener(new ModifyPhoneDialog.OnCancelViewClickListener() {
             @Override
             public void onClick(View view) {
                 modifyPhoneDialog.dismiss();
             }
         });
         modifyPhoneDialog.setOnGetVCClickListener(new ModifyPhoneDialog.OnGetVCClickListener() {
             @Override
             public void onClick(String phone) {
                 // Requests a verification SMS for the entered number with type 4; on success
                 // onSendSmsSuccess starts the dialog's countdown.
                 mPresenter.sendSms(phone,4);
             }
         });
    }

}
