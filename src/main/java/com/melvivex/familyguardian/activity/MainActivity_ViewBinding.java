package com.melvivex.familyguardian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainView;
  private View callView;
  private View mineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so every id must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so layout and field types must
    // stay in sync.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mineCount = Utils.findRequiredViewAsType(source, R.id.mine_count, "field 'mineCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main, "method 'onViewClicked'");
    mainView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "method 'onViewClicked'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;
    target.tvMain = null;
    target.ivCall = null;
    target.ivMine = null;
    target.tvMine = null;
    target.mViewPager = null;
    target.mineCount = null;

    // Listeners are cleared so the views no longer reference the activity.
    mainView.setOnClickListener(null);
    mainView = null;
    callView.setOnClickListener(null);
    callView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
