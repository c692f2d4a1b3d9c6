/*
 * Binds IndexActivity's views and click handlers through ButterKnife. The constructor looks up
 * each required view under a root view, casts it into the matching activity field, and attaches a
 * debouncing listener. Every listener forwards to the activity's single onViewClicked method,
 * which has to tell the buttons apart by the view it receives. The views that carry listeners are
 * also kept in this object's own fields so that unbind can detach them. After unbind, the
 * activity's bound fields are null and none of the listeners still points at the activity.
 */
package com.melvivex.familyguardian.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets this to null, so it also marks whether
   * unbinding has already happened.
   */
  private IndexActivity target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can remove its listener;
   * the activity keeps its own typed reference where it has a field for it.
   */
  private View btnBackView;

  private View fenceSaveView;

  private View resetView;

  private View refreshView;

  private View historyTrackView;

  private View rightIvView;

  private View goHereView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root; the description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only fields and not click targets are looked up and cast in one step, with no
    // listener and no local copy.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fence_save, "field 'fenceSave' and method 'onViewClicked'");
    target.fenceSave = Utils.castView(view, R.id.fence_save, "field 'fenceSave'", LinearLayout.class);
    fenceSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.addressBuilding = Utils.findRequiredViewAsType(source, R.id.address_building, "field 'addressBuilding'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", LinearLayout.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_track, "field 'historyTrack' and method 'onViewClicked'");
    target.historyTrack = Utils.castView(view, R.id.history_track, "field 'historyTrack'", LinearLayout.class);
    historyTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = Utils.castView(view, R.id.title_right_iv, "field 'rightIv'", ImageView.class);
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // go_here has no matching activity field, so this view is kept only in goHereView so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.go_here, "method 'onViewClicked'");
    goHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.fenceSave = null;
    target.tvTime = null;
    target.address = null;
    target.pic = null;
    target.addressBuilding = null;
    target.bottom = null;
    target.reset = null;
    target.refresh = null;
    target.historyTrack = null;
    target.rightIv = null;

    // Clearing the listeners matters because each anonymous listener captures the activity, which
    // would otherwise stay reachable through these views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    fenceSaveView.setOnClickListener(null);
    fenceSaveView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    historyTrackView.setOnClickListener(null);
    historyTrackView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    goHereView.setOnClickListener(null);
    goHereView = null;
  }
}
