/*
 * Connects HistoryTrackActivity's fields to the views in its layout, including the map view, three
 * day labels and the no-track text. Clicks from four views are sent to the activity's single
 * onViewClicked. Each lookup is required, so a missing id stops construction with an error. Views
 * with listeners are kept here so unbind can detach them and null the activity's fields; unbind
 * may run only once.
 */
package com.melvivex.familyguardian.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melvivex.familyguardian.R;

public class HistoryTrackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to reject a second call.
   */
  private HistoryTrackActivity target;

  private View view7f0800b4;

  private View view7f08062d;

  private View view7f08043c;

  private View view7f0801e0;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity's layout
   * has been set.
   */
  public HistoryTrackActivity_ViewBinding(HistoryTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryTrackActivity_ViewBinding(final HistoryTrackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so it appears in the error message if
    // btn_back is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The day labels and notrack get no listeners here, so any taps on them are handled elsewhere
    // or not at all.
    target.theDayBeforeYesterday = Utils.findRequiredViewAsType(source, R.id.the_day_before_yesterday, "field 'theDayBeforeYesterday'", TextView.class);
    target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", TextView.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    target.notrack = Utils.findRequiredViewAsType(source, R.id.notrack, "field 'notrack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f08062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, title-right, play and fl_add clicks all reach onViewClicked, which must switch on the
    // view's id; each listener is debounced against rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    view7f08043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_add is looked up only to attach the click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.fl_add, "method 'onViewClicked'");
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity keeps no view references
    // after unbinding.
    target.btnBack = null;
    target.title = null;
    target.mMapView = null;
    target.theDayBeforeYesterday = null;
    target.yesterday = null;
    target.today = null;
    target.notrack = null;
    target.titleRight = null;
    target.play = null;

    // Detaching each click listener breaks the path from the views back to the activity.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f08062d.setOnClickListener(null);
    view7f08062d = null;
    view7f08043c.setOnClickListener(null);
    view7f08043c = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
  }
}
