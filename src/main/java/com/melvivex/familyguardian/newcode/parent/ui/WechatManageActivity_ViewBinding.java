/*
 * Connects WechatManageActivity's view fields and click handler to the views in its layout, and
 * removes those connections on unbind. The constructor looks up each required view by id and casts
 * it to the field's type. Both text items get a debouncing listener that forwards to
 * target.onClick, which then chooses an action by view id. unbind clears the fields and listeners
 * and can succeed only once.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class WechatManageActivity_ViewBinding implements Unbinder {
  private WechatManageActivity target;

  /**
   * These two views are kept only so that unbind can detach their click listeners.
   */
  private View microWhiteView;

  private View microApplyView;

  public WechatManageActivity_ViewBinding(WechatManageActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set. The activity calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public WechatManageActivity_ViewBinding(final WechatManageActivity target, View source) {
    this.target = target;

    View view;
    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.wechat_manage_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.microSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_micro_switch, "field 'microSwitch'", Switch.class);
    target.lookSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_look_switch, "field 'lookSwitch'", Switch.class);
    target.searchSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_search_switch, "field 'searchSwitch'", Switch.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_video_switch, "field 'videoSwitch'", Switch.class);
    target.liveSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_live_switch, "field 'liveSwitch'", Switch.class);
    target.nearSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_near_switch, "field 'nearSwitch'", Switch.class);
    target.gameSwitch = Utils.findRequiredViewAsType(source, R.id.wechat_game_switch, "field 'gameSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.wechat_micro_white_tv, "method 'onClick'");
    microWhiteView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_micro_apply_tv, "method 'onClick'");
    microApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WechatManageActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitleLayout = null;
    target.microSwitch = null;
    target.lookSwitch = null;
    target.searchSwitch = null;
    target.videoSwitch = null;
    target.liveSwitch = null;
    target.nearSwitch = null;
    target.gameSwitch = null;

    microWhiteView.setOnClickListener(null);
    microWhiteView = null;
    microApplyView.setOnClickListener(null);
    microApplyView = null;
  }
}
