/*
 * Wires the views of a ScreenCaptureActivity to its fields and routes clicks to the activity's
 * single handler. The constructor looks up each required view under a root, checks its type and
 * stores it on the activity; views that need clicks also get a debounced listener calling
 * onViewClicked(View) and are remembered in this binding. unbind() runs once, clearing the
 * activity's fields and then detaching those listeners through the remembered views.
 */
package com.melvivex.familyguardian.activity.manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScreenCaptureActivity_ViewBinding implements Unbinder {
  private ScreenCaptureActivity target;

  /**
   * Only the seven views with click listeners are kept here, including close_tip_iv, which has no
   * target field; views bound without a listener are not stored.
   */
  private View view7f0800b4;

  private View view7f0800d3;

  private View view7f080174;

  private View view7f08050b;

  private View view7f08031d;

  private View view7f080319;

  private View view7f080115;

  /**
   * The decor view is searched, so this constructor works only after the activity has set its
   * content view.
   */
  public ScreenCaptureActivity_ViewBinding(ScreenCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenCaptureActivity_ViewBinding(final ScreenCaptureActivity target, View source) {
    this.target = target;

    View view;
    // Every listener in this binding calls the same onViewClicked(View), so that method tells the
    // views apart by the clicked view, for example its id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views such as cuting, picList, llLoading and tipRl are only located and type-checked; a
    // missing id or wrong class throws IllegalStateException during construction.
    target.cuting = Utils.findRequiredViewAsType(source, R.id.cuting, "field 'cuting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", RecyclerView.class);
    target.llCecylerviewPic = Utils.findRequiredViewAsType(source, R.id.ll_cecylerview_pic, "field 'llCecylerviewPic'", LinearLayout.class);
    target.nodataText = Utils.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodataText'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_cut, "field 'sendCut' and method 'onViewClicked'");
    target.sendCut = Utils.castView(view, R.id.send_cut, "field 'sendCut'", Button.class);
    view7f08050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llErrorClick = Utils.findRequiredViewAsType(source, R.id.ll_error_click, "field 'llErrorClick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view7f08031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSendCut = Utils.findRequiredViewAsType(source, R.id.ll_send_cut, "field 'llSendCut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view7f080319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tipRl = Utils.findRequiredViewAsType(source, R.id.tip_rl, "field 'tipRl'", RelativeLayout.class);
    // This view is bound for its click alone, so no target field is set and the description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.close_tip_iv, "method 'onViewClicked'");
    // Keeping it here is the only way unbind() can reach it, since the activity has no field for
    // it.
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws because target is already null; the target fields are cleared before the
   * listeners so later activity code sees null views.
   */
  @Override
  public void unbind() {
    ScreenCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.cuting = null;
    target.cancel = null;
    target.title = null;
    target.delete = null;
    target.picList = null;
    target.llCecylerviewPic = null;
    target.nodataText = null;
    target.llNodata = null;
    target.sendCut = null;
    target.content = null;
    target.llLoading = null;
    target.llErrorClick = null;
    target.llError = null;
    target.llSendCut = null;
    target.llDelete = null;
    target.refreshLayout = null;
    target.tipRl = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, and
    // the view field is nulled right after.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f08050b.setOnClickListener(null);
    view7f08050b = null;
    view7f08031d.setOnClickListener(null);
    view7f08031d = null;
    view7f080319.setOnClickListener(null);
    view7f080319 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
  }
}
