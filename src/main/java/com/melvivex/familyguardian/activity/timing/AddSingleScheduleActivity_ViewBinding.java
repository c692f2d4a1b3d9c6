/*
 * Binds AddSingleScheduleActivity's views. The constructor looks up each required view under the
 * given root, casts it into the activity's field, and gives the back button, the save text and the
 * day row debouncing click listeners that forward to onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.melvivex.familyguardian.activity.timing;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class AddSingleScheduleActivity_ViewBinding implements Unbinder {
  private AddSingleScheduleActivity target;

  private View btnBackView;

  private View titleRightView;

  private View llDayView;

  /**
   * For an activity, the window's decor view serves as the root that all ids are searched under.
   */
  public AddSingleScheduleActivity_ViewBinding(AddSingleScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSingleScheduleActivity_ViewBinding(final AddSingleScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot fire save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'tvDay'", TextView.class);
    target.recyclerTimestartHour = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_hour, "field 'recyclerTimestartHour'", RecyclerView.class);
    target.recyclerTimestartMinute = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_minute, "field 'recyclerTimestartMinute'", RecyclerView.class);
    target.editScheduleName = Utils.findRequiredViewAsType(source, R.id.edit_schedule_name, "field 'editScheduleName'", EditText.class);
    target.editScheduleContent = Utils.findRequiredViewAsType(source, R.id.edit_schedule_content, "field 'editScheduleContent'", EditText.class);
    // The day row has no field in the activity, only a click handler; its view is kept here so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onViewClicked'");
    llDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSingleScheduleActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.tvDay = null;
    target.recyclerTimestartHour = null;
    target.recyclerTimestartMinute = null;
    target.editScheduleName = null;
    target.editScheduleContent = null;

    // Listeners are removed so the views no longer keep the activity reachable through these
    // callbacks.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llDayView.setOnClickListener(null);
    llDayView = null;
  }
}
