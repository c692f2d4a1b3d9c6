/*
 * Connects each view field of an OtherSignInActivity to the view with the matching id in its
 * layout, and later clears those fields. The one-argument constructor searches the activity's
 * decor view, so it can only find the views after the activity's content view has been set; the
 * two-argument form searches any given root. Every lookup is required: if an id is missing from
 * the layout or the view has another type, construction throws and the message names the field.
 * unbind may be called only once per binding, because the first call clears the held target and a
 * second call throws.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvivex.familyguardian.R;

public class OtherSignInActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeat call
   * is detected.
   */
  private OtherSignInActivity target;

  /**
   * Uses the window's decor view as the search root, so the window must already hold the inflated
   * layout.
   */
  public OtherSignInActivity_ViewBinding(OtherSignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherSignInActivity_ViewBinding(OtherSignInActivity target, View source) {
    this.target = target;

    // Each quoted string is only the description used in the failure message when that view cannot
    // be found or cast. It plays no part in the lookup.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_back_iv, "field 'backIv'", ImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_name_tv, "field 'nameTv'", TextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_sex_iv, "field 'sexIv'", ImageView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_city_tv, "field 'cityTv'", TextView.class);
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_point_tv, "field 'pointTv'", TextView.class);
    target.medalTv = Utils.findRequiredViewAsType(source, R.id.other_sign_in_medal_tv, "field 'medalTv'", TextView.class);
    // The medal section uses ids with a different prefix from the header views above, so both
    // groups of ids must exist in the single layout searched here.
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
    // noData is the only lookup cast to LinearLayout, so changing that view's type in the layout
    // makes this cast check fail.
    target.noData = Utils.findRequiredViewAsType(source, R.id.sign_in_medal_no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the nulling below can
    // still reach it while this binding already forgets it.
    OtherSignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so activity code that
    // runs after unbind must not touch them.
    target.backIv = null;
    target.headIv = null;
    target.nameTv = null;
    target.sexIv = null;
    target.cityTv = null;
    target.pointTv = null;
    target.medalTv = null;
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
