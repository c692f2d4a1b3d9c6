/*
 * Binds AddRepeatScheduleActivity's fields to views under a source view and routes clicks on the
 * back button, the title-right text and the day row to target.onViewClicked. The day row gets a
 * listener but no activity field. unbind clears the eight fields and removes the three listeners.
 * A second unbind call throws IllegalStateException.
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

public class AddRepeatScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AddRepeatScheduleActivity target;

  /**
   * One held view per listener, kept only so unbind can detach it.
   */
  private View view7f0900db;

  private View view7f0903f7;

  private View view7f09038f;

  /**
   * Searches ids across the whole window's decor view, so the content view must already be set.
   */
  public AddRepeatScheduleActivity_ViewBinding(AddRepeatScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRepeatScheduleActivity_ViewBinding(final AddRepeatScheduleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // titleRight is both a bound field and a click source; the activity treats its click as save.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f0903f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.weeks, "field 'tvWeek'", TextView.class);
    target.recyclerTimestartHour = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_hour, "field 'recyclerTimestartHour'", RecyclerView.class);
    target.recyclerTimestartMinute = Utils.findRequiredViewAsType(source, R.id.recycler_timestart_minute, "field 'recyclerTimestartMinute'", RecyclerView.class);
    target.editScheduleName = Utils.findRequiredViewAsType(source, R.id.edit_schedule_name, "field 'editScheduleName'", EditText.class);
    target.editScheduleContent = Utils.findRequiredViewAsType(source, R.id.edit_schedule_content, "field 'editScheduleContent'", EditText.class);
    // ll_day is looked up only to attach its click listener, so the reference exists only here.
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onViewClicked'");
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing after this.target is
    // nulled.
    AddRepeatScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.tvWeek = null;
    target.recyclerTimestartHour = null;
    target.recyclerTimestartMinute = null;
    target.editScheduleName = null;
    target.editScheduleContent = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0903f7.setOnClickListener(null);
    view7f0903f7 = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;
  }
}
