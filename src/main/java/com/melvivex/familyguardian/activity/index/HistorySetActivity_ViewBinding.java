/*
 * Wires HistorySetActivity's layout views into the activity's fields and sends their events back
 * to it, using ButterKnife helpers. The constructor looks up each required view under the source
 * root, stores it on the target, and attaches a listener. Clicks from three views go to
 * onViewClicked, and both switches go to onCheckedChanged. Views that carry listeners are also
 * kept in this object's fields so unbind can detach them; after that the binding cannot be used
 * again.
 */
package com.melvivex.familyguardian.activity.index;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class HistorySetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private HistorySetActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other View fields
   * below serve the same purpose.
   */
  private View view7f0800b4;

  private View view7f08062d;

  private View view7f08022f;

  private View view7f080230;

  private View view7f08063c;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public HistorySetActivity_ViewBinding(HistorySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistorySetActivity_ViewBinding(final HistorySetActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that findRequiredView raises when the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    // All clickable views share target.onViewClicked, so the activity must tell them apart by v's
    // id; the debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f08062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // Both switches report to the same onCheckedChanged, so the handler must branch on buttonView
    // to know which one was toggled.
    view = Utils.findRequiredView(source, R.id.history_off, "field 'historyOff' and method 'onCheckedChanged'");
    target.historyOff = Utils.castView(view, R.id.history_off, "field 'historyOff'", Switch.class);
    view7f08022f = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_off_jiupian, "field 'historyOffJiupian' and method 'onCheckedChanged'");
    target.historyOffJiupian = Utils.castView(view, R.id.history_off_jiupian, "field 'historyOffJiupian'", Switch.class);
    view7f080230 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // This view is bound only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tosettime, "method 'onViewClicked'");
    view7f08063c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistorySetActivity target = this.target;
    // Calling unbind a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that are being released.
    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.time = null;
    target.tvWeek = null;
    target.historyOff = null;
    target.historyOffJiupian = null;

    // Clearing each listener removes the anonymous listeners, which capture target, from the
    // views.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f08062d.setOnClickListener(null);
    view7f08062d = null;
    ((CompoundButton) view7f08022f).setOnCheckedChangeListener(null);
    view7f08022f = null;
    ((CompoundButton) view7f080230).setOnCheckedChangeListener(null);
    view7f080230 = null;
    view7f08063c.setOnClickListener(null);
    view7f08063c = null;
  }
}
