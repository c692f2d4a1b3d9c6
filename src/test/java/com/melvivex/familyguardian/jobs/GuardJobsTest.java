/*
 * Drives the parent app's guard-tab screens under Robolectric against the test backend, and checks
 * what each screen sends and shows: timed lock-offs, schedule reminders, eye care, phone controls,
 * remote screenshots, help videos, and the personalized and notice settings. Each test logs in
 * with a phone number of its own through loggedInWithDevice and keeps the device id in ime. It
 * seeds data through the app's models or the server, opens a screen with fromGuard or open, and
 * works it with the view helpers below. It then reads what the backend stored through
 * records(kind) or a model call. The helpers share no state but ime, so records is only meaningful
 * after a test has set it.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.mine.AppSettingActivity;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.bean.DeviceSettingBean;
import com.melvivex.familyguardian.bean.ProtectEyeBean;
import com.melvivex.familyguardian.mvp.model.DeviceSettingModel;
import com.melvivex.familyguardian.mvp.model.ProtectEyeModel;
import com.melvivex.familyguardian.mvp.model.ScheduleReminderManageModel;
import com.melvivex.familyguardian.mvp.model.TimingManageModel;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.GuardFragment;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** Timed lock-off, schedule reminders, eye care, phone management, help, screenshots. */
public class GuardJobsTest extends BackendTest {

    /**
     * Device id of the logged-in test account, set from loggedInWithDevice; records reads it, so a
     * test must set it before any records call.
     */
    private String ime;

    /** The screen that the guard tab's entry opens, built from the intent it started. */
    private Activity fromGuard(int entry) throws Exception {
        // A fresh main screen on each call, so a test that calls fromGuard twice gets a second
        // list that loads from the backend again instead of reusing the first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        View guard = null;
        // Keeps the view of the GuardFragment attached after the tab click; if none is attached,
        // guard stays null and the click below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GuardFragment) guard = f.getView();
        // Empties the application's queue of started intents, so the intent that open pops next is
        // the one this entry click fires, not one queued while the main screen was being set up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(guard, entry);
        return open(main);
    }

    /** The screen that activity started last, built from the recorded intent. */
    private static Activity open(Activity from) throws Exception {
        // Looks first at intents started from this activity, then falls back to the application's
        // queue for screens started through the application context; if neither has one, next is
        // null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the class named in the intent with that same intent, so the extras the app put in
        // reach the new screen, and runs it through setup before returning it.
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitUntil(() -> true);
        return a;
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds view holders only during layout, so it is measured and laid out on
        // a 1080 by 1920 box first; a position outside the rows that fit in that box has no
        // holder, the lookup returns null, and this line throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rows the test backend keeps for this device under a kind name such as timedDisable,
     * schedule, screenshot or screenshotRequest, read straight from the server rather than through
     * the app.
     */
    private List<Map<String, Object>> records(String kind) { return server.records(ime, kind); }

    /** Turns a wheel picker to the value at position, as a flick that settles there. */
    private static void pick(Activity screen, int id, int position) {
        RecyclerView wheel = screen.findViewById(id);
        // The wheel's value is the row it comes to rest on, so the wheel scrolls smoothly and then
        // three seconds of main-looper time let the scroll finish; in these tests a position
        // equals the number shown, so position 19 on the hour wheel gives 19.
        wheel.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Trimmed, so padding around a label does not break the tests' exact string comparisons.
     */
    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString().trim(); }

    /** A finger's tap: the view is pressed while it handles the click. */
    private static void tap(View root, int id) {
        // Waits until no loading dialog shows before touching the view, so consecutive taps in a
        // test do not overlap an earlier tap's request.
        waitUntil(GuardJobsTest::noLoading);
        View v = root.findViewById(id);
        // The eye-care test depends on the pressed state: there, a bare setChecked brings up no
        // loading dialog, while tap leads to values saved on the backend.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        settle();
    }

    /** No loading dialog holds the screen. */
    private static boolean noLoading() {
        // Only the most recent dialog is checked; no dialog at all, a dialog of another type, or a
        // ProgressDialog that is no longer showing all count as no loading.
        return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing();
    }

    /** Sets the wheels of the picker panel that shows (in a dialog, or laid over the screen) and submits. */
    private static void submitPicker(Activity screen, int... columnValue) {
        // The shown wheel's parent holds all the wheel columns side by side; that row's parent is
        // the panel, whose first child holds the buttons, and its third child is clicked below as
        // submit.
        ViewGroup wheels = (ViewGroup) shownWheel(screen.getWindow().getDecorView()).getParent();
        ViewGroup panel = (ViewGroup) wheels.getParent();
        // columnValue comes as pairs of column index and value; for example 0, year, 1, 3, 2, 9
        // sets column 0 to the year, column 1 to 3 and column 2 to 9, which the reminder screen
        // shows as year/03/09. An odd count throws on the missing value.
        for (int i = 0; i < columnValue.length; i += 2) ((NumberPicker) wheels.getChildAt(columnValue[i])).setValue(columnValue[i + 1]);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
        settle();
    }

    /** A wheel that shows, over the screen or in a dialog that shows: the picker's (a loading dialog has none). */
    private static NumberPicker shownWheel(View screen) {
        // Showing dialogs are searched before the screen because a picker dialog sits above the
        // screen's own views; a dialog with no wheel, such as a loading dialog, yields null and
        // the search moves on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            NumberPicker wheel = d.isShowing() ? shownWheelIn(d.getWindow().getDecorView()) : null;
            if (wheel != null) return wheel;
        }
        // No showing dialog holds a wheel, so the picker must be a panel laid over the screen
        // itself.
        return shownWheelIn(screen);
    }

    private static NumberPicker shownWheelIn(View v) {
        // Depth-first search that returns the first NumberPicker that is shown; a hidden
        // NumberPicker ends the search in its branch without looking inside it. If no wheel is
        // found, the caller's getParent throws.
        if (v instanceof NumberPicker) return v.isShown() ? (NumberPicker) v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker wheel = shownWheelIn(((ViewGroup) v).getChildAt(i));
            if (wheel != null) return wheel;
        }
        return null;
    }

    /** Pulls the list down, as a finger does, until it refreshes. */
    private static void pullToRefresh(Activity screen) {
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh starts the refresh, and two seconds of main-looper time let the pull
        // animation run and the reload begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void timedLockOffsAreSwitchedAndDeleted() throws Exception {
        ime = loggedInWithDevice("13910000001");
        TimingManageModel model = new TimingManageModel();
        // Two lock-offs are seeded through the model rather than the screen, one on days 1 to 5
        // and one on days 6,7; blockingFirst waits for each reply, so both exist before the list
        // loads.
        model.addTiming(SharedPreferencesUtil.getToken(), ime, "08:00", "12:00", "上课禁用", "1,2,3,4,5").blockingFirst();
        model.addTiming(SharedPreferencesUtil.getToken(), ime, "21:00", "22:00", "休息禁用", "6,7").blockingFirst();
        Activity screen = fromGuard(R.id.ll_dsjy);
        SwipeMenuRecyclerView list = screen.findViewById(R.id.timingoff_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The lock-off added second is row 0, and its days 6,7 appear as one label rather than as
        // separate day names.
        assertEquals("休息禁用 21:00~22:00 周末", text(row(list, 0), R.id.tv_title) + " " + text(row(list, 0), R.id.time)
                + " " + text(row(list, 0), R.id.weeks));
        ((Switch) row(list, 0).findViewById(R.id.timeoff)).performClick();
        // Flipping the row's toggle stores status 2 on the backend; the value is compared as a
        // string, so the check passes whether the backend keeps a number or text.
        waitUntil(() -> "2".equals(String.valueOf(records("timedDisable").get(0).get("status"))));
        // one that another guardian removed meanwhile: the backend's word is shown
        model.removeTiming(SharedPreferencesUtil.getToken(), ime, (Long) records("timedDisable").get(1).get("id")).blockingFirst();
        ((Switch) row(list, 1).findViewById(R.id.timeoff)).performClick();
        // Row 1's record was removed directly on the backend, so the toggle's request fails and
        // the toast shows the backend's own message text.
        waitUntil(() -> "记录不存在".equals(toast()));
        // The first swipe-menu item deletes row 0.
        list.performMenuItemClick(0);
        // The backend now holds no lock-offs, yet the list still shows the row that was removed
        // behind its back, because the screen drops only the deleted row and does not reload.
        waitUntil(() -> records("timedDisable").isEmpty() && "删除成功".equals(toast()));
        assertEquals("上课禁用", text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void aTimedLockOffIsAddedWithItsTimesDaysAndName() throws Exception {
        ime = loggedInWithDevice("13910000002");
        Activity list = fromGuard(R.id.ll_dsjy);
        // On the list, the title bar's right button opens the add screen; on the add and edit
        // screens the same id saves.
        click(list.getWindow().getDecorView(), R.id.title_right);
        Activity add = open(list);
        View root = add.getWindow().getDecorView();
        // check2 picks a preset whose name is saved as the group name checked below.
        click(root, R.id.check2);
        pick(add, R.id.recycler_timestart_hour, 19);
        pick(add, R.id.recycler_timestart_minute, 30);
        pick(add, R.id.recycler_timeend_start, 21);
        pick(add, R.id.recycler_timeend_end, 5);
        // Saving with no days chosen is refused with a toast, and nothing is stored.
        click(root, R.id.title_right);
        assertEquals("请选择可用日期", toast());
        click(root, R.id.ll_week);
        // The week dialog is a fragment tagged "dialog". Here rows 1 and 3 save as days 1,3, while
        // in the repeating-reminder test rows 0 and 6 save as 6,7, so row 0 stands for day 7.
        WeekChoiseDialog days = (WeekChoiseDialog) ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView week = days.getView().findViewById(R.id.week_list);
        row(week, 1).performClick();
        row(week, 3).performClick();
        click(days.getView(), R.id.sure);
        assertEquals("周一 周三", text(root, R.id.weeks));
        click(root, R.id.title_right);
        // The add screen finishing is the sign that the save reply came back, so the record is
        // read only after that.
        waitUntil(add::isFinishing);
        Map<String, Object> saved = records("timedDisable").get(0);
        assertEquals("学习禁用", saved.get("groupName"));
        assertEquals("1,3", saved.get("availableDate"));
        // Wheel positions 19 and 30 give 19:30, and positions 21 and 5 give 21:05, stored as
        // zero-padded HH:mm strings.
        assertEquals("19:30", saved.get("startTime"));
        assertEquals("21:05", saved.get("endTime"));
        // edit it from the list: the times it holds stay unless turned
        list = fromGuard(R.id.ll_dsjy);
        SwipeMenuRecyclerView rows = list.findViewById(R.id.timingoff_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Activity edit = open(list);
        assertEquals("周一 周三", text(edit.getWindow().getDecorView(), R.id.weeks));
        type(edit.getWindow().getDecorView(), R.id.edit_group_name, "晚间禁用");
        click(edit.getWindow().getDecorView(), R.id.title_right);
        waitUntil(edit::isFinishing);
        // The edit updates the one record in place rather than adding a second.
        assertEquals(1, records("timedDisable").size());
        saved = records("timedDisable").get(0);
        assertEquals("晚间禁用 19:30 21:05 1,3", saved.get("groupName") + " " + saved.get("startTime") + " "
                + saved.get("endTime") + " " + saved.get("availableDate"));
    }

    @Test
    public void scheduleRemindersListedByKindSwitchedAndDeleted() throws Exception {
        ime = loggedInWithDevice("13910000003");
        ScheduleReminderManageModel model = new ScheduleReminderManageModel();
        // Type 1 is a one-off with a date in epoch millis and no time or days; type 2 repeats on
        // days 1 to 5 at 07:00 with the date left at 0.
        model.addScheduleReminder(SharedPreferencesUtil.getToken(), ime, 1, "看牙", "下午三点", 1893456000000L, null, null).blockingFirst();
        model.addScheduleReminder(SharedPreferencesUtil.getToken(), ime, 2, "起床", "七点起床", 0L, "07:00", "1,2,3,4,5").blockingFirst();
        Activity screen = fromGuard(R.id.ll_rctx);
        SwipeMenuRecyclerView list = screen.findViewById(R.id.schedule_list);
        // The screen opens on the repeating kind, so at first only one of the two reminders is
        // listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("起床", text(row(list, 0), R.id.tv_title));
        // Days 1 to 5 appear as one label before the time.
        assertEquals("上学日 07:00", text(row(list, 0), R.id.time));
        // rb_one switches the list to one-off reminders, and the same list view is refilled in
        // place.
        click(screen.getWindow().getDecorView(), R.id.rb_one);
        waitUntil(() -> "看牙".equals(text(row(list, 0), R.id.tv_title)));
        ((Switch) row(list, 0).findViewById(R.id.onoff_schedule)).performClick();
        waitUntil(() -> "2".equals(String.valueOf(records("schedule").get(1).get("status"))));
        list.performMenuItemClick(0);
        waitUntil(() -> records("schedule").size() == 1 && "删除成功".equals(toast()));
        assertEquals("起床", records("schedule").get(0).get("remindTitle"));
        // Deleting the only one-off empties that tab, which brings up the no-data view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nodata).getVisibility());
        // deleting one that another guardian removed meanwhile: the backend's word is shown
        click(screen.getWindow().getDecorView(), R.id.rb_many);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Removing the reminder through the model first makes the menu delete fail, and the
        // backend's text for that failure becomes the toast.
        model.removeScheduleReminder(SharedPreferencesUtil.getToken(), ime, (Long) records("schedule").get(0).get("id")).blockingFirst();
        list.performMenuItemClick(0);
        waitUntil(() -> "记录不存在".equals(toast()));
    }

    @Test
    public void aOneOffReminderOnItsDayAndTime() throws Exception {
        ime = loggedInWithDevice("13910000004");
        Activity list = fromGuard(R.id.ll_rctx);
        click(list.getWindow().getDecorView(), R.id.rb_one);
        click(list.getWindow().getDecorView(), R.id.title_right);
        Activity add = open(list);
        View root = add.getWindow().getDecorView();
        click(root, R.id.title_right);
        // The name is checked first: with nothing typed, saving is refused with this toast.
        assertEquals("请输入名称", toast());
        type(root, R.id.edit_schedule_name, "看牙");
        type(root, R.id.edit_schedule_content, "带上病历");
        click(root, R.id.ll_day);
        // Next year, so March 9 lies ahead of the day the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Picker columns 0, 1 and 2 take the year, month 3 and day 9.
        submitPicker(add, 0, year, 1, 3, 2, 9);
        assertEquals(year + "/03/09", text(root, R.id.day));
        // Hour position 15 and minute position 20 set the time to 15:20.
        pick(add, R.id.recycler_timestart_hour, 15);
        pick(add, R.id.recycler_timestart_minute, 20);
        click(root, R.id.title_right);
        waitUntil(add::isFinishing);
        Map<String, Object> saved = records("schedule").get(0);
        assertEquals("1 看牙 带上病历", saved.get("type") + " " + saved.get("remindTitle") + " " + saved.get("remindContent"));
        Calendar at = Calendar.getInstance();
        // clear zeroes the seconds and millis, so at is exactly 15:20:00.000 local time on that
        // day; the backend keeps remindDate as the decimal string of those millis.
        at.clear();
        at.set(year, Calendar.MARCH, 9, 15, 20);
        assertEquals(String.valueOf(at.getTimeInMillis()), saved.get("remindDate"));
        // edit it from the list: its day and time stay
        Activity again = fromGuard(R.id.ll_rctx);
        // Waits for the first load to end before switching to the one-off kind.
        waitUntil(() -> again.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        click(again.getWindow().getDecorView(), R.id.rb_one);
        SwipeMenuRecyclerView rows = again.findViewById(R.id.schedule_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // A one-off row shows its date and time together in one label.
        assertEquals(year + "/03/09 15:20", text(row(rows, 0), R.id.time));
        row(rows, 0).performClick();
        Activity edit = open(again);
        type(edit.getWindow().getDecorView(), R.id.edit_schedule_name, "复诊");
        click(edit.getWindow().getDecorView(), R.id.title_right);
        waitUntil(edit::isFinishing);
        // Only the title changed; remindDate keeps the same millis.
        assertEquals("复诊 " + at.getTimeInMillis(), records("schedule").get(0).get("remindTitle") + " " + records("schedule").get(0).get("remindDate"));
    }

    @Test
    public void aRepeatingReminderOnItsDaysAtItsTime() throws Exception {
        ime = loggedInWithDevice("13910000005");
        Activity list = fromGuard(R.id.ll_rctx);
        click(list.getWindow().getDecorView(), R.id.title_right);
        Activity add = open(list);
        View root = add.getWindow().getDecorView();
        type(root, R.id.edit_schedule_name, "练琴");
        type(root, R.id.edit_schedule_content, "练半小时");
        click(root, R.id.title_right);
        // Name and content are filled, so the missing days are what blocks this save.
        assertEquals("请选择可用日期", toast());
        // For a repeating reminder, ll_day opens the week dialog instead of a date picker.
        click(root, R.id.ll_day);
        WeekChoiseDialog days = (WeekChoiseDialog) ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView week = days.getView().findViewById(R.id.week_list);
        row(week, 0).performClick();
        row(week, 6).performClick();
        click(days.getView(), R.id.sure);
        pick(add, R.id.recycler_timestart_hour, 18);
        pick(add, R.id.recycler_timestart_minute, 45);
        click(root, R.id.title_right);
        waitUntil(add::isFinishing);
        Map<String, Object> saved = records("schedule").get(0);
        // Type 2 marks a repeating reminder, and week rows 0 and 6 were saved as days 6,7.
        assertEquals("2 练琴 6,7", saved.get("type") + " " + saved.get("remindTitle") + " " + saved.get("remindCycle"));
        // the phone is sent "HH:mm"; the backend keeps it as a time of day in millis, the form the list reads
        list = fromGuard(R.id.ll_rctx);
        SwipeMenuRecyclerView rows = list.findViewById(R.id.schedule_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The days 6,7 appear as one label, and 18:45 is read back from the time-of-day millis.
        assertEquals("周末 18:45", text(row(rows, 0), R.id.time));
        row(rows, 0).performClick();
        Activity edit = open(list);
        type(edit.getWindow().getDecorView(), R.id.edit_schedule_content, "练一小时");
        click(edit.getWindow().getDecorView(), R.id.title_right);
        waitUntil(edit::isFinishing);
        assertEquals(1, records("schedule").size());
        // remindTime is a Long of millis; formatted as HH:mm it gives back the 18:45 picked, so
        // the edit kept the time and days while changing only the content.
        saved = records("schedule").get(0);
        assertEquals("练一小时 6,7 18:45", saved.get("remindContent") + " " + saved.get("remindCycle") + " "
                + new SimpleDateFormat("HH:mm").format(new Date((Long) saved.get("remindTime"))));
    }

    @Test
    public void eyeCareSwitchesPeriodAndDurations() throws Exception {
        ime = loggedInWithDevice("13910000006");
        Activity screen = fromGuard(R.id.ll_huyan);
        View root = screen.getWindow().getDecorView();
        // 22:00 is the start time shown once the screen has loaded a new device's eye-care
        // settings from the backend.
        waitUntil(() -> text(root, R.id.timestart).equals("22:00"));
        // the screen setting its own switches from the reply sends nothing back
        ((Switch) root.findViewById(R.id.eye_switch)).setChecked(true);
        // A programmatic setChecked brings up no loading dialog, which is how the test sees that
        // nothing was sent.
        assertTrue(noLoading());
        ((Switch) root.findViewById(R.id.eye_switch)).setChecked(false);
        // The switch was set back to off first, so each of the four taps turns its switch on, and
        // every status below reads 1.
        tap(root, R.id.eye_switch);
        tap(root, R.id.posture_remind_switch);
        tap(root, R.id.brightness_switch);
        tap(root, R.id.time_order_switch);
        click(root, R.id.ll_time_start);
        // Columns 3 and 4 of the time panel set hour 21 and minute 30, moving the start to 21:30
        // while the end stays at 07:00.
        submitPicker(screen, 3, 21, 4, 30);
        click(root, R.id.ll_use_long);
        // As the asserts below show, value 3 in the usage-length column saves 60 minutes
        // available, and value 2 in the rest column saves 4 minutes.
        submitPicker(screen, 0, 3);
        click(root, R.id.ll_reset_long);
        submitPicker(screen, 0, 2);
        // The rest label changing is the sign that the last save came back; only then is the
        // backend read.
        waitUntil(() -> text(root, R.id.resetlong).equals("4分钟"));
        ProtectEyeBean.DataBean saved = new ProtectEyeModel().getEyeCareInfo(SharedPreferencesUtil.getToken(), ime).blockingFirst().getData();
        assertEquals("1 1 1 1", saved.getEyeCare().getStatus() + " " + saved.getReversalRemind() + " "
                + saved.getBrightnessProtect() + " " + saved.getTimeAgreement().getStatus());
        assertEquals("21:30 07:00 60 4", new SimpleDateFormat("HH:mm").format(new Date(saved.getEyeCare().getStartTime())) + " "
                + new SimpleDateFormat("HH:mm").format(new Date(saved.getEyeCare().getEndTime())) + " "
                + saved.getTimeAgreement().getAvailableDuration() + " " + saved.getTimeAgreement().getRestDuration());
        // The labels match the saved values, and the usage-length row is visible once the time
        // agreement is on.
        waitUntil(() -> text(root, R.id.timestart).equals("21:30") && text(root, R.id.timelong).equals("60分钟")
                && root.findViewById(R.id.ll_time_long).getVisibility() == View.VISIBLE);
    }

    @Test
    public void controlSwitchesAndUseModeOfThePhone() throws Exception {
        ime = loggedInWithDevice("13910000007");
        Activity screen = fromGuard(R.id.ll_sjgl);
        View root = screen.getWindow().getDecorView();
        // Waits until the loaded settings have turned fly_onoff on and no loading dialog shows, so
        // the taps below act on the loaded state.
        waitUntil(() -> ((Switch) root.findViewById(R.id.fly_onoff)).isChecked() && noLoading());
        DeviceSettingModel model = new DeviceSettingModel();
        // showing the loaded settings on the switches sends nothing back
        assertNull(model.getDeviceSetting(SharedPreferencesUtil.getToken(), ime).blockingFirst().getData().getUpdateTime());
        tap(root, R.id.fly_onoff);
        tap(root, R.id.naozhong_onoff);
        tap(root, R.id.huyan_onoff);
        // use_time_iv goes through click rather than tap, so settle is called explicitly to let
        // its request finish before the read.
        click(root, R.id.use_time_iv);
        settle();
        DeviceSettingBean.DataBean saved = model.getDeviceSetting(SharedPreferencesUtil.getToken(), ime).blockingFirst().getData();
        // A fresh model request after the three taps and the use-mode change returns these five
        // values from the backend.
        assertEquals("1 0 0 1 1", saved.getCloseGprs() + " " + saved.getScheduleRemind() + " " + saved.getEyeCare() + " "
                + saved.getUseMode() + " " + saved.getTimeDisable());
    }

    @Test
    public void remoteScreenshotsAskedForListedByDayAndDeleted() throws Exception {
        ime = loggedInWithDevice("13910000008");
        long now = System.currentTimeMillis();
        // Two shots a day apart (86,400,000 ms), each stored with an image URL under the test
        // server's /oss/ path.
        server.reportScreenshot(ime, server.url() + "/oss/shot1.png", now - 86_400_000L);
        server.reportScreenshot(ime, server.url() + "/oss/shot2.png", now);
        Activity screen = fromGuard(R.id.ll_ycjp);
        View root = screen.getWindow().getDecorView();
        RecyclerView days = screen.findViewById(R.id.pic_list);
        waitUntil(() -> days.getAdapter().getItemCount() == 2);
        // Shots are grouped by day, newest first, so row 0 shows today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), text(row(days, 0), R.id.day));
        click(root, R.id.send_cut);
        // send_cut leaves exactly one screenshot request on the backend.
        waitUntil(() -> records("screenshotRequest").size() == 1);
        // delete enters selection mode; deleting with nothing selected is refused with a toast.
        click(root, R.id.delete);
        click(root, R.id.ll_delete);
        assertEquals("请选择要删除的截屏", toast());
        // Each day row holds its own list of pictures; row 1 is yesterday, and its first picture
        // is selected.
        RecyclerView yesterday = row(days, 1).findViewById(R.id.daypiclist);
        row(yesterday, 0).findViewById(R.id.pic).performClick();
        click(root, R.id.ll_delete);
        // Deleting a day's only picture also removes that day's row, leaving today's shot alone on
        // the backend.
        waitUntil(() -> records("screenshot").size() == 1 && days.getAdapter().getItemCount() == 1);
        assertEquals(server.url() + "/oss/shot2.png", records("screenshot").get(0).get("imgUrl"));
    }

    @Test
    public void theChildsHelpVideosPlay() throws Exception {
        ime = loggedInWithDevice("13910000009");
        Activity screen = fromGuard(R.id.ll_qzxx);
        // The no-data view shows first because no video exists yet; the videos are reported after
        // the screen has loaded, so only a refresh brings them in.
        waitUntil(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // The newer video is one minute old and the older one an hour before that; row 0 shows the
        // newer one's time to the minute.
        long at = System.currentTimeMillis() - 60_000;
        server.reportHelpVideo(ime, server.url() + "/oss/help1.mp4", at - 3_600_000);
        server.reportHelpVideo(ime, server.url() + "/oss/help2.mp4", at);
        pullToRefresh(screen);
        RecyclerView list = screen.findViewById(R.id.help_video_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at)), text(row(list, 0), R.id.video_title));
        row(list, 0).performClick();
        // The row's click starts a player screen; ShadowVideoView records the path it was given
        // and that playback was started.
        Activity play = open(screen);
        VideoView video = play.findViewById(R.id.video_view);
        assertEquals(server.url() + "/oss/help2.mp4", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void personalizedRecommendationAndAlertNotices() throws Exception {
        // Built before login: with no device bound, the row refuses with a toast and starts no
        // screen.
        Activity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), R.id.ll_personalized);
        assertEquals("请先绑定设备", toast());
        assertEquals(null, started(settings));
        // The same settings screen is reused after login, so the binding check happens at click
        // time.
        ime = loggedInWithDevice("13910000010");
        click(settings.getWindow().getDecorView(), R.id.ll_personalized);
        Activity device = open(settings);
        settle();
        // The recommendation switch starts off, and one tap stores 1 on the backend.
        assertFalse(((Switch) device.findViewById(R.id.personalized_onoff)).isChecked());
        tap(device.getWindow().getDecorView(), R.id.personalized_onoff);
        String token = SharedPreferencesUtil.getToken();
        assertEquals(1, new DeviceSettingModel().getDeviceSetting(token, ime).blockingFirst().getData().getPersonalizedRecommendation());
        click(settings.getWindow().getDecorView(), R.id.ll_notice);
        Activity notices = open(settings);
        settle();
        // The notice page reuses the same layout and switch id; turning its switch on stores
        // messageNotice 0 in the user settings.
        assertEquals("消息免打扰", text(notices.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(((Switch) notices.findViewById(R.id.personalized_onoff)).isChecked());
        tap(notices.getWindow().getDecorView(), R.id.personalized_onoff);
        assertEquals(0, new DeviceSettingModel().getUserSetting(token).blockingFirst().getData().getMessageNotice());
    }
}
