/*
 * Connects TimingOffActivity's view fields and click handler to the views in its layout, and later
 * undoes that. The constructor finds each required id in the source view, casts it, and stores it
 * in the activity field. For the four clickable views it also attaches a debouncing listener that
 * forwards the click to onViewClicked, and keeps the view here so unbind can detach it. unbind
 * nulls every field it set and may run only once.
 */
package com.melvivex.familyguardian.activity.timing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TimingOffActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private TimingOffActivity target;

  private View btnBackClickView;

  private View titleRightClickView;

  private View llNodataClickView;

  private View llErrorClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public TimingOffActivity_ViewBinding(TimingOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingOffActivity_ViewBinding(final TimingOffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them, so a double tap
    // does not start two navigations or reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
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
    target.timingoffList = Utils.findRequiredViewAsType(source, R.id.timingoff_list, "field 'timingoffList'", SwipeMenuRecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    llNodataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingOffActivity target = this.target;
    // A second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.timingoffList = null;
    target.llLoading = null;
    target.llNodata = null;
    target.llError = null;
    target.refreshLayout = null;
    target.nodataText = null;

    // Removing the listeners stops the views from holding anonymous listeners that still point at
    // the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    llNodataClickView.setOnClickListener(null);
    llNodataClickView = null;
    llErrorClickView.setOnClickListener(null);
    llErrorClickView = null;
  }
}
