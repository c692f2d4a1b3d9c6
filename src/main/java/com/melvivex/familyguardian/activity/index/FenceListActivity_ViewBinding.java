/*
 * Binds FenceListActivity's annotated fields to views found by id under a root view and routes
 * clicks on the back button, the title-right text and the error panel to onViewClicked through
 * DebouncingOnClickListener. The constructor performs every lookup, so a missing id or a wrong
 * view type fails right away with the field description in the message. unbind reverses the work
 * by nulling the fields and removing the three click listeners, and it can run only once.
 */
package com.melvivex.familyguardian.activity.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FenceListActivity_ViewBinding implements Unbinder {
  private FenceListActivity target;

  private View btnBackClickView;

  private View titleRightClickView;

  private View llErrorClickView;

  public FenceListActivity_ViewBinding(FenceListActivity target) {
    // The single-argument form uses the window's decor view as the root, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FenceListActivity_ViewBinding(final FenceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView then
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    // The clickable views are kept in fields so unbind can detach their listeners later.
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that need no click
    // handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fenceList = Utils.findRequiredViewAsType(source, R.id.fence_list, "field 'fenceList'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FenceListActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.fenceList = null;
    target.llError = null;
    target.llNodata = null;
    target.llLoading = null;
    target.content = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity once the bindings are cleared.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    llErrorClickView.setOnClickListener(null);
    llErrorClickView = null;
  }
}
