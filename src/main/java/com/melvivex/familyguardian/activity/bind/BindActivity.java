/*
 * Lets a parent bind a device by scanning a QR code. The bind button checks camera and storage
 * permissions and requests them if either is missing; otherwise it opens the ScanUtil scanner. The
 * scan result returns in onActivityResult, where it is passed through DesUtil.decode and parsed as
 * JSON for a key and a remark. The key is then sent with the saved token to BindDevicePresenter.
 * The presenter answers through onSuccess or onError, and onSuccess picks the next screen from the
 * response data and the type extra.
 */
package com.melvivex.familyguardian.activity.bind;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.mvp.contract.BindDeviceContract;
import com.melvivex.familyguardian.mvp.presenter.BindDevicePresenter;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import org.json.JSONObject;

//选择绑定
public class BindActivity extends BaseMvpActivity<BindDevicePresenter> implements BindDeviceContract.View {
    private static final String TAG = BindActivity.class.getSimpleName();
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Request code given to startScan and matched in onActivityResult, so only this scanner's
     * results are handled.
     */
    private final int REQUEST_CODE_SCAN_ONE = 0X03;
    /**
     * Flow type from the "type" extra, 1 when absent; type 2 sets App.isFresh and changes where a
     * successful bind leads.
     */
    int type;
    /**
     * Key from the last decoded scan, kept so onSuccess can pass it on as deviceIme.
     */
    String deviceId;
    private final int CAMERA_REQ_CODE = 2;//权限请求码
    /**
     * Set from the "from" extra; when true, leaving this screen by button or back key also opens
     * the "/user/login" route.
     */
    boolean isfromQuickLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        type = getIntent().getIntExtra("type", 1);
        isfromQuickLogin = getIntent().getBooleanExtra("from", false);


        title.setText(getString(R.string.bind_device));
        // The presenter is created and attached here, before any click or scan result can call
        // bindDevice.
        mPresenter = new BindDevicePresenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if(isfromQuickLogin){
                    ARouter.getInstance().build("/user/login").navigation();
                }
                finish();
                break;
            case R.id.btn_bind:
                int permission = ContextCompat.checkSelfPermission(BindActivity.this,
                        Manifest.permission.CAMERA);
                int permission2 = ContextCompat.checkSelfPermission(BindActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // Both permissions must be granted to scan directly; if either is missing, both
                // are requested together and scanning resumes in onRequestPermissionsResult.
                if (permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                    goScan(); //已有权限，直接扫码
                } else {
                    requestPermission(CAMERA_REQ_CODE); //无权限则请求权限
                }
                break;
        }
    }

    //动态申请权限
    private void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
        }, requestCode);
    }

    private void goScan() {
        // Limits the scanner to QR codes; the result arrives in onActivityResult under
        // REQUEST_CODE_SCAN_ONE.
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    /**
     * 运行时权限授权结果回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions == null || grantResults == null) {
            ToastUtil.showLongToast(this, getString(R.string.failed_permission));
            return;
        }
        // Grants are read by index in the order requestPermission asked for them: camera at 0,
        // storage at 1. Fewer than two entries or any denial shows the failure toast and starts no
        // scan, and this check runs before the request code is compared.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showLongToast(this, getString(R.string.failed_permission));
            return;
        }
        if (requestCode == CAMERA_REQ_CODE) {
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
        }
    }

    /**
     * 重写返回键事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if( isfromQuickLogin){
                ARouter.getInstance().build("/user/login").navigation();
            }
            this.finish();
            // Returning true stops the default back handling from also running after finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            // With no result intent there is nothing to decode, so it returns without a toast.
            if (data == null) {
                return;
            }


            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);

            String key;
            String remark;
            // Decoding, JSON parsing and reading the scan object all sit in this try, so any
            // failure, such as a missing "key" or "remark" field, shows the unrecognized QR code
            // toast and skips binding.
            try {
                String data2 = DesUtil.decode(obj.originalValue);
                JSONObject jsonObject = new JSONObject(data2);
                key = jsonObject.getString("key");
                remark = jsonObject.getString("remark");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showLongToast(this,getString(R.string.unrecognized_QR_code));
                return;
            }
            deviceId = key;
            // The relation argument is null here, unlike in BindDetailActivity, where the user
            // types it.
            mPresenter.bindDevice(SharedPreferencesUtil.getToken(), key, null, remark);
        }
    }

    @Override
    public void onSuccess(BaseObjectBean data) {
        // Code 1 is success. Null data opens the child info editor. Non-null data with type 2
        // shows the review toast and goes to the child device screen; otherwise the screen simply
        // closes. Any other code shows the server's message.
        if (data.getCode() == 1) {
            if (type == 2) {
                App.isFresh = true;
            }
            if (data.getData() == null) {
                //跳转到完善儿童信息界面
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString("deviceIme", "")))
                    SharedPreferencesUtil.putString("deviceIme",deviceId);
                ARouter.getInstance().build("/mine/editchildinfo").withString("deviceIme", deviceId).withInt("type", type).navigation();
                finish();
            } else {
                if (type == 2) {
                    ToastUtil.showLongToast(this, getString(R.string.scanning_success_waiting_review), true);
                    ActivityManager.getInstance().toChildDevice();
                } else {
                    finish();
                }
            }
        } else {
            ToastUtil.showLongToast(this, data.getMsg(), false);
        }

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
