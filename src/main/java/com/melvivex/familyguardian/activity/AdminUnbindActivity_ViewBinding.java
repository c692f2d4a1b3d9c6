/*
 * Links AdminUnbindActivity's two bound fields to views found under a root view. It routes taps on
 * the confirm view to onViewClicked through a listener that filters rapid repeats. The
 * one-argument constructor uses the window's decor view as the root. unbind clears both fields and
 * the listener, and throws if called a second time.
 */
package com.melvivex.familyguardian.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class AdminUnbindActivity_ViewBinding implements Unbinder {
  private AdminUnbindActivity target;

  private View view2131232230;

  public AdminUnbindActivity_ViewBinding(AdminUnbindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminUnbindActivity_ViewBinding(final AdminUnbindActivity target, View source) {
    this.target = target;

    View view;
    target.removeTitle = Utils.findRequiredViewAsType(source, R.id.remove_title, "field 'removeTitle'", TextView.class);
    // The description names both the field and the method, so the error raised for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131232230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdminUnbindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeTitle = null;
    target.sure = null;

    view2131232230.setOnClickListener(null);
    view2131232230 = null;
  }
}
