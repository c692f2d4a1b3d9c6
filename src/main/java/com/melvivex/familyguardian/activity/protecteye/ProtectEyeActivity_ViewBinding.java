/*
 * Connects a ProtectEyeActivity to its layout. The constructor looks up each required view under
 * the source view and stores it in the matching activity field. It then attaches listeners that
 * forward every click to target.onViewClicked and every switch change to target.onCheckedChanged.
 * Views that get a listener are also kept in private fields, so unbind can detach those listeners
 * later. unbind clears the activity's fields and all listeners, and works once per binding.
 */
package com.melvivex.familyguardian.activity.protecteye;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class ProtectEyeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value is how a second unbind call
   * is detected.
   */
  private ProtectEyeActivity target;

  /**
   * Each held view below is one that received a listener and is kept only so unbind can remove it.
   * title, llTimeLong and the four time text views get no listener, so they have no such field.
   */
  private View view7f0900db;

  private View view7f090302;

  private View view7f090097;

  private View view7f0904a9;

  private View view7f09045b;

  private View view7f090329;

  private View view7f0904aa;

  private View view7f0903c1;

  private View view7f090257;

  private View view7f09005f;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the content view must already be set.
   */
  public ProtectEyeActivity_ViewBinding(ProtectEyeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is the activity whose fields are filled; source is the root under which every id is
   * searched.
   */
  public ProtectEyeActivity_ViewBinding(final ProtectEyeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds Butter Knife's error message when the id is absent;
    // findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView fails with a descriptive error if the found view is not a LinearLayout, so a layout
    // change to another widget type breaks binding here.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0900db = view;
    // All five clickable views share target.onViewClicked, which has to tell them apart by the
    // View it receives; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // All five switches share the single target.onCheckedChanged callback, which must distinguish
    // them by the CompoundButton passed in.
    view = Utils.findRequiredView(source, R.id.eye_switch, "field 'eyeSwitch' and method 'onCheckedChanged'");
    target.eyeSwitch = Utils.castView(view, R.id.eye_switch, "field 'eyeSwitch'", Switch.class);
    view7f090302 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_switch, "field 'timeSwitch' and method 'onCheckedChanged'");
    target.timeSwitch = Utils.castView(view, R.id.time_switch, "field 'timeSwitch'", Switch.class);
    view7f090097 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_start, "field 'llTimeStart' and method 'onViewClicked'");
    target.llTimeStart = Utils.castView(view, R.id.ll_time_start, "field 'llTimeStart'", LinearLayout.class);
    view7f0904a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_end, "field 'llTimeEnd' and method 'onViewClicked'");
    target.llTimeEnd = Utils.castView(view, R.id.ll_time_end, "field 'llTimeEnd'", LinearLayout.class);
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_order_switch, "field 'timeOrderSwitch' and method 'onCheckedChanged'");
    target.timeOrderSwitch = Utils.castView(view, R.id.time_order_switch, "field 'timeOrderSwitch'", Switch.class);
    view7f090329 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // llTimeLong is only bound as a field; it gets no listener, so no view reference is kept for
    // it.
    target.llTimeLong = Utils.findRequiredViewAsType(source, R.id.ll_time_long, "field 'llTimeLong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_use_long, "field 'llUseLong' and method 'onViewClicked'");
    target.llUseLong = Utils.castView(view, R.id.ll_use_long, "field 'llUseLong'", LinearLayout.class);
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset_long, "field 'llResetLong' and method 'onViewClicked'");
    target.llResetLong = Utils.castView(view, R.id.ll_reset_long, "field 'llResetLong'", LinearLayout.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.posture_remind_switch, "field 'postureRemindSwitch' and method 'onCheckedChanged'");
    target.postureRemindSwitch = Utils.castView(view, R.id.posture_remind_switch, "field 'postureRemindSwitch'", Switch.class);
    view7f090257 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.brightness_switch, "field 'brightnessSwitch' and method 'onCheckedChanged'");
    target.brightnessSwitch = Utils.castView(view, R.id.brightness_switch, "field 'brightnessSwitch'", Switch.class);
    view7f09005f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // These four text views are only bound for display, with no listeners attached.
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.timestart, "field 'timeStart'", TextView.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.timeend, "field 'timeEnd'", TextView.class);
    target.timeLong = Utils.findRequiredViewAsType(source, R.id.timelong, "field 'timeLong'", TextView.class);
    target.resetLong = Utils.findRequiredViewAsType(source, R.id.resetlong, "field 'resetLong'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below can still reach the
    // activity's fields.
    ProtectEyeActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbinding.
    target.btnBack = null;
    target.title = null;
    target.eyeSwitch = null;
    target.timeSwitch = null;
    target.llTimeStart = null;
    target.llTimeEnd = null;
    target.timeOrderSwitch = null;
    target.llTimeLong = null;
    target.llUseLong = null;
    target.llResetLong = null;
    target.postureRemindSwitch = null;
    target.brightnessSwitch = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.timeLong = null;
    target.resetLong = null;

    // Each anonymous listener captured target, so a listener left attached would keep the activity
    // reachable through its view; removing them breaks that link.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    ((CompoundButton) view7f090302).setOnCheckedChangeListener(null);
    view7f090302 = null;
    ((CompoundButton) view7f090097).setOnCheckedChangeListener(null);
    view7f090097 = null;
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
    ((CompoundButton) view7f090329).setOnCheckedChangeListener(null);
    view7f090329 = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    ((CompoundButton) view7f090257).setOnCheckedChangeListener(null);
    view7f090257 = null;
    ((CompoundButton) view7f09005f).setOnCheckedChangeListener(null);
    view7f09005f = null;
  }
}
