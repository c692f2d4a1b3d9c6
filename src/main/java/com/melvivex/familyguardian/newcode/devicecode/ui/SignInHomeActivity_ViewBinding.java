/*
 * Binds SignInHomeActivity's views and tab click handlers to the activity and releases them again.
 * The constructor looks up each field's view under a root view and assigns it to the activity. It
 * then attaches a debouncing listener to each of the four tab containers, forwarding to the
 * activity's onClick. unbind clears the activity's fields and those listeners, and it may be
 * called only once.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;

public class SignInHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private SignInHomeActivity target;

  /**
   * These tab container views are kept only so unbind can detach their click listeners.
   */
  private View view7f080549;

  private View view7f080540;

  private View view7f080546;

  private View view7f080543;

  @UiThread
  public SignInHomeActivity_ViewBinding(SignInHomeActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInHomeActivity_ViewBinding(final SignInHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.publicTitleLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_home_title, "field 'publicTitleLayout'", PublicTitleLayout.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.sign_in_home_mine_tv, "field 'mineTv'", TextView.class);
    target.friendTv = Utils.findRequiredViewAsType(source, R.id.sign_in_home_friend_tv, "field 'friendTv'", TextView.class);
    target.medalTv = Utils.findRequiredViewAsType(source, R.id.sign_in_home_medal_tv, "field 'medalTv'", TextView.class);
    target.leaderBoardTv = Utils.findRequiredViewAsType(source, R.id.sign_in_home_leaderboard_tv, "field 'leaderBoardTv'", TextView.class);
    target.mineView = Utils.findRequiredView(source, R.id.sign_in_home_mine_view, "field 'mineView'");
    target.friendView = Utils.findRequiredView(source, R.id.sign_in_home_friend_view, "field 'friendView'");
    target.medalView = Utils.findRequiredView(source, R.id.sign_in_home_medal_view, "field 'medalView'");
    target.leaderBoardView = Utils.findRequiredView(source, R.id.sign_in_home_leaderboard_view, "field 'leaderBoardView'");
    view = Utils.findRequiredView(source, R.id.sign_in_home_mine_ll, "method 'onClick'");
    view7f080549 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_home_friend_ll, "method 'onClick'");
    view7f080540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_home_medal_ll, "method 'onClick'");
    view7f080546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_home_leaderboard_ll, "method 'onClick'");
    view7f080543 = view;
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
    SignInHomeActivity target = this.target;
    // The first call nulls target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitleLayout = null;
    target.mineTv = null;
    target.friendTv = null;
    target.medalTv = null;
    target.leaderBoardTv = null;
    target.mineView = null;
    target.friendView = null;
    target.medalView = null;
    target.leaderBoardView = null;

    // Detaching the listeners drops their references to the activity.
    view7f080549.setOnClickListener(null);
    view7f080549 = null;
    view7f080540.setOnClickListener(null);
    view7f080540 = null;
    view7f080546.setOnClickListener(null);
    view7f080546 = null;
    view7f080543.setOnClickListener(null);
    view7f080543 = null;
  }
}
