/*
 * Lets the user create or edit a timed-disable rule made of a group name, a start and end time
 * picked on four scrolling hour and minute wheels, and a set of weekdays chosen in a dialog.
 * initData chooses edit mode when a rule arrives in the intent under "timing". Otherwise it uses
 * add mode, where the start is now and the end comes from TimeUtil.TimeAdd. It then scrolls each
 * wheel to its index and wires listeners that keep four two-digit strings current. On save,
 * onViewClicked checks the weekdays and the name, then calls the presenter's modifyTiming or
 * addTiming. The presenter answers through showLoading, hideLoading, onSuccess or onError, and a
 * code of 1 closes the screen.
 */
package com.melvivex.familyguardian.activity.timing;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.adapter.TimeAdapter;
import com.melvivex.familyguardian.adapter.layoutmanager.PickerLayoutManager;
import com.melvivex.familyguardian.base.BaseMvpActivity2;
import com.melvivex.familyguardian.bean.BaseObjectBean;
import com.melvivex.familyguardian.bean.TimingOffBean;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.mvp.contract.TimingManageContract;
import com.melvivex.familyguardian.mvp.presenter.TimingManagePresenter;
import com.melvivex.familyguardian.util.ProgressUtil;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.melvivex.familyguardian.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the View side of TimingManageContract, so the presenter created in initData calls back
 * into the methods below.
 */
public class TimingOffAddActivity extends BaseMvpActivity2<TimingManagePresenter> implements TimingManageContract.View {
	
	
	private static final String TAG = TimingOffAddActivity.class.getSimpleName();
	@BindView(R.id.btn_back)
	LinearLayout btnBack;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.title_right)
	TextView titleRight;
	@BindView(R.id.top)
	RelativeLayout top;
	@BindView(R.id.edit_group_name)
	EditText editGroupName;
	@BindView(R.id.bottom)
	FrameLayout llBotom;
	@BindView(R.id.recycler_timestart_hour)
	RecyclerView recyclerTimestartHour;
	@BindView(R.id.recycler_timestart_minute)
	RecyclerView recyclerTimestartMinute;
	@BindView(R.id.recycler_timeend_start)
	RecyclerView recyclerTimeendStart;
	@BindView(R.id.recycler_timeend_end)
	RecyclerView recyclerTimeendEnd;
	@BindView(R.id.ll_week)
	LinearLayout llWeek;
	@BindView(R.id.weeks)
	TextView tvWeek;
	@BindView(R.id.tag_schedule)
	RadioGroup tagSchedule;
	
	
	/**
	 * One picker manager per wheel, kept as fields so initListener can attach a selection callback
	 * to each after initData builds them.
	 */
	private PickerLayoutManager mPickerLayoutManagerTimestartHour;
	private PickerLayoutManager mPickerLayoutManagerTimestartMinute;
	private PickerLayoutManager mPickerLayoutManagerTimeEndHour;
	private PickerLayoutManager mPickerLayoutManagerTimeEndMinute;
	//开始小时
	private int stratHour;
	//开始分钟
	private int startMinute;
	//结束小时
	private int endHour;
	//结束分钟
	private int endMinute;
	//选中的时间文本
	private String timeStratHour = "00";
	/**
	 * These strings, not the int fields, are what save sends. They start at "00", are overwritten
	 * by initData, and then by the wheel listeners.
	 */
	private String timeEndHour = "00";
	private String timeStartMinute = "00";
	private String timeEndMinute = "00";
	//小时
	private static List<String> mHours = new ArrayList<>();
	//分钟
	private static List<String> mMinutes = new ArrayList<>();
	/**
	 * Weekday selection as returned by WeekChoiseDialog. It stays null in add mode until the
	 * dialog saves, and save refuses to go on while it is empty or equals the placeholder text.
	 */
	String currentWeeks;
	/**
	 * Rule being edited, or null in add mode. Whether it is null decides between modifyTiming and
	 * addTiming on save.
	 */
	TimingOffBean.DataBean timingOffBean;
	
	/**
	 * Read once when the activity object is constructed, so a value changed later while this
	 * screen is open is not picked up.
	 */
	private String token = SharedPreferencesUtil.getToken();
	private String devIme = SharedPreferencesUtil.getDeviceIme();
	
	
	static {
		// Builds the shared wheel labels once per class load. Indices 0 to 23 become "00" to "23"
		// and 0 to 59 become "00" to "59", so a wheel position equals its numeric value. That is
		// why scrollToPosition(stratHour) lands on that hour.
		for (int i = 0; i <= 23; i++) {
			if (i <= 9) {
				mHours.add("0" + i);
			} else {
				mHours.add("" + i);
			}
			
		}
		for (int i = 0; i < 60; i++) {
			if (i <= 9) {
				mMinutes.add("0" + i);
			} else {
				mMinutes.add("" + i);
			}
		}
	}
	
	
	@Override
	protected void initData() {
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setText("保存");
		// Attached before any click can reach the save branch, which calls mPresenter.
		mPresenter = new TimingManagePresenter();
		mPresenter.attachView(this);
		// A non-null bean switches the screen into edit mode and fills the name, weekdays and both
		// times from it.
		timingOffBean = getIntent().getParcelableExtra("timing");
		if (timingOffBean != null) {
			title.setText("修改定时禁用");
			editGroupName.setText(timingOffBean.getGroupName());
			tvWeek.setText(StringUtils.replaceWeek(timingOffBean.getAvailableDate()));
			currentWeeks = timingOffBean.getAvailableDate();
			// These integer hours and minutes double as wheel indices for the scrollToPosition
			// calls below.
			stratHour = TimeUtil.getHour(timingOffBean.getStartTime());
			startMinute = TimeUtil.getMinute(timingOffBean.getStartTime());
			endHour = TimeUtil.getHour(timingOffBean.getEndTime());
			endMinute = TimeUtil.getMinute(timingOffBean.getEndTime());
			timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
			timeStartMinute = TimeUtil.getStrCurrentHour(startMinute);
			timeEndHour = TimeUtil.getStrCurrentHour(endHour);
			timeEndMinute = TimeUtil.getStrCurrentMinute(endMinute);
		} else {
			title.setText("添加定时禁用");
			setTime();
		}
		// Every wheel gets a vertical picker with the same arguments; only the list (hours or
		// minutes) and the starting index differ.
		mPickerLayoutManagerTimestartHour = new PickerLayoutManager(this, RecyclerView.VERTICAL, false, 3,
				0.7f, true);
		recyclerTimestartHour.setLayoutManager(mPickerLayoutManagerTimestartHour);
		recyclerTimestartHour.setAdapter(new TimeAdapter(mHours, this));
		recyclerTimestartHour.scrollToPosition(stratHour);
		
		mPickerLayoutManagerTimestartMinute = new PickerLayoutManager(this, RecyclerView.VERTICAL, false, 3,
				0.7f, true);
		recyclerTimestartMinute.setLayoutManager(mPickerLayoutManagerTimestartMinute);
		recyclerTimestartMinute.setAdapter(new TimeAdapter(mMinutes, this));
		recyclerTimestartMinute.scrollToPosition(startMinute);
		
		mPickerLayoutManagerTimeEndHour = new PickerLayoutManager(this, RecyclerView.VERTICAL, false, 3, 0.7f
				, true);
		recyclerTimeendStart.setLayoutManager(mPickerLayoutManagerTimeEndHour);
		recyclerTimeendStart.setAdapter(new TimeAdapter(mHours, this));
		recyclerTimeendStart.scrollToPosition(endHour);
		
		mPickerLayoutManagerTimeEndMinute = new PickerLayoutManager(this, RecyclerView.VERTICAL, false, 3,
				0.7f, true);
		recyclerTimeendEnd.setLayoutManager(mPickerLayoutManagerTimeEndMinute);
		recyclerTimeendEnd.setAdapter(new TimeAdapter(mMinutes, this));
		recyclerTimeendEnd.scrollToPosition(endMinute);
		
		// Listeners are attached only after all four managers exist. Until a wheel reports a
		// selection, its string keeps the value set above.
		initListener();
		
		// Runs on every layout pass of the window, so the bottom bar can follow the soft keyboard.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
	}
	
	
	private void initListener() {
		// Each listener stores the selected item's label text rather than its position, so the
		// value is already zero-padded, for example "07".
		mPickerLayoutManagerTimestartHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
			@Override
			public void onSelectedView(View view, int position) {
				TextView textView = (TextView) view;
				timeStratHour = textView.getText().toString();
			}
		});
		
		mPickerLayoutManagerTimeEndHour.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
			@Override
			public void onSelectedView(View view, int position) {
				TextView textView = (TextView) view;
				timeEndHour = textView.getText().toString();
			}
		});
		mPickerLayoutManagerTimestartMinute.setOnSelectedViewListener(
				new PickerLayoutManager.OnSelectedViewListener() {
					
					
					@Override
					public void onSelectedView(View view, int position) {
						TextView textView = (TextView) view;
						timeStartMinute = textView.getText().toString();
					}
				});
		
		mPickerLayoutManagerTimeEndMinute.setOnSelectedViewListener(
				new PickerLayoutManager.OnSelectedViewListener() {
					@Override
					public void onSelectedView(View view, int position) {
						TextView textView = (TextView) view;
						timeEndMinute = textView.getText().toString();
					}
				});
	}
	
	
	@OnClick({R.id.btn_back, R.id.check1, R.id.check2, R.id.check3, R.id.ll_week, R.id.title_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		
		
		case R.id.btn_back:
			this.finish();
			break;
		
		
		case R.id.check1:
			editGroupName.setText("上课禁用");
			// Puts the cursor after the preset name so further typing appends to it; the other two
			// presets do the same.
			editGroupName.setSelection(editGroupName.getText().length());
			break;
		
		
		case R.id.check2:
			editGroupName.setText("学习禁用");
			editGroupName.setSelection(editGroupName.getText().length());
			break;
		
		
		case R.id.check3:
			editGroupName.setText("休息禁用");
			editGroupName.setSelection(editGroupName.getText().length());
			break;
		
		
		case R.id.ll_week:
			this.showWeek();
			break;
		
		case R.id.title_right:
			String groupName = editGroupName.getText().toString().trim();
			// Joins the strings into "HH:mm"; for example, "08" and "05" give "08:05".
			String start = timeStratHour + ":" + timeStartMinute;
			String end = timeEndHour + ":" + timeEndMinute;
			String currentWeeks = this.currentWeeks;
			// Weekdays are checked before the name, so when both are missing only the date toast
			// appears. The placeholder text counts as no selection.
			if (TextUtils.isEmpty(currentWeeks) || currentWeeks.equals("请选择日期")) {
				ToastUtil.showLongToast(this, "请选择可用日期");
				return;
			} else {
				if (TextUtils.isEmpty(groupName)) {
					ToastUtil.showLongToast(this, "分组名不能为空");
				} else {
					// Edit mode passes the existing rule's id and status along with the new
					// values.
					if (timingOffBean != null) {
						mPresenter.modifyTiming(token, devIme, start, end, groupName, currentWeeks,
								timingOffBean.getId(), timingOffBean.getStatus());
					} else {
						mPresenter.addTiming(token, devIme, start, end, groupName, currentWeeks);
					}
					
				}
			}
			break;
		
		
		}
	}
	
	
	@Override
	protected void initView() {
	
	
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_timingoff_add;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	
	
	}
	
	
	ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			getResources().getDisplayMetrics();
			int devWidth = getResources().getDisplayMetrics().widthPixels;
			int devHeight = getResources().getDisplayMetrics().heightPixels;
			//可见区域比屏幕高度少三分之一以上时视为软键盘弹出
			Rect rect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			// The keyboard counts as open when the visible frame is more than a third shorter than
			// the screen. On a 1920-pixel-high screen, a visible height below 1280 shows the
			// bottom bar; anything else hides it.
			boolean isSoftKeyboardShown = (devHeight - (rect.bottom - rect.top)) > devHeight / 3;
			if (isSoftKeyboardShown) {
				llBotom.setVisibility(View.VISIBLE);
			} else {
				llBotom.setVisibility(View.GONE);
			}
		}
	};
	
	
	public void hideKeyboard() {
		//隐藏键盘
		InputMethodManager imm =
				(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so calling this while the keyboard is hidden
		// can show it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	
	@Override
	public void onSuccess(BaseObjectBean object) {
		// Code 1 means the request succeeded: the message is shown and the screen closes. Any
		// other code keeps the form open and shows the returned message.
		if (object.getCode() == 1) {
			ToastUtil.showLongToast(this, object.getMsg(), true);
			this.finish();
		} else {
			ToastUtil.showLongToast(this, object.getMsg(), false);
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
		// Every failure shows the same network message and leaves the form unchanged, so the user
		// can save again.
		ToastUtil.showLongToast(this, "网络异常，请稍后再试", false);
	}
	
	
	/**
	 * Add-mode defaults: the start is the current hour and minute. The end is
	 * TimeUtil.TimeAdd(start, "30"), split back into hour and minute so the end wheels can be
	 * positioned.
	 */
	private void setTime() {
		Date date = new Date(System.currentTimeMillis());
		stratHour = TimeUtil.getCurrentHour(date);
		startMinute = TimeUtil.getCurrentMinute(date);
		timeStratHour = TimeUtil.getStrCurrentHour(stratHour);
		timeStartMinute = TimeUtil.getStrCurrentHour(startMinute);
		String strTime = timeStratHour + ":" + timeStartMinute;
		strTime = TimeUtil.TimeAdd(strTime, "30");
		endHour = TimeUtil.getHour(strTime);
		endMinute = TimeUtil.getMinute(strTime);
		timeEndHour = TimeUtil.getStrCurrentHour(endHour);
		timeEndMinute = TimeUtil.getStrCurrentMinute(endMinute);
	}
	
	
	WeekChoiseDialog weekChoiseDialog;
	
	
	/**
	 * Reuses one dialog instance. Arguments are set and the dialog shown only when it is not
	 * already added, so a quick second tap does not show it twice. The listeners are replaced on
	 * every call.
	 */
	private void showWeek() {
		if (weekChoiseDialog == null) {
			weekChoiseDialog = WeekChoiseDialog.newInstance();
		}
		if (!weekChoiseDialog.isAdded()) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "重复日期");
			bundle.putString("week", currentWeeks);
			weekChoiseDialog.setArguments(bundle);
			weekChoiseDialog.show(getSupportFragmentManager(), "dialog");
		}
		weekChoiseDialog.setSaveViewClickListener(new WeekChoiseDialog.OnSaveViewClickListener() {
			@Override
			public void onClick(String calendar) {
				// An empty choice clears currentWeeks but leaves the label text and keeps the
				// dialog open, so save refuses until days are picked.
				if (!TextUtils.isEmpty(calendar)) {
					tvWeek.setText(StringUtils.replaceWeek(calendar));
					currentWeeks = calendar;
					weekChoiseDialog.dismiss();
				} else {
					currentWeeks = "";
					ToastUtil.showLongToast(TimingOffAddActivity.this, "请选择可用日期");
				}
			}
		});
		weekChoiseDialog.setCancelClickListener(new WeekChoiseDialog.OnCancelClickListener() {
			@Override
			public void onClick() {
				weekChoiseDialog.dismiss();
			}
		});
		
	}

	/**
	 * Passes every touch unchanged to the default dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
