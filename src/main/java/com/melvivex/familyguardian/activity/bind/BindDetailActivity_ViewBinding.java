/*
 * Connects BindDetailActivity to its layout. The constructor finds six views and stores them in
 * the activity's fields. It gives the back button, title and Next button debouncing listeners that
 * all call onViewClicked. unbind clears those fields and listeners.
 */
package com.melvivex.familyguardian.activity.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class BindDetailActivity_ViewBinding implements Unbinder {
  private BindDetailActivity target;

  private View titleView;

  private View btnBackView;

  private View nextView;

  public BindDetailActivity_ViewBinding(BindDetailActivity target) {
    // Without a given source view, the activity window's decor view is the root searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public BindDetailActivity_ViewBinding(final BindDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title also gets a click listener, but onViewClicked has no case for its id, so its
    // clicks do nothing.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so each is looked up and cast in one step.
    target.editCall = Utils.findRequiredViewAsType(source, R.id.edit_call, "field 'editCall'", EditText.class);
    target.rlBind = Utils.findRequiredViewAsType(source, R.id.rl_bind, "field 'rlBind'", LinearLayout.class);
    target.rlBindSend = Utils.findRequiredViewAsType(source, R.id.rl_bind_send, "field 'rlBindSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.editCall = null;
    target.rlBind = null;
    target.rlBindSend = null;
    target.next = null;

    // Each clickable view's listener is cleared before its reference is dropped, so after
    // unbinding no view holds a callback into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
