/*
 * Connects MessageFragment's annotated fields to the views in its inflated layout and sends taps
 * on the two tab headers to its onClick. The constructor looks up each required view by id, casts
 * it to the field's type and, for the two headers, attaches a debouncing click listener. unbind
 * nulls those fields and removes the listeners, and it may run only once per binding.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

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

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null, which is how a second unbind is detected.
   */
  private MessageFragment target;

  /**
   * The header views are kept so unbind can remove the click listeners attached here.
   */
  private View pendingRlClickView;
  private View noticeRlClickView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.message_fragment_pending_rl, "field 'pendingRl' and method 'onClick'");
    target.pendingRl = Utils.castView(view, R.id.message_fragment_pending_rl, "field 'pendingRl'", RelativeLayout.class);
    pendingRlClickView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap runs selectIndex only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pendingTv = Utils.findRequiredViewAsType(source, R.id.message_fragment_pending_tv, "field 'pendingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_fragment_notice_rl, "field 'noticeRl' and method 'onClick'");
    target.noticeRl = Utils.castView(view, R.id.message_fragment_notice_rl, "field 'noticeRl'", RelativeLayout.class);
    noticeRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.message_fragment_notice_tv, "field 'noticeTv'", TextView.class);
    target.noticeView = Utils.findRequiredView(source, R.id.message_fragment_notice_view, "field 'noticeView'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_fragment_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_fragment_message_rcv, "field 'recyclerView'", RecyclerView.class);
    target.pendingRcv = Utils.findRequiredViewAsType(source, R.id.message_fragment_pending_rcv, "field 'pendingRcv'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pendingRl = null;
    target.pendingTv = null;
    target.noticeRl = null;
    target.noticeTv = null;
    target.noticeView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.pendingRcv = null;
    target.llNodata = null;

    // Removing the listeners stops the header views from calling the fragment after unbinding.
    pendingRlClickView.setOnClickListener(null);
    pendingRlClickView = null;
    noticeRlClickView.setOnClickListener(null);
    noticeRlClickView = null;
  }
}
