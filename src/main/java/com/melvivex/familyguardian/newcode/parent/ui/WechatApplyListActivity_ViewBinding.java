/*
 * Binds WechatApplyListActivity's four annotated views into its fields by id and clears them on
 * unbind. A missing id or a wrong type throws during construction, with the field's name in the
 * message.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WechatApplyListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards.
   */
  private WechatApplyListActivity target;

  @UiThread
  public WechatApplyListActivity_ViewBinding(WechatApplyListActivity target) {
    // Looks views up under the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatApplyListActivity_ViewBinding(WechatApplyListActivity target, View source) {
    this.target = target;

    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.wechat_apply_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wechat_apply_smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wechat_apply_rcv, "field 'recyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.wechat_apply_no_data, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatApplyListActivity target = this.target;
    // Because target is nulled first, a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields read as null.
    target.publicTitleLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLl = null;
  }
}
