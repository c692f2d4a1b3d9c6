/*
 * Connects SignInMineFragment to its layout. The constructor looks up each view by resource id and
 * stores it in the matching fragment field. It also attaches click listeners to the roll and add
 * image views, and both listeners forward to the fragment's single onClick method. unbind reverses
 * this by nulling the fragment's view fields and detaching the two listeners, and it may run only
 * once after the constructor.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class SignInMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SignInMineFragment target;

  /**
   * Kept here so unbind can still reach the view and remove its click listener after the
   * fragment's rollIv field has been cleared.
   */
  private View rollIvView;

  /**
   * Same role as rollIvView, but for the add button.
   */
  private View addIvView;

  public SignInMineFragment_ViewBinding(final SignInMineFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, using the quoted description, if the id is missing
    // from source or the view has a different class. A layout change that drops or retypes one of
    // these views therefore fails at bind time rather than later.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_name_tv, "field 'nameTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_city_tv, "field 'cityTv'", TextView.class);
    target.rankNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_rank_num_tv, "field 'rankNumTv'", TextView.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_point_tv, "field 'pointTv'", TextView.class);
    target.punchNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_punch_num_tv, "field 'punchNumTv'", TextView.class);
    target.repairNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_repair_num_tv, "field 'repairNumTv'", TextView.class);
    target.monthNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_month_num_tv, "field 'monthNumTv'", TextView.class);
    target.monthContinueNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_month_continue_num_tv, "field 'monthContinueNumTv'", TextView.class);
    target.sevenContinueNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_seven_continue_num_tv, "field 'sevenContinueNumTv'", TextView.class);
    target.threeContinueNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_three_continue_num_tv, "field 'threeContinueNumTv'", TextView.class);
    target.oneContinueNumTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_one_continue_num_tv, "field 'oneContinueNumTv'", TextView.class);
    target.monthNumIv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_month_num_iv, "field 'monthNumIv'", ImageView.class);
    target.monthContinueNumIv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_month_continue_num_iv, "field 'monthContinueNumIv'", ImageView.class);
    target.sevenContinueNumIv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_seven_continue_num_iv, "field 'sevenContinueNumIv'", ImageView.class);
    target.threeContinueNumIv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_three_continue_num_iv, "field 'threeContinueNumIv'", ImageView.class);
    target.oneContinueNumIv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_one_continue_num_iv, "field 'oneContinueNumIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_recycle_view, "field 'recyclerView'", RecyclerView.class);
    // The roll view is fetched as a plain View first, so one reference can be cast into the
    // fragment field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.sign_in_mine_roll_iv, "field 'rollIv' and method 'onClick'");
    target.rollIv = Utils.castView(view, R.id.sign_in_mine_roll_iv, "field 'rollIv'", ImageView.class);
    rollIvView = view;
    // The debouncing listener drops further clicks until a task it posts to the main thread
    // re-enables them, so a rapid double tap reaches onClick only once. onClick receives the
    // tapped view, which is what separates this click from the add button's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.sign_in_mine_day_tv, "field 'dayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_mine_add_iv, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.sign_in_mine_add_iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    // Same pattern as the roll view; both buttons share the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInMineFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.headIv = null;
    target.nameTv = null;
    target.cityTv = null;
    target.rankNumTv = null;
    target.pointTv = null;
    target.punchNumTv = null;
    target.repairNumTv = null;
    target.monthNumTv = null;
    target.monthContinueNumTv = null;
    target.sevenContinueNumTv = null;
    target.threeContinueNumTv = null;
    target.oneContinueNumTv = null;
    target.monthNumIv = null;
    target.monthContinueNumIv = null;
    target.sevenContinueNumIv = null;
    target.threeContinueNumIv = null;
    target.oneContinueNumIv = null;
    target.recyclerView = null;
    target.rollIv = null;
    target.dayTv = null;
    target.addIv = null;

    // The listeners are removed through the saved views because the fragment's rollIv and addIv
    // fields are already null at this point.
    rollIvView.setOnClickListener(null);
    rollIvView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
  }
}
