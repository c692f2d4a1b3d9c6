/*
 * Wires TestActivity's button: it finds R.id.test, stores it in the test field, and routes its
 * clicks to onViewClicked; unbind reverses this and may run only once.
 */
package com.melvivex.familyguardian.activity.message;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view7f0805ff;

  public TestActivity_ViewBinding(TestActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'onViewClicked'");
    target.test = Utils.castView(view, R.id.test, "field 'test'", Button.class);
    view7f0805ff = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;

    view7f0805ff.setOnClickListener(null);
    view7f0805ff = null;
  }
}
