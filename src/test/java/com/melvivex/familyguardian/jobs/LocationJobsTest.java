/*
 * Drives the child-location screens through Robolectric against the server that BackendTest holds
 * in `server`. Each test logs a parent in with a child's device and seeds positions, fences or
 * settings on the server. It then opens a screen through IndexActivity's route or the main
 * screen's guard tab, acts on its views, and checks both the UI and the server's stored records.
 * Screens that return a result are handed back by hand with receiveResult, so the for-result
 * intent must be peeked before next() builds the child screen. Recycler views are measured and
 * laid out explicitly, since their rows only exist after layout.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.index.AddFenceActivity;
import com.melvivex.familyguardian.activity.index.FenceListActivity;
import com.melvivex.familyguardian.activity.index.HistorySetActivity;
import com.melvivex.familyguardian.activity.index.HistoryTrackActivity;
import com.melvivex.familyguardian.activity.index.IndexActivity;
import com.melvivex.familyguardian.activity.index.SetFenceTimeActivity;
import com.melvivex.familyguardian.activity.index.SetHistoryTimeActivity;
import com.melvivex.familyguardian.mvp.model.EditFenceModel;
import com.melvivex.familyguardian.mvp.model.FenceListModel;
import com.melvivex.familyguardian.mvp.model.HistoryTrackSetModel;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.StringUtils;
import com.melvivex.familyguardian.util.TimeUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The child's position, geofences, the track of a day and its recording settings. */
public class LocationJobsTest extends BackendTest {

    /** The screen the last action opened (from an activity, or from the app), built from its recorded intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The source activity's own recorded starts are checked first. With a null source, or
        // nothing recorded there, the application's queue is read instead, which is where starts
        // made without an activity context are recorded.
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing class names rejects a wrong screen before anything is built. setup() then runs
        // the new activity to resumed with the very extras the app put in its intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity a) {
        // The decor view holds the whole window, so click and type helpers can find any id in the
        // activity from it.
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        // The id must belong to a TextView or a subclass of it; otherwise the cast throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** GuardFragment's location entry on the main screen. */
    private static IndexActivity fromGuard() {
        // A fresh main screen is built, switched to its guard tab, and then its location entry is
        // tapped, so the index screen is reached the way a user reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(root(main), R.id.home_guard_ll);
        click(root(main), R.id.ll_wzgj);
        return next(main, IndexActivity.class);
    }

    /** IndexActivity opened by its route, as GuardFragment's entry opens it. */
    private static IndexActivity index() {
        // The route navigation is called with no context, so its start is recorded on the
        // application, which is why next() gets a null source here.
        ARouter.getInstance().build("/app/IndexActivity").navigation();
        return next(null, IndexActivity.class);
    }

    private static <T extends Activity> T fromIndex(int link, Class<T> type) {
        // Every call opens a new IndexActivity, so a screen reached this way always reloads from
        // the server rather than reusing an earlier index.
        IndexActivity index = index();
        click(root(index), link);
        return next(index, type);
    }

    /** A tap on a switch (its listeners react to presses only). */
    private static void tap(CompoundButton b) {
        // Without the pressed state, performClick would flip the switch but its listener would
        // send nothing. Clearing it afterwards keeps later programmatic changes from counting as
        // taps.
        b.setPressed(true);
        b.performClick();
        b.setPressed(false);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates rows only during layout, so it is measured and laid out at a
        // fixed 1080x1920 before rows or holders are read; without this getChildCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Picks the days (index 0 Sunday .. 6 Saturday) that differ from the dialog's selection, then confirms. */
    private static void toggleDays(FragmentActivity a, int... days) {
        // The day picker is a DialogFragment under the tag "dialog", so its own view is searched
        // rather than the activity's.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        RecyclerView list = laidOut(dialog.findViewById(R.id.week_list));
        for (int d : days) {
            // findViewHolderForAdapterPosition returns only laid-out holders, so every index
            // passed must fit on the 1920-pixel list.
            list.findViewHolderForAdapterPosition(d).itemView.performClick();
            // Laying out again after each click applies the adapter's change before the next
            // holder is fetched.
            laidOut(list);
        }
        click(dialog, R.id.sure);
    }

    /** Turns a time wheel until the item at position stops in its middle. */
    private static void turn(Activity a, int wheel, int position) {
        ((RecyclerView) a.findViewById(wheel)).smoothScrollToPosition(position);
        // Three seconds of main-looper time let the smooth scroll and any settling run to
        // completion, so the wheel's selection lands on the item. Position 6 on the start-hour
        // wheel with position 30 on the minute wheel later reads back as 06:30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static long today(int days, int hour) {
        // The hour is added in milliseconds to the base time getOldDate returns for the day
        // offset. For example, today(-1, 9) is yesterday's base plus 32,400,000 ms.
        return TimeUtil.getOldDate(days) + hour * 3_600_000L;
    }

    @Test
    public void latestPositionWithItsAddressRefreshedAndGoneTo() {
        String ime = loggedInWithDevice("13910000001");
        // Each reported position lies near one registered place, and the address and building
        // fields are expected to show that place's two strings.
        server.addPlace("天安门", "北京市东城区东长安街", 39.9087, 116.3975);
        server.addPlace("外滩", "上海市黄浦区中山东一路", 31.2400, 121.4900);
        long time = System.currentTimeMillis();
        server.reportPosition(ime, 39.9090, 116.3970, time);
        IndexActivity index = fromGuard();
        // The address arrives asynchronously, so the test waits for the field to fill before
        // reading it.
        waitUntil(() -> !text(index, R.id.address).isEmpty());
        assertEquals("北京市东城区东长安街", text(index, R.id.address));
        assertEquals("天安门", text(index, R.id.address_building));
        // The time field shows the report's own timestamp, formatted to the minute.
        assertEquals(TimeUtil.longToString(time, "yyyy-MM-dd HH:mm"), text(index, R.id.time));

        // A second report one minute later near the other place; refresh must fetch it, and the
        // address must switch to that place.
        server.reportPosition(ime, 31.2395, 121.4905, time + 60_000);
        click(root(index), R.id.refresh);
        waitUntil(() -> text(index, R.id.address).startsWith("上海"));
        // After reset, go_here starts a VIEW intent with a geo: URI built from the latest point,
        // here 31.2395,121.4905, repeated as the query.
        click(root(index), R.id.reset);
        click(root(index), R.id.go_here);
        Intent map = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:31.2395,121.4905?q=31.2395,121.4905", map.getDataString());
    }

    @Test
    public void noPositionYetHidesTheAddressPanel() {
        // No position is ever reported for this device, so the screen answers with a toast and
        // hides its bottom address panel.
        loggedInWithDevice("13910000002");
        IndexActivity index = index();
        waitUntil(() -> toast() != null);
        assertEquals("暂无位置信息", toast());
        assertEquals(View.GONE, index.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void fenceListSwitchesAndDeletes() {
        String ime = loggedInWithDevice("13910000003");
        EditFenceModel fences = new EditFenceModel();
        String token = SharedPreferencesUtil.getToken();
        // Fences are created through the app's own model before the list opens; blockingFirst
        // waits for each request to finish.
        fences.addElectronicFence(token, ime, "学校", "116.40", "39.91", null, 1500L, "08:00", "17:30", "1,2,3,4,5").blockingFirst();
        fences.addElectronicFence(token, ime, "家", "116.30", "39.95", null, 500L, "18:00", "22:00", "1,2,3,4,5,6,7").blockingFirst();
        FenceListActivity list = fromIndex(R.id.fence_save, FenceListActivity.class);
        SwipeMenuRecyclerView rows = list.findViewById(R.id.fence_list);
        // The fence added second shows in the first row, so the list is expected in reverse order
        // of creation.
        waitUntil(() -> laidOut(rows).getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("家，" + StringUtils.replaceWeek("1,2,3,4,5,6,7"),
                ((TextView) first.findViewById(R.id.des)).getText().toString());
        assertEquals("18:00~22:00", ((TextView) first.findViewById(R.id.time)).getText().toString());
        CompoundButton onoff = first.findViewById(R.id.onoff_fence);
        assertTrue(onoff.isChecked());

        // Tapping the checked switch turns the fence off, and the server stores status 2 for it;
        // the name check confirms it is the record that was toggled.
        tap(onoff);
        waitUntil(() -> "2".equals(String.valueOf(server.records(ime, "fence").get(0).get("status"))));
        assertEquals("家", server.records(ime, "fence").get(0).get("groupName"));

        // The menu action on adapter position 1 deletes the second row, which is the fence created
        // first. Afterwards the server keeps one record and the list one row, and the remaining
        // record is the other fence.
        rows.performMenuItemClick(1);
        waitUntil(() -> server.records(ime, "fence").size() == 1);
        waitUntil(() -> laidOut(rows).getChildCount() == 1);
        assertEquals("家", server.records(ime, "fence").get(0).get("groupName"));
    }

    @Test
    public void deletingAFenceAlreadyGoneShowsTheBackendsMessage() {
        String ime = loggedInWithDevice("13910000009");
        String token = SharedPreferencesUtil.getToken();
        // One fence is created and, once the list shows it, deleted behind the list's back through
        // FenceListModel by its server id. The row on screen then refers to a record that no
        // longer exists.
        new EditFenceModel().addElectronicFence(token, ime, "学校", "116.40", "39.91", null, 500L, "08:00", "17:00", "1").blockingFirst();
        FenceListActivity list = fromIndex(R.id.fence_save, FenceListActivity.class);
        SwipeMenuRecyclerView rows = list.findViewById(R.id.fence_list);
        waitUntil(() -> laidOut(rows).getChildCount() == 1);
        new FenceListModel().removeElectronicFence(token, ime, Long.valueOf(server.records(ime, "fence").get(0).get("id").toString())).blockingFirst();
        // Earlier toasts are cleared, so the next one read is the reply to this delete.
        ShadowToast.reset();
        rows.performMenuItemClick(0);
        waitUntil(() -> toast() != null);
        // The backend's error text is shown as a toast and the row is kept, so the list only drops
        // rows the server actually deleted.
        assertEquals("记录不存在", toast());
        assertEquals(1, laidOut(rows).getChildCount());
    }

    @Test
    public void addAFenceWithItsGuardTimesThenRenameIt() {
        String ime = loggedInWithDevice("13910000004");
        FenceListActivity list = fromIndex(R.id.fence_save, FenceListActivity.class);
        click(root(list), R.id.title_right);
        AddFenceActivity add = next(list, AddFenceActivity.class);
        type(root(add), R.id.edit_fence_name, "学校");
        ((SeekBar) add.findViewById(R.id.seek_meter)).setProgress(9);
        assertEquals("1000米", text(add, R.id.tv_meter));

        click(root(add), R.id.ll_time);
        // The for-result intent is peeked, not popped, so next() can still consume the start, and
        // the intent is kept for receiveResult afterwards.
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        SetFenceTimeActivity times = next(add, SetFenceTimeActivity.class);
        turn(times, R.id.recycler_timestart_hour, 6);
        turn(times, R.id.recycler_timestart_minute, 30);
        click(root(times), R.id.ll_week);
        // Indexes 1 to 5 (Monday to Friday in the helper's numbering) are toggled from the
        // dialog's default, and the saved fence later carries "1,2,3,4,5".
        toggleDays(times, 1, 2, 3, 4, 5);
        click(root(times), R.id.title_right);
        assertEquals(3, shadowOf(times).getResultCode());
        // Results between separately built activities are not delivered by Robolectric here, so
        // result code 3 and its intent are passed back by hand.
        shadowOf(add).receiveResult(asked, 3, shadowOf(times).getResultIntent());

        click(root(add), R.id.title_right);
        waitUntil(add::isFinishing);
        Map<String, Object> fence = server.records(ime, "fence").get(0);
        // The stored latitude must equal the map camera's centre as a string, which ties the fence
        // to where the map points when saving.
        LatLng centre = ((MapView) add.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertEquals("学校", fence.get("groupName"));
        assertEquals("1000", fence.get("meter"));
        assertEquals("1,2,3,4,5", fence.get("availableDate"));
        assertEquals(String.valueOf(centre.latitude), fence.get("latitude"));
        // The start time is stored as epoch milliseconds and read back as HH:mm to match the
        // wheels' 06:30.
        assertEquals("06:30", TimeUtil.longToString((Long) fence.get("startTime"), "HH:mm"));

        FenceListActivity again = fromIndex(R.id.fence_save, FenceListActivity.class);
        RecyclerView rows = again.findViewById(R.id.fence_list);
        waitUntil(() -> laidOut(rows).getChildCount() == 1);
        // Tapping a row reopens AddFenceActivity with that fence's fields filled in; saving then
        // changes the existing record instead of adding one.
        rows.getChildAt(0).performClick();
        AddFenceActivity edit = next(again, AddFenceActivity.class);
        assertEquals("学校", text(edit, R.id.edit_fence_name));
        type(root(edit), R.id.edit_fence_name, "新学校");
        click(root(edit), R.id.title_right);
        waitUntil(edit::isFinishing);
        List<Map<String, Object>> stored = server.records(ime, "fence");
        // Still one record after the edit, with the new name and the guard days from the first
        // save kept.
        assertEquals(1, stored.size());
        assertEquals("新学校", stored.get(0).get("groupName"));
        assertEquals("1,2,3,4,5", stored.get(0).get("availableDate"));
    }

    @Test
    public void aFenceWithoutANameIsNotSent() {
        String ime = loggedInWithDevice("13910000005");
        FenceListActivity list = fromIndex(R.id.fence_save, FenceListActivity.class);
        click(root(list), R.id.title_right);
        AddFenceActivity add = next(list, AddFenceActivity.class);
        // With an empty name, saving stops at a toast before any request, so the activity stays
        // open and the server holds no fence.
        click(root(add), R.id.title_right);
        assertEquals("请输入围栏名称", toast());
        assertFalse(add.isFinishing());
        assertTrue(server.records(ime, "fence").isEmpty());
    }

    @Test
    public void playBackYesterdaysTrack() {
        String ime = loggedInWithDevice("13910000006");
        // Three positions yesterday at 09:00, 10:00 and 11:00, each 0.01 degrees further north.
        for (int h = 0; h < 3; h++) server.reportPosition(ime, 39.90 + h / 100.0, 116.40, today(-1, 9 + h));
        HistoryTrackActivity track = fromIndex(R.id.history_track, HistoryTrackActivity.class);
        // The screen first shows today, which has no points, so the no-track hint is visible and
        // play is hidden.
        waitUntil(() -> track.findViewById(R.id.notrack).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, track.findViewById(R.id.play).getVisibility());

        click(root(track), R.id.title_right);
        // The day chooser is a PopupWindow read from the application's shadow. Choosing day2 loads
        // yesterday's track, and the title takes that day's label.
        View days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(days, R.id.day2);
        waitUntil(() -> track.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        assertEquals("昨天", text(track, R.id.title_right));
        assertEquals(View.GONE, track.findViewById(R.id.notrack).getVisibility());
        ShadowToast.reset();
        click(root(track), R.id.play);
        // Playing a loaded track raises no toast, so a null toast here means playback started
        // without an error message.
        assertEquals(null, toast());
    }

    @Test
    public void withCorrectionOnTheCorrectedTrackIsPlayed() {
        String ime = loggedInWithDevice("13910000010");
        server.reportPosition(ime, 39.90, 116.40, today(-1, 9));
        server.reportPosition(ime, 39.90, 116.40, today(-1, 10));
        server.reportPosition(ime, 39.91, 116.41, today(-1, 11));
        // Track settings open from the index's title icon. The time label leaves its placeholder
        // string only once the settings reply has arrived.
        HistorySetActivity set = fromIndex(R.id.title_right_iv, HistorySetActivity.class);
        waitUntil(() -> !text(set, R.id.time).equals(set.getString(R.string.set_time)));
        tap(set.findViewById(R.id.history_off_jiupian));
        String token = SharedPreferencesUtil.getToken();
        // Correction is confirmed by reading the device setting back from the server until
        // locationCorrection is 1, since the switch saves it asynchronously.
        waitUntil(() -> new HistoryTrackSetModel().getDeviceSetting(token, ime).blockingFirst().getData().getLocationCorrection() == 1);

        HistoryTrackActivity track = fromIndex(R.id.history_track, HistoryTrackActivity.class);
        settle(); // today's track loads under a loading dialog first: a later reply of it would replace yesterday's
        click(root(track), R.id.title_right);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.day2);
        // Play becomes visible only after yesterday's points are loaded with correction on.
        waitUntil(() -> track.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        click(root(track), R.id.play);
        assertEquals(null, toast());
    }

    @Test
    public void trackRecordingSwitchesAndTimes() {
        String ime = loggedInWithDevice("13910000007");
        String token = SharedPreferencesUtil.getToken();
        HistorySetActivity set = fromIndex(R.id.title_right_iv, HistorySetActivity.class);
        // The defaults are a 08:00~20:00 window with recording off; the test waits for them before
        // acting.
        waitUntil(() -> text(set, R.id.time).equals("08:00~20:00"));
        CompoundButton recording = set.findViewById(R.id.history_off);
        assertFalse(recording.isChecked());

        tap(recording);
        // Turning recording on sets the server's trackTime record to status 1.
        waitUntil(() -> "1".equals(String.valueOf(server.records(ime, "trackTime").get(0).get("status"))));
        tap(set.findViewById(R.id.history_off_jiupian));
        waitUntil(() -> new HistoryTrackSetModel().getDeviceSetting(token, ime).blockingFirst().getData().getLocationCorrection() == 1);

        click(root(set), R.id.tosettime);
        Intent asked = shadowOf(set).peekNextStartedActivityForResult().intent;
        SetHistoryTimeActivity times = next(set, SetHistoryTimeActivity.class);
        // Moving the end-hour wheel to position 18 makes the window 08:00~18:00, which both the
        // label and the stored endTime are checked against.
        turn(times, R.id.recycler_timeend_start, 18);
        click(root(times), R.id.ll_week);
        // Indexes 0 and 6 (Sunday and Saturday) are toggled off from the full default of seven
        // days, leaving Monday to Friday, stored as 1,2,3,4,5.
        toggleDays(times, 0, 6);
        click(root(times), R.id.title_right);
        // Confirming the window raises a second dialog under the same tag, and only its sure
        // button applies the change and finishes the screen.
        DialogFragment sure = (DialogFragment) times.getSupportFragmentManager().findFragmentByTag("dialog");
        click(sure.getView(), R.id.sure);
        waitUntil(times::isFinishing);
        assertEquals(3, shadowOf(times).getResultCode());
        shadowOf(set).receiveResult(asked, 3, shadowOf(times).getResultIntent());
        assertEquals("08:00~18:00", text(set, R.id.time));
        // The week label is built with the same StringUtils.replaceWeek the app uses, so only the
        // chosen day codes are compared.
        assertEquals(StringUtils.replaceWeek("1,2,3,4,5"), text(set, R.id.tv_week));

        // Saving from the settings screen sends the window, then finishes it; the stored record
        // keeps status 1 from the earlier switch.
        click(root(set), R.id.title_right);
        waitUntil(set::isFinishing);
        Map<String, Object> window = server.records(ime, "trackTime").get(0);
        assertEquals("1,2,3,4,5", window.get("availableDate"));
        assertEquals("18:00", TimeUtil.longToString((Long) window.get("endTime"), "HH:mm"));
        assertEquals("1", String.valueOf(window.get("status")));
    }

    @Test
    public void noDaysChosenIsNotSaved() {
        String ime = loggedInWithDevice("13910000008");
        HistorySetActivity set = fromIndex(R.id.title_right_iv, HistorySetActivity.class);
        waitUntil(() -> text(set, R.id.time).equals("08:00~20:00"));
        click(root(set), R.id.tosettime);
        SetHistoryTimeActivity times = next(set, SetHistoryTimeActivity.class);
        click(root(times), R.id.ll_week);
        // Toggling all seven indexes from the full default clears every day. The save is refused
        // with a toast, the screen stays open, and the server keeps all seven days.
        toggleDays(times, 0, 1, 2, 3, 4, 5, 6);
        click(root(times), R.id.title_right);
        assertEquals("请选择可用日期", toast());
        assertFalse(times.isFinishing());
        assertEquals("1,2,3,4,5,6,7", server.records(ime, "trackTime").get(0).get("availableDate"));
    }
}
