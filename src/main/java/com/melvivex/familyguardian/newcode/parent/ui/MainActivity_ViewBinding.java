/*
 * Binds MainActivity's views into its fields and sends taps on four clickable containers to the
 * activity's single onClick(View) method, in the Butter Knife binding style. The constructor looks
 * up every view once. The frame layout, icons and labels go straight into the activity, while the
 * binding keeps its own references to the four containers. unbind later clears both sets. A
 * missing id or a view of the wrong type throws during construction, and the exception text names
 * the field or method. The binding holds the activity until unbind, so it must be created after
 * setContentView and unbound only once.
 */
package com.melvivex.familyguardian.newcode.parent.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; nulling it is what lets unbind detect a second call.
   */
  private MainActivity target;

  /**
   * The four container views are kept only so unbind can detach their click listeners, since the
   * activity has no fields for them.
   */
  private View homeLlView;

  private View guardLlView;

  private View shopLlView;

  private View mineRlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.home_frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.homeIv = Utils.findRequiredViewAsType(source, R.id.home_home_iv, "field 'homeIv'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_home_tv, "field 'homeTv'", TextView.class);
    target.guardIv = Utils.findRequiredViewAsType(source, R.id.home_guard_iv, "field 'guardIv'", ImageView.class);
    target.guardTv = Utils.findRequiredViewAsType(source, R.id.home_guard_tv, "field 'guardTv'", TextView.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.home_shop_iv, "field 'shopIv'", ImageView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.home_shop_tv, "field 'shopTv'", TextView.class);
    target.shopView = Utils.findRequiredViewAsType(source, R.id.home_shop_view, "field 'shopView'", TextView.class);
    target.mineIv = Utils.findRequiredViewAsType(source, R.id.home_mine_iv, "field 'mineIv'", ImageView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.home_mine_tv, "field 'mineTv'", TextView.class);
    target.mineView = Utils.findRequiredView(source, R.id.home_mine_view, "field 'mineView'");
    // Each container gets its own listener, but all of them forward the tapped view to the same
    // onClick, which therefore receives the container itself and can branch on its id.
    view = Utils.findRequiredView(source, R.id.home_home_ll, "method 'onClick'");
    homeLlView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_guard_ll, "method 'onClick'");
    guardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_shop_ll, "method 'onClick'");
    shopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mine_rl, "method 'onClick'");
    mineRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching the released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.homeIv = null;
    target.homeTv = null;
    target.guardIv = null;
    target.guardTv = null;
    target.shopIv = null;
    target.shopTv = null;
    target.shopView = null;
    target.mineIv = null;
    target.mineTv = null;
    target.mineView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep calling into it.
    homeLlView.setOnClickListener(null);
    homeLlView = null;
    guardLlView.setOnClickListener(null);
    guardLlView = null;
    shopLlView.setOnClickListener(null);
    shopLlView = null;
    mineRlView.setOnClickListener(null);
    mineRlView = null;
  }
}
