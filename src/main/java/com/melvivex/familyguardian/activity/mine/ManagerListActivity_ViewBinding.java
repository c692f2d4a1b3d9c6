/*
 * Connects ManagerListActivity's annotated fields to the views of its layout. It routes clicks on
 * the back button, the add button and the error panel to onViewClicked. The constructor looks each
 * view up by id and fails at once if one is missing. unbind later clears the fields and detaches
 * the listeners, and it may run only once per binding.
 */
package com.melvivex.familyguardian.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class ManagerListActivity_ViewBinding implements Unbinder {
  private ManagerListActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view7f0800b4;

  private View view7f080051;

  private View view7f08031d;

  @UiThread
  public ManagerListActivity_ViewBinding(ManagerListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerListActivity_ViewBinding(final ManagerListActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method and is used in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    // A debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", LinearLayout.class);
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view7f08031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adminList = Utils.findRequiredViewAsType(source, R.id.admin_list, "field 'adminList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.add = null;
    target.llNodata = null;
    target.content = null;
    target.llLoading = null;
    target.llError = null;
    target.adminList = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
    view7f08031d.setOnClickListener(null);
    view7f08031d = null;
  }
}
