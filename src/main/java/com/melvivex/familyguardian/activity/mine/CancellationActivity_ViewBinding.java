/*
 * Binds CancellationActivity's title and its two mode panels, and forwards clicks from three views
 * (cancel-account button, back, device-unbind button) to onViewClicked. Only the cancel-account
 * button is both a field and a click target; back and the device-unbind button get listeners but
 * no fields. unbind sets the four fields to null and detaches all three listeners.
 */
package com.melvivex.familyguardian.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View view7f0800d8;

  private View view7f0800b4;

  private View view7f080358;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // The search root is the window's decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in one step; throws if R.id.title is missing or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancellation_button, "field 'cancellationButton' and method 'onViewClicked'");
    target.cancellationButton = Utils.castView(view, R.id.cancellation_button, "field 'cancellationButton'", LinearLayout.class);
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both panels are required even though initData hides one of them; a GONE view is still in the
    // hierarchy, so the lookup succeeds.
    target.llUnCount = Utils.findRequiredViewAsType(source, R.id.ll_un_count, "field 'llUnCount'", LinearLayout.class);
    target.llUnDevice = Utils.findRequiredViewAsType(source, R.id.ll_un_device, "field 'llUnDevice'", LinearLayout.class);
    // Back has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device-unbind button is handled the same way: a listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_un_device_button, "method 'onViewClicked'");
    view7f080358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // unbind works once; target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancellationButton = null;
    target.llUnCount = null;
    target.llUnDevice = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f080358.setOnClickListener(null);
    view7f080358 = null;
  }
}
