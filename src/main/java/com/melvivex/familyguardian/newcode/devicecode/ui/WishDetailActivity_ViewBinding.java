/*
 * Binds WishDetailActivity's seven views to its fields. Clicks on three views, the satisfy area,
 * the know text and the title back icon, go to the single WishDetailActivity.onClick, which tells
 * them apart by view id. unbind clears every field and listener and may be called only once.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.sum.slike.SuperLikeLayout;

public class WishDetailActivity_ViewBinding implements Unbinder {
  private WishDetailActivity target;

  private View satisfyLlView;

  private View knowTvView;

  private View titleBackView;

  public WishDetailActivity_ViewBinding(WishDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WishDetailActivity_ViewBinding(final WishDetailActivity target, View source) {
    this.target = target;

    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.wish_detail_super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    View view;
    // This view is both a field and a click target. It is found once, then cast to LinearLayout
    // for the field and kept untyped for its listener. The description string is used in the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.wish_detail_satisfy_ll, "field 'satisfyLl' and method 'onClick'");
    target.satisfyLl = Utils.castView(view, R.id.wish_detail_satisfy_ll, "field 'satisfyLl'", LinearLayout.class);
    satisfyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.satisfyTv = Utils.findRequiredViewAsType(source, R.id.wish_detail_satisfy_tv, "field 'satisfyTv'", TextView.class);
    target.satisfyIv = Utils.findRequiredViewAsType(source, R.id.wish_detail_satisfy_iv, "field 'satisfyIv'", ImageView.class);
    // Same pattern as the satisfy area: one lookup gives the TextView field and the view that gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.wish_detail_know_tv, "field 'knowTv' and method 'onClick'");
    target.knowTv = Utils.castView(view, R.id.wish_detail_know_tv, "field 'knowTv'", TextView.class);
    knowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.wish_detail_content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.wish_detail_time_tv, "field 'timeTv'", TextView.class);
    // The back icon is a click target only, with no field, so it is kept just to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.wish_detail_title_back_iv, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishDetailActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superLikeLayout = null;
    target.satisfyLl = null;
    target.satisfyTv = null;
    target.satisfyIv = null;
    target.knowTv = null;
    target.contentTv = null;
    target.timeTv = null;

    // Removes all three click listeners, so the views no longer call into the activity after
    // unbinding.
    satisfyLlView.setOnClickListener(null);
    satisfyLlView = null;
    knowTvView.setOnClickListener(null);
    knowTvView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
