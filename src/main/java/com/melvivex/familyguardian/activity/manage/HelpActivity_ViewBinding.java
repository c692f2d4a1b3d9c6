/*
 * Wires HelpActivity's annotated view fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it and stores it on the activity. It also
 * sends back-button and error-pane clicks to onViewClicked. unbind clears all of this and may run
 * only once.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View btnBackView;

  private View llErrorView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.helpVideoList = Utils.findRequiredViewAsType(source, R.id.help_video_list, "field 'helpVideoList'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.helpVideoList = null;
    target.llLoading = null;
    target.llNodata = null;
    target.llError = null;
    target.refreshLayout = null;
    target.noticeContent = null;
    target.nodataText = null;

    // Removing the listeners drops their references to the activity held through target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
