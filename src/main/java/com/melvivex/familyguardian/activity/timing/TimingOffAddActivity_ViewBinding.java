/*
 * Connects the activity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id under the source view, casts it to the field's
 * type, and gives six clickable views a debouncing listener that forwards to onViewClicked. unbind
 * reverses this by nulling the activity's fields and detaching those listeners.
 */
package com.melvivex.familyguardian.activity.timing;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class TimingOffAddActivity_ViewBinding implements Unbinder {
	private TimingOffAddActivity target;
	
	/**
	 * The views that carry click listeners, held so unbind can detach them.
	 */
	private View view2131230900;
	private View view2131232301;
	private View view2131231583;
	private View view2131230969;
	private View view2131230970;
	private View view2131230971;
	
	public TimingOffAddActivity_ViewBinding(TimingOffAddActivity target) {
		// Uses the window's decor view as the root, so every required id must be somewhere in the
		// window. A missing one makes the lookup throw during construction.
		this(target, target.getWindow().getDecorView());
	}
	
	public TimingOffAddActivity_ViewBinding(final TimingOffAddActivity target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
		target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
		view2131230900 = view;
		// DebouncingOnClickListener drops a click that follows one already being handled too
		// closely, so a fast double tap on save does not fire two requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
		target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
		view2131232301 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
		target.editGroupName = Utils.findRequiredViewAsType(source, R.id.edit_group_name, "field 'editGroupName'",
				EditText.class);
		target.llBotom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'llBotom'", FrameLayout.class);
		target.recyclerTimestartHour = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_hour,
				"field 'recyclerTimestartHour'", RecyclerView.class);
		target.recyclerTimestartMinute = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_minute,
				"field 'recyclerTimestartMinute'", RecyclerView.class);
		target.recyclerTimeendStart = Utils.findRequiredViewAsType(source, R.id.recycler_timeend_start,
				"field 'recyclerTimeendStart'", RecyclerView.class);
		target.recyclerTimeendEnd = Utils.findRequiredViewAsType(source, R.id.recycler_timeend_end
				, "field 'recyclerTimeendEnd'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onViewClicked'");
		target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
		view2131231583 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvWeek = Utils.findRequiredViewAsType(source, R.id.weeks, "field 'tvWeek'", TextView.class);
		target.tagSchedule = Utils.findRequiredViewAsType(source, R.id.tag_schedule, "field 'tagSchedule'",
				RadioGroup.class);
		// check1 to check3 have no field in the activity, so only the view is stored, for unbind.
		view = Utils.findRequiredView(source, R.id.check1, "method 'onViewClicked'");
		view2131230969 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.check2, "method 'onViewClicked'");
		view2131230970 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.check3, "method 'onViewClicked'");
		view2131230971 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}
	
	@Override
	public void unbind() {
		TimingOffAddActivity target = this.target;
		// A second call finds target already null and throws, so unbind must run exactly once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		// Nulling the fields lets the views be released even if the activity object lives on.
		target.btnBack = null;
		target.title = null;
		target.titleRight = null;
		target.top = null;
		target.editGroupName = null;
		target.llBotom = null;
		target.recyclerTimestartHour = null;
		target.recyclerTimestartMinute = null;
		target.recyclerTimeendStart = null;
		target.recyclerTimeendEnd = null;
		target.llWeek = null;
		target.tvWeek = null;
		target.tagSchedule = null;
		
		// Removing each listener drops that listener's reference to the activity.
		view2131230900.setOnClickListener(null);
		view2131230900 = null;
		view2131232301.setOnClickListener(null);
		view2131232301 = null;
		view2131231583.setOnClickListener(null);
		view2131231583 = null;
		view2131230969.setOnClickListener(null);
		view2131230969 = null;
		view2131230970.setOnClickListener(null);
		view2131230970 = null;
		view2131230971.setOnClickListener(null);
		view2131230971 = null;
	}
}
