/*
 * Shows one authorization notice and sends the guardian's decision to the server through
 * NoticeHandlePresenter. The notice arrives either as a parcelable "notice" extra or as a JSON
 * "payload" extra whose nested "payload" string carries the ids. initData pulls out the notice id
 * and device IME and asks the presenter for the notice's processing status. Only when
 * onProcessStatusSuccess reports status 2 does setView fill the ids, type and duration and show
 * one of two panels; other statuses show a processed summary instead. The buttons, the custom-time
 * link and its dialog all end in passApplyAdmin, appAuthorize or unlockPhone, and onSuccess closes
 * the screen when the server returns code 1.
 */
package com.melvivex.familyguardian.activity.message;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.base.BaseMvpActivity;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.NoticeStatus;
import com.melvivex.familyguardian.fragment.dialog.CustomTimeDialog;
import com.melvivex.familyguardian.mvp.contract.NoticeHandleContract;
import com.melvivex.familyguardian.mvp.presenter.NoticeHandlePresenter;
import com.melvivex.familyguardian.newcode.net.bean.NoticeBean;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */

public class MessageContentActivity extends BaseMvpActivity<NoticeHandlePresenter> implements NoticeHandleContract.View {
    @BindView(R.id.agree)
    Button agree;
    @BindView(R.id.refuse)
    Button refuse;
    @BindView(R.id.ll_tymanager)
    LinearLayout lltymanager;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_processed)
    LinearLayout llProcessed;
    @BindView(R.id.agree_other)
    Button agreeOther;
    @BindView(R.id.refuse_other)
    Button refuseOther;
    @BindView(R.id.message_content_other)
    TextView messageContentOther;
    @BindView(R.id.message_content)
    TextView messageContent;
    @BindView(R.id.processed_content)
    TextView processedContent;
    @BindView(R.id.processed_result)
    TextView processedResult;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.content)
    LinearLayout content;
    private static final String TAG = MessageContentActivity.class.getSimpleName();
    /**
     * Set from the intent in initData; when it is null, every lookup in this class falls back to
     * the JSON payload extra.
     */
    NoticeBean.Notice notice;
    /**
     * Read once when the activity object is created and passed as the first argument to every
     * presenter call.
     */
    String token = SharedPreferencesUtil.getToken();
    String devIme = "";
    /**
     * Filled in initData so the status request can go out, then set again in setView.
     */
    long noticeId;
    long recordId;
    int deviceId;
    /**
     * Takes the values 2, 3 or 4 from setView; 3 routes decisions to appAuthorize and any other
     * value routes them to unlockPhone.
     */
    int noticeType;
    /**
     * Top-level code of the JSON payload. It stays 0 if parsing fails, which leaves noticeType at
     * 0 and shows the duration panel.
     */
    int code;
    private CustomTimeDialog customTimeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagedetail;
    }

    @Override
    protected void initView() {

    }

    /**
     * Labels for the six picker rows. Their order must match the 15/30/60/90/120/150 minute
     * mapping in initNoLinkOptionsPicker.
     */
    private ArrayList<String> times = new ArrayList<>();

    @Override
    protected void initData() {
        times.add(15 + getString(R.string.minute));
        times.add(30 + getString(R.string.minute));
        times.add(60 + getString(R.string.minute));
        times.add(90 + getString(R.string.minute));
        times.add(120 + getString(R.string.minute));
        times.add(150 + getString(R.string.minute));
        // On the parcelable path only the id is taken from the notice; the device IME comes from
        // saved preferences.
        notice = this.getIntent().getParcelableExtra("notice");
        // The presenter is attached before the status request so that its callbacks reach this
        // view.
        mPresenter = new NoticeHandlePresenter();
        mPresenter.attachView(this);
        if (notice != null) {
            noticeId = notice.getId();
            devIme = SharedPreferencesUtil.getDeviceIme();
        } else {
            // Push path: the extra is JSON with deviceIme at top level and a nested JSON string
            // under payload that holds noticeId. A JSONException is only printed, which leaves
            // noticeId at 0.
            String payLoad = getIntent().getStringExtra("payload");
            try {
                JSONObject jsonObject = new JSONObject(payLoad);
                String jsonObject1 = jsonObject.getString("payload");
                devIme = jsonObject.getString("deviceIme");
                JSONObject jsonObject2 = new JSONObject(jsonObject1);
                noticeId = jsonObject2.getLong("noticeId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 请求该消息是否已被处理的接口
         *
         */
        mPresenter.getProcessStatus(token, devIme, noticeId);


    }

    /**
     * Called only after the server reports the notice as pending. It fills the ids and type used
     * by every later presenter call and chooses which panel is visible.
     */
    private void setView() {
        if (notice != null) {
            if (notice.getType() == 2) {
                title.setText(getString(R.string.administrator_authorization));
                lltymanager.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.GONE);
                messageContent.setText(notice.getDetail());
            } else {
                lltymanager.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
                // For non-admin notices, remark holds the requested duration in minutes and must
                // parse as a long.
                if (notice.getRemark() != null)
                    minues = Long.parseLong(notice.getRemark());//使用时长
                messageContentOther.setText(notice.getDetail());
                // setText replaces the plain text just set with a version that ends in a clickable
                // custom-time link.
                setText(notice.getDetail());
            }
            if (notice.getType() == 3) {
                title.setText(getString(R.string.temporary_app_authorization));
            }
            if (notice.getType() == 4) {
                title.setText(getString(R.string.unlock_authorization));
            }
            noticeId = notice.getId();
            recordId = notice.getRelationId();
            deviceId = notice.getDeviceId();
            noticeType = notice.getType();
        } else {
            // Push path: code, msg and deviceId sit at top level, while noticeId, recordId and
            // duration sit in the nested payload string.
            String payLoad = getIntent().getStringExtra("payload");
            String message = "";
            try {
                JSONObject jsonObject = new JSONObject(payLoad);
                code = jsonObject.getInt("code");
                message = jsonObject.getString("msg");
                deviceId = jsonObject.getInt("deviceId");
                String jsonObject1 = jsonObject.getString("payload");
                JSONObject jsonObject2 = new JSONObject(jsonObject1);
                noticeId = jsonObject2.getLong("noticeId");
                recordId = jsonObject2.getLong("recordId");
                minues = jsonObject2.getLong("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The payload code selects the type: 10001 gives 2, 12000 gives 4 and 16000 gives 3,
            // matching the type values of the parcelable path.
            if (code == 10001) {
                title.setText(getString(R.string.administrator_authorization));
                noticeType = 2;
            } else if (code == 12000) {
                noticeType = 4;
                title.setText(getString(R.string.unlock_authorization));

            } else if (code == 16000) {
                noticeType = 3;
                title.setText(getString(R.string.temporary_app_authorization));
            }
            if (code == 10001) {
                lltymanager.setVisibility(View.VISIBLE);
                llOther.setVisibility(View.GONE);
                messageContent.setText(message);
            } else {
                lltymanager.setVisibility(View.GONE);
                llOther.setVisibility(View.VISIBLE);
                messageContentOther.setText(message);
                setText(message);
            }

        }
        // The picker is rebuilt each time setView runs, using the current times list.
        initNoLinkOptionsPicker();
    }

    /**
     * agree and refuse send 1 or 2 to passApplyAdmin. The other pair send 1 or 0 with a window
     * from now until minues minutes later; for example, minues 30 gives endTime = now + 1,800,000
     * ms, sent as decimal strings.
     */
    @OnClick({R.id.agree, R.id.refuse, R.id.agree_other, R.id.refuse_other, R.id.btn_back, R.id.ll_error})
    public void onViewClicked(View view) {
        long timeNow, endTime;
        switch (view.getId()) {
            case R.id.agree:
                mPresenter.passApplyAdmin(token, recordId, 1, noticeId);
                break;
            case R.id.refuse:
                mPresenter.passApplyAdmin(token, recordId, 2, noticeId);
                break;
            case R.id.agree_other:
                timeNow = System.currentTimeMillis();
                endTime = System.currentTimeMillis() + minues * 60 * 1000;
                if (noticeType == 3)
                    mPresenter.appAuthorize(token, deviceId, 1, timeNow + "", endTime + "", recordId, noticeId);
                else
                    mPresenter.unlockPhone(token, deviceId, 1, "" + timeNow, "" + endTime, noticeId, recordId);
                break;
            case R.id.refuse_other:
                timeNow = System.currentTimeMillis();
                endTime = System.currentTimeMillis() + minues * 60 * 1000;
                if (noticeType == 3)
                    mPresenter.appAuthorize(token, deviceId, 0, timeNow + "", endTime + "", recordId, noticeId);
                else
                    mPresenter.unlockPhone(token, deviceId, 0, "" + timeNow, "" + endTime, noticeId, recordId);
                break;
            case R.id.btn_back:
                finish();
                break;
            // Tapping the error panel repeats the status request made in initData.
            case R.id.ll_error:
                mPresenter.getProcessStatus(token, devIme, noticeId);
                break;
        }

    }

    /**
     * Handles the result of any of the three decision calls. Code 1 shows the message as a success
     * and closes the screen; any other code shows it as a failure and keeps the screen open for
     * another try.
     */
    @Override
    public void onSuccess(BaseObjectBean data) {
        int code = data.getCode();
        String message = data.getMsg();
        if (code == 1) {
            ToastUtil.showLongToast(this, message, true);
            finish();
        } else {
            ToastUtil.showLongToast(this, message, false);
        }
    }

    /**
     * Hides content and error so only the spinner shows. hideProcessStatusLoading clears just the
     * spinner and leaves the success or error callback to choose what appears.
     */
    @Override
    public void showProcessStatusLoading() {
        llLoading.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    @Override
    public void hideProcessStatusLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Hides every panel except the error one, whose click listener repeats the request.
     */
    @Override
    public void onProcessStatusError(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, "onProcessStatusError: => " + e.getCause());
        lltymanager.setVisibility(View.GONE);
        llOther.setVisibility(View.GONE);
        llProcessed.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    @Override
    public void onProcessStatusSuccess(NoticeStatus noticeStatus) {
        if (noticeStatus.getCode() == 1) {
            llError.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            if (noticeStatus.getData().getStatus() == 2) {
                //status 为 2 时消息待处理， 进行正常业务逻辑
                llProcessed.setVisibility(View.GONE);
                setView();
            } else {
                lltymanager.setVisibility(View.GONE);
                llOther.setVisibility(View.GONE);
                llProcessed.setVisibility(View.VISIBLE);
            /*
            status 说明
            0-当前记录操作人拒绝
            1-当前记录操作人同意
            2-待处理
            3-记录项被删除，历史消息无法处理
             */
                processedContent.setText(getMesss());
                // Statuses 0 and 1 name the acting admin through a format string when the server
                // supplies a name, and use a generic sentence otherwise. Status 3 shows a fixed
                // text, and any other status leaves processedResult unchanged.
                if (noticeStatus.getData().getStatus() == 0) {//0-当前记录操作人拒绝
                    if (noticeStatus.getData().getAdminName() != null) {
                        String s = getString(R.string.rejected_someone_admin);
                        processedResult.setText(String.format(s, noticeStatus.getData().getAdminName()));
                    } else {
                        processedResult.setText(getString(R.string.rejected_another_admin));
                    }
                } else if (noticeStatus.getData().getStatus() == 1) {//1-当前记录操作人同意
                    if (noticeStatus.getData().getAdminName() != null) {
                        String s = getString(R.string.agreed_someone_admin);
                        processedResult.setText(String.format(s, noticeStatus.getData().getAdminName()));
                    } else {
                        processedResult.setText(getString(R.string.other_admin_agreed));
                    }
                } else if (noticeStatus.getData().getStatus() == 3) {//3-记录项被删除，历史消息无法处理
                    processedResult.setText("该消息已失效");
                }
            }
        } else {
            // A code other than 1 is treated like a request failure: the server message is shown
            // in a toast and the retry panel appears.
            lltymanager.setVisibility(View.GONE);
            llOther.setVisibility(View.GONE);
            llProcessed.setVisibility(View.GONE);
            ToastUtil.showLongToast(this, noticeStatus.getMsg(), false);
            llError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the shared ProgressUtil instance, which is separate from the inline llLoading panel
     * that showProcessStatusLoading controls.
     */
    @Override
    public void showLoading() {
        ProgressUtil.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressUtil.getInstance().dismiss();
    }

    /**
     * Every failure reported here shows the same generic try-again message; the cause is not
     * logged.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.showLongToast(this, getString(R.string.try_again_later), false);
    }

    /**
     * Appends the custom-time label to text and spans only the appended part, so start is the old
     * length. For example, a 20-character message with a 4-character label is spanned from 20 to
     * 24. LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    private void setText(String text) {
        int start = text.length();
        String clickTime = getString(R.string.custom_time);
        text = text + clickTime;
        SpannableString spannableString = new SpannableString(text);
        // A click clears the tap highlight and opens the duration dialog. updateDrawState colors
        // the link and turns off its default underline and shadow.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                avoidHintColor(widget);
                showCustomTimeDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.green_end));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, start, start + clickTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //下划线
        spannableString.setSpan(new UnderlineSpan(), start, start + clickTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //颜色
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.green_end)), start, start + clickTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageContentOther.setText(spannableString);
        messageContentOther.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 自定义时长
     */
    private void showCustomTimeDialog() {
        if (customTimeDialog == null)
            customTimeDialog = CustomTimeDialog.newInstance();
        if (!customTimeDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getString(R.string.custom_time));
            customTimeDialog.setArguments(bundle);
            customTimeDialog.show(getSupportFragmentManager(), "dialog");
        }
        customTimeDialog.setOnCancelViewClickListener(new CustomTimeDialog.OnCancelViewClickListener() {
            @Override
            public void onClick(View view) {
                customTimeDialog.dismiss();
            }
        });
        customTimeDialog.setOnSureViewClickListener(new CustomTimeDialog.OnSureViewClickListener() {
            @Override
            public void onClick(View view, int time) {
                // time is in minutes. A positive value grants access from now; for example, 45
                // gives endTime = now + 2,700,000 ms. Zero or less only shows a toast and sends
                // nothing.
                if (time > 0) {
                    long timeNow = System.currentTimeMillis();
                    long endTime = timeNow + time * 60 * 1000;
                    if (noticeType == 3)
                        mPresenter.appAuthorize(token, deviceId, 1, timeNow + "", endTime + "", recordId, noticeId);
                    else
                        mPresenter.unlockPhone(token, deviceId, 1, "" + timeNow, "" + endTime, noticeId, recordId);

                } else {
                    Toast.makeText(MessageContentActivity.this, getString(R.string.use_time_zero), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets a transparent highlight so that tapping the link leaves no colored background behind.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    private OptionsPickerView pvNoLinkOptions;
    /**
     * Duration in minutes used by agree_other and refuse_other. It stays 0 when neither remark nor
     * payload duration supplies a value, which makes endTime about equal to the start time.
     */
    long minues = 0;
    String message = "";

    /**
     * Builds a one-column picker over times. The selection handler maps the row index to minutes
     * (row 2 gives 60, so endTime = now + 3,600,000 ms) and always sends approval 1, routed by
     * type in the same way as the buttons. Any index outside 0 to 5 gives 0 minutes.
     */
    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                long timeNow, endTime, time;
                if (options1 == 0) time = 15;
                else if (options1 == 1) time = 30;
                else if (options1 == 2) time = 60;
                else if (options1 == 3) time = 90;
                else if (options1 == 4) time = 120;
                else if (options1 == 5) time = 150;
                else time = 0;
                timeNow = System.currentTimeMillis();
                endTime = System.currentTimeMillis() + time * 60 * 1000;
                if (noticeType == 3)
                    mPresenter.appAuthorize(token, deviceId, 1, timeNow + "", endTime + "", recordId, noticeId);
                else
                    mPresenter.unlockPhone(token, deviceId, 1, "" + timeNow, "" + endTime, noticeId, recordId);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(20)
                .setSelectOptions(0, 1, 1)
                .setTitleColor(getResources().getColor(R.color.c333333))
                .setCancelColor(getResources().getColor(R.color.c666666))
                .setSubmitColor(getResources().getColor(R.color.green_end))
                .setDividerColor(getResources().getColor(R.color.white))
                .build();
        pvNoLinkOptions.setNPicker(times, null, null);
        pvNoLinkOptions.setTitleText("自定义时长");
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
    }


    /**
     * Returns the text for the processed panel: the notice detail, or else the top-level msg of
     * the payload extra. It returns an empty string if that JSON cannot be parsed.
     */
    private String getMesss() {
        String s = "";
        if (notice != null) {
            s = notice.getDetail();
        } else {
            String payLoad = getIntent().getStringExtra("payload");
            try {
                JSONObject jsonObject = new JSONObject(payLoad);
                s = jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return s;
    }
}
