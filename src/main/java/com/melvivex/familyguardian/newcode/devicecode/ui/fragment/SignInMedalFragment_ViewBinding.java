/*
 * Connects the fragment's view fields to the inflated layout: the constructor finds each of the 21
 * views by id under the given root and assigns it to the matching field, and unbind clears them
 * again. A lookup throws an exception naming the field when an id is missing or the view has
 * another type, so the layout and the fields must stay in step. unbind may run only once per
 * binding; a second call throws.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class SignInMedalFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks a binding that has already been cleared.
   */
  private SignInMedalFragment target;

  /**
   * Runs inside ButterKnife.bind with the root view returned by inflation as source. All fields
   * are filled before the fragment's init runs.
   */
  public SignInMedalFragment_ViewBinding(SignInMedalFragment target, View source) {
    this.target = target;

    // The quoted description appears only in the failure message, naming the field whose view was
    // not found or had the wrong type.
    target.monthRl = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_rl, "field 'monthRl'", RelativeLayout.class);
    target.monthRv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_rv, "field 'monthRv'", RecyclerView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_tv, "field 'monthTv'", TextView.class);
    target.monthTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_title_tv, "field 'monthTitleTv'", TextView.class);
    target.monthContinueRl = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_continue_rl, "field 'monthContinueRl'", RelativeLayout.class);
    target.monthContinueRv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_continue_rv, "field 'monthContinueRv'", RecyclerView.class);
    target.monthContinueTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_continue_tv, "field 'monthContinueTv'", TextView.class);
    target.monthContinueTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_month_continue_title_tv, "field 'monthContinueTitleTv'", TextView.class);
    target.sevenContinueRl = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_seven_continue_rl, "field 'sevenContinueRl'", RelativeLayout.class);
    target.sevenContinueRv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_seven_continue_rv, "field 'sevenContinueRv'", RecyclerView.class);
    target.sevenContinueTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_seven_continue_tv, "field 'sevenContinueTv'", TextView.class);
    target.sevenContinueTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_seven_continue_title_tv, "field 'sevenContinueTitleTv'", TextView.class);
    target.threeContinueRl = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_three_continue_rl, "field 'threeContinueRl'", RelativeLayout.class);
    target.threeContinueRv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_three_continue_rv, "field 'threeContinueRv'", RecyclerView.class);
    target.threeContinueTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_three_continue_tv, "field 'threeContinueTv'", TextView.class);
    target.threeContinueTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_three_continue_title_tv, "field 'threeContinueTitleTv'", TextView.class);
    target.oneContinueRl = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_one_continue_rl, "field 'oneContinueRl'", RelativeLayout.class);
    target.oneContinueRv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_one_continue_rv, "field 'oneContinueRv'", RecyclerView.class);
    target.oneContinueTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_one_continue_tv, "field 'oneContinueTv'", TextView.class);
    target.oneContinueTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_one_continue_title_tv, "field 'oneContinueTitleTv'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the member first makes a repeated call fail at once instead
    // of clearing the fields twice.
    SignInMedalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the released layout be collected while the fragment itself
    // lives on.
    target.monthRl = null;
    target.monthRv = null;
    target.monthTv = null;
    target.monthTitleTv = null;
    target.monthContinueRl = null;
    target.monthContinueRv = null;
    target.monthContinueTv = null;
    target.monthContinueTitleTv = null;
    target.sevenContinueRl = null;
    target.sevenContinueRv = null;
    target.sevenContinueTv = null;
    target.sevenContinueTitleTv = null;
    target.threeContinueRl = null;
    target.threeContinueRv = null;
    target.threeContinueTv = null;
    target.threeContinueTitleTv = null;
    target.oneContinueRl = null;
    target.oneContinueRv = null;
    target.oneContinueTv = null;
    target.oneContinueTitleTv = null;
    target.noData = null;
  }
}
