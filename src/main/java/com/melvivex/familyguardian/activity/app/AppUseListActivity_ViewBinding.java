/*
 * Connects AppUseListActivity's annotated fields and click handlers to views in its layout, and
 * removes those connections again. The constructor looks up each id in the given root view, casts
 * it into the matching field, and sets click listeners that call the activity's onViewClicked
 * methods. The four clickable views are also kept here so that unbind can remove their listeners
 * after clearing the activity's fields; unbind may run only once.
 */
package com.melvivex.familyguardian.activity.app;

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

public class AppUseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AppUseListActivity target;

  private View btnBackView;

  private View llNodataView;

  private View llErrorView;

  /**
   * ll_data has no field in the activity; it is looked up only to receive the picker-opening
   * click.
   */
  private View llDataView;

  public AppUseListActivity_ViewBinding(AppUseListActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AppUseListActivity_ViewBinding(final AppUseListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, so a renamed or deleted view fails here at bind
    // time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack', method 'onViewClicked', and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // A debouncing listener ignores rapid repeated clicks; both activity methods bound to btn_back
    // are called from this one listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.appList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'appList'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    llNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppUseListActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.data = null;
    target.appList = null;
    target.llLoading = null;
    target.llNodata = null;
    target.llError = null;
    target.content = null;
    target.refreshLayout = null;

    // Removes the listeners so the views no longer hold the anonymous classes that refer to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llNodataView.setOnClickListener(null);
    llNodataView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
  }
}
