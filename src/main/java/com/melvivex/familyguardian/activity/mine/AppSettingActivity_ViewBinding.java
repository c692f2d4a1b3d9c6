/*
 * Connects AppSettingActivity's fields to views found in its layout and attaches one debouncing
 * click listener per clickable row; each listener forwards the tapped view to onViewClicked. The
 * constructor looks up every view at once, so a missing required id fails during binding rather
 * than on first use. Each clickable view is also kept in a private field so that unbind can detach
 * its listener. unbind sets the activity's fields to null and may be called only once.
 */
package com.melvivex.familyguardian.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private AppSettingActivity target;

  /**
   * This field and the five below keep each clickable view so unbind can remove the listener
   * attached in the constructor.
   */
  private View view7f0800b4;

  private View view7f080335;

  private View view7f08035a;

  private View view7f080309;

  private View view7f08035e;

  private View view7f080332;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text if R.id.btn_back is not in the layout;
    // castView then throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    // Passes the clicked view through so the switch in onViewClicked can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and type-checked in one step, with no listener attached.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    // Like btn_back, this row is both stored as a field and given a listener; the next three rows
    // follow the same pattern.
    view = Utils.findRequiredView(source, R.id.ll_personalized, "field 'llPersonalized' and method 'onViewClicked'");
    target.llPersonalized = Utils.castView(view, R.id.ll_personalized, "field 'llPersonalized'", LinearLayout.class);
    view7f080335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updatepass, "field 'llUpdatepass' and method 'onViewClicked'");
    target.llUpdatepass = Utils.castView(view, R.id.ll_updatepass, "field 'llUpdatepass'", LinearLayout.class);
    view7f08035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancellation, "field 'llCancellation' and method 'onViewClicked'");
    target.llCancellation = Utils.castView(view, R.id.ll_cancellation, "field 'llCancellation'", LinearLayout.class);
    view7f080309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_versioninfo, "field 'llVersioninfo' and method 'onViewClicked'");
    target.llVersioninfo = Utils.castView(view, R.id.ll_versioninfo, "field 'llVersioninfo'", LinearLayout.class);
    view7f08035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice row has a click handler but no field, so only the listener is attached and only
    // the view reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    view7f080332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // Guards against unbinding twice; target is set to null right after, so a second call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views.
    target.btnBack = null;
    target.title = null;
    target.titleRight = null;
    target.llPersonalized = null;
    target.llUpdatepass = null;
    target.llCancellation = null;
    target.llVersioninfo = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f080335.setOnClickListener(null);
    view7f080335 = null;
    view7f08035a.setOnClickListener(null);
    view7f08035a = null;
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
    view7f08035e.setOnClickListener(null);
    view7f08035e = null;
    view7f080332.setOnClickListener(null);
    view7f080332 = null;
  }
}
