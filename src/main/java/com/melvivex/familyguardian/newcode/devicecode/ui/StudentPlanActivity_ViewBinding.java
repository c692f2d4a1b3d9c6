/*
 * Binds StudentPlanActivity's four annotated view fields by looking up their ids in a root view,
 * which defaults to the activity's decor view; the lookup fails if a view is missing or has
 * another type. unbind sets those fields and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class StudentPlanActivity_ViewBinding implements Unbinder {
  private StudentPlanActivity target;

  public StudentPlanActivity_ViewBinding(StudentPlanActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public StudentPlanActivity_ViewBinding(StudentPlanActivity target, View source) {
    this.target = target;

    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.public_student_plan_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.student_plan_recycle_label, "field 'labelRecycler'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.student_plan_recycle_1, "field 'recyclerView1'", RecyclerView.class);
    target.firstIv = Utils.findRequiredViewAsType(source, R.id.student_plan_first_iv, "field 'firstIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitleLayout = null;
    target.labelRecycler = null;
    target.recyclerView1 = null;
    target.firstIv = null;
  }
}
