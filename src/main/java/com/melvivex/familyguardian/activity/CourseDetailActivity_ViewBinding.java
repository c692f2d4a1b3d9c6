/*
 * Binds CourseDetailActivity's image field from the given root. It wires the back button, which
 * has no field of its own, to onViewClicked through a listener that filters rapid repeats. unbind
 * clears the field and the listener, and throws on a second call.
 */
package com.melvivex.familyguardian.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View view2131230900;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.coureIcon = Utils.findRequiredViewAsType(source, R.id.coure_icon, "field 'coureIcon'", ImageView.class);
    // The back view is bound only for its method, so it is kept solely in this view field, which
    // lets unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coureIcon = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
  }
}
