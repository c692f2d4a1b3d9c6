/*
 * Looks up WebRecordActivity's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on five of them to onViewClicked through ButterKnife's debouncing
 * listener. The one-argument constructor uses the window's decor view as the root, so it needs the
 * content view to be set first. unbind clears every field and listener and can run only once.
 */
package com.melvivex.familyguardian.activity.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebRecordActivity_ViewBinding implements Unbinder {
  private WebRecordActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View btnBackClick;
  private View llDataClick;
  private View titleRightClick;
  private View llNodataClick;
  private View llErrorClick;

  public WebRecordActivity_ViewBinding(WebRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebRecordActivity_ViewBinding(final WebRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose message uses this description when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // The view is cast and checked as a LinearLayout; the same instance receives the click
    // listener below.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    llDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webList = Utils.findRequiredViewAsType(source, R.id.web_list, "field 'webList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    llNodataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
  }

  @Override
  public void unbind() {
    WebRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the guard above.
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.top = null;
    target.data = null;
    target.llData = null;
    target.webList = null;
    target.titleRight = null;
    target.refreshLayout = null;
    target.content = null;
    target.llLoading = null;
    target.llNodata = null;
    target.llError = null;
    target.nodataText = null;

    // Removing each listener and dropping the view reference leaves no path from these views back
    // to the activity.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    llDataClick.setOnClickListener(null);
    llDataClick = null;
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
    llNodataClick.setOnClickListener(null);
    llNodataClick = null;
    llErrorClick.setOnClickListener(null);
    llErrorClick = null;
  }
}
