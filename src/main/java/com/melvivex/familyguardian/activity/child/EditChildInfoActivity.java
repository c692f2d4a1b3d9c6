/*
 * Collects a child's profile for the device whose id arrives in the "deviceIme" extra, and submits
 * it through ChildInfoPresenter. Name, phone and school live only in their TextViews, which edit
 * dialogs fill. Sex, grade, province, city and headUrl live in fields set by the pickers and by
 * the avatar upload, and the ok branch of onViewClicked reads both kinds. initData builds the
 * pickers and starts the region fetch; its answer in onGetCitySuccess fills the province and city
 * lists. A successful save stores the returned device info, sets App.isFresh and closes the
 * screen.
 */
package com.melvivex.familyguardian.activity.child;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.ChildInfo;
import com.melvivex.familyguardian.bean.CityBean;
import com.melvivex.familyguardian.fragment.dialog.ModifyDialog;
import com.melvivex.familyguardian.fragment.dialog.ModifyDialogPhone;
import com.melvivex.familyguardian.mvp.contract.ChildInfoContract;
import com.melvivex.familyguardian.mvp.presenter.ChildInfoPresenter;
import com.melvivex.familyguardian.net.Constans;
import com.melvivex.familyguardian.newcode.devicecode.util.AliOssUtil;
import com.melvivex.familyguardian.util.GlideEngine;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fills in the child's profile of the device just bound ("deviceIme" extra; "type" 1 from the main
 * screen and 2 from the device list are saved alike). The rows collect the values, ok saves them.
 */
public class EditChildInfoActivity extends BaseMvpActivity<ChildInfoPresenter> implements ChildInfoContract.View {
    /**
     * Serves as both the READ_CONTACTS permission request code and the contact picker's activity
     * request code, so onRequestPermissionsResult and onActivityResult both match on it.
     */
    private static final int PICK_CONTACT = 5;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tv_child_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvsex;
    @BindView(R.id.tv_bithday)
    TextView tvBithday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;

    String deviceIme;
    String headUrl;
    /**
     * Sex code sent on save: 1 for the first picker entry (male) and 0 for the second. It starts
     * at 1 to agree with the male label that initView shows.
     */
    int sex = 1;
    String province;
    /**
     * province and city stay null until the city picker confirms. city also stays null when the
     * chosen province has no city entries, and a null is what gets sent.
     */
    String city;
    /**
     * Boxed so that "not chosen" stays null and is sent as null, distinct from any grade number.
     */
    Integer grade;
    List<String> sexes = new ArrayList<>();
    List<String> grades = new ArrayList<>();
    List<String> provinces = new ArrayList<>();
    /**
     * Parallel to provinces: citys.get(i) holds the second picker column for provinces.get(i).
     */
    List<List<String>> citys = new ArrayList<>();
    OptionsPickerView<String> sexOptions;
    OptionsPickerView<String> gradeOptions;
    OptionsPickerView<String> cityOptions;
    TimePickerView pvTime;
    ModifyDialogPhone phoneDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_child_info;
    }

    @Override
    protected void initView() {
        title.setText("完善孩子信息");
        tvsex.setText(getString(R.string.male));
        // Default birthday. The birthday row parses this text to preset the picker, and the ok
        // branch parses it again for the timestamp, so it must stay in yyyy/MM/dd form.
        tvBithday.setText("2010/01/01");
    }

    @Override
    protected void initData() {
        deviceIme = getIntent().getStringExtra("deviceIme");
        sexes.add(getString(R.string.male));
        sexes.add(getString(R.string.female));
        // Grade labels for 1 to 12. The grade listener maps the chosen label back to its number
        // through the String overload of getGrade.
        for (int i = 1; i <= 12; i++) grades.add(StringUtils.getGrade(i));
        sexOptions = picker(getString(R.string.select_sex), (o1, o2, o3, v) -> {
            // Picker index 0 (male) becomes 1 and index 1 (female) becomes 0.
            sex = o1 == 0 ? 1 : 0;
            tvsex.setText(sexes.get(o1));
        });
        sexOptions.setNPicker(sexes, null, null);
        gradeOptions = picker(getString(R.string.select_grade), (o1, o2, o3, v) -> {
            tvGrade.setText(grades.get(o1));
            grade = StringUtils.getGrade(grades.get(o1));
        });
        gradeOptions.setNPicker(grades, null, null);
        cityOptions = picker(getString(R.string.select_city), (o1, o2, o3, v) -> {
            province = provinces.get(o1);
            // A province with an empty city list yields a null city, and the label then shows the
            // province followed by a trailing space.
            city = citys.get(o1).isEmpty() ? null : citys.get(o1).get(o2);
            tvCity.setText(province + " " + (city == null ? "" : city));
        });
        Calendar startDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);
        // Picks year, month and day only, from 1 January 1980 up to today. The picked date is
        // written back into tvBithday as text, which is where the save reads it from.
        pvTime = new TimePickerBuilder(this, (date, v) -> tvBithday.setText(TimeUtil.dateToString(date, "yyyy/MM/dd")))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(getString(R.string.select_birthday))
                .setRangDate(startDate, Calendar.getInstance())
                .build();
        // The presenter must be attached before the getCity call below, whose answer comes back
        // through onGetCitySuccess.
        mPresenter = new ChildInfoPresenter();
        mPresenter.attachView(this);
        // Provinces with their cities (the municipalities list their districts) for the city picker.
        mPresenter.getCity(Constans.AMAPWEBKEY, 3, "中国");
    }

    /**
     * Shared builder so the sex, grade and city pickers look alike. Each caller sets its own data
     * afterwards: setNPicker for sex and grade, and setPicker for the city once the regions
     * arrive.
     */
    private OptionsPickerView<String> picker(String pickerTitle, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(this, listener)
                .setTitleText(pickerTitle)
                .setContentTextSize(20)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .build();
    }

    @OnClick({R.id.btn_back, R.id.ll_head, R.id.ll_name, R.id.ll_phone, R.id.ll_male, R.id.ll_birthday, R.id.ok,
            R.id.ll_city, R.id.ll_school, R.id.ll_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_head:
                chooseHead();
                break;
            case R.id.ll_name:
                showTextDialog(tvName, getString(R.string.modify_child_name), getString(R.string.name), getString(R.string.input_child_name), 5);
                break;
            case R.id.ll_phone:
                showPhoneDialog();
                break;
            case R.id.ll_male:
                sexOptions.show();
                break;
            case R.id.ll_birthday:
                Calendar selected = Calendar.getInstance();
                // Presets the picker to the date currently shown, so reopening it starts from the
                // last choice rather than from today.
                selected.setTime(TimeUtil.stringToDate(tvBithday.getText().toString(), "yyyy/MM/dd"));
                pvTime.setDate(selected);
                pvTime.show();
                break;
            case R.id.ll_city:
                // The city lists are empty until the region fetch succeeds. A tap then retries the
                // fetch instead of opening an empty picker, and the next tap after it arrives
                // shows the picker.
                if (provinces.isEmpty()) {
                    mPresenter.getCity(Constans.AMAPWEBKEY, 3, "中国");
                } else {
                    cityOptions.show();
                }
                break;
            case R.id.ll_school:
                showTextDialog(tvSchool, "学校", "学校", "请输入学校名称", 30);
                break;
            case R.id.ll_grade:
                gradeOptions.show();
                break;
            case R.id.ok:
                String name = tvName.getText().toString();
                String phone = tvPhone.getText().toString();
                // Only the name is required. A phone is optional but must pass isPhoneNumber when
                // given. An empty phone or school is sent as null rather than as an empty string.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLongToast(this, getString(R.string.input_child_name));
                    return;
                }
                if (!TextUtils.isEmpty(phone) && !StringUtils.isPhoneNumber(phone)) {
                    ToastUtil.showLongToast(this, getString(R.string.hinit_input_right_phone));
                    return;
                }
                String school = tvSchool.getText().toString();
                long birthday = TimeUtil.stringToLong(tvBithday.getText().toString(), "yyyy/MM/dd");
                // headUrl, province, city and grade go out as null for anything the user never
                // set.
                mPresenter.addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), deviceIme, null, name,
                        TextUtils.isEmpty(phone) ? null : phone, sex, headUrl, birthday, province, city, null,
                        TextUtils.isEmpty(school) ? null : school, grade);
                break;
        }
    }

    /**
     * Opens a ModifyDialog seeded with the target's current text, the given titles and hint, and a
     * length (5 for the name, 30 for the school). Confirming writes the entered text straight into
     * the target view, which is the only place the value is kept.
     */
    private void showTextDialog(TextView target, String dialogTitle, String des, String hint, int length) {
        ModifyDialog dialog = ModifyDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("content", target.getText().toString());
        bundle.putString("title", dialogTitle);
        bundle.putString("des", des);
        bundle.putString("hinit", hint);
        bundle.putInt("length", length);
        bundle.putString("nodata", hint);
        dialog.setArguments(bundle);
        dialog.setOnSureViewClickListener(content -> {
            target.setText(content);
            dialog.dismiss();
        });
        dialog.setOnCancelViewClickListener(v -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Kept in a field because onActivityResult later pushes the picked contact's name and number
     * into this same dialog instance.
     */
    private void showPhoneDialog() {
        phoneDialog = ModifyDialogPhone.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("content", tvPhone.getText().toString());
        bundle.putString("title", getString(R.string.modify_child_phone));
        bundle.putString("des", getString(R.string.mobile));
        bundle.putString("hinit", getString(R.string.input_child_phone));
        bundle.putInt("length", 11);
        bundle.putString("nodata", getString(R.string.input_child_phone));
        phoneDialog.setArguments(bundle);
        phoneDialog.setOnSureViewClickListener(content -> {
            tvPhone.setText(content);
            phoneDialog.dismiss();
        });
        phoneDialog.setOnCancelViewClickListener(v -> phoneDialog.dismiss());
        // The contact button opens the picker at once when READ_CONTACTS is already granted.
        // Otherwise it asks first, and onRequestPermissionsResult opens the picker on a grant.
        phoneDialog.setOnGetContactViewClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PICK_CONTACT);
            } else {
                pickContact();
            }
        });
        phoneDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The phone-number list type, so the picked URI points at a phone data row whose "data1"
        // column holds the number.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, PICK_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PICK_CONTACT) {
            // An empty grantResults array counts as a denial and shows the failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                ToastUtil.showLongToast(this, getString(R.string.failed_contact_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or without a data Intent or URI, leave the dialog
        // untouched.
        if (requestCode != PICK_CONTACT || data == null || data.getData() == null) return;
        // Column 0 is the number and column 1 the display name, matching the getString indexes
        // below.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{"data1", "display_name"}, null, null, null);
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            // For example "+86 138-0013-8000" becomes "+8613800138000", which is 14 characters,
            // and the next step keeps "13800138000".
            String phone = cursor.getString(0).replaceAll(" ", "").replaceAll("-", "");
            // Keeps the last 11 digits, dropping a country prefix such as +86.
            if (phone.length() > 11) phone = phone.substring(phone.length() - 11);
            // With several rows, each call overwrites the previous one, so the dialog ends up with
            // the last row.
            phoneDialog.setData(cursor.getString(1), phone);
        }
        cursor.close();
    }

    /**
     * Lets the user pick or shoot one image, uploads it, and only then records its URL. headUrl
     * keeps its previous value when the pick is cancelled or the upload fails.
     */
    private void chooseHead() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result returns before the progress dialog is shown, so nothing
                        // is left spinning.
                        if (result == null || result.isEmpty()) return;
                        ProgressUtil.getInstance().show(EditChildInfoActivity.this);
                        AliOssUtil.init(EditChildInfoActivity.this).uploadMsgImage(result.get(0), new AliOssUtil.SendMsgImgListener() {
                            @Override
                            public void onSuccess(String url) {
                                // Both upload callbacks switch to the UI thread before touching
                                // the progress dialog, headUrl or the ImageView, whatever thread
                                // the uploader calls them on.
                                runOnUiThread(() -> {
                                    ProgressUtil.getInstance().dismiss();
                                    headUrl = url;
                                    // Shows the uploaded image cropped to a circle, falling back
                                    // to the default avatar if the URL fails to load.
                                    Glide.with(App.mContext).load(url).error(R.mipmap.default_avatar)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
                                });
                            }

                            @Override
                            public void onFailure() {
                                runOnUiThread(() -> {
                                    ProgressUtil.getInstance().dismiss();
                                    ToastUtil.showLongToast(EditChildInfoActivity.this, getString(R.string.try_again_later));
                                });
                            }

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onSuccess(ChildInfo info) {
        // Code 1 means saved. Any other code shows the server's message and keeps the form open
        // for another try.
        if (info.getCode() == 1) {
            ToastUtil.showLongToast(this, info.getMsg(), true);
            if (info.getData() != null) {
                // Device info is stored only when the response carries data. The screen closes
                // either way.
                SharedPreferencesUtil.putDeviceInfo(info);
            }
            App.isFresh = true;
            finish();
        } else {
            ToastUtil.showLongToast(this, info.getMsg(), false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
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
    public void onGetCitySuccess(CityBean cityBean) {
        // A status other than "1", or an empty district list, leaves the current lists and picker
        // as they were.
        if (!"1".equals(cityBean.getStatus()) || cityBean.getDistricts() == null || cityBean.getDistricts().isEmpty()) return;
        // Cleared first so that a retried fetch replaces the lists instead of appending a second
        // copy.
        provinces.clear();
        citys.clear();
        // The first top-level district is the country, and its children become the provinces.
        for (CityBean.DistrictsBeanXXX.DistrictsBeanXX p : cityBean.getDistricts().get(0).getDistricts()) {
            provinces.add(p.getName());
            // For names matching the four municipalities, the entries come from one level deeper
            // than for other provinces.
            boolean municipality = p.getName().matches("(北京|天津|上海|重庆)市");
            List<String> names = new ArrayList<>();
            for (CityBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX c : p.getDistricts()) {
                if (municipality) {
                    for (CityBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean d : c.getDistricts()) names.add(d.getName());
                } else {
                    names.add(c.getName());
                }
            }
            citys.add(names);
        }
        // Until this runs the city picker has no data, which is why the city row checks provinces
        // before showing it.
        cityOptions.setPicker(provinces, citys);
    }

    /**
     * A failed fetch leaves provinces empty, so the next tap on the city row fetches again.
     */
    @Override
    public void onGetCityError(Throwable throwable) {
    }
}
