/*
 * Assigns WechatWhiteListActivity's four view fields by id from its layout and sets them back to
 * null on unbind. No click listeners are bound, because the activity attaches its refresh and
 * load-more listeners itself.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WechatWhiteListActivity_ViewBinding implements Unbinder {
  private WechatWhiteListActivity target;

  public WechatWhiteListActivity_ViewBinding(WechatWhiteListActivity target) {
    // Lookups start from the window's decor view, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public WechatWhiteListActivity_ViewBinding(WechatWhiteListActivity target, View source) {
    this.target = target;

    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.wechat_white_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wechat_white_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wechat_white_rcv, "field 'recyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.wechat_white_no_data, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WechatWhiteListActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitleLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLl = null;
  }
}
