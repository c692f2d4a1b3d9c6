/*
 * Binds the views of MineFragment's layout to its fields and routes ten clickable views to its
 * single onViewClicked method; unbind undoes all of it. The constructor looks each view up in the
 * source view and throws when a required id is missing or has the wrong type. It keeps each
 * clickable view in its own field so unbind can later remove that view's listener. Clicks pass
 * through DebouncingOnClickListener, so a quick burst of taps yields one call. unbind may run
 * once; a second call throws.
 */
package com.melvivex.familyguardian.newcode.parent.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, and that null is what marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * The ten view fields each hold one clickable view and are used only by unbind to remove its
   * listener.
   */
  private View view7f080236;

  private View view7f0802aa;

  private View view7f080094;

  private View view7f08024f;

  private View view7f080264;

  private View view7f080279;

  private View view7f08024d;

  private View view7f080243;

  private View view7f0802af;

  private View view7f0802b0;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    // This view is both a fragment field and a click source, so it is looked up once, cast for the
    // field, and kept in view7f080236 for unbind.
    view = Utils.findRequiredView(source, R.id.ll_childdevice, "field 'childDeviceRl' and method 'onViewClicked'");
    target.childDeviceRl = Utils.castView(view, R.id.ll_childdevice, "field 'childDeviceRl'", RelativeLayout.class);
    view7f080236 = view;
    // Every listener passes on the clicked view, so onViewClicked must tell the ten sources apart
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    target.childHeadIv = Utils.findRequiredViewAsType(source, R.id.mine_child_head_iv, "field 'childHeadIv'", ImageView.class);
    target.childNameTv = Utils.findRequiredViewAsType(source, R.id.mine_child_name_tv, "field 'childNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_change_device_tv, "field 'changeDeviceTv' and method 'onViewClicked'");
    target.changeDeviceTv = Utils.castView(view, R.id.mine_change_device_tv, "field 'changeDeviceTv'", TextView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xshdIv = Utils.findRequiredViewAsType(source, R.id.mine_xshd_iv, "field 'xshdIv'", ImageView.class);
    // From here on, the views bind only a click handler and no fragment field, so unbind just
    // clears their listeners.
    view = Utils.findRequiredView(source, R.id.btn_userinfo, "method 'onViewClicked'");
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager, "method 'onViewClicked'");
    view7f08024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view7f080264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_info, "method 'onViewClicked'");
    view7f080279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_losthelp, "method 'onViewClicked'");
    view7f08024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onViewClicked'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_online_shop_ll, "method 'onViewClicked'");
    view7f0802af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_promotion_award_ll, "method 'onViewClicked'");
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so the binding counts as used even if a later step
    // fails.
    this.target = null;

    // The fields are nulled so the fragment holds no views after unbind.
    target.userHead = null;
    target.userName = null;
    target.userPhone = null;
    target.childDeviceRl = null;
    target.tvCount = null;
    target.childHeadIv = null;
    target.childNameTv = null;
    target.changeDeviceTv = null;
    target.xshdIv = null;

    // Each listener is removed before its view is dropped, because each anonymous listener holds
    // the target fragment.
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f08024f.setOnClickListener(null);
    view7f08024f = null;
    view7f080264.setOnClickListener(null);
    view7f080264 = null;
    view7f080279.setOnClickListener(null);
    view7f080279 = null;
    view7f08024d.setOnClickListener(null);
    view7f08024d = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f0802af.setOnClickListener(null);
    view7f0802af = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
  }
}
