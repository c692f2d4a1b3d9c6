/*
 * Shows and edits the child profile attached to each device bound to the signed-in account, and
 * lets the user bind a device by QR scan or unbind one with a password. The presenter loads the
 * device list. onSuccess picks the current device from the stored "selectDeviceId" preference, and
 * refreshView fills the profile rows. Each picker or dialog sends one changed field through
 * addOrModifyChildrenInfo, leaving the other arguments null, and onEditSuccess reloads the list so
 * the rows show the saved values. The school row combines an AMap location fix with a POI search
 * whose results fill ChoseSchoolDialog. An avatar upload reports back through the handler's
 * messages 1 and 2.
 */
package com.melvivex.familyguardian.activity.child;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.ChildDeviceAdapter;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.bean.DeviceList;
import com.melvivex.familyguardian.bean.LogoffBean;
import com.melvivex.familyguardian.fragment.dialog.ChoseSchoolDialog;
import com.melvivex.familyguardian.fragment.dialog.ModifyDialog;
import com.melvivex.familyguardian.fragment.dialog.ModifyDialogPhone;
import com.melvivex.familyguardian.fragment.dialog.PwdEditDialog;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.mvp.contract.ChildDeviceContract;
import com.melvivex.familyguardian.mvp.presenter.ChildDevicePresenter;
import com.melvivex.familyguardian.net.imagupload.OssManager;
import com.melvivex.familyguardian.newcode.devicecode.util.AliOssUtil;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.FileUtil;
import com.melvivex.familyguardian.util.GlideEngine;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.PhotoUtil;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity-side view of the child-device MVP contract, also receiving AMap POI search results; its
 * View.OnClickListener override has an empty body, so clicks arrive through the ButterKnife-bound
 * onViewClicked instead.
 */
public class ChildDeviceActivity extends BaseMvpActivity<ChildDevicePresenter> implements ChildDeviceContract.View, View.OnClickListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.child_device_list)
    RecyclerView childDeviceList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView etSex;
    @BindView(R.id.tv_bithday)
    TextView tvBithday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;

    /**
     * Renders deviceDatas horizontally; the adapter holds that same list, so updates mutate it in
     * place and then call notifyDataSetChanged.
     */
    ChildDeviceAdapter deviceAdapter;
    /**
     * Backing list shared with deviceAdapter; it is cleared and refilled, never reassigned, so the
     * adapter keeps seeing the current entries.
     */
    List<DeviceList.DataBean> deviceDatas = new ArrayList<>();
    private OptionsPickerView pvNoLinkOptions;
    private OptionsPickerView sexOptionsPickerView;
    /**
     * Sex labels filled by init; the sex picker compares the chosen label with R.string.male to
     * get the numeric value it sends.
     */
    private ArrayList<String> sex = new ArrayList<>();

    /**
     * Device id of the current device, passed to removeBindDevice when unbinding and compared
     * against the server's selection after an unbind.
     */
    Long currentDeviceId;
    /**
     * The device whose profile is shown; set by onSuccess, onSwitchSuccess and onDeleteSuccess,
     * and read by every edit handler for its childId, so edits need a device list to have loaded
     * first.
     */
    DeviceList.DataBean currentDeviece;
    /** The device tapped in the list; it becomes the current one once the server has switched to it. */
    DeviceList.DataBean switchingDeviece;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.delete_device)
    TextView deleteDevice;
    private TimePickerView pvTime;
    /**
     * Province and city joined without a separator; a non-empty value makes school searches go by
     * this text, while an empty one makes them go by the located point.
     */
    private String selectCity;
    ChoseSchoolDialog choseSchoolDialog;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.ll_school)
    RelativeLayout llSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    /**
     * Grade labels filled by init, in the order the grade picker shows them.
     */
    private OptionsPickerView gradeOptions;
    List<String> grade = new ArrayList<>();
    /**
     * Province names from the city response; citys.get(i) holds the cities of province.get(i), so
     * the two lists must stay the same length and order.
     */
    List<String> province = new ArrayList<>();
    List<List<String>> citys = new ArrayList<>();
    private OptionsPickerView cityOptions;
    @BindView(R.id.head_arrow)
    ImageView headArrow;
    @BindView(R.id.name_arrow)
    ImageView nameArrow;
    @BindView(R.id.phone_arrow)
    ImageView phoneArrow;
    @BindView(R.id.sex_arrow)
    ImageView sexArrow;
    @BindView(R.id.bithday_arrow)
    ImageView bithdayArrow;
    @BindView(R.id.city_arrow)
    ImageView cityArrow;
    @BindView(R.id.school_arrow)
    ImageView schoolArrow;
    @BindView(R.id.grade_arrow)
    ImageView gradeArrow;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_devideid)
    TextView tvDevideid;
    @BindView(R.id.device_arrow)
    ImageView deviceArrow;
    @BindView(R.id.imei_arrow)
    ImageView imeiArrow;

    /**
     * Absolute path of the file created for a camera capture, set by createFileIfNeed and read
     * back when the capture result arrives.
     */
    String takePhotoPath;
    Bitmap bitmap;
    /**
     * Request code 1 is also the code takePhoto passes to startActivityForResult, so camera
     * captures are handled by this branch of onActivityResult.
     */
    private final int RESULT_LOAD_IMAGE = 1;
    private final int RESULT_CAMERA_IMAGE = 2;
    /**
     * URL of the last uploaded avatar, written by upload callbacks just before they post handler
     * message 1, which sends it to the server.
     */
    String headUrl = "";
    @BindView(R.id.ll_uninstalldevice)
    LinearLayout llUninstalldevice;
    /**
     * Request codes: 3 for the QR scan result, 6 and 7 for permission results, 8 for location
     * permission and 4 for the camera permission that precedes scanning.
     */
    private final int REQUEST_CODE_SCAN_ONE = 3;
    private final int MY_ADD_CASE_CALL_PHONE = 6;
    private final int MY_ADD_CASE_CALL_PHONE2 = 7;
    private final int LOCATION = 8;
    AlertDialog alertDialog;
    private final int CAMERA_REQ_CODE = 4;
    /**
     * Kept so onPoiSearched can compare a returned result with the most recent query and ignore
     * answers to older searches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Device key read from the scanned QR code; kept because onBindSuccess stores it and routes to
     * the child-info editor with it.
     */
    String key = "";
    ModifyDialog nameModifyDilalog;
    ModifyDialogPhone phoneModifyDilalog;
    private PwdEditDialog pwdEditDialog;
    /**
     * True after a keyword search, false after a nearby search; passed to
     * ChoseSchoolDialog.changeSchool along with the results.
     */
    boolean isSearch = false;
    SureDialog sureDialog;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Last successfully located point, reused when the school dialog's cancel action repeats a
     * nearby search.
     */
    LatLonPoint lp;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    @Override
    protected void initView() {
        title.setText(getString(R.string.child_device));
    }

    /**
     * init must fill the sex and grade lists before the pickers are built from them, and the
     * presenter is attached before the two requests at the end are issued.
     */
    @Override
    protected void initData() {
        init();
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        deviceAdapter = new ChildDeviceAdapter(R.layout.item_child_device, deviceDatas);
        childDeviceList.setLayoutManager(linearLayoutManager);
        childDeviceList.setAdapter(deviceAdapter);
        mPresenter = new ChildDevicePresenter();
        mPresenter.attachView(this);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the device that is already selected does nothing; the stored int is
                // compared numerically with the item's device id.
                if (SharedPreferencesUtil.getInt("selectDeviceId", 0) == deviceDatas.get(position).getDeviceId()) {
                    return;
                }
                // Remembered here and only made current in onSwitchSuccess, so a failed switch
                // leaves the shown device unchanged.
                switchingDeviece = deviceDatas.get(position);
                mPresenter.switchDevice(SharedPreferencesUtil.getToken(), deviceDatas.get(position).getDeviceIme());
            }
        });
        initTimePicker();
        initNoLinkOptionsPicker();
        initGradePicker();
        mPresenter.getDeviceList(SharedPreferencesUtil.getToken());
        // Requests the district data that setCitys turns into the province and city lists; the
        // city picker is not built until that response arrives.
        mPresenter.getCity(com.melvivex.familyguardian.net.Constans.AMAPWEBKEY, 3, "中国");

    }

    /**
     * Built by setCitys each time city data arrives, so cityOptions stays null before that, which
     * is why the city row checks it before showing.
     */
    private void initCityPicker() {
        cityOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The index guards keep an empty province or city list from throwing; a missing
                // part becomes an empty string.
                String province1 = "";
                if (province.size() > 0) province1 = province.get(options1);
                String city = "";
                if (citys.size() > 0 && citys.get(options1).size() > 0)
                    city = citys.get(options1).get(options2);

                // The display text uses a space separator and selectCity does not. For province
                // "P" and city "C", the row shows "P C", selectCity becomes "PC", and the split
                // below yields "P" and "C".
                String s = province1 + " " + city;
                selectCity = province1 + city;
                tvCity.setText(s);
                String city1 = tvCity.getText().toString();
                String province2 = null;
                String city2 = null;
                // Reading the text back and splitting on the space recovers the two parts; with an
                // empty city the text is "P ", String.split drops the trailing empty piece, the
                // length is 1, and both values stay null.
                if (!TextUtils.isEmpty(city1)) {
                    String[] split = city1.split(" ");
                    if (split != null & split.length == 2) {
                        province2 = split[0];
                        city2 = split[1];
                    }

                }
                // Local that shadows the field: it holds the child id of the current device, or
                // null when that id is null, and goes in the third argument.
                Long currentDeviceId = null;
                if (currentDeviece.getChildId() != null) {
                    currentDeviceId = currentDeviece.getChildId();
                }
                // Only the province and city positions carry values here; every other profile
                // field is passed as null, as in each edit call in this class.
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, null, null, null,
                        null, null, province2, city2, null, null, null);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5) //设置显示行数
                .setContentTextSize(20)
                .setTitleText(getString(R.string.select_city))
                .setLineSpacingMultiplier(2.2f)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();
        cityOptions.setPicker(province, citys);
    }

    /**
     * The grade label chosen is shown at once and sent after conversion by StringUtils.getGrade;
     * refreshView applies getGrade to the stored grade to turn it back into display text.
     */
    private void initGradePicker() {
        gradeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvGrade.setText(grade.get(options1));
                Long currentDeviceId = null;
                if (currentDeviece.getChildId() != null) {
                    currentDeviceId = currentDeviece.getChildId();
                }
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, null, null, null,
                        null, null, null, null, null, null, StringUtils.getGrade(grade.get(options1)));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5) //设置显示行数
                .setContentTextSize(20)
                .setTitleText(getString(R.string.select_grade))
                .setLineSpacingMultiplier(2.2f)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();
        gradeOptions.setNPicker(grade, null, null);
        // Opens on the first grade; only the first index matters because the picker has a single
        // column.
        gradeOptions.setSelectOptions(0, 1, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App.isFresh is set by onBindSuccess, so coming back after binding reloads the list once;
        // clearing it stops later resumes from reloading again.
        if (App.isFresh) {
            mPresenter.getDeviceList(SharedPreferencesUtil.getToken());
            App.isFresh = false;
        }
    }


    /**
     * Dispatches taps on the profile rows and buttons; refreshView makes the editing rows
     * non-clickable for non-admin devices.
     */
    @OnClick({R.id.btn_back, R.id.delete_device, R.id.ll_adddevice, R.id.ll_name, R.id.ll_phone, R.id.ll_sex,
            R.id.ll_birthday, R.id.ll_city, R.id.ll_grade, R.id.ll_school, R.id.ll_head, R.id.ll_uninstalldevice,
            2131232301, 2131232334})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.delete_device:
                pwdEditDialog();
                break;
            case R.id.ll_adddevice:
                // Scanning needs both camera and storage read permission; if either is missing
                // both are requested under CAMERA_REQ_CODE, and the scan starts from
                // onRequestPermissionsResult once granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    requestPermission(CAMERA_REQ_CODE);
                    // The explanation dialog opens at the same time as the system permission
                    // request rather than after it.
                    com.melvivex.familyguardian.newcode.parent.dialog.SureDialog sureDialog = new com.melvivex.familyguardian.newcode.parent.dialog.SureDialog(ChildDeviceActivity.this);
                    sureDialog.setContent("\u6743\u9650\u8bf4\u660e\uff1a\u4e3a\u4e86\u5b9e\u73b0\u626b\u4e00\u626b\u3001\u8bbe\u7f6e\u5934\u50cf\u3001\u8bbe\u7f6e\u4e2a\u4eba\u4e3b\u9875\u80cc\u666f\u3001\u53d1\u9001\u5e26\u56fe\u6216\u89c6\u9891\u7684\u97f3\u4e50\u52a8\u6001\u548c\u79c1\u4fe1\u529f\u80fd\uff0c\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u62cd\u6444\u7167\u7247\u3001\u5f55\u5236\u548c\u6587\u4ef6\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002");
                    sureDialog.showDialog();
                }
                break;
            case R.id.ll_uninstalldevice:
                // Passes the number of bound devices and type 2 to the cancellation screen.
                ARouter.getInstance().build("/mine/CancellationActivity").withInt("deviceSize", deviceDatas.size())
                        .withInt("type", 2).navigation();
                break;
            case R.id.ll_head:
                showPopueWindow();
                break;
            case R.id.ll_birthday:
                // The picker opens on the birthday currently shown, parsed from yyyy/MM/dd;
                // refreshView always fills this text, using "2010/01/01" when the birthday is 0.
                Calendar selectedDate = null;
                if (!TextUtils.isEmpty(tvBithday.getText().toString())) {
                    Date oldDate = TimeUtil.stringToDate(tvBithday.getText().toString(), "yyyy/MM/dd");
                    selectedDate = Calendar.getInstance();
                    selectedDate.setTime(oldDate);
                }
                if (selectedDate != null) {
                    pvTime.setDate(selectedDate);
                }
                pvTime.show();
                break;
            case R.id.ll_city:
                // The picker exists once the city list has arrived.
                if (cityOptions != null) cityOptions.show();
                break;
            case R.id.ll_name:
                shoWNameDialog();
                break;
            case R.id.ll_phone:
                shoWPhoneDialog();
                break;
            case R.id.ll_grade:
                gradeOptions.show();
                break;
            case R.id.ll_school:
                // The school dialog instance is reused; its listeners are attached only when it is
                // not already added, so they are set again each time it is reopened.
                if (choseSchoolDialog == null) {
                    choseSchoolDialog = ChoseSchoolDialog.newInstance();
                }
                Bundle bundle = new Bundle();
                choseSchoolDialog.setArguments(bundle);
                if (!choseSchoolDialog.isAdded()) {
                    choseSchoolDialog.show(getSupportFragmentManager(), "dialog");
                    choseSchoolDialog.setSaveViewClickListener(new ChoseSchoolDialog.OnSaveViewClickListener() {
                        @Override
                        public void onClick(String content) {
                            choseSchoolDialog.dismiss();
                            tvSchool.setText(content);

                            Long currentDeviceId = null;
                            if (currentDeviece.getChildId() != null) {
                                currentDeviceId = currentDeviece.getChildId();
                            }
                            mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, null, null, null,
                                    null, null, null, null, null, TextUtils.isEmpty(content) ? null : content, null);
                        }
                    });
                    choseSchoolDialog.setCancelClickListener(new ChoseSchoolDialog.OnCancelClickListener() {
                        @Override
                        public void onClick() {
                            // With no city chosen, cancel repeats the nearby search, but only once
                            // a location has been obtained; otherwise it searches by the city
                            // text.
                            if (TextUtils.isEmpty(selectCity)) {
                                if (lp != null) {
                                    doSearchQuery(lp);
                                }
                            } else {
                                doSearchQuery(selectCity);
                            }
                        }
                    });
                    choseSchoolDialog.setBackClickListener(new ChoseSchoolDialog.OnBackClickListener() {
                        @Override
                        public void onClick() {
                            choseSchoolDialog.dismiss();
                        }
                    });
                    choseSchoolDialog.setSearchClickListener(new ChoseSchoolDialog.OnSearchClickListener() {
                        @Override
                        public void onClick(String content) {
                            doSearchQuery(content);
                        }
                    });
                }
                // Opening the dialog also starts a location fix, whose listener runs the school
                // search; without permission the request goes out under LOCATION and
                // onRequestPermissionsResult continues from there.
                if (ContextCompat.checkSelfPermission(ChildDeviceActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(ChildDeviceActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                } else {
                    ActivityCompat.requestPermissions(ChildDeviceActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION);
                }

                break;
            case R.id.ll_sex:
                pvNoLinkOptions.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(DeviceList beans) {
        // Code 1 means success; an empty data list leaves the current device and the screen
        // unchanged.
        if (beans.getCode() == 1) {
            if (beans.getData().size() > 0) {
                deviceDatas.clear();
                deviceDatas.addAll(beans.getData());
                List<DeviceList.DataBean> datas = beans.getData();
                int selectId = SharedPreferencesUtil.getInt("selectDeviceId", 0);
                Log.e("DemoIntentService", "selectDeviceId = " + selectId);
                // With several devices the first is stored as a fallback, then the loop replaces
                // it with the one matching the saved id. Saved id 42 with devices 7 and 42: 7 is
                // stored first, then 42 overwrites it.
                if (datas.size() > 1) {
                    // A saved id that matches none of them (first open, or its device gone) selects the
                    // first, as at login.
                    currentDeviece = datas.get(0);
                    currentDeviceId = currentDeviece.getDeviceId();
                    SharedPreferencesUtil.putInt("selectDeviceId", currentDeviece.getDeviceId().intValue());
                    SharedPreferencesUtil.putDeviceInfo(currentDeviece);
                    for (int i = 0; i < datas.size(); i++) {
                        if (selectId == datas.get(i).getDeviceId()) {
                            currentDeviece = datas.get(i);
                            currentDeviceId = currentDeviece.getDeviceId();
                            //保存当前选中的设备id
                            SharedPreferencesUtil.putInt("selectDeviceId", currentDeviece.getDeviceId().intValue());
                            SharedPreferencesUtil.putDeviceInfo(currentDeviece);
                        }
                    }
                } else {
                    // A single device is made current whatever id was saved before.
                    currentDeviece = datas.get(0);
                    currentDeviceId = currentDeviece.getDeviceId();
                    SharedPreferencesUtil.putInt("selectDeviceId", currentDeviece.getDeviceId().intValue());
                    SharedPreferencesUtil.putDeviceInfo(currentDeviece);
                }
                deviceAdapter.notifyDataSetChanged();
                // refreshView runs after the current device is chosen, so the rows and admin-only
                // controls match it.
                refreshView(currentDeviece);
            }
        } else {
            ToastUtil.showLongToast(this, beans.getMsg(), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }


    @Override
    public void onEditSuccess(ChildInfo info) {
        // On success the list is reloaded, so onSuccess re-selects the device by the saved id and
        // refreshView shows the server's updated values.
        if (info.getCode() == 1) {
            ToastUtil.showLongToast(this, info.getMsg(), true);
            mPresenter.getDeviceList(SharedPreferencesUtil.getToken());
        } else {
            ToastUtil.showLongToast(this, info.getMsg(), false);
        }


    }

    @Override
    public void onEditError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onSwitchSuccess(BaseObjectBean bean) {
        if (bean.getCode() == 1) {
            // The tapped device becomes current only here, once the server has confirmed the
            // switch, and its id is then saved as the new selection.
            currentDeviece = switchingDeviece;
            currentDeviceId = currentDeviece.getDeviceId();
            refreshView(currentDeviece);
            ToastUtil.showLongToast(this, bean.getMsg(), true);
            SharedPreferencesUtil.putInt("selectDeviceId", currentDeviece.getDeviceId().intValue());
            SharedPreferencesUtil.putDeviceInfo(currentDeviece);
            deviceAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }

    }

    @Override
    public void onSwitchError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    @Override
    public void onDeleteSuccess(LogoffBean bean) {
        // On success the unbound device is removed from the list; what happens next depends on
        // whether any devices remain.
        if (bean.getCode() == 1) {
            ToastUtil.showLongToast(this, getString(R.string.unbind_success), true);
            if (deviceDatas.size() > 0) {
                deviceDatas.remove(currentDeviece);
            }
            if (deviceDatas.size() > 0) {
                // The server reports which device is selected after the unbind; that id is stored
                // even when the lookup falls back to the first entry.
                currentDeviceId = (long) bean.getData().getSelectDeviceId();
                // The device the server selected, the first when it is not in the list.
                currentDeviece = deviceDatas.get(0);
                for (DeviceList.DataBean data : deviceDatas) {
                    if (data.getDeviceId().equals(currentDeviceId)) currentDeviece = data;
                }
                SharedPreferencesUtil.putInt("selectDeviceId", bean.getData().getSelectDeviceId());
                SharedPreferencesUtil.putDeviceInfo(currentDeviece);
                deviceAdapter.notifyDataSetChanged();
                refreshView(currentDeviece);
            } else {
                // With no device left, the app returns to its main screen.
                ActivityManager.getInstance().toMain();
            }
            // Runs in both branches so the stored selection and device info are brought up to date
            // from a fresh list.
            getDeviceList();//执行一遍新的接口

        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }

    }

    /**
     * Second list request, made with the newer API client and bean type; it only updates the
     * stored selection and device info and does not touch this screen's list or views.
     */
    private void getDeviceList() {
        RetrofitManager.getInstance().setCreate(ApiService.class).getDeviceList(SharedPreferencesUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResultBean<List<com.melvivex.familyguardian.newcode.net.bean.DeviceList>>>() {
                    @Override
                    public void onNext(ResultBean<List<com.melvivex.familyguardian.newcode.net.bean.DeviceList>> bean) {
                        super.onNext(bean);
                        // errorToken receives the code of every response before the success check.
                        ActivityManager.getInstance().errorToken(bean.getCode());
                        if (bean.isSuccess()) {
                            List<com.melvivex.familyguardian.newcode.net.bean.DeviceList> datas = bean.getData();
                            if (datas != null) {
                                int selectId = SharedPreferencesUtil.getInt("selectDeviceId", 0);
                                // One device: stored only when nothing was selected before (saved
                                // id 0). Several: only the device info of the one matching the
                                // saved id is refreshed. None: the selection and device info are
                                // cleared. A null data list changes nothing.
                                if (datas.size() == 1) {
                                    if (selectId == 0) {
                                        SharedPreferencesUtil.putInt("selectDeviceId", datas.get(0).getDeviceId().intValue());
                                        SharedPreferencesUtil.putDeviceInfo(datas.get(0));
                                    }
                                } else if (datas.size() > 1) {
                                    for (com.melvivex.familyguardian.newcode.net.bean.DeviceList data1 : datas) {
                                        if (selectId == data1.getDeviceId()) {
                                            //保存当前选中的设备id
                                            SharedPreferencesUtil.putDeviceInfo(data1);
                                        }
                                    }
                                } else {
                                    SharedPreferencesUtil.putInt("selectDeviceId", 0);
                                    SharedPreferencesUtil.clearDeviceInfo();
                                }
                            }
                        } else {
                            ToastUtil.showLongToast(ChildDeviceActivity.this, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        ToastUtil.showLongToast(ChildDeviceActivity.this, getString(R.string.try_again_later));
                    }
                });
    }

    @Override
    public void onDeleteError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.unbind_failure), false);
    }

    @Override
    public void onBindSuccess(BaseObjectBean bean) {
        // Code 1 sets App.isFresh so onResume reloads the list. Null data routes to the child-info
        // editor for the scanned key, storing it as deviceIme only if none is stored yet; non-null
        // data shows the waiting-for-review message instead.
        if (bean.getCode() == 1) {
            App.isFresh = true;
            if (bean.getData() == null) {
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString("deviceIme", ""))) {
                    //保存当前设备ime
                    SharedPreferencesUtil.putString("deviceIme", key);
                }

                ARouter.getInstance().build("/mine/editchildinfo").withString("deviceIme", key).withInt("type", 2).navigation();
            } else {
                ToastUtil.showLongToast(this, getString(R.string.scanning_success_waiting_review), true);
            }
        } else {
            ToastUtil.showLongToast(this, bean.getMsg(), false);
        }
    }

    @Override
    public void onBindError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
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
    public void onGetCitySuccess(CityBean bean) {
        Log.e("province", "bean" + bean.getStatus());
        // The status is compared as the string "1"; any other value leaves the province and city
        // lists as they were.
        if (bean.getStatus().equals("1")) {
            setCitys(bean);
        }
    }

    @Override
    public void onGetCityError(Throwable e) {
        Log.e("province", "onGetCityError" + e.getMessage());
    }

    /**
     * Builds the parallel province and city lists from the first top-level district's children and
     * then rebuilds the city picker, which also happens when the data is empty.
     */
    private void setCitys(CityBean bean) {
        List<CityBean.DistrictsBeanXXX.DistrictsBeanXX> datas = bean.getDistricts().get(0).getDistricts();
        if (datas != null && datas.size() > 0) {
            province.clear();
            citys.clear();
            for (int i = 0; i < datas.size(); i++) {
                CityBean.DistrictsBeanXXX.DistrictsBeanXX data1 = datas.get(i);
                // Adds to the field list: the local String named province declared on the next
                // line is not yet in scope here.
                province.add(datas.get(i).getName());
                String province = datas.get(i).getName();
                Log.e("city", "province name = " + province);
                List<String> city = new ArrayList<>();
                // For the province with this name, six fixed city names are added first; its own
                // sub-districts from the response are then appended after them.
                if (datas.get(i).getName().equals("台湾省")) {
                    city.add("台北");
                    city.add("新北");
                    city.add("桃园");
                    city.add("台中");
                    city.add("台南");
                    city.add("高雄");
                }
                List<CityBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX> data2 = data1.getDistricts();
                //省本级直接是区、县（数据异常）
                if (province.equals("北京市") || province.equals("天津市") || province.equals("重庆市") || province.equals("上海市")) {
                    for (int j = 0; j < data2.size(); j++) {
                        List<CityBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean> data3 = data2.get(j).getDistricts();
                        for (int k = 0; k < data3.size(); k++) {
                            city.add(data3.get(k).getName());
                        }
                    }
                } else
                    for (int j = 0; j < data2.size(); j++) {
                        city.add(data2.get(j).getName());
                    }
                // Exactly one city list is added per province, keeping both lists index-aligned
                // for the picker.
                citys.add(city);
            }
        }
        Log.e("province", "city size = " + citys.size());
        initCityPicker();
    }


    /**
     * Fills every profile row from one device record and turns the admin-only editing on or off.
     */
    public void refreshView(DeviceList.DataBean bean) {
        // The avatar is loaded only when an icon URL is present; otherwise the image view keeps
        // whatever it last showed.
        if (bean.getHeadIcon() != null) {
            Glide.with(App.mContext).load(bean.getHeadIcon())
                    .error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        }

        // Only isAdmin == 1 shows the unbind row and the edit arrows and makes the rows clickable;
        // any other value hides them and disables the rows.
        if (bean.getIsAdmin() == 1) {
            llUninstalldevice.setVisibility(View.VISIBLE);
            headArrow.setVisibility(View.VISIBLE);
            nameArrow.setVisibility(View.VISIBLE);
            phoneArrow.setVisibility(View.VISIBLE);
            sexArrow.setVisibility(View.VISIBLE);
            bithdayArrow.setVisibility(View.VISIBLE);
            deviceArrow.setVisibility(View.INVISIBLE);
            imeiArrow.setVisibility(View.INVISIBLE);
            cityArrow.setVisibility(View.VISIBLE);
            gradeArrow.setVisibility(View.VISIBLE);
            schoolArrow.setVisibility(View.VISIBLE);
            llHead.setClickable(true);
            llName.setClickable(true);
            llPhone.setClickable(true);
            llSex.setClickable(true);
            llBirthday.setClickable(true);
            llCity.setClickable(true);
            llSchool.setClickable(true);
            llGrade.setClickable(true);
        } else {
            llUninstalldevice.setVisibility(View.GONE);
            headArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
            sexArrow.setVisibility(View.GONE);
            bithdayArrow.setVisibility(View.GONE);
            deviceArrow.setVisibility(View.GONE);
            imeiArrow.setVisibility(View.GONE);
            cityArrow.setVisibility(View.GONE);
            gradeArrow.setVisibility(View.GONE);
            schoolArrow.setVisibility(View.GONE);
            llHead.setClickable(false);
            llName.setClickable(false);
            llPhone.setClickable(false);
            llSex.setClickable(false);
            llBirthday.setClickable(false);
            llCity.setClickable(false);
            llSchool.setClickable(false);
            llGrade.setClickable(false);
        }
        if (!TextUtils.isEmpty(bean.getNickName())) {//孩子姓名小于五个字
            // Names longer than five characters are cut to the first five, matching the
            // five-character limit of the name dialog; a 7-character name shows its first 5.
            if (bean.getNickName().length() > 5) {
                tvChildName.setText((bean.getNickName().substring(0, 5)));
            } else {
                tvChildName.setText(bean.getNickName());
            }
        } else {
            tvChildName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            tvPhone.setText((bean.getMobile()));
        } else {
            tvPhone.setText("");
        }
        // A null sex or 1 shows male; any other number shows female.
        if (bean.getSex() != null) {
            if (bean.getSex() == 1) {
                etSex.setText(getString(R.string.male));
            } else {
                etSex.setText(getString(R.string.female));
            }
        } else {
            etSex.setText(getString(R.string.male));
        }

        // selectCity is set here only when a province is present; the displayed text keeps the
        // space separator the city picker splits on.
        if (!TextUtils.isEmpty(bean.getProvince())) {
            selectCity = (bean.getProvince() + bean.getCity());
            tvCity.setText(bean.getProvince() + " " + bean.getCity());
        } else {
            tvCity.setText(getString(R.string.input_nothing));
        }
        if (!TextUtils.isEmpty(bean.getSchool())) {
            tvSchool.setText(bean.getSchool());
        } else {
            tvSchool.setText(getString(R.string.input_nothing));
        }
        if (bean.getGrade() != null) {
            tvGrade.setText(StringUtils.getGrade(bean.getGrade()));
        } else {
            tvGrade.setText(getString(R.string.input_nothing));
        }
        // A birthday of 0 shows the fixed default date rather than formatting time 0.
        if (bean.getBirthday() != 0) {
            tvBithday.setText(TimeUtil.longToString(bean.getBirthday(), "yyyy/MM/dd"));
        } else {
            tvBithday.setText("2010/01/01");
        }
        // The row bound as tv_name shows the device IMEI, and tv_devideid shows the device type.
        tvName.setText((bean.getDeviceIme()));
        tvDevideid.setText((bean.getDeviceType()));
    }

    /**
     * Formats a picked date as yyyy/MM/dd in the default time zone, the same pattern used to parse
     * it back before sending.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * The birthday picker allows dates from 1980-01-01 up to today and shows only year, month and
     * day columns.
     */
    private void initTimePicker() {
        long time = System.currentTimeMillis();
        Date nowDate = new Date(time);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(nowDate);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The child id of the current device, or null, goes in the third argument.
                Long currentDeviceId = null;
                if (currentDeviece.getChildId() != null) {
                    currentDeviceId = currentDeviece.getChildId();
                }
                tvBithday.setText(getTime(date));
                // Only a date that TimeUtil.isPastDate accepts is sent; the value sent is the
                // displayed text parsed back to milliseconds, so it is midnight of the chosen day.
                if (!TimeUtil.isPastDate(tvBithday.getText().toString(), "yyyy/MM/dd")) {
                    ToastUtil.showLongToast(ChildDeviceActivity.this, getString(R.string.please_enter_correct_birthday));
                    return;
                }
                long time = TimeUtil.stringToLong(tvBithday.getText().toString(), "yyyy/MM/dd");
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, null, null, null,
                        null, time, null, null, null, null, null);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //设置显示行数
                .setContentTextSize(20)
                .setTitleText(getString(R.string.select_birthday))
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(startDate, nowCalendar)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();

        // The picker runs as a dialog, so its window is widened to the screen, wrapped in height
        // and anchored to the bottom with a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Single-column sex picker built from the sex list filled by init.
     */
    private void initNoLinkOptionsPicker() {   // 不联动的多级选项
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Long currentDeviceId = null;
                if (currentDeviece.getChildId() != null) {
                    currentDeviceId = currentDeviece.getChildId();
                }
                // Sends 1 when the chosen label equals R.string.male and 0 for the other label.
                int sexNum = 0;
                if (sex.get(options1).equals(getString(R.string.male))) {
                    sexNum = 1;
                }
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, null, null, sexNum,
                        null, null, null, null, null, null, null);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5) //设置显示行数
                .setContentTextSize(20)
                .setTitleText(getString(R.string.select_sex))
                .setLineSpacingMultiplier(2.2f)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();
        pvNoLinkOptions.setNPicker(sex, null, null);
        // Starts on the first label; the two extra indices apply to columns this picker does not
        // have.
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
    }

    /**
     * Bottom popup offering album, camera or cancel for a new avatar; the activity window is
     * dimmed while it is open.
     */
    private void showPopueWindow() {
        View contentView = View.inflate(this, R.layout.popupwindow_camera_need, null);

        Button bt1 = (Button) contentView.findViewById(R.id.btn_pop_album);


        Button bt2 = (Button) contentView.findViewById(R.id.btn_pop_camera);
        Button bt3 = (Button) contentView.findViewById(R.id.btn_pop_cancel);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The popup takes the full width and a third of the screen height; a 1920-pixel-tall
        // screen gives 640.
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setAnimationStyle(R.style.BottomPop_Animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album needs PictureSelector's read permissions; without them it requests
                // them under 1001, shows the explanation and returns, leaving the popup open.
                String[] needRequestPermissionList = PermissionConfig.getReadPermissionArray(ChildDeviceActivity.this, SelectMimeType.ofAll());
                boolean isHasPermission = PermissionChecker.isCheckSelfPermission(ChildDeviceActivity.this, needRequestPermissionList);
                if (!isHasPermission) {
                    requestPermissions(needRequestPermissionList, 1001);
                    com.melvivex.familyguardian.newcode.parent.dialog.SureDialog sureDialog = new com.melvivex.familyguardian.newcode.parent.dialog.SureDialog(ChildDeviceActivity.this);
                    sureDialog.setContent("\u6743\u9650\u8bf4\u660e\uff1a\u4e3a\u4e86\u5b9e\u73b0\u626b\u4e00\u626b\u3001\u8bbe\u7f6e\u5934\u50cf\u3001\u8bbe\u7f6e\u4e2a\u4eba\u4e3b\u9875\u80cc\u666f\u3001\u53d1\u9001\u5e26\u56fe\u6216\u89c6\u9891\u7684\u97f3\u4e50\u52a8\u6001\u548c\u79c1\u4fe1\u529f\u80fd\uff0c\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u62cd\u6444\u7167\u7247\u3001\u5f55\u5236\u548c\u6587\u4ef6\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002");
                    sureDialog.showDialog();
                    return;
                }
                PictureSelector.create(ChildDeviceActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(true)
                        .setMaxSelectNum(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Each picked image is uploaded to OSS; success stores the URL and
                                // posts message 1 to save it, failure posts message 2. Both first
                                // clear any pending message 2 so a late timeout cannot report
                                // failure.
                                for (final LocalMedia localMedia : result) {
                                    ProgressUtil.getInstance().show(ChildDeviceActivity.this);
                                    AliOssUtil.init(ChildDeviceActivity.this).uploadMsgImage(localMedia, new AliOssUtil.SendMsgImgListener() {
                                        @Override
                                        public void onSuccess(String url) {
                                            handler.removeMessages(2);
                                            headUrl = url;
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
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path checks the same read permissions as the album before opening
                // PictureSelector's camera.
                String[] needRequestPermissionList = PermissionConfig.getReadPermissionArray(ChildDeviceActivity.this, SelectMimeType.ofAll());
                boolean isHasPermission = PermissionChecker.isCheckSelfPermission(ChildDeviceActivity.this, needRequestPermissionList);
                if (!isHasPermission) {
                    requestPermissions(needRequestPermissionList, 1001);
                    com.melvivex.familyguardian.newcode.parent.dialog.SureDialog sureDialog = new com.melvivex.familyguardian.newcode.parent.dialog.SureDialog(ChildDeviceActivity.this);
                    sureDialog.setContent("\u6743\u9650\u8bf4\u660e\uff1a\u4e3a\u4e86\u5b9e\u73b0\u626b\u4e00\u626b\u3001\u8bbe\u7f6e\u5934\u50cf\u3001\u8bbe\u7f6e\u4e2a\u4eba\u4e3b\u9875\u80cc\u666f\u3001\u53d1\u9001\u5e26\u56fe\u6216\u89c6\u9891\u7684\u97f3\u4e50\u52a8\u6001\u548c\u79c1\u4fe1\u529f\u80fd\uff0c\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u62cd\u6444\u7167\u7247\u3001\u5f55\u5236\u548c\u6587\u4ef6\u5b58\u50a8\u6743\u9650\uff0c\u60a8\u5982\u679c\u62d2\u7edd\u5f00\u542f\uff0c\u5c06\u65e0\u6cd5\u4f7f\u7528\u4e0a\u8ff0\u529f\u80fd\u3002");
                    sureDialog.showDialog();
                    return;
                }
                PictureSelector.create(ChildDeviceActivity.this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first captured image is uploaded, through the same handler
                        // messages as the album path.
                        if (result != null && result.size() > 0) {
                            LocalMedia localMedia = result.get(0);
                            ProgressUtil.getInstance().show(ChildDeviceActivity.this);
                            AliOssUtil.init(ChildDeviceActivity.this).uploadMsgImage(localMedia, new AliOssUtil.SendMsgImgListener() {
                                @Override
                                public void onSuccess(String url) {
                                    handler.removeMessages(2);
                                    headUrl = url;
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
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The dismiss listener restores full opacity, undoing the dimming applied just before the
        // popup is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 50);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For LOCATION a keyword search by selectCity runs before the grant is checked, so the
        // school dialog gets results even if location is refused.
        if (requestCode == LOCATION) doSearchQuery(selectCity);
        if (permissions != null && grantResults != null) {
            // Only the first grant result is checked; when granted, the branch matching the
            // request code continues the action that asked for the permission.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == MY_ADD_CASE_CALL_PHONE) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            takePhoto(ChildDeviceActivity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        permissionDialog();
                    }
                }
                if (requestCode == LOCATION) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startLocation();
                    } else {
                        permissionDialog();
                    }
                }
                if (requestCode == MY_ADD_CASE_CALL_PHONE2) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 选择照片
                        PhotoUtil.choosePhoto(this);
                    } else {
                        permissionDialog();
                    }
                }
                // Code 5 is the contacts permission asked for by getPersimion; on grant the
                // phone-number picker opens with the same code 5, so its result arrives in
                // onActivityResult.
                if (requestCode == 5) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK);
                        intent.setType("vnd.android.cursor.dir/phone_v2");
                        startActivityForResult(intent, 5);
                    } else {
                        ToastUtil.showLongToast(this, getString(R.string.failed_contact_permission));
                    }
                }
                // A granted camera request continues into the QR scan started from the add-device
                // row.
                if (requestCode == CAMERA_REQ_CODE) {
                    ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                }
                // Only the granted path reaches super; codes such as 1001 match no branch here and
                // go straight to it.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                ToastUtil.showLongToast(this, getString(R.string.failed_permission));
            }
        } else {
            ToastUtil.showLongToast(this, getString(R.string.failed_permission));
        }
    }

    /**
     * The alert is created once and reused; its positive button opens this app's system settings
     * page so permissions can be granted there.
     */
    private void permissionDialog() {
        if (alertDialog == null) {
            alertDialog = (new AlertDialog.Builder(this)).setTitle(getString(R.string.tip)).setMessage(getString(R.string.permission_authorization)).setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    cancelPermissionDialog();
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                    startActivity(intent);
                }
            }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
        // 拍照完成返回
        if (requestCode == RESULT_LOAD_IMAGE
                && resultCode != RESULT_CANCELED) {
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            try {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(takePhotoPath));

                Log.e("userInfo", "bitmap1 =" + bitmap);
                uploadImage(takePhotoPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == RESULT_CAMERA_IMAGE
                && resultCode == RESULT_OK
                && null != data) {
            try {
                Uri selectedImage = data.getData();
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
                Log.e("userInfo", "bitmap =" + bitmap);
                uploadImage(FileUtil.getRealFilePath(this, selectedImage));
            } catch (Exception e) {

            }
        } else if (requestCode == 5) {
            if (data == null) {
                return;
            }
            try {
                try {
                    //拿到联系人
                    if (data.getData() != null) {
                        Cursor cursor = getContentResolver().query(data.getData(), new String[]{CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
                        try {
                            // Spaces, and hyphens in the number, are removed, then the number is
                            // cut to its last 11 characters: "+86 123-4567-8901" becomes
                            // "+8612345678901" and then "12345678901". When several rows come
                            // back, the last one is what stays in the dialog.
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(1).replaceAll(" ", "");
                                String phone = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
                                if (phone.length() > 11) {
                                    phone = phone.substring(phone.length() - 11, phone.length());
                                }
                                // The phone dialog exists here because the contact picker is
                                // opened only from its contact button.
                                phoneModifyDilalog.setData(name, phone);
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                new Throwable("未知错误");
            }
        } else if (requestCode == REQUEST_CODE_SCAN_ONE) {
            String resu = "";
            JSONObject jsonObject = null;
            String remark = "";
            // The scan result text is decoded with DesUtil and parsed as JSON with "key" and
            // "remark" fields; any failure in these steps shows the unrecognized-code toast and
            // stops before binding.
            if (data == null) {
                return;
            }
            //Important: Obtain the return value of HmsScan from the value returned by the onActivityResult method by using ScanUtil.RESULT as the key value.
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            try {
                resu = DesUtil.decode(obj.originalValue);
                jsonObject = new JSONObject(resu);
                key = jsonObject.getString("key");
                remark = jsonObject.getString("remark");
                Log.e("aaa", "resu-->" + key);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showLongToast(this, getString(R.string.unrecognized_QR_code));
                return;
            }

            // key stays in the field so onBindSuccess can store it and pass it on.
            mPresenter.bindDevice(SharedPreferencesUtil.getToken(), key, null, remark);

        }
    }

    /**
     * Starts the system camera writing into a newly created file, named from the current time to
     * the second plus ".png".
     */
    public void takePhoto(Activity activity) throws IOException {

        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String setImaName = format.format(new Date(System.currentTimeMillis())) + ".png";
        File file = createFileIfNeed(setImaName);
        Uri photoUri;
        // Up to Android M a file Uri is passed; later versions get a FileProvider content Uri
        // under the app's provider authority.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            photoUri = Uri.fromFile(file);  //加载路径
        } else {
            photoUri = FileProvider.getUriForFile(activity, "com.melvivex.familyguardian.fileprovider", file);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        //设置图片的质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        //跳转到activity 等拍完照后返回信息 resultCode是返回结果码
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Creates the headpic folder under the public Pictures directory and the named file if
     * missing; setting takePhotoPath here is what lets the capture result find the photo.
     */
    private File createFileIfNeed(String fileName) throws IOException {
        String pathDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/headpic";
        File file = new File(pathDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (!file.exists()) {
            file.mkdir();
        }
        File filePhoto = new File(pathDir, fileName);
        if (!filePhoto.exists()) {
            filePhoto.createNewFile();
        }
        takePhotoPath = filePhoto.getAbsolutePath();
        return filePhoto;
    }

    /**
     * Posts message 2 with a 20-second delay as a timeout; the success and failure callbacks
     * remove it before posting their own message.
     */
    private void uploadImage(String pic) {
        handler.sendEmptyMessageDelayed(2, 20000);
        ProgressUtil.getInstance().show(this,true);
        int userId = SharedPreferencesUtil.getInt("userId", 0);
        OssManager.getInstance().upload(this, pic, userId + "",new OssManager.OnUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                Log.e("upload", " onProgress = " + currentSize + "totalSize = " + totalSize);
            }

            @Override
            public void onSuccess(String uploadURL, String filename) {
                Log.e("upload", " onSuccess  uploadPath = " + uploadURL + "imageUrl = " + filename);
                String url = SharedPreferencesUtil.getString("readUrl", "");
                Log.e("upload", " 传给服务器的url= " + url + filename);
                // The stored URL is the read prefix from the "readUrl" preference followed by the
                // uploaded file name.
                headUrl = url + filename;
                handler.removeMessages(2);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                handler.removeMessages(2);
                handler.sendEmptyMessage(2);
                Log.e("upload", " onFailure() ");
            }
        });
    }


    /**
     * Created on the main thread when the activity is constructed, so its messages run there.
     * Message 1 saves headUrl as the avatar field of the current device; message 2 reports
     * failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ProgressUtil.getInstance().dismiss(ChildDeviceActivity.this);
                    Long deviceId = null;
                    if (currentDeviece.getChildId() != null) {
                        deviceId = currentDeviece.getChildId();
                    }
                    mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), deviceId, null, null, null,
                            headUrl, null, null, null, null, null, null);
                    break;
                case 2:
                    ToastUtil.showLongToast(ChildDeviceActivity.this, getString(R.string.try_again_later));
                    ProgressUtil.getInstance().dismiss(ChildDeviceActivity.this);
                    break;
            }
        }
    };

    /**
     * The name dialog is reused. Its arguments are set only when it is not showing; the length of
     * 5 matches the five-character cut in refreshView. The listeners are set again on each call,
     * replacing the old ones.
     */
    private void shoWNameDialog() {
        if (nameModifyDilalog == null) {
            nameModifyDilalog = ModifyDialog.newInstance();
        }
        if (!nameModifyDilalog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("content", tvChildName.getText().toString());
            bundle.putString("title", getString(R.string.modify_child_name));
            bundle.putString("des", getString(R.string.name));
            bundle.putString("hinit", getString(R.string.input_child_name));
            bundle.putInt("length", 5);
            bundle.putString("nodata", getString(R.string.input_child_name));
            nameModifyDilalog.setArguments(bundle);
            nameModifyDilalog.show(getSupportFragmentManager(), "dialog");
        }

        nameModifyDilalog.setOnSureViewClickListener(new ModifyDialog.OnSureViewClickListener() {
            @Override
            public void onClick(String content) {
                nameModifyDilalog.dismiss();
                Long currentDeviceId = null;
                if (currentDeviece.getChildId() != null) {
                    currentDeviceId = currentDeviece.getChildId();
                }
                // The name goes in the fourth argument, the only non-null profile field.
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, content, null, null,
                        null, null, null, null, null, null, null);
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
     * Same reuse pattern as the name dialog, with an 11-character limit matching the 11 digits
     * kept from a picked contact.
     */
    private void shoWPhoneDialog() {
        if (phoneModifyDilalog == null) {
            phoneModifyDilalog = ModifyDialogPhone.newInstance();
        }
        if (!phoneModifyDilalog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("content", tvPhone.getText().toString());
            bundle.putString("title", getString(R.string.modify_child_phone));
            bundle.putString("des", getString(R.string.mobile));
            bundle.putString("hinit", getString(R.string.input_child_phone));
            bundle.putInt("length", 11);
            bundle.putString("nodata", getString(R.string.input_child_phone));
            phoneModifyDilalog.setArguments(bundle);
            phoneModifyDilalog.show(getSupportFragmentManager(), "dialog");
        }

        phoneModifyDilalog.setOnSureViewClickListener(new ModifyDialogPhone.OnSureViewClickListener() {
            @Override
            public void onClick(String content) {
                phoneModifyDilalog.dismiss();
                Long currentDeviceId = null;
                if (currentDeviece.getChildId() != null) {
                    currentDeviceId = currentDeviece.getChildId();
                }
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentDeviceId, null, content, null,
                        null, null, null, null, null, null, null);
            }
        });

        phoneModifyDilalog.setOnCancelViewClickListener(new ModifyDialogPhone.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                phoneModifyDilalog.dismiss();
            }
        });
        // The contact button checks the contacts permission and then opens the phone picker whose
        // result fills this dialog.
        phoneModifyDilalog.setOnGetContactViewClickListener(new ModifyDialogPhone.OnGetContactViewClickListener() {
            @Override
            public void onClick(View view) {
                getPersimion();
            }
        });
    }

    /**
     * Unbinding requires the login password. The dialog is reused, and its arguments are set only
     * when it is not already showing.
     */
    private void pwdEditDialog() {
        if (pwdEditDialog == null) {
            pwdEditDialog = PwdEditDialog.newInstance();
        }
        if (!pwdEditDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.input_login_password));
            bundle.putString("des", getString(R.string.is_unbind_device));
            bundle.putInt("colortype", 3);
            pwdEditDialog.setArguments(bundle);
            pwdEditDialog.show(getSupportFragmentManager(), "dialog");
        }

        pwdEditDialog.setOnSureViewClickListener(new PwdEditDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view, String etConfimPassword) {
                // An empty password is rejected before any request; otherwise the field is cleared
                // and the MD5 of the password is sent with currentDeviceId.
                if (TextUtils.isEmpty(etConfimPassword)) {
                    ToastUtil.showLongToast(ChildDeviceActivity.this, getString(R.string.password_no_null));
                    return;
                }
                pwdEditDialog.clearEditText();
               mPresenter.removeBindDevice(SharedPreferencesUtil.getToken(),currentDeviceId, MD5Util.MD5(etConfimPassword));
                pwdEditDialog.dismiss();

            }
        });

        pwdEditDialog.setOnCancelViewClickListener(new PwdEditDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditDialog.clearEditText();
                pwdEditDialog.dismiss();
            }
        });
        pwdEditDialog.setOnForgetViewClickListener(new PwdEditDialog.OnForgetViewClickListener() {
            @Override
            public void onClick(View view) {
                pwdEditDialog.clearEditText();
                pwdEditDialog.dismiss();
                // The forgot-password link closes the dialog and opens the registration route with
                // type 2.
                ARouter.getInstance().build("/user/regist").withInt("type", 2).navigation();
            }
        });
    }

    /**
     * Request code 5 serves both the contacts permission request and the phone-number pick, so
     * either path ends in the code-5 branch of onActivityResult.
     */
    private void getPersimion() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 5);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 5);
        }
    }

    /**
     * Asks for camera and storage read together under the given code, matching the two checks in
     * the add-device branch.
     */
    private void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * The scan is limited to QR codes; its result returns under REQUEST_CODE_SCAN_ONE.
     */
    private void goScan() {
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    /**
     * Runs once from initData; a second call would append duplicate labels to both lists. Entries
     * 0 and 1 of sex are the two sex labels, and grade holds twelve labels in picker order.
     */
    private void init() {
        sex.add("男");
        sex.add("女");

        grade.add("一年级");
        grade.add("二年级");
        grade.add("三年级");
        grade.add("四年级");
        grade.add("五年级");
        grade.add("六年级");
        grade.add("七年级");
        grade.add("八年级");
        grade.add("九年级");
        grade.add("高中一年级");
        grade.add("高中二年级");
        grade.add("高中三年级");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_childdevice;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Nearby search: an empty keyword, 20 results from page 0, bounded to a 5000-metre radius
     * around the point. With a null point the query is replaced but no search starts, so responses
     * to the previous one no longer match it.
     */
    protected void doSearchQuery(LatLonPoint lp) {
        isSearch = false;
        query = new PoiSearch.Query("", "141202|141203", "");
        query.setPageSize(20);// 设置每页查询的数据
        query.setPageNum(0);// 设置查找页数
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));//设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();// 异步poi查询
        }
    }

    /**
     * Keyword search using the given text, with the same category filter and page settings but no
     * area bound.
     */
    protected void doSearchQuery(String city) {
        isSearch = true;
        query = new PoiSearch.Query(city, "141202|141203", "");
        query.setPageSize(20);// 设置每页查询的数据
        query.setPageNum(0);// 设置查找页数
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步poi查询
    }


    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only code 1000 counts as success. Results are shown only when their query equals the
        // current one, so a reply to a superseded search is dropped.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    ArrayList<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems.size() > 0) {
                        choseSchoolDialog.setTitle("附近学校");
                        choseSchoolDialog.changeSchool(poiItems, isSearch);
                    } else {
                        choseSchoolDialog.setTitle("附近没有学校");
                    }
                }
            } else {
                choseSchoolDialog.setTitle("获取附近学校信息失败");
            }
        } else {
            // On failure the dialog title is set and the raw result code is shown as a toast.
            choseSchoolDialog.setTitle("获取附近学校信息失败");
            ToastUtil.showLongToast(this, rcode + "");
        }

    }

    /**
     * A new client is created on every call; startLocation is reached only from the school row,
     * after choseSchoolDialog exists, which the listener relies on.
     */
    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */

    private AMapLocationClientOption getDefaultOption() {
        // Asks for a single fix using the most precise result of recent readings, in
        // battery-saving mode with address lookup.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置网络请求超时时间，单位毫秒
        mOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        mOption.setInterval(2000);
        //设置是否返回逆地址信息，默认为true
        mOption.setNeedAddress(true);
        //设置是否只定位一次，默认为false
        mOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mOption.setOnceLocationLatest(true);
        // setLocationProtocol is static, so it sets the protocol for every location client in the
        // process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地址解析的语言，默认是中文。
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明

                if (location.getErrorCode() == 0) {
                    // On success with no city chosen, the point is saved in lp and a nearby search
                    // runs; with a city chosen the search goes by that city text instead.
                    if (TextUtils.isEmpty(selectCity)) {
                        lp = new LatLonPoint(location.getLatitude(), location.getLongitude());
                        doSearchQuery(lp);
                    } else {
                        doSearchQuery(selectCity);
                    }

                } else {
                    // When locating fails, a keyword search by selectCity still runs and the
                    // dialog title reports the failure.
                    doSearchQuery(selectCity);
                    choseSchoolDialog.setTitle(getString(R.string.location_failure));
                    ToastUtil.showLongToast(ChildDeviceActivity.this, getString(R.string.location_failure));

                }
            } else {
                doSearchQuery(selectCity);
                choseSchoolDialog.setTitle(getString(R.string.location_failure));
                Log.e("location", "定位失败，loc is null");
            }
        }
    };

}
