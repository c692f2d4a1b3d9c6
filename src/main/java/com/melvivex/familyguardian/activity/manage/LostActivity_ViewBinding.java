/*
 * Binds LostActivity's title and toggle button, and sends clicks on the toggle and back button to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class LostActivity_ViewBinding implements Unbinder {
  private LostActivity target;

  private View btnBackView;

  private View lostView;

  public LostActivity_ViewBinding(LostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LostActivity_ViewBinding(final LostActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lost, "field 'lost' and method 'onViewClicked'");
    target.lost = Utils.castView(view, R.id.lost, "field 'lost'", Button.class);
    lostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity, only a click route, so btnBackView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LostActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lost = null;

    // Detaching the listeners drops their references to the activity.
    lostView.setOnClickListener(null);
    lostView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
