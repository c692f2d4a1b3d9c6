/*
 * Exercises the parent app's call log, call blacklist, intercepted calls, browsing records and
 * site blacklist under Robolectric against the test backend that BackendTest provides. Each test
 * seeds data through server.report* calls or a direct model call, opens a screen, acts on it, then
 * checks both the views and server.records. Screens are reached either through MainActivity's
 * guard section (fromGuard) or by an ARouter path (route), and both end in next, which builds the
 * activity whose start was last recorded. row lays a list out at a fixed size so its rows exist,
 * and dialog runs pending main-looper work before it reads the fragment tagged "dialog". Each test
 * logs in with its own phone number and reads back only records kept under the device key that the
 * login returns.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.contacts.CommunicationRecordActivity;
import com.melvivex.familyguardian.activity.web.WebRecordActivity;
import com.melvivex.familyguardian.mvp.model.CommunicationRecordModel;
import com.melvivex.familyguardian.newcode.parent.ui.CallInterceptRecordActivity;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Calls, the call blacklist, intercepted calls, browsing and the site blacklist. */
public class CallWebJobsTest extends BackendTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). A record dated now minus DAY lands one step
     * back in the day picker.
     */
    private static final long DAY = 86_400_000L;

    /** Clicks the entry of GuardFragment and opens the screen it starts. */
    private static Activity fromGuard(int entry) {
        // setup() runs create, start and resume, so the guard section's views exist before
        // anything is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the guard section first, because the entry clicked next is looked up only after
        // this click.
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        click(main.getWindow().getDecorView(), entry);
        // The entry only records a start intent, and next turns that intent into a running screen.
        return next(main);
    }

    /** Builds the screen that activity (or ARouter from the app) started last. */
    static Activity next(Activity from) {
        // Robolectric records started intents instead of launching them, and each call takes one
        // intent off the queue. A second call therefore sees the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Falls back to the application's queue for starts that did not go through this activity.
        // If neither queue holds an intent, intent stays null and the next line fails with a
        // NullPointerException.
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // Loads the class named by the intent's component and builds it with that same intent,
            // so the extras reach the screen. asSubclass throws ClassCastException if the class is
            // not an Activity.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Opens the screen of an ARouter path, as its callers do. */
    static Activity route(String path) {
        // A bare Activity serves as the navigation context, so the start ARouter makes is recorded
        // on this host for next to find.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(path).navigation(host);
        return next(host);
    }

    /** Swipes the row open and clicks its delete item. */
    private static void swipeDelete(Activity activity, int list, int position) {
        // Waits for the row and lays the list out first, so the swipe menu has a view holder to
        // open.
        row(activity, list, position);
        ((SwipeMenuRecyclerView) activity.findViewById(list)).smoothOpenRightMenu(position);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
    }

    /**
     * Returns the view of the bound row at position, after waiting for the adapter to hold it and
     * forcing a layout.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // The position must be below the item count: position 0 needs at least one row.
        waitUntil(() -> view.getAdapter().getItemCount() > position);
        // Measuring and laying out at a fixed 1080×1920 binds holders for the rows that fit now. A
        // row lying below 1920 pixels gets no holder, so the lookup below returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of a TextView under root. It throws if the id is missing or names a different
     * kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog fragment the screen shows under the tag "dialog". */
    private static View dialog(Activity activity) {
        // Running the main looper applies any fragment transaction that a click committed, so
        // findFragmentByTag can see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws a NullPointerException when no fragment is tagged "dialog", which makes a missing
        // dialog fail the test.
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    /** Picks the day daysAgo in the screen's day picker. */
    private static void pickDay(Activity activity, int daysAgo) {
        // Opens the day picker.
        click(activity.getWindow().getDecorView(), R.id.ll_data);
        // Takes the first NumberPicker found depth-first under the window. If the screen held more
        // than one picker, this would pick the earliest in tree order.
        NumberPicker wheel = find(activity.getWindow().getDecorView(), NumberPicker.class);
        // The wheel's value is used as the number of days back. The tests pass 1 to reach the
        // previous day's records.
        wheel.setValue(daysAgo);
        // Reaches submit by position: the wheel's grandparent's first child is a row, and its
        // child at index 2 is the button. Any change to the picker's layout changes which view
        // this clicks.
        View submit = ((ViewGroup) ((ViewGroup) wheel.getParent().getParent()).getChildAt(0)).getChildAt(2);
        submit.performClick();
    }

    /**
     * Searches depth-first in pre-order. It returns root itself if root matches, otherwise the
     * first match among the children in order, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void callLogOfADayBlacklistAndDialBack() {
        // The returned device key is used both to report calls and to read the backend's records.
        String ime = loggedInWithDevice("13910000001");
        long now = System.currentTimeMillis();
        // One named call today and one unnamed call a day earlier. Only the first shows on the
        // list when the screen opens.
        server.reportCall(ime, "13700000001", "老师", 1, now, 65);
        server.reportCall(ime, "13700000002", null, 2, now - DAY, 30);
        // ll_thjl is the guard entry that leads to the call log.
        Activity screen = fromGuard(R.id.ll_thjl);
        assertEquals(CommunicationRecordActivity.class, screen.getClass());
        View first = row(screen, R.id.communication_list, 0);
        assertEquals("老师", text(first, R.id.call_name));
        assertEquals("13700000001", text(first, R.id.call_no));

        // Steps the picker back one day. The list reloads, and the wait below covers that reload.
        pickDay(screen, 1);
        waitUntil(() -> text(row(screen, R.id.communication_list, 0), R.id.call_no).equals("13700000002"));
        // Blacklisting asks for confirmation, and nothing is sent until sure is clicked.
        click(row(screen, R.id.communication_list, 0), R.id.join_blacklist);
        click(dialog(screen), R.id.sure);
        waitUntil(() -> server.records(ime, "phoneLimit").size() == 1);
        Map<String, Object> limit = server.records(ime, "phoneLimit").get(0);
        assertEquals("13700000002", limit.get("phone"));
        // The call was reported with no name, so the remark stored is the app's "unknown" string
        // resource.
        assertEquals(screen.getString(R.string.unknown), limit.get("remark"));
        waitUntil(() -> screen.getString(R.string.successfully_pulled_black).equals(toast()));

        // Tapping the row itself opens the dialer with the number filled in; it does not place a
        // call.
        row(screen, R.id.communication_list, 0).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
    }

    @Test
    public void aNumberAlreadyBlacklistedGetsTheBackendsRefusal() {
        String ime = loggedInWithDevice("13910000002");
        server.reportCall(ime, "13700000004", "推销", 1, System.currentTimeMillis(), 5);
        // Blacklists the number directly with the stored token before the screen opens.
        // blockingFirst waits for the reply, so the record exists beforehand.
        new CommunicationRecordModel().addPhoneLimit(SharedPreferencesUtil.getToken(), ime, 0, "13700000004", "推销").blockingFirst();
        Activity screen = route("/contacts/CommunicationRecordActivity");
        click(row(screen, R.id.communication_list, 0), R.id.join_blacklist);
        click(dialog(screen), R.id.sure);
        // The backend refuses the duplicate, and its message comes up as a toast.
        waitUntil(() -> "该号码已在黑名单中".equals(toast()));
        // The refusal leaves the single earlier record in place.
        assertEquals(1, server.records(ime, "phoneLimit").size());
    }

    @Test
    public void callBlacklistAddEditDelete() {
        String ime = loggedInWithDevice("13910000003");
        Activity screen = route("/save/BlackListActivity");
        // A fresh account starts with the empty state showing.
        waitUntil(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // title_right opens the add dialog.
        click(screen.getWindow().getDecorView(), R.id.title_right);
        type(dialog(screen), R.id.edit_content, "13700000005");
        type(dialog(screen), R.id.edit_remark, "推销");
        click(dialog(screen), R.id.sure);
        waitUntil(() -> server.records(ime, "phoneLimit").size() == 1);
        waitUntil(() -> text(row(screen, R.id.book_list, 0), R.id.phone_tag).equals("推销"));
        assertEquals("13700000005", text(row(screen, R.id.book_list, 0), R.id.book_no));

        // Tapping a row opens the same dialog, filled in for editing.
        row(screen, R.id.book_list, 0).performClick();
        waitUntil(() -> text(dialog(screen), R.id.edit_content).equals("13700000005"));
        type(dialog(screen), R.id.edit_remark, "骚扰");
        click(dialog(screen), R.id.sure);
        // The edit changes the remark of the existing record at index 0 instead of adding a second
        // one.
        waitUntil(() -> "骚扰".equals(server.records(ime, "phoneLimit").get(0).get("remark")));
        waitUntil(() -> text(row(screen, R.id.book_list, 0), R.id.phone_tag).equals("骚扰"));
        click(screen.getWindow().getDecorView(), R.id.title_right);
        assertEquals("an add opens empty, not with the last edit's text", "", text(dialog(screen), R.id.edit_content));
        click(dialog(screen), R.id.cancel);

        // Deleting empties the backend and brings back the empty state.
        swipeDelete(screen, R.id.book_list, 0);
        waitUntil(() -> server.records(ime, "phoneLimit").isEmpty());
        waitUntil(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyNumberIsRefusedBeforeAnyRequest() {
        String ime = loggedInWithDevice("13910000004");
        Activity screen = route("/save/BlackListActivity");
        // Only the remark is filled in, so the number field stays empty.
        click(screen.getWindow().getDecorView(), R.id.title_right);
        type(dialog(screen), R.id.edit_remark, "推销");
        click(dialog(screen), R.id.sure);
        // The refusal comes up as a toast right away, with no wait, and the backend stays empty.
        assertEquals(screen.getString(R.string.user_phone), toast());
        assertEquals(0, server.records(ime, "phoneLimit").size());
    }

    @Test
    public void interceptedCallsOfTheDay() {
        String ime = loggedInWithDevice("13910000005");
        // Blacklists one number before two calls arrive. Only the call from that number is
        // expected to count as intercepted.
        new CommunicationRecordModel().addPhoneLimit(SharedPreferencesUtil.getToken(), ime, 0, "13700000006", "推销").blockingFirst();
        server.reportCall(ime, "13700000006", "推销", 1, System.currentTimeMillis(), 0);
        server.reportCall(ime, "13700000007", "妈妈", 1, System.currentTimeMillis(), 20);
        Activity records = route("/contacts/CommunicationRecordActivity");
        // The intercept counter reads one.
        waitUntil(() -> text(records.getWindow().getDecorView(), R.id.call_log_count_tv).equals("1条"));
        click(records.getWindow().getDecorView(), R.id.call_log_count_rl);
        // Clicking the counter records a start, and next builds that screen.
        Activity screen = next(records);
        assertEquals(CallInterceptRecordActivity.class, screen.getClass());
        assertEquals("13700000006", text(row(screen, R.id.communication_list, 0), R.id.item_call_intercept_phone_tv));
        // The second call came from a number not on the blacklist, so it is not listed.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.communication_list)).getAdapter().getItemCount());
    }

    @Test
    public void browsingOfADayBlacklistAndOpenASite() {
        String ime = loggedInWithDevice("13910000006");
        long now = System.currentTimeMillis();
        // One visit today and one a day earlier, mirroring the call-log test.
        server.reportBrowse(ime, "新闻", "http://127.0.0.1/news", now);
        server.reportBrowse(ime, "游戏", "http://127.0.0.1/game", now - DAY);
        Activity screen = fromGuard(R.id.ll_swjl);
        assertEquals(WebRecordActivity.class, screen.getClass());
        assertEquals("新闻", text(row(screen, R.id.web_list, 0), R.id.net_name));

        pickDay(screen, 1);
        waitUntil(() -> text(row(screen, R.id.web_list, 0), R.id.net_name).equals("游戏"));
        // net_black_iv on the row asks to blacklist that site.
        click(row(screen, R.id.web_list, 0), R.id.net_black_iv);
        click(dialog(screen), R.id.sure);
        waitUntil(() -> server.records(ime, "website").size() == 1);
        // Both the address and the title of the row are stored with the record.
        assertEquals("http://127.0.0.1/game", server.records(ime, "website").get(0).get("website"));
        assertEquals("游戏", server.records(ime, "website").get(0).get("title"));
        waitUntil(() -> screen.getString(R.string.successfully_pulled_black).equals(toast()));

        // Tapping the row starts a view intent for the site's address.
        row(screen, R.id.web_list, 0).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/game", view.getDataString());
    }

    @Test
    public void loadingMoreAfterTheLastPageKeepsTheRecords() {
        String ime = loggedInWithDevice("13910000031");
        // 21 records: a first page of 20 leaves 1 for page 2 and none for page 3.
        for (int i = 0; i < 21; i++) server.reportBrowse(ime, "网站" + i, "http://127.0.0.1/" + i, System.currentTimeMillis());
        Activity screen = route("/save/WebRecordActivity");
        RecyclerView list = screen.findViewById(R.id.web_list);
        // Only the first page is loaded at first, so the list holds 20 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // SmartRefreshLayout 1.1.x gave each layout a default footer; the v2 kernel served here has none, and
        // without one a load-more never finishes
        refresh.setRefreshFooter(new ClassicsFooter(screen));
        for (int page = 2; page <= 3; page++) { // page 2 has 1 row, page 3 none
            // Starts a load of the next page, the way a scroll to the end would.
            refresh.autoLoadMore();
            // Lets the footer animation and the request start before settling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer closes after the reply
            // After page 2 adds its 1 row and the empty page 3 adds none, the list still holds all
            // 21.
            assertEquals(21, list.getAdapter().getItemCount());
        }
        // An empty last page does not switch the screen to its empty state.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_nodata).getVisibility());
    }

    @Test
    public void aSiteAlreadyBlacklistedGetsTheBackendsRefusal() {
        String ime = loggedInWithDevice("13910000007");
        server.reportBrowse(ime, "新闻", "http://127.0.0.1/news", System.currentTimeMillis());
        Activity screen = route("/save/WebRecordActivity");
        // The first pass adds the site and the second is refused. The wait passes both times,
        // since the count stays 1.
        for (int i = 0; i < 2; i++) {
            click(row(screen, R.id.web_list, 0), R.id.net_black_iv);
            click(dialog(screen), R.id.sure);
            waitUntil(() -> server.records(ime, "website").size() == 1);
        }
        // The refusal of the second attempt comes up as a toast.
        waitUntil(() -> "该网址已在黑名单中".equals(toast()));
        assertEquals(1, server.records(ime, "website").size());
    }

    @Test
    public void siteBlacklistAddEditDelete() {
        String ime = loggedInWithDevice("13910000008");
        Activity screen = route("/save/WebControllerActivity");
        waitUntil(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        click(screen.getWindow().getDecorView(), R.id.title_right);
        // In this dialog edit_content holds the site's title and edit_remark holds its address, as
        // the stored "website" value shows.
        type(dialog(screen), R.id.edit_content, "游戏");
        type(dialog(screen), R.id.edit_remark, "http://127.0.0.1/game");
        click(dialog(screen), R.id.sure);
        waitUntil(() -> server.records(ime, "website").size() == 1);
        assertEquals("http://127.0.0.1/game", server.records(ime, "website").get(0).get("website"));
        waitUntil(() -> text(row(screen, R.id.web_black_list, 0), R.id.net_name).equals("游戏"));
        assertEquals("http://127.0.0.1/game", text(row(screen, R.id.web_black_list, 0), R.id.net_url));

        // Tapping the row opens the dialog filled in with the stored address. Only the title is
        // changed.
        row(screen, R.id.web_black_list, 0).performClick();
        waitUntil(() -> text(dialog(screen), R.id.edit_remark).equals("http://127.0.0.1/game"));
        type(dialog(screen), R.id.edit_content, "小游戏");
        click(dialog(screen), R.id.sure);
        // The edit updates the title of the existing record.
        waitUntil(() -> "小游戏".equals(server.records(ime, "website").get(0).get("title")));
        waitUntil(() -> text(row(screen, R.id.web_black_list, 0), R.id.net_name).equals("小游戏"));
        click(screen.getWindow().getDecorView(), R.id.title_right);
        // A new add opens with an empty address field, not the one from the edit.
        assertEquals("", text(dialog(screen), R.id.edit_remark));
        click(dialog(screen), R.id.cancel);

        // Deleting the only row empties the backend and shows the empty state again.
        swipeDelete(screen, R.id.web_black_list, 0);
        waitUntil(() -> server.records(ime, "website").isEmpty());
        waitUntil(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyAddressIsRefusedBeforeAnyRequest() {
        String ime = loggedInWithDevice("13910000009");
        Activity screen = route("/save/WebControllerActivity");
        click(screen.getWindow().getDecorView(), R.id.title_right);
        // Only the title is given, so the address is empty and the add is refused before anything
        // is stored.
        type(dialog(screen), R.id.edit_content, "游戏");
        click(dialog(screen), R.id.sure);
        assertEquals("请输入网址", toast());
        assertEquals(0, server.records(ime, "website").size());
    }
}
