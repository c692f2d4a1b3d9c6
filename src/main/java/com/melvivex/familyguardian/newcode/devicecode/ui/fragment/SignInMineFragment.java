/*
 * Shows a child device's monthly sign-in calendar and punch statistics, and lets the user make up
 * a missed day, move between months and share a snapshot of the stats or a shop card through
 * WeChat. init sets up a seven-column grid adapter and starts two network loads: getPunchCalendar
 * for the month held in currentTimestamp, and getDevicePunchInfo for rank, points and badge
 * counts. Replies are handled on the main thread, and their subscriptions are held in
 * compositeDisposable until the view is destroyed. Tapping a calendar cell calls repairPunch,
 * whose reply opens a SureDialog and, on success, reloads both panels. The share popups copy their
 * texts from the views that getDevicePunchInfo filled, draw their content into a bitmap and send
 * it as an image message. The static isResume flag makes the next onResume run init again.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.adapter.SignInMineAdapter;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;
import com.melvivex.familyguardian.newcode.net.bean.DevicePunchInfo;
import com.melvivex.familyguardian.newcode.net.bean.PunchCalendarResult;
import com.melvivex.familyguardian.newcode.net.bean.RepairPunch;
import com.melvivex.familyguardian.newcode.net.bean.ResultBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.net.request.commont.BaseObserver;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Holds view, popup and month state across view rebuilds: contentView is inflated once and reused,
 * so field values such as currentTimestamp survive when onCreateView runs again.
 */
public class SignInMineFragment extends Fragment {
    private static final String TAG = SignInMineFragment.class.getSimpleName();
    /**
     * ButterKnife fills these fields from contentView in onCreateView; they are null until then,
     * so init and the reply handlers depend on that binding having run.
     */
    @BindView(R.id.sign_in_mine_add_iv)
    ImageView addIv;
    @BindView(R.id.sign_in_mine_roll_iv)
    ImageView rollIv;
    @BindView(R.id.sign_in_mine_day_tv)
    TextView dayTv;
    @BindView(R.id.sign_in_mine_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.sign_in_mine_head_iv)
    ImageView headIv;
    @BindView(R.id.sign_in_mine_name_tv)
    TextView nameTv;
    @BindView(R.id.sign_in_mine_city_tv)
    TextView cityTv;
    @BindView(R.id.sign_in_mine_rank_num_tv)
    TextView rankNumTv;
    @BindView(R.id.sign_in_mine_point_tv)
    TextView pointTv;
    @BindView(R.id.sign_in_mine_punch_num_tv)
    TextView punchNumTv;
    @BindView(R.id.sign_in_mine_repair_num_tv)
    TextView repairNumTv;
    /**
     * Each badge pairs an icon with a count text; getDevicePunchInfo shows the count and the lit
     * icon when the count is above zero, else hides the count and sets the grey icon.
     */
    @BindView(R.id.sign_in_mine_month_num_iv)
    ImageView monthNumIv;
    @BindView(R.id.sign_in_mine_month_num_tv)
    TextView monthNumTv;
    @BindView(R.id.sign_in_mine_month_continue_num_iv)
    ImageView monthContinueNumIv;
    @BindView(R.id.sign_in_mine_month_continue_num_tv)
    TextView monthContinueNumTv;
    @BindView(R.id.sign_in_mine_seven_continue_num_iv)
    ImageView sevenContinueNumIv;
    @BindView(R.id.sign_in_mine_seven_continue_num_tv)
    TextView sevenContinueNumTv;
    @BindView(R.id.sign_in_mine_three_continue_num_iv)
    ImageView threeContinueNumIv;
    @BindView(R.id.sign_in_mine_three_continue_num_tv)
    TextView threeContinueNumTv;
    @BindView(R.id.sign_in_mine_one_continue_num_iv)
    ImageView oneContinueNumIv;
    @BindView(R.id.sign_in_mine_one_continue_num_tv)
    TextView oneContinueNumTv;

    /**
     * Both popups are built on first show and reused on later shows.
     */
    private PopupWindow shareSignInPop;
    private PopupWindow shareShopPop;
    /**
     * Static, so every instance shares it; onResume runs init and then clears it when it is true.
     */
    public static boolean isResume; // 是否开启页面刷新
    /**
     * Inflated once in onCreateView and returned on later calls; it is also the anchor the popups
     * use to reach the window.
     */
    private View contentView;
    /**
     * Inflated lazily by showShareSignInPop and reused.
     */
    private View shareSignInView;
    /**
     * Inflated lazily by showShareShopPop and reused.
     */
    private View shareShopView;
    private SignInMineAdapter signInMineAdapter;
    /**
     * The month being viewed; the arrow clicks move it, getPunchCalendar sends it, and the repair
     * click combines it with the grid position to get a day.
     */
    private long currentTimestamp = DateTransUtils.currentTimeMillis(); // 获取当前时间
    /**
     * Read twice: when the dialog is built, where it is put as the "type" argument, and again when
     * its sure button is tapped; a 30063 reply sets it to 2.
     */
    private int dialogType = 1; // 默认只开启dialog的确定和取消
    /**
     * Filled by getDevicePunchInfo and read only by showShareSignInPop; both stay zero until the
     * first stats reply.
     */
    private int sumModelNum;
    private int monthPunchDay;
    /** The requests under way, dropped with the view that their replies fill. */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    // 初始化
    private void init() {
        // Offset 0 labels the month held in currentTimestamp, so a later init from onResume keeps
        // showing the month that was being viewed.
        dayTv.setText(DateTransUtils.getYearAndMonth(currentTimestamp, 0));
        // A new adapter is made on each init, so the item listener below is set again each time,
        // and the calendar reply fills this new adapter.
        signInMineAdapter = new SignInMineAdapter(getActivity());
        // Seven cells per row; a list of 31 entries fills four rows of 7 and 3 cells of a fifth.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.setAdapter(signInMineAdapter);
        // Both loads start together, and their replies may come in either order; each reply
        // updates its own views.
        getPunchCalendar();
        getDevicePunchInfo();
        // 补卡
        signInMineAdapter.setItemOnClickListener(new SignInMineAdapter.ItemOnClickListener() {
            @Override
            public void onClick(int position) {
                // The clicked grid position and the viewed month go to DateTransUtils to get the
                // timestamp of the day to make up.
                repairPunch(DateTransUtils.getYearAndMonthAndDayTimestamp(currentTimestamp, position));
            }
        });
    }

    // 补卡
    private void repairPunch(long day) {
        // Token and device id come from SharedPreferencesUtil; the request runs on the io
        // scheduler and the reply on the main thread, and doOnSubscribe adds the subscription to
        // compositeDisposable so that onDestroyView can drop it.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .repairPunch(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), day)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<RepairPunch>>() {
            @Override
            public void onNext(ResultBean<RepairPunch> repairPunchResultBean) {
                super.onNext(repairPunchResultBean);
                // A new dialog is made for each reply; its texts come from the Bundle keys des,
                // sure and type.
                SureDialog sureDialog = new SureDialog();
                Bundle bundle = new Bundle();
                // The dialog keeps this same Bundle, so the entries put below still reach it, as
                // long as they are put before the dialog is added.
                sureDialog.setArguments(bundle);
                // 签卡次数用完或已签到弹出dialog
                if (repairPunchResultBean.isSuccess() || repairPunchResultBean.getCode() == 30063 || repairPunchResultBean.getCode() == 30062) {
                    // Data can be null even on success; then no des is put and no reload runs, but
                    // the dialog is still shown with only its type.
                    RepairPunch data = repairPunchResultBean.getData();
                    if (repairPunchResultBean.isSuccess()) {
                        if (data != null) {
                            // With zero repairs left, the dialog offers the share button. With,
                            // for example, 2 left, it shows the success text with 2 remaining and
                            // no sure label.
                            if (data.getNum() == 0) {
                                bundle.putString("des", "补卡次数已用，去分享动态获得补卡次数");
                                bundle.putString("sure", "去分享");
                            } else {
                                bundle.putString("des", "补卡成功，还剩余" + data.getNum() + "次补卡机会");
                            }
                            // Reloads both panels so the repaired day and the changed counts
                            // appear.
                            getPunchCalendar();
                            getDevicePunchInfo();
                        }
                    } else if (repairPunchResultBean.getCode() == 30063) {
                        // Shows the server message and sets dialogType to 2, so the sure tap below
                        // only dismisses the dialog.
                        bundle.putString("des", repairPunchResultBean.getMsg());
                        dialogType = 2;
                    } else if (repairPunchResultBean.getCode() == 30062) {
                        // Leaves dialogType as it is, so with the default 1 the sure tap opens the
                        // share popup.
                        bundle.putString("des", repairPunchResultBean.getMsg());
                        bundle.putString("sure", "去分享");
                    }
                    // Put last, after dialogType may have changed in the branches above.
                    bundle.putInt("type", dialogType);
                    // Allowing state loss, as the reply may come while the app is in the background: the
                    // dialog then shows on return.
                    getActivity().getSupportFragmentManager().beginTransaction().add(sureDialog, "dialog").commitAllowingStateLoss();

                    // These listeners are set after commitAllowingStateLoss, but the commit runs
                    // later on the main thread, so they are in place before the dialog can be
                    // tapped.
                    sureDialog.setOnSureViewClickListener(new SureDialog.OnSureViewClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the field at tap time, not the value put in the Bundle; with 1
                            // the share popup opens and isResume makes the next onResume reload
                            // the page.
                            if (dialogType == 1) {
                                showShareSignInPop();
                                isResume = true;
                            }
                            sureDialog.dismiss();
                        }
                    });

                    sureDialog.setOnCancelViewClickListener(new SureDialog.OnCancelViewClickListener() {
                        @Override
                        public void onClick(View view) {
                            sureDialog.dismiss();
                        }
                    });
                } else {
                    // Any other failure code shows only the server message, with no dialog.
                    Toast.makeText(getActivity(), repairPunchResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // isAdded guards getString, which needs the fragment to be attached to its
                // activity.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 每月签到日历
    private void getPunchCalendar() {
        // The arrows are updated from currentTimestamp before the request is sent, so they change
        // at once when the month moves.
        hideOrShow();
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getPunchCalendar(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme(), currentTimestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<PunchCalendarResult>>() {
            @Override
            public void onNext(ResultBean<PunchCalendarResult> bean) {
                super.onNext(bean);
                if (bean.isSuccess()) {
                    PunchCalendarResult data = bean.getData();
                    if (data != null) {
                        int day;
                        List<PunchCalendarResult.PunchCalendar> punchDayList = data.getPunchDayList();
                        // Today is marked only when isToday holds for the viewed timestamp.
                        if (DateTransUtils.isToday(currentTimestamp)) {
                            // A zero-based day of month: on the 15th, day is 14, so the fifteenth
                            // entry is flagged, because the code treats entry 0 as the 1st.
                            day = DateTransUtils.getCalendar().get(Calendar.DAY_OF_MONTH) - 1;
                            // If the list has fewer than day+1 entries, no entry is flagged.
                            for (int i = 0; i < punchDayList.size(); i++) {
                                if (i == day) {
                                    punchDayList.get(i).setToday(true);
                                }
                            }
                            Log.e(TAG, "onNext: " + day);
                        }
                        // The whole grid is redrawn from the new list.
                        signInMineAdapter.setPunchCalendarList(punchDayList);
                        signInMineAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed reply shows the server message and leaves the grid as it was.
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 设备打卡统计
    private void getDevicePunchInfo() {
        // Same threading and disposal as repairPunch; this request takes no month, so month
        // navigation does not reload it.
        RetrofitManager.getInstance().setCreate(ApiService.class)
                .getDevicePunchInfo(SharedPreferencesUtil.getToken(), SharedPreferencesUtil.getDeviceIme())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(compositeDisposable::add)
                .subscribe(new BaseObserver<ResultBean<DevicePunchInfo>>() {
            @Override
            public void onNext(ResultBean<DevicePunchInfo> bean) {
                super.onNext(bean);
                if (bean.isSuccess()) {
                    DevicePunchInfo data = bean.getData();
                    if (data != null) {
                        // An empty or null child name falls back to a fixed default name.
                        nameTv.setText(TextUtils.isEmpty(data.getChildName()) ? "星河同学" : data.getChildName());
                        // Glide shows the default avatar while loading and on failure, caches the
                        // transformed result on disk, crops to the view and rounds the corners by
                        // 25 dp converted to pixels.
                        Glide.with(getActivity())
                                .load(data.getChildIcon())
                                .placeholder(R.mipmap.mr_tx_sbd)
                                .error(R.mipmap.mr_tx_sbd)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(getActivity(), 25)))
                                .into(headIv); // 使用该方法使ImageView四个圆角
                        // Only a non-empty city updates the text, so otherwise the earlier text
                        // stays; the province is joined without a check of its own.
                        if (!TextUtils.isEmpty(data.getCity())) {
                            cityTv.setText(data.getProvince() + " " + data.getCity());
                        }
                        // Concatenating with "" turns the int into a String; a bare int passed to
                        // setText would be read as a string resource id.
                        rankNumTv.setText("" + data.getRankNo());
                        // Kept in fields for showShareSignInPop, since no view here shows these
                        // two values.
                        sumModelNum = data.getSumModelNum();
                        monthPunchDay = data.getMonthPunchDay();
                        pointTv.setText("" + data.getPoints());
                        punchNumTv.setText("" + data.getPunchNum());
                        repairNumTv.setText("" + data.getRepairNum());
                        // modelNum5 through modelNum1 drive the month, month-continue, seven,
                        // three and one badges in that order; a count above zero shows its number
                        // and the lit icon, while zero or less hides the number and shows the grey
                        // icon.
                        if (data.getModelNum5() > 0) {
                            monthNumTv.setText("" + data.getModelNum5());
                            monthNumTv.setVisibility(View.VISIBLE);
                            monthNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.ydxz));
                        } else {
                            // Hiding keeps the previous text, and showShareSignInPop reads that
                            // text, not the visibility.
                            monthNumTv.setVisibility(View.GONE);
                            monthNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.ydxz_gray));
                        }
                        if (data.getModelNum4() > 0) {
                            monthContinueNumTv.setText("" + data.getModelNum4());
                            monthContinueNumTv.setVisibility(View.VISIBLE);
                            monthContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.ylxz));
                        } else {
                            monthContinueNumTv.setVisibility(View.GONE);
                            monthContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.ylxz_gray));
                        }
                        if (data.getModelNum3() > 0) {
                            sevenContinueNumTv.setText("" + data.getModelNum3());
                            sevenContinueNumTv.setVisibility(View.VISIBLE);
                            sevenContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.sevenlxz));
                        } else {
                            sevenContinueNumTv.setVisibility(View.GONE);
                            sevenContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.sevenlxz_gray));
                        }
                        if (data.getModelNum2() > 0) {
                            threeContinueNumTv.setText("" + data.getModelNum2());
                            threeContinueNumTv.setVisibility(View.VISIBLE);
                            threeContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.threelxz));
                        } else {
                            threeContinueNumTv.setVisibility(View.GONE);
                            threeContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.threelxz_gray));
                        }
                        if (data.getModelNum1() > 0) {
                            oneContinueNumTv.setText("" + data.getModelNum1());
                            oneContinueNumTv.setVisibility(View.VISIBLE);
                            oneContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.onelxz));
                        } else {
                            oneContinueNumTv.setVisibility(View.GONE);
                            oneContinueNumIv.setImageDrawable(getActivity().getDrawable(R.mipmap.onelxz_gray));
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
     * 签到分享弹出窗
     */
    public void showShareSignInPop() {
        // A new API object is made on each call and captured by both share listeners below.
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // The popup view is inflated once; the lookups and listeners below run on every call, and
        // each new listener replaces the one set before.
        if (shareSignInView == null) {
            shareSignInView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_share_sign_in_layout, null);
        }
        final LinearLayout contentLl = shareSignInView.findViewById(R.id.share_sign_in_content_ll);
        TextView shareNameTv = shareSignInView.findViewById(R.id.share_sign_in_name_tv);
        ImageView shareHeadIv = shareSignInView.findViewById(R.id.share_sign_in_head_iv);
        LinearLayout shareWechatLl = shareSignInView.findViewById(R.id.share_sign_in_wechat_ll);
        LinearLayout shareFriendLl = shareSignInView.findViewById(R.id.share_sign_in_friend_ll);
        ImageView shareCloseIv = shareSignInView.findViewById(R.id.share_sign_in_close_iv);
        TextView shareMonthNumTv = shareSignInView.findViewById(R.id.share_sign_in_mine_month_num_tv);
        TextView shareMonthContinueNumTv = shareSignInView.findViewById(R.id.share_sign_in_mine_month_continue_num_tv);
        TextView shareSevenContinueNumTv = shareSignInView.findViewById(R.id.share_sign_in_mine_seven_continue_num_tv);
        TextView shareThreeContinueNumTv = shareSignInView.findViewById(R.id.share_sign_in_mine_three_continue_num_tv);
        TextView shareOneContinueNumTv = shareSignInView.findViewById(R.id.share_sign_in_mine_one_continue_num_tv);
        TextView shareRankNumTv = shareSignInView.findViewById(R.id.share_sign_in_mine_rank_num_tv);
        TextView sharePointTv = shareSignInView.findViewById(R.id.share_sign_in_mine_point_tv);
        TextView shareMedalTv = shareSignInView.findViewById(R.id.share_sign_in_mine_medal_tv);
        TextView shareDayTv = shareSignInView.findViewById(R.id.share_sign_in_day_tv);
        // Texts are copied from the fragment's stat views, so the card shows whatever
        // getDevicePunchInfo last set; for example, a rank text of 12 becomes 第12名.
        shareRankNumTv.setText("第" + rankNumTv.getText().toString() + "名");
        sharePointTv.setText(pointTv.getText().toString() + "分");
        // Taken from the fields, so both show 0 before the first stats reply.
        shareMedalTv.setText(sumModelNum + "枚");
        shareDayTv.setText("" + monthPunchDay);
        // Each badge count on the card shows when the matching fragment text is non-empty;
        // INVISIBLE keeps its space, so the card layout does not shift.
        if (!TextUtils.isEmpty(monthNumTv.getText().toString())) {
            shareMonthNumTv.setText(monthNumTv.getText().toString());
            shareMonthNumTv.setVisibility(View.VISIBLE);
        } else {
            shareMonthNumTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(monthContinueNumTv.getText().toString())) {
            shareMonthContinueNumTv.setText(monthContinueNumTv.getText().toString());
            shareMonthContinueNumTv.setVisibility(View.VISIBLE);
        } else {
            shareMonthContinueNumTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(sevenContinueNumTv.getText().toString())) {
            shareSevenContinueNumTv.setText(sevenContinueNumTv.getText().toString());
            shareSevenContinueNumTv.setVisibility(View.VISIBLE);
        } else {
            shareSevenContinueNumTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(threeContinueNumTv.getText().toString())) {
            shareThreeContinueNumTv.setText(threeContinueNumTv.getText().toString());
            shareThreeContinueNumTv.setVisibility(View.VISIBLE);
        } else {
            shareThreeContinueNumTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(oneContinueNumTv.getText().toString())) {
            shareOneContinueNumTv.setText(oneContinueNumTv.getText().toString());
            shareOneContinueNumTv.setVisibility(View.VISIBLE);
        } else {
            shareOneContinueNumTv.setVisibility(View.INVISIBLE);
        }
        shareNameTv.setText(nameTv.getText().toString());
        // The avatar drawable is reused rather than reloaded, so the card shows whatever Glide had
        // set, the placeholder included.
        shareHeadIv.setImageDrawable(headIv.getDrawable());
        shareWechatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snapshot is taken at tap time at the content's current laid-out size, so it
                // depends on the popup having been shown and measured; draw then paints the card
                // into the bitmap.
                Bitmap bmp = Bitmap.createBitmap(contentLl.getWidth(), contentLl.getHeight(), Bitmap.Config.ARGB_8888);

                if (bmp != null) {
                    Canvas canvas = new Canvas(bmp);
                    contentLl.draw(canvas);
                    // Detaches the bitmap from the canvas once drawing is done.
                    canvas.setBitmap(null);
                }
                // The full-size image goes into the message, and a fixed 150 by 200 thumbnail,
                // whatever the card's aspect ratio, is turned into bytes for thumbData.
                WXImageObject imageObject = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // 设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 200, true);
                // bmp is recycled only after both the image object and the scaled thumbnail have
                // been made from it.
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // transaction用于唯一标识一个请求（可自定义）
                req.transaction = buildTransaction("img");
                req.message = msg;
                // 分享到微信会话则调用WXSceneSession，分享到朋友圈则调用WXSceneTimeline
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 调用api接口发送数据到微信
                api.sendReq(req);
                // Closing after sending also restores the window alpha through the dismiss
                // listener.
                if (shareSignInPop != null) {
                    shareSignInPop.dismiss();
                }
            }
        });
        // The same steps as the chat share above, except that the scene is the timeline.
        shareFriendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bmp = Bitmap.createBitmap(contentLl.getWidth(), contentLl.getHeight(), Bitmap.Config.ARGB_8888);

                if (bmp != null) {
                    Canvas canvas = new Canvas(bmp);
                    contentLl.draw(canvas);
                    canvas.setBitmap(null);
                }
                WXImageObject imageObject = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // 设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 200, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // transaction用于唯一标识一个请求（可自定义）
                req.transaction = buildTransaction("img");
                req.message = msg;
                // 分享到微信会话则调用WXSceneSession，分享到朋友圈则调用WXSceneTimeline
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // 调用api接口发送数据到微信
                api.sendReq(req);
                if (shareSignInPop != null) {
                    shareSignInPop.dismiss();
                }
            }
        });
        // Closing here also runs the dismiss listener, which restores the window alpha.
        shareCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareSignInPop != null) {
                    shareSignInPop.dismiss();
                }
            }
        });
        // lp is the activity window's attribute object; the dismiss listener keeps the lp from the
        // call that built the popup, and setAttributes has to be called for an alpha change to
        // take effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Built once; focusable lets the popup take input focus, so the back key can close it.
        if (shareSignInPop == null) {
            shareSignInPop = new PopupWindow();
            shareSignInPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            shareSignInPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            shareSignInPop.setContentView(shareSignInView);
            shareSignInPop.setFocusable(true);
            shareSignInPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });
        }
        // Dims the activity to half opacity while the popup is up; the dismiss listener sets it
        // back to 1.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        // contentView is used only to reach its window; the popup sits at the bottom edge with no
        // offset.
        shareSignInPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 商城分享弹出窗
     */
    public void showShareShopPop() {
        // Set at once, so the next onResume reloads the page even if the popup is only closed.
        isResume = true;
        final IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Same lazy inflation, snapshot and sending as the sign-in popup; only the name and avatar
        // are copied onto this card.
        if (shareShopView == null) {
            shareShopView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_share_shop_layout, null);
        }
        final LinearLayout contentLl = shareShopView.findViewById(R.id.share_shop_content_ll);
        TextView shopNameTv = shareShopView.findViewById(R.id.share_shop_name_tv);
        ImageView shopHeadIv = shareShopView.findViewById(R.id.share_shop_head_iv);
        LinearLayout shopWechatLl = shareShopView.findViewById(R.id.share_shop_wechat_ll);
        LinearLayout shopFriendLl = shareShopView.findViewById(R.id.share_shop_friend_ll);
        ImageView shopCloseIv = shareShopView.findViewById(R.id.share_shop_close_iv);
        shopNameTv.setText(nameTv.getText().toString());
        shopHeadIv.setImageDrawable(headIv.getDrawable());
        shopWechatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bmp = Bitmap.createBitmap(contentLl.getWidth(), contentLl.getHeight(), Bitmap.Config.ARGB_8888);

                if (bmp != null) {
                    Canvas canvas = new Canvas(bmp);
                    contentLl.draw(canvas);
                    canvas.setBitmap(null);
                }
                WXImageObject imageObject = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // 设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 200, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // transaction用于唯一标识一个请求（可自定义）
                req.transaction = buildTransaction("img");
                req.message = msg;
                // 分享到微信会话则调用WXSceneSession，分享到朋友圈则调用WXSceneTimeline
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 调用api接口发送数据到微信
                api.sendReq(req);
                if (shareShopPop != null) {
                    shareShopPop.dismiss();
                }
            }
        });
        // Same as the chat share above, but sent to the timeline scene.
        shopFriendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bmp = Bitmap.createBitmap(contentLl.getWidth(), contentLl.getHeight(), Bitmap.Config.ARGB_8888);

                if (bmp != null) {
                    Canvas canvas = new Canvas(bmp);
                    contentLl.draw(canvas);
                    canvas.setBitmap(null);
                }
                WXImageObject imageObject = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // 设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 200, true);
                bmp.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // transaction用于唯一标识一个请求（可自定义）
                req.transaction = buildTransaction("img");
                req.message = msg;
                // 分享到微信会话则调用WXSceneSession，分享到朋友圈则调用WXSceneTimeline
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // 调用api接口发送数据到微信
                api.sendReq(req);
                if (shareShopPop != null) {
                    shareShopPop.dismiss();
                }
            }
        });
        shopCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareShopPop != null) {
                    shareShopPop.dismiss();
                }
            }
        });
        // As in showShareSignInPop, the listener keeps the lp from the first build, and alpha
        // changes apply only through setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        if (shareShopPop == null) {
            shareShopPop = new PopupWindow();
            shareShopPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            shareShopPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            shareShopPop.setContentView(shareShopView);
            shareShopPop.setFocusable(true);
            shareShopPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lp.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });

        }
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        // Shown at the bottom over a window dimmed to half opacity, as with the sign-in popup.
        shareShopPop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Appends the current millisecond time to the type: img at time 12345 gives img12345, and a
     * null type gives only the digits; two shares in the same millisecond get the same value.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The label is set before the timestamp moves, and both use the same offset from the old
     * value: viewing month M, the label becomes M+1 and then the timestamp moves to M+1; swapping
     * the two lines would label M+2.
     */
    @OnClick({R.id.sign_in_mine_add_iv, R.id.sign_in_mine_roll_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_mine_add_iv:
                dayTv.setText(DateTransUtils.getYearAndMonth(currentTimestamp, 1));
                currentTimestamp = DateTransUtils.getYearAndMonthTimestamp(currentTimestamp, 1);
                // Only the calendar reloads; the stats panel does not depend on the month.
                getPunchCalendar();
                break;
            case R.id.sign_in_mine_roll_iv:
                dayTv.setText(DateTransUtils.getYearAndMonth(currentTimestamp, -1));
                currentTimestamp = DateTransUtils.getYearAndMonthTimestamp(currentTimestamp, -1);
                getPunchCalendar();
                break;
            default:
                break;
        }
    }

    /**
     * Both arrows show unless isOverMonth hides the add arrow or isEarlyMonth hides the roll
     * arrow; isOverMonth is checked first, so if both hold only the roll arrow shows.
     */
    private void hideOrShow() {
        if (DateTransUtils.isOverMonth(currentTimestamp)) {// 今天是否超过月份
            addIv.setVisibility(View.INVISIBLE);
            rollIv.setVisibility(View.VISIBLE);
        } else if (DateTransUtils.isEarlyMonth(currentTimestamp)) {// 今天是否未到月份
            addIv.setVisibility(View.VISIBLE);
            rollIv.setVisibility(View.INVISIBLE);
        } else {// 放开补卡和加月份选项
            addIv.setVisibility(View.VISIBLE);
            rollIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the two strings in the arguments Bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static SignInMineFragment newInstance(String param1, String param2) {
        SignInMineFragment fragment = new SignInMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private String mParam1;
    private String mParam2;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The system re-creates fragments through this constructor, so any input has to come through
     * the arguments Bundle.
     */
    public SignInMineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made without newInstance; then both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume()" + isResume);
        super.onResume();
        // The first load comes from onCreateView, so init here runs only when isResume was set;
        // because the flag is static, the first instance to resume after it is set consumes it.
        if (isResume) {
            init();
            isResume = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so replies still in flight do not write into views being torn down;
        // clear, unlike dispose, leaves the container usable for the next view.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        Log.e(TAG, "onAttach()");
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach()");
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Logs the outgoing Bundle as JSON through Gson before super adds the framework's own
        // state.
        Log.e(TAG, "onSaveInstanceState() => " + new Gson().toJson(outState));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e(TAG, "onResume() => " + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onViewCreated() => ");
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView()");
        // Inflated only the first time; later calls return the same view, so its state carries
        // over.
        if (contentView == null) {
            Log.e(TAG, "onCreateView() = null");
            contentView = inflater.inflate(R.layout.fragment_sign_in_mine, container, false);
        }
        // Binding comes before init, which reads the bound views; init then reloads both panels on
        // every view creation.
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }
}
