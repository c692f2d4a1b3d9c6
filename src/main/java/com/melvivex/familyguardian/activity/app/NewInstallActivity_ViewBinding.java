/*
 * Binds NewInstallActivity's views by id and forwards clicks on nine of them to
 * target.onViewClicked, then undoes both in unbind. Four of the clickable views are also stored on
 * the activity. Five more (btn_back, ll_app_free, ll_app_never, ll_showgroup and ll_usage_app)
 * only get a listener and are held only by the binding's own fields. Every other view is bound as
 * a plain field with no listener.
 */
package com.melvivex.familyguardian.activity.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class NewInstallActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; the null check on it makes unbind a one-time call.
   */
  private NewInstallActivity target;

  /**
   * Each of these fields holds a view whose listener unbind must clear; the nine fields match the
   * nine listeners set below.
   */
  private View view7f08062d;

  private View view7f080241;

  private View view7f080341;

  private View view7f08032d;

  private View view7f0800b4;

  private View view7f08022d;

  private View view7f08022e;

  private View view7f080266;

  private View view7f080277;

  public NewInstallActivity_ViewBinding(NewInstallActivity target) {
    // Searches the window's decor view, so the layout must be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public NewInstallActivity_ViewBinding(final NewInstallActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click action are looked up and type-checked in one step; a missing id or a
    // wrong type throws IllegalStateException naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    // appFree and appNever are ImageViews with no listener of their own; the clicks for them come
    // through ll_app_free and ll_app_never, which are bound further down.
    target.appFree = Utils.findRequiredViewAsType(source, R.id.app_free, "field 'appFree'", ImageView.class);
    target.appNever = Utils.findRequiredViewAsType(source, R.id.app_never, "field 'appNever'", ImageView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.llChoise = Utils.findRequiredViewAsType(source, R.id.ll_choise, "field 'llChoise'", LinearLayout.class);
    // The title's right-hand text is both stored on the activity and given a listener, so it is
    // reachable from the activity as well as clickable.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f08062d = view;
    // Debounced: a click that arrives before the listener re-enables after the previous one is
    // dropped, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same onViewClicked with the clicked view, so
        // that method has to tell the views apart by it.
        target.onViewClicked(p0);
      }
    });
    target.messageProcessed = Utils.findRequiredViewAsType(source, R.id.processed_content, "field 'messageProcessed'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProcessed = Utils.findRequiredViewAsType(source, R.id.ll_processed, "field 'llProcessed'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    // The field named llNada is bound to ll_nodata and, unlike llError, gets no click listener
    // here.
    target.llNada = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNada'", LinearLayout.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.show_more, "field 'showMore'", ImageView.class);
    target.usageAppIv = Utils.findRequiredViewAsType(source, R.id.usage_app_iv, "field 'usageAppIv'", ImageView.class);
    target.schoolTimeTv = Utils.findRequiredViewAsType(source, R.id.school_time_tv, "field 'schoolTimeTv'", TextView.class);
    // school_time_rl and reset_time_rl are clickable rows; the text views inside them are bound
    // separately as schoolTimeTv and resetTimeTv.
    view = Utils.findRequiredView(source, R.id.school_time_rl, "field 'schoolTimeRl' and method 'onViewClicked'");
    target.schoolTimeRl = Utils.castView(view, R.id.school_time_rl, "field 'schoolTimeRl'", RelativeLayout.class);
    view7f080341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resetTimeTv = Utils.findRequiredViewAsType(source, R.id.reset_time_tv, "field 'resetTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_time_rl, "field 'resetTimeRl' and method 'onViewClicked'");
    target.resetTimeRl = Utils.castView(view, R.id.reset_time_rl, "field 'resetTimeRl'", RelativeLayout.class);
    view7f08032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeLimit = Utils.findRequiredViewAsType(source, R.id.ll_timelimit, "field 'timeLimit'", LinearLayout.class);
    target.usageContentLl = Utils.findRequiredViewAsType(source, R.id.usage_app_content_ll, "field 'usageContentLl'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.message_tip, "field 'tipTv'", TextView.class);
    // From here on each lookup passes only a method description, since the activity keeps no field
    // for these views; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_free, "method 'onViewClicked'");
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_never, "method 'onViewClicked'");
    view7f08022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_showgroup, "method 'onViewClicked'");
    view7f080266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_usage_app, "method 'onViewClicked'");
    view7f080277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice; otherwise it nulls all the activity's bound fields before clearing the
   * listeners.
   */
  @Override
  public void unbind() {
    NewInstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later line fails.
    this.target = null;

    target.title = null;
    target.content = null;
    target.appIcon = null;
    target.messageContent = null;
    target.appFree = null;
    target.appNever = null;
    target.groupList = null;
    target.llGroup = null;
    target.llChoise = null;
    target.titleRight = null;
    target.messageProcessed = null;
    target.llLoading = null;
    target.llError = null;
    target.llProcessed = null;
    target.llList = null;
    target.llNada = null;
    target.showMore = null;
    target.usageAppIv = null;
    target.schoolTimeTv = null;
    target.schoolTimeRl = null;
    target.resetTimeTv = null;
    target.resetTimeRl = null;
    target.timeLimit = null;
    target.usageContentLl = null;
    target.tipTv = null;

    // Each listener is detached before its field is dropped, so the views stop calling into
    // target.
    view7f08062d.setOnClickListener(null);
    view7f08062d = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f080341.setOnClickListener(null);
    view7f080341 = null;
    view7f08032d.setOnClickListener(null);
    view7f08032d = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f080277.setOnClickListener(null);
    view7f080277 = null;
  }
}
