/*
 * Exercises the child-related screens of the parent app under Robolectric against the test
 * backend. These are sign-ins with repairs and shares, a friend's feed, medals and the
 * leaderboard, the sign-in list opened from a push, the rules pages, wishes, WeChat limits and
 * mini-program requests, and the daily usage report. Tests seed data through server.report* calls
 * or direct model and api calls that use the logged-in token. They then open screens from the
 * guard tab or by building activities with intents, and check both the views and the backend
 * records. The sign-in screen is held in the signIn controller so closeSignIn can pause, stop and
 * destroy it after every test, and tests that open it twice close it in between. Each test first
 * assigns the inherited ime field, which weChat() reads.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.mvp.model.BindDeviceModel;
import com.melvivex.familyguardian.mvp.model.ChildInfoModel;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.newcode.devicecode.ui.SignInHomeActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.SignInListActivity;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.net.bean.WeChatManageBean;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Sign-ins, wishes, WeChat limits and the daily report. */
public class ChildJobsTest extends GuardScreens {

    /**
     * One day in milliseconds, used to date sign-ins on past days.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Controller of the sign-in screen currently open, or null when none is. signIn() sets it and
     * closeSignIn clears it.
     */
    private ActivityController<SignInHomeActivity> signIn;

    /** The sign-in screen from the guard tab; closed after each test, as its friends' tab is one shared fragment. */
    private View signIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(guardTab(main), R.id.sign_in_ll);
        // The click only records the start intent, which is taken here from the main activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        // Builds the sign-in screen with that intent and keeps its controller, so the screen can
        // be closed later.
        signIn = Robolectric.buildActivity(SignInHomeActivity.class, next).setup();
        waitUntil(() -> true);
        return signIn.get().getWindow().getDecorView();
    }

    @After
    public void closeSignIn() {
        // Runs the lifecycle in order: pause, stop, destroy. The null check lets tests that never
        // opened the screen pass through.
        if (signIn != null) signIn.pause().stop().destroy();
        // Clearing the field makes a second call, from a test and then from @After, do nothing.
        signIn = null;
    }

    /** Another parent's child, named, who signed in on the days before today. Returns its phone's key. */
    private static String otherChild(String mobile, String name, int days) {
        // Creates the other parent's account with a fixed password, which the login below must
        // hash the same way.
        server.addAccount(mobile, "abc12345");
        // The login takes the MD5 of the password and yields the token used by the next calls.
        String token = new LoginModel().login(mobile, MD5Util.MD5("abc12345"), 1).blockingFirst().getData().getToken();
        String other = server.addDevice("1");
        // Binds a new device to that account, so the child belongs to the other parent.
        new BindDeviceModel().bindDevice(token, other, "妈妈", "1").blockingFirst();
        // Sets the child's name; the tests only check the name among these fields.
        new ChildInfoModel().addOrModifyChildrenInfo(token, other, null, name, null, 2, null, 0, null, null, null, null, null).blockingFirst();
        // Counts down from days to 1 and reports one sign-in per day at now minus i days. For days
        // = 9 that gives nine consecutive days ending yesterday, with none today.
        for (int i = days; i > 0; i--) server.reportPunch(other, "第" + i + "次", List.of(), null, System.currentTimeMillis() - i * DAY);
        return other;
    }

    @Test
    public void ownCalendarStatisticsBadgesAndARepairedDay() throws Exception {
        ime = loggedInWithDevice("13930000001");
        childNamed("小红");
        // One sign-in today, which makes the punch and one-day counters read 1.
        server.reportPunch(ime, "背完单词", List.of(), null, System.currentTimeMillis());
        View root = signIn();
        waitUntil(() -> "小红".equals(text(root, R.id.sign_in_mine_name_tv)));
        assertEquals("1", text(root, R.id.sign_in_mine_punch_num_tv));
        // A fresh account starts with three repair chances.
        assertEquals("3", text(root, R.id.sign_in_mine_repair_num_tv));
        assertEquals("1", text(root, R.id.sign_in_mine_one_continue_num_tv));
        assertEquals(View.GONE, root.findViewById(R.id.sign_in_mine_three_continue_num_tv).getVisibility());

        // last month's 10th to 12th were missed: each repair uses a chance, and with none left the dialog offers a share
        click(root, R.id.sign_in_mine_roll_iv);
        RecyclerView calendar = root.findViewById(R.id.sign_in_mine_recycle_view);
        // every day of last month is past: its last day offers a repair (this month's is to come, or today's)
        waitUntil(() -> {
            // The adapter's last item is last month's final day.
            View last = row(calendar, calendar.getAdapter().getItemCount() - 1).findViewById(R.id.sign_mine_item_status_tv);
            return last.getVisibility() == View.VISIBLE && "补卡".equals(((android.widget.TextView) last).getText().toString());
        });
        // Adapter position 10 holds the 10th of last month, which offers a repair because it was
        // missed.
        assertEquals("补卡", text(row(calendar, 10), R.id.sign_mine_item_status_tv));
        for (int day = 10; day <= 12; day++) {
            // Copies the loop variable, since a lambda may only use effectively final locals.
            int repaired = day;
            row(calendar, day).findViewById(R.id.sign_mine_item_status_tv).performClick();
            // The status view appearing marks the day as repaired.
            waitUntil(() -> row(calendar, repaired).findViewById(R.id.sign_mine_item_status_view).getVisibility() == View.VISIBLE);
            settle();
            // After the first repair the dialog reports two chances left (3 − 1).
            if (day == 10) assertEquals("补卡成功，还剩余2次补卡机会", text(dialog(signIn.get()), R.id.des));
        }
        // Three repairs have used all three chances.
        assertEquals("0", text(root, R.id.sign_in_mine_repair_num_tv));
        // With no chances left, the dialog's button offers a share instead.
        View ask = dialog(signIn.get());
        assertEquals("去分享", text(ask, R.id.sure));
        click(ask, R.id.sure);
        View share = popupWith(R.id.share_sign_in_wechat_ll);
        assertEquals("小红", text(share, R.id.share_sign_in_name_tv));
        // Clears the log so only messages from the share are searched below.
        ShadowLog.clear();
        click(share, R.id.share_sign_in_wechat_ll);
        // The share popup closes once the share is tapped.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // the WeChat SDK, with no WeChat on this phone, reports that it could not send
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg") && l.msg.startsWith("sendReq failed")));

        // a share earns a repair (WeChat's callback tells the backend), which the page shows when back on it
        api().punchShareCallBack(SharedPreferencesUtil.getToken(), ime).blockingFirst();
        // Pausing and resuming makes the page reload the count it shows.
        signIn.pause().resume();
        waitUntil(() -> "1".equals(text(root, R.id.sign_in_mine_repair_num_tv)));
        // Four sign-ins: today's plus the three repaired days.
        assertEquals(4, records("punch").size());
    }

    @Test
    public void aRepairAnsweredInTheBackgroundShowsOnReturnAndNoneOnceThePageCloses() throws Exception {
        ime = loggedInWithDevice("13930000009");
        View root = signIn();
        click(root, R.id.sign_in_mine_roll_iv);
        RecyclerView calendar = root.findViewById(R.id.sign_in_mine_recycle_view);
        // Waits until the month's days are loaded and day 10 offers a repair.
        waitUntil(() -> calendar.getAdapter().getItemCount() > 27 && "补卡".equals(text(row(calendar, 10), R.id.sign_mine_item_status_tv)));
        // the app is sent to the background as the day is tapped
        signIn.pause().stop();
        // The tap happens while the screen is stopped, so its reply arrives in the background.
        row(calendar, 10).findViewById(R.id.sign_mine_item_status_tv).performClick();
        settle();
        // Bringing the screen back shows the dialog for the reply that arrived meanwhile.
        signIn.restart().resume();
        waitUntil(() -> signIn.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);
        assertEquals("补卡成功，还剩余2次补卡机会", text(dialog(signIn.get()), R.id.des));

        // the page closes before the next repair's reply, which must not reach it (the run fails on a crash)
        row(calendar, 11).findViewById(R.id.sign_mine_item_status_tv).performClick();
        // Closes and destroys the screen while the second repair's reply is still pending. That
        // also leaves @After nothing to close.
        closeSignIn();
        // Lets the pending reply arrive after the screen is gone.
        settle();
    }

    @Test
    public void aFriendsSignInIsLikedOnce() throws Exception {
        ime = loggedInWithDevice("13930000002");
        // A friend who signed in yesterday.
        String friend = otherChild("13930000102", "小刚", 1);
        // The friend's sign-in today, so the feed shows at least two entries.
        server.reportPunch(friend, "跑步三公里", List.of(), null, System.currentTimeMillis());
        View root = signIn();
        click(root, R.id.sign_in_home_friend_ll);
        RecyclerView feed = root.findViewById(R.id.sign_in_recycle);
        // The feed's adapter is set only once data arrives, hence the null check.
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2);
        View first = row(feed, 0);
        assertEquals("小刚", text(first, R.id.sign_list_name_tv));
        assertEquals("跑步三公里", text(first, R.id.sign_list_content_tv));
        // Before any like, the entry shows the un-reviewed label.
        assertEquals("未批阅", text(first, R.id.sign_list_sign_tv));
        first.findViewById(R.id.sign_list_like_ll).performClick();
        // The like marks the entry as reviewed.
        waitUntil(() -> "已批阅".equals(text(row(feed, 0), R.id.sign_list_sign_tv)));
        // liked already: a second tap sends nothing (the backend would take it back)
        row(feed, 0).findViewById(R.id.sign_list_like_ll).performClick();
        waitUntil(() -> true);
        // The friend's first sign-in record holds exactly one like after two taps.
        assertEquals(1, ((List<?>) server.records(friend, "punch").get(0).get("likes")).size());
    }

    @Test
    public void medalsOfTheDaysSignedIn() throws Exception {
        ime = loggedInWithDevice("13930000003");
        View empty = signIn();
        click(empty, R.id.sign_in_home_medal_ll);
        // With no sign-ins the medal page shows its empty state.
        waitUntil(() -> empty.findViewById(R.id.sign_in_medal_no_data).getVisibility() == View.VISIBLE);
        // Closing lets the next call build a fresh screen that loads the new sign-ins.
        closeSignIn();

        // four days in a row, then three scattered ones: seven one-day medals and one three-day medal
        long first = System.currentTimeMillis() - 10 * DAY;
        // Offsets 0, 1, 2, 3, 5, 7 and 9 days give seven sign-ins, of which only the first four
        // are consecutive.
        for (int i : new int[]{0, 1, 2, 3, 5, 7, 9}) server.reportPunch(ime, null, List.of(), null, first + i * DAY);
        View root = signIn();
        click(root, R.id.sign_in_home_medal_ll);
        // The seven-day medal row is hidden because no run reaches seven days.
        waitUntil(() -> "1连勋章(7)".equals(text(root, R.id.sign_in_medal_one_continue_title_tv))
                && "3连勋章(1)".equals(text(root, R.id.sign_in_medal_three_continue_title_tv))
                && root.findViewById(R.id.sign_in_medal_seven_continue_rl).getVisibility() == View.GONE);
        assertEquals(View.GONE, root.findViewById(R.id.sign_in_medal_no_data).getVisibility());
        RecyclerView one = root.findViewById(R.id.sign_in_medal_one_continue_rv);
        // the day the medal was earned, as the sign-ins count days (GMT+8)
        assertEquals(java.time.Instant.ofEpochMilli(first).atZone(java.time.ZoneId.of("GMT+8"))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(row(one, 0), R.id.sign_in_item_medal_day_tv));
    }

    @Test
    public void theLeaderboardOpensAnotherChildsSignInPage() throws Exception {
        ime = loggedInWithDevice("13930000004");
        // The other child signed in nine consecutive days, ending yesterday.
        otherChild("13930000104", "小强", 9);
        View root = signIn();
        click(root, R.id.sign_in_home_leaderboard_ll);
        RecyclerView board = root.findViewById(R.id.sign_in_leaderboard_rv);
        waitUntil(() -> board.getAdapter().getItemCount() > 0);
        View top = row(board, 0);
        assertEquals("小强", text(top, R.id.sign_in_leaderboard_item_name_tv));
        // The score shown equals the nine sign-ins.
        assertEquals("9", text(top, R.id.sign_in_leaderboard_item_integral_iv));
        top.findViewById(R.id.sign_in_leaderboard_item_head_iv).performClick();
        // The head image records a start, which open turns into the other child's page.
        Activity other = open(signIn.get());
        View page = other.getWindow().getDecorView();
        waitUntil(() -> "小强".equals(text(page, R.id.other_sign_in_name_tv)));
        assertEquals("9", text(page, R.id.other_sign_in_point_tv));
        // nine days in a row: nine one-day, three three-day and one seven-day medal
        assertEquals("13", text(page, R.id.other_sign_in_medal_tv));
        waitUntil(() -> "3连勋章(3)".equals(text(page, R.id.sign_in_medal_three_continue_title_tv)));
    }

    @Test
    public void thePushOpensTheSignInRecords() throws Exception {
        ime = loggedInWithDevice("13930000005");
        childNamed("小丽");
        server.reportPunch(ime, "读书一小时", List.of(), null, System.currentTimeMillis());
        // A push payload in JSON that names this phone's device key, with its own payload nested
        // as a string.
        String push = "{\"code\":17000,\"msg\":\"打卡\",\"deviceIme\":\"" + ime + "\",\"payload\":\"{}\"}";
        for (String payload : new String[]{"not json", push}) { // a payload it cannot read leaves the stored phone
            // Builds the list screen with the payload passed as an intent extra.
            Activity list = Robolectric.buildActivity(SignInListActivity.class, new Intent().putExtra("payload", payload)).setup().get();
            RecyclerView rows = list.findViewById(R.id.sign_in_recycle);
            waitUntil(() -> rows.getAdapter().getItemCount() > 0);
            // Both the unreadable payload and the push show this child's sign-in.
            assertEquals("小丽", text(row(rows, 0), R.id.sign_list_name_tv));
            assertEquals("读书一小时", text(row(rows, 0), R.id.sign_list_content_tv));
        }
    }

    @Test
    public void rulesExchangeRulesAndExchangeRecord() throws Exception {
        ime = loggedInWithDevice("13930000006");
        View root = signIn();
        String[] pages = {"/izilvh5/#/activity-rules", "/izilvh5/#/exchange-rules",
                "/izilvh5/#/exchange-record?token=" + SharedPreferencesUtil.getToken()};
        // Popup entries that line up index by index with pages.
        int[] entries = {R.id.day1, R.id.day2, R.id.day3};
        for (int i = 0; i < 3; i++) {
            // The title's menu is opened again on each pass.
            click(root, R.id.public_title_right_iv);
            click(popupWith(R.id.day1), entries[i]);
            Activity web = open(signIn.get());
            // The web screen loads the backend's base address followed by the page path. Only the
            // exchange record carries the token.
            assertEquals(server.url() + pages[i], shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void theChildsWishesNewestFirst() throws Exception {
        ime = loggedInWithDevice("13930000007");
        // Before any wish, the wish screen shows its empty state.
        Activity none = fromGuard(R.id.ll_create_wish);
        waitUntil(() -> none.findViewById(R.id.wish_no_data_ll).getVisibility() == View.VISIBLE);
        server.reportWish(ime, "想要一个篮球");
        server.reportWish(ime, "周末去动物园");
        // Opens the screen again, so it loads the two wishes just reported.
        Activity wishes = fromGuard(R.id.ll_create_wish);
        RecyclerView list = wishes.findViewById(R.id.wish_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The wish reported last comes first.
        assertEquals("周末去动物园", text(row(list, 0), R.id.wish_item_content_tv));
        assertEquals("想要一个篮球", text(row(list, 1), R.id.wish_item_content_tv));
    }

    @Test
    public void aWishIsMarkedFulfilledOnce() throws Exception {
        ime = loggedInWithDevice("13930000008");
        // reportWish returns the new wish's id, which the record check below compares against.
        long wish = server.reportWish(ime, "周末去动物园");
        Activity wishes = fromGuard(R.id.ll_create_wish);
        RecyclerView list = wishes.findViewById(R.id.wish_recycle_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.wish_two_item_rl).performClick();
        Activity detail = open(wishes);
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> "周末去动物园".equals(text(root, R.id.wish_detail_content_tv)));
        // Clears the log so only the requests from here on are counted.
        ShadowLog.clear();
        click(root, R.id.wish_detail_satisfy_ll);
        // The icon becomes selected once the wish is marked fulfilled.
        waitUntil(() -> root.findViewById(R.id.wish_detail_satisfy_iv).isSelected());
        assertEquals(wish, server.records(ime, "wish").get(0).get("id"));
        // The wish with the same id is stored as fulfilled (isComeTrue 1).
        assertEquals(1, server.records(ime, "wish").get(0).get("isComeTrue"));
        // The list row changes to the layout of a fulfilled wish.
        waitUntil(() -> row(list, 0).findViewById(R.id.wish_one_item_rl) != null);
        // fulfilled already: a second tap only plays the animation
        click(root, R.id.wish_detail_satisfy_ll);
        waitUntil(() -> true);
        // Exactly one fulfil request appears in the log, after two taps.
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> l.msg.contains("wish/wishComeTrue?")).count());
    }

    /** A tap on a switch: pressed, then clicked. */
    private static void tap(View root, int id) {
        // Holds the pressed state during the click, unlike the setChecked call in the WeChat test,
        // which is expected to send nothing.
        View view = root.findViewById(id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        waitUntil(() -> true);
    }

    @Test
    public void theWeChatSwitchesFromTheEntryThePhoneSupports() throws Exception {
        ime = loggedInWithDevice("13930000009");
        // The phone reports that it lacks WeChat support.
        server.reportWeChatSupport(ime, false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View guard = guardTab(main.get());
        // Without support the entry is INVISIBLE, not GONE.
        waitUntil(() -> guard.findViewById(R.id.guard_wechat_ll).getVisibility() == View.INVISIBLE);
        server.reportWeChatSupport(ime, true);
        // Pausing and resuming makes the guard tab check support again.
        main.pause().resume();
        waitUntil(() -> guard.findViewById(R.id.guard_wechat_ll).getVisibility() == View.VISIBLE);
        // Turns the game limit on in the backend before the screen opens.
        api().modifyWeChatManage(Map.of("token", SharedPreferencesUtil.getToken(), "deviceIme", ime, "game", 1)).blockingFirst();
        click(guard, R.id.guard_wechat_ll);
        Activity manage = open(main.get());
        View root = manage.getWindow().getDecorView();
        android.widget.Switch game = root.findViewById(R.id.wechat_game_switch);
        // The game switch shows the value already stored in the backend.
        waitUntil(game::isChecked);
        tap(root, R.id.wechat_look_switch);
        tap(root, R.id.wechat_game_switch);
        // Tapping the game switch turns it off, and tapping the look switch stores lookAt as 1.
        waitUntil(() -> weChat().getGame() == 0);
        assertEquals(1, weChat().getLookAt());
        // a switch set by the screen itself, not tapped, sends nothing
        ((android.widget.Switch) root.findViewById(R.id.wechat_video_switch)).setChecked(true);
        waitUntil(() -> true);
        // The video value in the backend stays 0.
        assertEquals(0, weChat().getVideo());
    }

    /** The WeChat screen from the guard tab, then the list its link opens. */
    private static Activity weChatList(int link) throws Exception {
        // The WeChat screen is opened from the guard section, and the link then starts the list
        // screen that open builds.
        Activity manage = fromGuard(R.id.guard_wechat_ll);
        click(manage.getWindow().getDecorView(), link);
        return open(manage);
    }

    @Test
    public void miniProgramRequestsAreAgreedToOrRefused() throws Exception {
        ime = loggedInWithDevice("13930000010");
        // Two requests; the one reported last is expected at the top of the list.
        server.reportMiniRequest(ime, "成语接龙");
        server.reportMiniRequest(ime, "跳一跳");
        RecyclerView list = weChatList(R.id.wechat_micro_apply_tv).findViewById(R.id.wechat_apply_rcv);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("跳一跳", text(row(list, 0), R.id.item_wechat_apply_title_tv));
        click(row(list, 0), R.id.item_wechat_apply_agree_tv);
        // Once agreed, the refuse view shows the agreed label.
        waitUntil(() -> "已同意".equals(text(row(list, 0), R.id.item_wechat_apply_refuse_tv)));
        click(row(list, 1), R.id.item_wechat_apply_refuse_tv);
        waitUntil(() -> "已拒绝".equals(text(row(list, 1), R.id.item_wechat_apply_refuse_tv)));
        // An agreed request is stored with audit status 1 and a refused one with 2.
        assertEquals(1, records("mini").get(0).get("auditStatus"));
        assertEquals(2, records("mini").get(1).get("auditStatus"));
        // a handled request offers no more choice
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_wechat_apply_agree_tv).getVisibility());
        // The refuse view of a handled request no longer takes clicks.
        assertFalse(row(list, 0).findViewById(R.id.item_wechat_apply_refuse_tv).isClickable());
    }

    @Test
    public void theWhitelistHoldsTheAgreedMiniProgramsAndDeletesOne() throws Exception {
        ime = loggedInWithDevice("13930000011");
        long agreed = server.reportMiniRequest(ime, "成语接龙");
        server.reportMiniRequest(ime, "跳一跳");
        // Agrees to the first request directly, with status 1, before the screen opens.
        api().processMini(SharedPreferencesUtil.getToken(), ime, agreed, 1).blockingFirst();
        Activity white = weChatList(R.id.wechat_micro_white_tv);
        RecyclerView list = white.findViewById(R.id.wechat_white_rcv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1); // the request not agreed to is not listed
        assertEquals("成语接龙", text(row(list, 0), R.id.item_wechat_apply_title_tv));
        // On this list the same refuse view shows the delete label.
        assertEquals("删除", text(row(list, 0), R.id.item_wechat_apply_refuse_tv));
        click(row(list, 0), R.id.item_wechat_apply_refuse_tv);
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // Only the agreed request is deleted, so the other one stays in the backend.
        assertEquals(1, records("mini").size());
        assertEquals("跳一跳", records("mini").get(0).get("appletName"));
    }

    /** The picker's wheel set to index, then its submit button. */
    private static void pick(View root, int index) {
        // Takes the first NumberPicker under root, found depth-first.
        android.widget.NumberPicker wheel = find(root, android.widget.NumberPicker.class);
        // The wheel's index is used as days back: 1 selects yesterday.
        wheel.setValue(index);
        ((android.view.ViewGroup) ((android.view.ViewGroup) wheel.getParent().getParent()).getChildAt(0)).getChildAt(2).performClick();
        waitUntil(() -> true);
    }

    /**
     * Depth-first pre-order search that returns the first view of the given type, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void theDailyReportOfAChosenDay() throws Exception {
        ime = loggedInWithDevice("13930000012");
        childNamed("小军");
        server.reportInstall(ime, "计算器", "com.calc", null);
        // Start of yesterday. The session below runs from 1 h to 1 h 20 min after it, 1 200 000
        // ms, or 1200 s.
        long yesterday = DateTransUtils.getPastStartLongDate(1);
        server.reportAppUse(ime, "com.calc", yesterday + 3_600_000L, yesterday + 4_800_000L);
        // The session two days back runs from 1 h to 2 h after the day's start: exactly 3 600 000
        // ms, or one hour.
        long twoDaysAgo = DateTransUtils.getPastStartLongDate(2);
        server.reportAppUse(ime, "com.calc", twoDaysAgo + 3_600_000L, twoDaysAgo + 7_200_000L);
        Activity report = fromGuard(R.id.guard_daily_iv);
        View root = report.getWindow().getDecorView();
        waitUntil(() -> "小军".equals(text(root, R.id.daily_report_name_tv)));
        // today the child has not used the phone
        waitUntil(() -> root.findViewById(R.id.daily_report_use_time_no_data_ll).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.daily_report_use_app_no_data_ll).getVisibility() == View.VISIBLE);

        // Opens the date picker, and index 1 selects yesterday, whose date the header then shows.
        click(root, R.id.daily_report_date_ll);
        pick(root, 1);
        assertEquals(TimeUtil.getPastDate(1), text(root, R.id.daily_report_date_tv));
        RecyclerView ranking = root.findViewById(R.id.daily_report_app_use_recycle_view);
        // The ranking adapter appears only after data loads, hence the null check.
        waitUntil(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() == 1);
        assertEquals("计算器", text(row(ranking, 0), R.id.app_use_record_name_tv));
        RecyclerView sessions = root.findViewById(R.id.daily_report_use_app_recycle_view);
        waitUntil(() -> sessions.getAdapter().getItemCount() == 1);
        assertEquals("使用【计算器】", text(row(sessions, 0), R.id.use_app_record_item_name_tv));
        RecyclerView phone = root.findViewById(R.id.daily_report_use_time_recycle_view);
        waitUntil(() -> phone.getAdapter().getItemCount() == 1);
        // The phone-use row shows the 1200-second session as the same formatter writes it.
        assertEquals("使用了手机" + DateTransUtils.formatTimeS(1200), text(row(phone, 0), R.id.use_app_record_item_name_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.daily_report_use_time_tv).getVisibility());
        // exactly one hour of use reads as one hour
        click(root, R.id.daily_report_date_ll);
        pick(root, 2);
        // Waits until the total no longer shows yesterday's 20 minutes.
        waitUntil(() -> !DateTransUtils.formatTimeS(1200).equals(text(root, R.id.daily_report_use_time_tv)));
        assertEquals("1小时", text(root, R.id.daily_report_use_time_tv));
        assertEquals("使用了手机1小时", text(row(phone, 0), R.id.use_app_record_item_name_tv));
    }

    /**
     * Fetches the current WeChat settings of the device in ime with the stored token, blocking
     * until the reply arrives.
     */
    private WeChatManageBean weChat() { return api().getWeChatManage(SharedPreferencesUtil.getToken(), ime).blockingFirst().getData(); }
}
