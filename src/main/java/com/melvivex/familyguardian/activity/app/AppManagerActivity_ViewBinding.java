/*
 * Binds AppManagerActivity's views by id and wires its clickable ones to the activity, then undoes
 * both on unbind. The constructor looks up each view in the given root and assigns it to the
 * matching target field. For ten of those views it also sets a debounced listener that forwards to
 * target.onViewClicked, and it keeps those ten views in private fields. unbind may run at most
 * once: it nulls the target's fields, then detaches and drops the ten listeners.
 */
package com.melvivex.familyguardian.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AppManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared, and a second
   * unbind then throws.
   */
  private AppManagerActivity target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can remove the
   * listener without looking the view up again; views bound without a listener get no such field.
   */
  private View view7f0800b4;

  private View view7f080331;

  private View view7f080241;

  private View view7f08031b;

  private View view7f08031a;

  private View view7f08031c;

  private View view7f08031d;

  private View view7f08062d;

  private View view7f080447;

  private View view7f08008d;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity layout; the content must already be set, or the required lookups throw.
   */
  public AppManagerActivity_ViewBinding(AppManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, naming the
    // field and method from this description. A layout change that drops an id therefore fails
    // here at once, not later on a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout uses another
    // type for this id.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    // DebouncingOnClickListener drops a click that comes before it has re-enabled itself after the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onViewClicked with the clicked view, so that method has
        // to tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that need
    // no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view7f080331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCecylerviewFree = Utils.findRequiredViewAsType(source, R.id.ll_cecylerview_free, "field 'llCecylerviewFree'", LinearLayout.class);
    target.llCecylerviewUsebytime = Utils.findRequiredViewAsType(source, R.id.ll_cecylerview_usebytime, "field 'llCecylerviewUsebytime'", LinearLayout.class);
    target.llCecylerviewNewApp = Utils.findRequiredViewAsType(source, R.id.ll_cecylerview_newapp, "field 'llCecylerviewNewApp'", LinearLayout.class);
    target.useFreeList = Utils.findRequiredViewAsType(source, R.id.use_free_list, "field 'useFreeList'", RecyclerView.class);
    // This list and usageRecycleView are checked against SwipeMenuRecyclerView, the other two
    // lists against RecyclerView; the layout must use those types for these ids.
    target.usebytimeList = Utils.findRequiredViewAsType(source, R.id.usebytime_list, "field 'usebytimeList'", SwipeMenuRecyclerView.class);
    target.newappList = Utils.findRequiredViewAsType(source, R.id.newapp_list, "field 'newappList'", RecyclerView.class);
    target.flAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'flAdd'", LinearLayout.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each of the four radio buttons forwards its click like the other views; nothing here reads
    // or sets their checked state.
    view = Utils.findRequiredView(source, R.id.rb_use_free, "field 'rbUseFree' and method 'onViewClicked'");
    target.rbUseFree = Utils.castView(view, R.id.rb_use_free, "field 'rbUseFree'", RadioButton.class);
    view7f08031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_use_bytime, "field 'rbUseBytime' and method 'onViewClicked'");
    target.rbUseBytime = Utils.castView(view, R.id.rb_use_bytime, "field 'rbUseBytime'", RadioButton.class);
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_use_never, "field 'rbUseNever' and method 'onViewClicked'");
    target.rbUseNever = Utils.castView(view, R.id.rb_use_never, "field 'rbUseNever'", RadioButton.class);
    view7f08031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_use_request, "field 'rbUseRequest' and method 'onViewClicked'");
    target.rbUseRequest = Utils.castView(view, R.id.rb_use_request, "field 'rbUseRequest'", RadioButton.class);
    view7f08031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvinstallcount = Utils.findRequiredViewAsType(source, R.id.installcount, "field 'tvinstallcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f08062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onViewClicked'");
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    view7f080447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usageRecycleView = Utils.findRequiredViewAsType(source, R.id.use_usage_list, "field 'usageRecycleView'", SwipeMenuRecyclerView.class);
    target.usageRecycleLl = Utils.findRequiredViewAsType(source, R.id.ll_recycle_usage, "field 'usageRecycleLl'", LinearLayout.class);
    // btn_add is only given a listener; the activity holds no field for it, so the view is
    // reachable only through view7f08008d.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs once, after which no bound field or listener remains; a second call throws.
   */
  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the cleared state is recorded even if
    // a later step throws.
    this.target = null;

    // From here the activity must not touch any of these fields, since each becomes null.
    target.btnBack = null;
    target.title = null;
    target.content = null;
    target.llLoading = null;
    target.llNodata = null;
    target.llError = null;
    target.llCecylerviewFree = null;
    target.llCecylerviewUsebytime = null;
    target.llCecylerviewNewApp = null;
    target.useFreeList = null;
    target.usebytimeList = null;
    target.newappList = null;
    target.flAdd = null;
    target.addText = null;
    target.refreshLayout = null;
    target.rbUseFree = null;
    target.rbUseBytime = null;
    target.rbUseNever = null;
    target.rbUseRequest = null;
    target.tvinstallcount = null;
    target.titleRight = null;
    target.titleRightIv = null;
    target.usageRecycleView = null;
    target.usageRecycleLl = null;

    // Removing each listener cuts the link from the view back to target through the anonymous
    // class; the field is dropped afterwards.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f080331.setOnClickListener(null);
    view7f080331 = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f08031b.setOnClickListener(null);
    view7f08031b = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f08031c.setOnClickListener(null);
    view7f08031c = null;
    view7f08031d.setOnClickListener(null);
    view7f08031d = null;
    view7f08062d.setOnClickListener(null);
    view7f08062d = null;
    view7f080447.setOnClickListener(null);
    view7f080447 = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
  }
}
