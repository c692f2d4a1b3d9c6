/*
 * Binds WishActivity's four layout views to its fields and routes clicks on the title back icon to
 * WishActivity.onClick. unbind clears those fields and the listener, and allows only one call.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WishActivity_ViewBinding implements Unbinder {
  private WishActivity target;

  private View titleBackView;

  public WishActivity_ViewBinding(WishActivity target) {
    // Looks up the views starting from the window's decor view, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WishActivity_ViewBinding(final WishActivity target, View source) {
    this.target = target;

    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.wish_no_data_ll, "field 'noDataLl'", LinearLayout.class);
    target.dataRl = Utils.findRequiredViewAsType(source, R.id.wish_data_rl, "field 'dataRl'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wish_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wish_recycle_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wish_title_back_iv, "method 'onClick'");
    titleBackView = view;
    // The ButterKnife debouncing listener drops a click that arrives while an earlier click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLl = null;
    target.dataRl = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
