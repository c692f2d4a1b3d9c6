/*
 * Hosts the check-in home screen with four tabs (mine, friend, medal, leaderboard), whose pages
 * are fragments stacked in one frame layout and switched by showing one and hiding the rest.
 * onCreate binds the views and wires the title bar's two icons. It then finds or adds the four
 * fragments by their class-name tags and shows the mine page. Taps on the tab containers reach
 * onClick, which maps each one to an index for selectFrameLayout; that method restyles all four
 * tab labels and indicators and commits one show/hide transaction. The right title icon opens a
 * popup whose three rows each open a WebViewActivity page and close the popup.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.SignInFriendFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.SignInLeaderBoardFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.SignInMedalFragment;
import com.melvivex.familyguardian.newcode.devicecode.ui.fragment.SignInMineFragment;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.util.DisplayUtils;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

/**
 * 打卡首页
 */
public class SignInHomeActivity extends BaseActivity {
    private final static String TAG = SignInHomeActivity.class.getSimpleName();
    /**
     * ButterKnife.bind in onCreate fills these views. selectFrameLayout restyles each tab's label
     * and indicator together, so a new tab needs a label, an indicator, a container id in onClick
     * and a case there.
     */
    @BindView(R.id.sign_in_home_title)
    PublicTitleLayout publicTitleLayout;
    @BindView(R.id.sign_in_home_mine_tv)
    TextView mineTv;
    @BindView(R.id.sign_in_home_friend_tv)
    TextView friendTv;
    @BindView(R.id.sign_in_home_medal_tv)
    TextView medalTv;
    @BindView(R.id.sign_in_home_leaderboard_tv)
    TextView leaderBoardTv;
    @BindView(R.id.sign_in_home_mine_view)
    View mineView;
    @BindView(R.id.sign_in_home_friend_view)
    View friendView;
    @BindView(R.id.sign_in_home_medal_view)
    View medalView;
    @BindView(R.id.sign_in_home_leaderboard_view)
    View leaderBoardView;

    /**
     * Obtained in onCreate and reused for every transaction in selectFrameLayout.
     */
    private FragmentManager fragmentManager;
    /**
     * The four tab pages. onCreate leaves all four non-null, and selectFrameLayout relies on that
     * when it shows one and hides the other three in one transaction.
     */
    private SignInMineFragment signInMineFragment;
    private SignInFriendFragment signInFriendFragment;
    private SignInMedalFragment signInMedalFragment;
    private SignInLeaderBoardFragment signInLeaderBoardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_home);
        ButterKnife.bind(this);
        publicTitleLayout.setTitle(SignInHomeActivity.this, "打卡");
        // The right icon opens the rules and records popup.
        publicTitleLayout.setTitleRightIv(getDrawable(R.mipmap.dk_gd), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDayPop();
            }
        });
        // The second-right icon hands sharing to the mine page, which is set by the time onCreate
        // returns and before any tap can arrive.
        publicTitleLayout.setTitleSecondRightIv(getDrawable(R.mipmap.zhuanfa), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInMineFragment.showShareShopPop();
            }
        });
        // A new activity instance starts with this field null, so this branch fetches the support
        // fragment manager on each creation.
        if (null == fragmentManager) {
            Log.e(TAG, "onCreate() => fragmentManager为空");
            fragmentManager = getSupportFragmentManager();
        }
        // When the activity is recreated, the fragment manager restores the fragments added
        // earlier. Looking them up by their class-name tags first avoids adding a second copy of
        // each page into the frame.
        signInMineFragment = (SignInMineFragment) fragmentManager.findFragmentByTag(SignInMineFragment.class.getSimpleName());
        signInFriendFragment = (SignInFriendFragment) fragmentManager.findFragmentByTag(SignInFriendFragment.class.getSimpleName());
        signInMedalFragment = (SignInMedalFragment) fragmentManager.findFragmentByTag(SignInMedalFragment.class.getSimpleName());
        signInLeaderBoardFragment = (SignInLeaderBoardFragment) fragmentManager.findFragmentByTag(SignInLeaderBoardFragment.class.getSimpleName());
        // Only missing pages are added, each in its own committed transaction. Commits run in the
        // order they were made, so the show/hide transaction below sees all four pages already
        // added.
        if (null == signInMineFragment) {
            signInMineFragment = new SignInMineFragment();
            fragmentManager.beginTransaction().add(R.id.sign_in_home_frame_layout, signInMineFragment, SignInMineFragment.class.getSimpleName()).commit();
        }
        if (null == signInFriendFragment) {
            // The friend page comes from a static factory on its class instead of a constructor.
            signInFriendFragment = SignInFriendFragment.getSignInFriendFragment();
            fragmentManager.beginTransaction().add(R.id.sign_in_home_frame_layout, signInFriendFragment, SignInFriendFragment.class.getSimpleName()).commit();
        }
        if (null == signInMedalFragment) {
            signInMedalFragment = new SignInMedalFragment();
            fragmentManager.beginTransaction().add(R.id.sign_in_home_frame_layout, signInMedalFragment, SignInMedalFragment.class.getSimpleName()).commit();
        }
        if (null == signInLeaderBoardFragment) {
            signInLeaderBoardFragment = new SignInLeaderBoardFragment();
            fragmentManager.beginTransaction().add(R.id.sign_in_home_frame_layout, signInLeaderBoardFragment, SignInLeaderBoardFragment.class.getSimpleName()).commit();
        }
        // Starts on the mine page, which matches index 0 of selectFrameLayout. The tab labels and
        // indicators keep their layout styling until a tab is tapped.
        fragmentManager.beginTransaction().show(signInMineFragment).hide(signInFriendFragment).hide(signInMedalFragment).hide(signInLeaderBoardFragment).commit();
    }

    /**
     * Inflates the three-row menu and shows it under the title bar; the final true argument to
     * PopupWindow makes it focusable. The x offset is a third of the screen width minus 30 px, in
     * integer math: on a 1080 px wide screen, 1080 * 1 / 3 - 30 = 330. The y offset converts 62 dp
     * to pixels for the current density.
     */
    private void showDayPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popup_exchange_rule, null);
        TextView day1 = popView.findViewById(R.id.day1);
        TextView day2 = popView.findViewById(R.id.day2);
        TextView day3 = popView.findViewById(R.id.day3);

        LinearLayout llPop = popView.findViewById(R.id.ll_pop);

        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int measuredWidth = llPop.getMeasuredWidth();
        popupWindow.showAtLocation(publicTitleLayout, Gravity.TOP, DisplayUtils.getScreenWidth(this) * 1 / 3 - 30, DisplayUtils.dp2px(this, 62));

        popupWindow.setTouchable(true);
        // Each row opens its page under Api.getWebBaseUrl() in WebViewActivity and then dismisses
        // the popup, so no menu is left open on return.
        day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转打卡规则
                WebViewActivity.startActivity(SignInHomeActivity.this, Api.getWebBaseUrl() + "/izilvh5/#/activity-rules");
                popupWindow.dismiss();
            }
        });
        day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转兑换规则
                WebViewActivity.startActivity(SignInHomeActivity.this, Api.getWebBaseUrl() + "/izilvh5/#/exchange-rules");
                popupWindow.dismiss();
            }
        });
        // This row also appends the token stored in SharedPreferencesUtil as a query parameter.
        day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转兑换物品记录
                WebViewActivity.startActivity(SignInHomeActivity.this, Api.getWebBaseUrl() + "/izilvh5/#/exchange-record?token=" + SharedPreferencesUtil.getToken());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * ButterKnife routes taps on the four tab containers here. Each id maps to the index
     * selectFrameLayout expects: 0 mine, 1 friend, 2 medal, 3 leaderboard.
     */
    @OnClick({R.id.sign_in_home_mine_ll, R.id.sign_in_home_friend_ll, R.id.sign_in_home_medal_ll, R.id.sign_in_home_leaderboard_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_home_mine_ll:
                selectFrameLayout(0);
                break;
            case R.id.sign_in_home_friend_ll:
                selectFrameLayout(1);
                break;
            case R.id.sign_in_home_medal_ll:
                selectFrameLayout(2);
                break;
            case R.id.sign_in_home_leaderboard_ll:
                selectFrameLayout(3);
                break;
        }
    }

    /**
     * Applies the selected state for tab index 0 to 3. The chosen label gets the green color and
     * the medium typeface and its indicator becomes VISIBLE. The other three get grey, the regular
     * typeface and INVISIBLE indicators, which keep their space so the tab row does not shift. Any
     * other index falls to default and changes nothing.
     */
    private void selectFrameLayout(int checked) {
        // Font family names are read from string resources and turned into typefaces on every
        // call.
        String str1 = getString(R.string.Medium);
        String str2 = getString(R.string.Normal);
        Typeface medium = Typeface.create(str1, Typeface.NORMAL);
        Typeface regular = Typeface.create(str2, Typeface.NORMAL);
        switch (checked) {
            case 0:
                mineTv.setTextColor(getColor(R.color.color_04b44a));
                friendTv.setTextColor(getColor(R.color.color_666666));
                medalTv.setTextColor(getColor(R.color.color_666666));
                leaderBoardTv.setTextColor(getColor(R.color.color_666666));
                mineTv.setTypeface(medium);
                friendTv.setTypeface(regular);
                medalTv.setTypeface(regular);
                leaderBoardTv.setTypeface(regular);

                mineView.setVisibility(View.VISIBLE);
                friendView.setVisibility(View.INVISIBLE);
                medalView.setVisibility(View.INVISIBLE);
                leaderBoardView.setVisibility(View.INVISIBLE);
                // One transaction shows the chosen page and hides the other three, so exactly one
                // page is visible. Hidden fragments stay added, so their state survives tab
                // switches.
                fragmentManager.beginTransaction().show(signInMineFragment).hide(signInFriendFragment).hide(signInMedalFragment).hide(signInLeaderBoardFragment).commit();
                break;
            case 1:
                mineTv.setTextColor(getColor(R.color.color_666666));
                friendTv.setTextColor(getColor(R.color.color_04b44a));
                medalTv.setTextColor(getColor(R.color.color_666666));
                leaderBoardTv.setTextColor(getColor(R.color.color_666666));
                mineTv.setTypeface(regular);
                friendTv.setTypeface(medium);
                medalTv.setTypeface(regular);
                leaderBoardTv.setTypeface(regular);

                mineView.setVisibility(View.INVISIBLE);
                friendView.setVisibility(View.VISIBLE);
                medalView.setVisibility(View.INVISIBLE);
                leaderBoardView.setVisibility(View.INVISIBLE);
                fragmentManager.beginTransaction().hide(signInMineFragment).show(signInFriendFragment).hide(signInMedalFragment).hide(signInLeaderBoardFragment).commit();
                break;
            case 2:
                mineTv.setTextColor(getColor(R.color.color_666666));
                friendTv.setTextColor(getColor(R.color.color_666666));
                medalTv.setTextColor(getColor(R.color.color_04b44a));
                leaderBoardTv.setTextColor(getColor(R.color.color_666666));
                mineTv.setTypeface(regular);
                friendTv.setTypeface(regular);
                medalTv.setTypeface(medium);
                leaderBoardTv.setTypeface(regular);

                mineView.setVisibility(View.INVISIBLE);
                friendView.setVisibility(View.INVISIBLE);
                medalView.setVisibility(View.VISIBLE);
                leaderBoardView.setVisibility(View.INVISIBLE);
                fragmentManager.beginTransaction().hide(signInMineFragment).hide(signInFriendFragment).show(signInMedalFragment).hide(signInLeaderBoardFragment).commit();
                break;
            case 3:
                mineTv.setTextColor(getColor(R.color.color_666666));
                friendTv.setTextColor(getColor(R.color.color_666666));
                medalTv.setTextColor(getColor(R.color.color_666666));
                leaderBoardTv.setTextColor(getColor(R.color.color_04b44a));
                mineTv.setTypeface(regular);
                friendTv.setTypeface(regular);
                medalTv.setTypeface(regular);
                leaderBoardTv.setTypeface(medium);

                mineView.setVisibility(View.INVISIBLE);
                friendView.setVisibility(View.INVISIBLE);
                medalView.setVisibility(View.INVISIBLE);
                leaderBoardView.setVisibility(View.VISIBLE);
                fragmentManager.beginTransaction().hide(signInMineFragment).hide(signInFriendFragment).hide(signInMedalFragment).show(signInLeaderBoardFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen with a plain intent; onCreate reads no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SignInHomeActivity.class);
        context.startActivity(intent);
    }
}
