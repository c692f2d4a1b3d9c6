/*
 * Shows the installed app version next to the server's latest version and lets the user download a
 * newer APK. initData attaches a VersionPresenter and requests the version; the
 * VersionContract.View callbacks then either fill the screen or show a toast, and onSuccess stores
 * the response in updateInfo and makes the update row clickable only when a newer build with a URL
 * exists. Tapping that row runs update(), which shows a reused UpdateDialog. Confirming in the
 * dialog checks storage and install permission, then either queues the APK with the system
 * DownloadManager or opens the settings screen for installing unknown apps.
 */
package com.melvivex.familyguardian.activity.mine;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.VersionInfo;
import com.melvivex.familyguardian.fragment.dialog.UpdateDialog;
import com.melvivex.familyguardian.mvp.contract.VersionContract;
import com.melvivex.familyguardian.mvp.presenter.VersionPresenter;
import com.melvivex.familyguardian.util.CheckPermission;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

public class VersionActivity  extends BaseMvpActivity<VersionPresenter> implements VersionContract.View {

    private static final String TAG = VersionActivity.class.getSimpleName();

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.current_versioninfo)
    TextView currentVersioninfo;
    @BindView(R.id.net_versioninfo)
    TextView netVersioninfo;
    @BindView(R.id.go)
    ImageView go;
    @BindView(R.id.update)
    LinearLayout update;

    /**
     * Last successful server response; stays null until onSuccess accepts a code-1 reply with
     * data, and update() does nothing while it is null.
     */
    VersionInfo updateInfo;
    /**
     * Created the first time update() runs and reused after that, so its listeners are set again
     * on every call.
     */
    UpdateDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_versioninfo;
    }

    @Override
    protected void initData() {
        // The presenter must be attached before the request so that its result can reach onSuccess
        // or onError on this view.
        mPresenter = new VersionPresenter();
        mPresenter.attachView(this);

        mPresenter.getSoftwareVersion(SharedPreferencesUtil.getToken(), 1, "2.1.3");
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.version_info));

        // If the package lookup fails, the current-version text keeps whatever the layout set.
        try {
            currentVersioninfo.setText(getVersionName());
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(VersionInfo updateInfo) {
        // Only code 1 counts as success; any other code shows the server's message as a toast.
        if (updateInfo.getCode() == 1) {
            // A success reply with no data leaves updateInfo unchanged, so the update row keeps
            // its earlier state.
            if (updateInfo.getData() == null) {
                return;
            }
            this.updateInfo = updateInfo;
            String versionNo = updateInfo.getData().getVersionNo();
            // Example: versionCode 214 with a URL shows the arrow, green text "versionNo" plus the
            // update prompt, and a clickable row; versionCode 213, or a null URL, shows grey text
            // and disables the row.
            if (updateInfo.getData().getVersionCode() > 213
                    && updateInfo.getData().getVersionUrl() != null) {
                go.setVisibility(View.VISIBLE);
                netVersioninfo.setTextColor(getResources().getColor(R.color.green_end));
                netVersioninfo.setText(versionNo + getString(R.string.to_update));
                update.setClickable(true);
            } else {
                go.setVisibility(View.GONE);
                netVersioninfo.setTextColor(getResources().getColor(R.color.c999999));
                netVersioninfo.setText(versionNo);
                update.setClickable(false);
            }
        } else {
            ToastUtil.showLongToast(this, updateInfo.getMsg(),false);
        }
    }

    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Every failure shows the same try-again toast, whatever the Throwable was.
        ToastUtil.showLongToast(this,getString(R.string.try_again_later),false);
    }

    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    @OnClick({R.id.btn_back, R.id.user_agreement, R.id.private_agreement, R.id.version_url_tv, R.id.update})
    public void onViewClicked(View view) {
        // Views are told apart by id; both agreement rows open the same route, passing type 1 for
        // the user agreement and 2 for the privacy agreement.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.update:
                update();
                break;
            case R.id.user_agreement:
                ARouter.getInstance().build("/user/agreement").withInt("type", 1).navigation();
                break;
            case R.id.private_agreement:
                ARouter.getInstance().build("/user/agreement").withInt("type", 2).navigation();
                break;
            case R.id.version_url_tv:
                //浏览器打开备案查询网站
                String url = "https://beian.miit.gov.cn";
                // Uses an implicit VIEW intent, so the system picks the app that handles the URL.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    private void update() {
        // 版本信息尚未获取成功时不处理
        if (updateInfo == null) {
            return;
        }
        // Arguments are set only while the dialog is not showing, so a repeat tap while it is up
        // does not replace its text.
        if (updateDialog == null) {
            updateDialog = UpdateDialog.newInstance();
        }
        if (!updateDialog.isAdded()) {
            Bundle bundle = new Bundle();
            String updateContent = updateInfo.getData().getUpdateContent();
            // Without install permission, the description adds a line asking the user to allow app
            // installs.
            if (!hasPermission()) {
                bundle.putString("des", updateContent + "\n" + getString(R.string.allow_install_app));
            } else {
                bundle.putString("des", updateContent);
            }
            bundle.putString("version", updateInfo.getData().getVersionNo());
            updateDialog.setArguments(bundle);
            updateDialog.show(getSupportFragmentManager(), "dialog");
        }
        updateDialog.setOnSureViewClickListener(new UpdateDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permission is checked first; without it the dialog stays open and a
                // toast explains what to enable.
                if(!CheckPermission.checkPermission(VersionActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})){
                    Toast.makeText(VersionActivity.this, getString(R.string.open_storage_permission), Toast.LENGTH_SHORT).show();
                    return;
                }
                updateDialog.dismiss();
                // With install permission the APK download starts; otherwise, on Android 8.0 and
                // later, the unknown-sources settings screen opens so the user can grant it before
                // tapping again.
                if (hasPermission()) {
                    onDownload(updateInfo.getData().getVersionUrl());
                    Toast.makeText(VersionActivity.this, getString(R.string.download_path_apk), Toast.LENGTH_LONG).show();
                    updateDialog.dismiss();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        startInstallPermissionSettingActivity();
                }
            }
        });
        updateDialog.setOnCancelViewClickListener(new UpdateDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
            }
        });
    }

    /**
     * Before Android 8.0 there is no per-app install permission to check, so this returns true
     * there.
     */
    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * Queues the APK with the system DownloadManager and returns at once; the download id is only
     * logged here.
     */
    private void onDownload(String url) {
        Log.e(TAG, "onDownload: 权限 =>"+ CheckPermission.checkPermission(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}));
        DownloadManager.Request request;
        request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();                 // 允许媒体扫描器扫描下载的文件
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 下载中及完成后显示通知
        request.setAllowedOverMetered(true);                    // 用户正在使用计费网络时，开启下载。
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);                    // 允许下载在漫游时进行
        // The file name comes from the app-name string resource, and the file is saved in the
        // public Downloads directory under that name.
        String fileName = getString(R.string.app_name) + ".apk";
        Log.e(TAG, "onDownloadStart: => fileName： " + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(fileName);
        request.setDescription(getString(R.string.download_and_open));

        // 在系统下载界面中可见
        request.setVisibleInDownloadsUi(true);
        // Setting the APK MIME type lets the system treat the finished file as an installable
        // package.
        request.setMimeType("application/vnd.android.package-archive");

        // start download
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);
        Log.e(TAG, "onDownloadStart: "+"" + " => downloadId: " + downloadId);
    }

    /**
     * Opens the install-unknown-apps settings page for this app's package, using request code 1.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:com.melvivex.familyguardian");
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1);
    }
}
