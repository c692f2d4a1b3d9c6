/*
 * Connects StudentPlanSettingActivity to its layout. The title layout and the time text are stored
 * in the activity's fields. Four rows get no field, only a debouncing click listener that passes
 * the tapped view to target.onClick, which must tell them apart by id. unbind undoes this once,
 * clearing both fields and all four listeners.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class StudentPlanSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private StudentPlanSettingActivity target;

  private View view7f08040b;

  private View view7f08040f;

  private View view7f08040c;

  private View view7f08040d;

  public StudentPlanSettingActivity_ViewBinding(StudentPlanSettingActivity target) {
    // Searches the window's decor view, so the content view must be set before binding, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public StudentPlanSettingActivity_ViewBinding(final StudentPlanSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, and fails if the view is missing or is not a
    // PublicTitleLayout.
    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.student_plan_setting_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.student_plan_setting_time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.student_plan_setting_class_rl, "method 'onClick'");
    view7f08040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_plan_setting_remind_rl, "method 'onClick'");
    view7f08040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_plan_setting_clear_rl, "method 'onClick'");
    view7f08040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_plan_setting_course_rl, "method 'onClick'");
    view7f08040d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentPlanSettingActivity target = this.target;
    // Throws on a second call, since the first call already nulled the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitleLayout = null;
    target.timeTv = null;

    view7f08040b.setOnClickListener(null);
    view7f08040b = null;
    view7f08040f.setOnClickListener(null);
    view7f08040f = null;
    view7f08040c.setOnClickListener(null);
    view7f08040c = null;
    view7f08040d.setOnClickListener(null);
    view7f08040d = null;
  }
}
