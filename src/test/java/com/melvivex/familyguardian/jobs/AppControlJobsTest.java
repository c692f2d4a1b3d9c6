/*
 * Robolectric UI tests for the parent app's app-control screens, checked against the test backend
 * held by `server`. Each test first calls `child` to log in with a device, which sets `ime` and
 * `token`. It then seeds installs, controls, time groups, quotas or usage reports, opens
 * `MainActivity`, and clicks through to the screen under test. Lists are polled with `waitUntil`
 * until their rows arrive, and outcomes are read back from the backend through `app`, `group` and
 * `server.records`. `fromMain` and `next` turn recorded start intents into live activities, and
 * `row` forces a layout so list items exist to click.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.mvp.model.AppControlModel;
import com.melvivex.familyguardian.mvp.model.EditTimeLimitModel;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.util.TimeUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The child's apps by mode, install decisions, time groups, quotas, control mode, app-use reports. */
public class AppControlJobsTest extends BackendTest {

    /**
     * Milliseconds in a day (24 × 60 × 60 × 1000). Subtracting it from `today(8)` moves a usage
     * report to the same hour one day earlier, so the day picker has something to find.
     */
    private static final long DAY = 86_400_000L;
    /**
     * Set only by `child`. `app`, `group` and every direct model or API call read them, so each
     * test calls `child` before anything else.
     */
    private String ime, token;

    /**
     * Each test passes a different mobile number, so every test gets its own device and records.
     * The token is read from preferences only after the login has stored it.
     */
    private void child(String mobile) {
        ime = loggedInWithDevice(mobile);
        token = SharedPreferencesUtil.getToken();
    }

    /** Opens the main screen and clicks the entry id (in whichever of its tabs holds it); returns the screen it starts. */
    private static Activity fromMain(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        // `click` searches the whole decor view, so the entry is found in whichever tab of the
        // main screen holds it.
        click(main.getWindow().getDecorView(), entry);
        return next(main);
    }

    /** Builds the screen that activity (or ARouter) started last. */
    private static Activity next(Activity activity) throws Exception {
        Intent intent = null;
        // Drains every intent this activity started and keeps only the last one, so starts made
        // earlier (during `setup`, for instance) are not the ones built.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) intent = i;
        // Falls back to the application's record for starts that did not go through this activity.
        // If neither holds an intent, `intent` stays null and the next line throws
        // `NullPointerException`, which fails the test.
        if (intent == null) for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) intent = i;
        // `asSubclass` throws `ClassCastException` if the started component is not an `Activity`.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent along gives the new screen the same extras it would get on a device.
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil(() -> true);
        return next;
    }

    private static int rows(View root, int list) {
        // A list whose adapter is not yet attached counts as 0 rows, so `waitUntil(() -> rows(...)
        // == n)` can poll before the first response arrives.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        // The list is measured with a fixed 1080 px width and an unspecified height, then laid
        // out. Without this, view holders may not exist yet, and
        // `findViewHolderForAdapterPosition` would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // A position with no laid-out holder gives a null holder, and reading `itemView` throws
        // `NullPointerException`.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View dialog(Activity a) {
        // Dialog fragments on these screens are looked up by the tag "dialog". An absent or
        // detached fragment yields null, so tests can wait both for a dialog to open and for it to
        // close.
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("dialog");
        return d == null || !d.isAdded() ? null : d.getView();
    }

    /** Sets the wheels of the picker on screen to values and submits. */
    private static void pick(Activity a, int... values) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The picker is taken to be the last view added to the content frame. Its first child is
        // the panel: the panel's child 0 is a header row and child 1 holds the wheels.
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) panel.getChildAt(1);
        int v = 0;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            // Only visible wheels take values, in order. `pick(edit, 8, 0)` with two visible
            // wheels sets 8 and 0, which the saved group shows as "08:00". Extra values are
            // ignored, and too few throw `ArrayIndexOutOfBoundsException`.
            if (wheels.getChildAt(i).getVisibility() == View.VISIBLE) ((NumberPicker) wheels.getChildAt(i)).setValue(values[v++]);
        }
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
    }

    private static int drawn(View root, int id) {
        // Reads the resource id the image's drawable was loaded from. The control-mode test
        // compares it with `R.drawable.danxuan` to tell which option is drawn as selected.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static long today(int hour) {
        // Epoch milliseconds for today at `hour`:00 in the device's zone. For example, `today(8)`
        // is this morning at 08:00.
        return LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Map<String, Object> app(String pkg) {
        // Returns the first app record with that package. `get()` throws `NoSuchElementException`
        // when the package was never reported.
        return server.records(ime, "app").stream().filter(a -> pkg.equals(a.get("packageName"))).findFirst().get();
    }

    private long group(String name, String start, String end, String weeks, long appId) {
        // `blockingFirst` waits for the backend's answer, so the group exists before the id lookup
        // on the next line runs.
        new EditTimeLimitModel().addTimeControl(token, ime, start, end, weeks, appId + "", name).blockingFirst();
        // Finds the group by name, so group names must be distinct within a test for the right id
        // to come back.
        return server.records(ime, "group").stream().filter(g -> name.equals(g.get("groupName"))).mapToLong(g -> (Long) g.get("id")).findFirst().getAsLong();
    }

    @Test
    public void theChildsAppsByMode() throws Exception {
        child("13811000001");
        server.reportInstall(ime, "计算器", "com.calc", null);
        long game = server.reportInstall(ime, "游戏", "com.game", null);
        long map = server.reportInstall(ime, "地图", "com.map", null);
        // Mode 3 puts the game on the forbidden list. The map goes into a time group on the next
        // line, and the calculator stays with no control.
        new AppControlModel().addAppControl(token, ime, 3, game + "").blockingFirst();
        group("周末", "09:00", "11:00", "6,7", map);
        Activity apps = fromMain(R.id.ll_yygl);
        View root = decor(apps);
        assertEquals(View.VISIBLE, root.findViewById(R.id.installcount).getVisibility());
        // The list opens on the free tab, and only the calculator shows there, because the game is
        // forbidden and the map is in a group.
        waitUntil(() -> rows(root, R.id.use_free_list) == 1);
        assertEquals("计算器", text(row(root, R.id.use_free_list, 0), R.id.app_name));
        click(root, R.id.rb_use_never);
        // The forbidden tab reuses the same list view, so the wait checks both the count and the
        // changed name, not just the count.
        waitUntil(() -> rows(root, R.id.use_free_list) == 1 && text(row(root, R.id.use_free_list, 0), R.id.app_name).equals("游戏"));
        click(root, R.id.rb_use_bytime);
        waitUntil(() -> rows(root, R.id.usebytime_list) == 1);
        // A group's row shows its start and end joined with "~", taken from the "09:00" and
        // "11:00" used to create it.
        assertEquals("09:00~11:00", text(row(root, R.id.usebytime_list, 0), R.id.use_time));
        click(root, R.id.rb_use_request);
        // The request tab lists every reported install, here all 3, whatever mode each app is in.
        waitUntil(() -> rows(root, R.id.newapp_list) == 3);
    }

    @Test
    public void withoutAChildsPhoneTheEntryOpensNothing() throws Exception {
        child("13811000002");
        // Clears the stored device while keeping the login, so the main screen has no child's
        // phone to open apps for.
        SharedPreferencesUtil.clearDeviceInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        // Discards any starts from `setup`, so the null check below sees only what the click
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(decor(main), R.id.ll_yygl);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(main.getString(R.string.unbound_device), toast());
    }

    @Test
    public void addAppsToTheForbiddenList() throws Exception {
        child("13811000003");
        server.reportInstall(ime, "计算器", "com.calc", null);
        Activity apps = fromMain(R.id.ll_yygl);
        View root = decor(apps);
        // The calculator has no control yet, so the forbidden tab starts empty and shows its
        // no-data view.
        click(root, R.id.rb_use_never);
        waitUntil(() -> root.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        click(root, R.id.btn_add);
        waitUntil(() -> dialog(apps) != null);
        View dialog = dialog(apps);
        // Confirming with nothing ticked only shows a toast, and the dialog stays open for the
        // next steps.
        click(dialog, R.id.sure);
        assertEquals(apps.getString(R.string.select_app), toast());
        row(dialog, R.id.choise_list, 0).performClick();
        click(dialog, R.id.sure);
        waitUntil(() -> rows(root, R.id.use_free_list) == 1);
        // Type 3 is the forbidden mode, matching the forbidden tab the app now appears in.
        assertEquals(3, app("com.calc").get("type"));
        assertNull(dialog(apps));
    }

    @Test
    public void forbidANewInstallFromItsNotice() throws Exception {
        child("13811000004");
        long game = server.reportInstall(ime, "游戏", "com.game", null);
        group("周末", "09:00", "11:00", "6,7", game);
        new AppControlModel().addAppControl(token, ime, 1, game + "").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pending-messages list is passed as its own root below; `findViewById` on a view
        // returns that view when the id matches.
        View messages = main.findViewById(R.id.message_fragment_pending_rcv);
        waitUntil(() -> rows(messages, R.id.message_fragment_pending_rcv) == 1);
        row(messages, R.id.message_fragment_pending_rcv, 0).findViewById(R.id.message_detail).performClick();
        Activity decide = next(main);
        View root = decor(decide);
        assertEquals("游戏", text(root, R.id.message_content));
        waitUntil(() -> rows(root, R.id.group_list) == 1);
        // a group ticked and unticked again leaves no choice: refused before any request
        row(root, R.id.group_list, 0).performClick();
        row(root, R.id.group_list, 0).performClick();
        click(root, R.id.title_right);
        assertEquals(decide.getString(R.string.select_app_restrictions), toast());
        click(root, R.id.ll_app_never);
        click(root, R.id.title_right);
        // The decision screen closes itself only after the backend accepts the request, so waiting
        // for `isFinishing` also waits for the save.
        waitUntil(decide::isFinishing);
        assertEquals(3, app("com.game").get("type"));
        // The install notice's record is read back, and its status is expected to be 1 once the
        // decision is saved.
        assertEquals(1, server.records(ime, "install").get(0).get("status"));
    }

    @Test
    public void putAnInstallRequestIntoATimeGroup() throws Exception {
        child("13811000005");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        long g = group("周末", "09:00", "11:00", "6,7", calc);
        new AppControlModel().addAppControl(token, ime, 1, calc + "").blockingFirst();
        server.reportInstall(ime, "游戏", "com.game", null);
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.rb_use_request);
        // Both installs appear as requests, including the calculator, which is already allowed and
        // grouped.
        waitUntil(() -> rows(list, R.id.newapp_list) == 2);
        row(list, R.id.newapp_list, 0).performClick();
        Activity decide = next(apps);
        View root = decor(decide);
        waitUntil(() -> rows(root, R.id.group_list) == 1);
        row(root, R.id.group_list, 0).performClick();
        click(root, R.id.title_right);
        waitUntil(decide::isFinishing);
        // Ticking a group and saving moves the app to type 2, with `groupIds` holding that group's
        // id as a string.
        assertEquals(2, app("com.game").get("type"));
        assertEquals(g + "", app("com.game").get("groupIds"));
    }

    @Test
    public void forbidAnAllowedApp() throws Exception {
        child("13811000006");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        new AppControlModel().addAppControl(token, ime, 1, calc + "").blockingFirst();
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        waitUntil(() -> rows(list, R.id.use_free_list) == 1);
        row(list, R.id.use_free_list, 0).performClick();
        Activity setting = next(apps);
        View root = decor(setting);
        assertEquals("计算器", text(root, R.id.message_content));
        // No groups exist for this device, so the wait is for the adapter to be attached rather
        // than for any rows.
        waitUntil(() -> ((RecyclerView) root.findViewById(R.id.group_list)).getAdapter() != null);
        click(root, R.id.ll_app_never);
        click(root, R.id.title_right);
        waitUntil(setting::isFinishing);
        assertEquals(3, app("com.calc").get("type"));
        // opened from the forbidden list, confirming the same choice is refused and the screen stays
        apps = fromMain(R.id.ll_yygl);
        View never = decor(apps);
        click(never, R.id.rb_use_never);
        waitUntil(() -> rows(never, R.id.use_free_list) == 1);
        row(never, R.id.use_free_list, 0).performClick();
        Activity again = next(apps);
        click(decor(again), R.id.title_right);
        waitUntil(() -> "应用已在该分类中".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void timeGroupsOfAnAppFromItsUseReport() throws Exception {
        child("13811000007");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        long game = server.reportInstall(ime, "游戏", "com.game", null);
        // Each group holds a different app, so the calculator's setting screen must list both
        // groups with only `g1` ticked.
        long g1 = group("上午", "09:00", "11:00", "1,2", calc), g2 = group("下午", "14:00", "16:00", "3", game);
        // A ten-minute session today (600,000 ms) is what puts the calculator in the report's
        // list.
        server.reportAppUse(ime, "com.calc", today(8), today(8) + 600_000);
        Activity report = fromMain(R.id.guard_user_record_ll);
        View list = decor(report);
        waitUntil(() -> rows(list, R.id.app_list) == 1);
        row(list, R.id.app_list, 0).findViewById(R.id.app_use_record_detail_iv).performClick();
        Activity setting = next(report);
        View root = decor(setting);
        waitUntil(() -> rows(root, R.id.group_list) == 2);
        waitUntil(() -> root.findViewById(R.id.ll_group).getVisibility() == View.VISIBLE);
        // Group order on the screen is not fixed, so the row for "下午" is chosen by its name,
        // whichever position it is in.
        int other = text(row(root, R.id.group_list, 0), R.id.group_name).equals("下午") ? 0 : 1;
        row(root, R.id.group_list, other).performClick();
        click(root, R.id.title_right);
        waitUntil(setting::isFinishing);
        // The id order inside `groupIds` is not relied on: the ids are split, sorted and compared
        // as a list.
        assertEquals(List.of(g1 + "", g2 + ""), List.of(((String) app("com.calc").get("groupIds")).split(",")).stream().sorted().toList());
    }

    @Test
    public void dailyQuotaOfAnApp() throws Exception {
        child("13811000008");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        new AppControlModel().addAppControl(token, ime, 1, calc + "").blockingFirst();
        // `useMode` 0 is the mode the control-mode test shows under the duration option. With it,
        // the setting screen shows the usage-quota section.
        Map<String, Object> mode = new HashMap<>(Map.of("token", token, "deviceIme", ime, "useMode", 0));
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyDeviceSetting(mode).blockingFirst();
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        waitUntil(() -> rows(list, R.id.use_free_list) == 1);
        row(list, R.id.use_free_list, 0).performClick();
        Activity setting = next(apps);
        View root = decor(setting);
        waitUntil(() -> root.findViewById(R.id.usage_app_content_ll).getVisibility() == View.VISIBLE);
        click(root, R.id.ll_usage_app);
        click(root, R.id.title_right);
        waitUntil(setting::isFinishing);
        // Choosing the quota option and saving gives `usageLimit` 1, with a school-day allowance
        // of 3600 seconds, one hour.
        assertEquals(1, app("com.calc").get("usageLimit"));
        assertEquals(3600L, app("com.calc").get("schoolDay"));
        // the quota listed under time limits opens with its values; the school-day quota set to 2 hours
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.use_usage_list) == 1);
        row(list, R.id.use_usage_list, 0).findViewById(R.id.usage_app_rl).performClick();
        Activity quota = next(apps);
        View q = decor(quota);
        waitUntil(() -> "限时1小时".equals(text(q, R.id.school_time_tv)));
        click(q, R.id.school_time_rl);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView hours = pop.getContentView().findViewById(R.id.pop_usage_hour_rv);
        // Scrolling the hour list to position 2 and idling the main looper for two seconds lets
        // the scroll finish before committing, which yields a 2-hour label.
        hours.smoothScrollToPosition(2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        pop.getContentView().findViewById(R.id.select_class_time_commit_tv).performClick();
        assertEquals("限时2小时", text(q, R.id.school_time_tv));
        // scrolling the picker again and cancelling keeps the quota
        click(q, R.id.school_time_rl);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        hours = pop.getContentView().findViewById(R.id.pop_usage_hour_rv);
        // This scroll is cancelled, so the label and the later save keep the committed 2 hours.
        hours.smoothScrollToPosition(4);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        pop.getContentView().findViewById(R.id.select_class_time_cancel_tv).performClick();
        assertEquals("限时2小时", text(q, R.id.school_time_tv));
        click(q, R.id.title_right);
        waitUntil(quota::isFinishing);
        // 2 hours are stored as 2 × 3600 = 7200 seconds.
        assertEquals(7200L, app("com.calc").get("schoolDay"));
    }

    @Test
    public void addATimeGroup() throws Exception {
        child("13811000009");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        new AppControlModel().addAppControl(token, ime, 1, calc + "").blockingFirst();
        // A group for another app already exists, so the time tab shows one row before the add,
        // and this group must stay unchanged afterwards.
        long other = group("周三", "14:00", "15:00", "3", server.reportInstall(ime, "游戏", "com.game", null));
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.usebytime_list) == 1);
        click(list, R.id.btn_add);
        Activity edit = next(apps);
        View root = decor(edit);
        // Waits for the loading dialog shown while the edit screen fetches its data to close
        // before the list is counted.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
        // The single row is the tap target for adding apps (row 0, used below), not an app.
        assertEquals("a new group starts with no apps", 1, rows(root, R.id.app_list));
        click(root, R.id.title_right);
        // Saving with an empty name is refused with a toast, before any request.
        assertEquals("分组名不能为空", toast());
        type(root, R.id.edit_group_name, "周末");
        click(root, R.id.start_time);
        // Two wheels are visible, so 8 and 0 become the start "08:00"; the next pick gives the end
        // "10:30".
        pick(edit, 8, 0);
        click(root, R.id.end_time);
        pick(edit, 10, 30);
        click(root, R.id.ll_week);
        waitUntil(() -> dialog(edit) != null);
        View weeks = dialog(edit);
        row(weeks, R.id.week_list, 6).performClick();
        row(weeks, R.id.week_list, 0).performClick();
        click(weeks, R.id.sure);
        waitUntil(() -> dialog(edit) == null);
        row(root, R.id.app_list, 0).performClick();
        waitUntil(() -> dialog(edit) != null);
        View choose = dialog(edit);
        row(choose, R.id.choise_list, 0).performClick();
        click(choose, R.id.sure);
        // The chosen app plus the add row make two rows.
        assertEquals(2, rows(root, R.id.app_list));
        click(root, R.id.title_right);
        waitUntil(edit::isFinishing);
        Map<String, Object> g = server.records(ime, "group").get(0);
        assertEquals(List.of("周末", "08:00", "10:30", "6,7"), List.of(g.get("groupName"), g.get("startDate"), g.get("endDate"), g.get("availableDate")));
        assertEquals(g.get("id") + "", app("com.calc").get("groupIds"));
        // Creating a group does not touch apps outside it: the game keeps its earlier group.
        assertEquals(other + "", app("com.game").get("groupIds"));
    }

    @Test
    public void editATimeGroup() throws Exception {
        child("13811000010");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        server.reportInstall(ime, "游戏", "com.game", null);
        group("周末", "09:00", "11:00", "6,7", calc);
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.usebytime_list) == 1);
        row(list, R.id.usebytime_list, 0).performClick();
        Activity edit = next(apps);
        View root = decor(edit);
        assertEquals("周末", text(root, R.id.edit_group_name));
        // The calculator already in the group plus the add row.
        waitUntil(() -> rows(root, R.id.app_list) == 2);
        type(root, R.id.edit_group_name, "周六");
        row(root, R.id.app_list, 0).performClick();
        waitUntil(() -> dialog(edit) != null);
        View choose = dialog(edit);
        // The second candidate is taken; after saving, the game is in the group with type 2.
        row(choose, R.id.choise_list, 1).performClick();
        click(choose, R.id.sure);
        click(root, R.id.title_right);
        waitUntil(edit::isFinishing);
        assertEquals("周六", server.records(ime, "group").get(0).get("groupName"));
        assertEquals(2, app("com.game").get("type"));
    }

    @Test
    public void deleteATimeGroup() throws Exception {
        child("13811000011");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        group("周末", "09:00", "11:00", "6,7", calc);
        group("周三", "14:00", "15:00", "3", calc);
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.usebytime_list) == 2);
        SwipeMenuRecyclerView groups = list.findViewById(R.id.usebytime_list);
        // Triggers the swipe-menu action of the first row, which deletes that group on the
        // backend.
        groups.performMenuItemClick(0);
        waitUntil(() -> rows(list, R.id.usebytime_list) == 1);
        assertEquals(1, server.records(ime, "group").size());
        // a group another guardian deleted meanwhile: the backend's refusal shows, the list stays
        assertEquals(2, app("com.calc").get("type"));
        new AppControlModel().removeTimeControl(token, ime, (Long) server.records(ime, "group").get(0).get("id")).blockingFirst();
        assertEquals("in no group, the app is allowed again", 1, app("com.calc").get("type"));
        // The row still on screen now names a group the backend no longer holds.
        groups.performMenuItemClick(0);
        waitUntil(() -> "记录不存在".equals(toast()));
        // After the refusal the row stays, so the list still counts 1.
        assertEquals(1, rows(list, R.id.usebytime_list));
    }

    @Test
    public void detachTheDailyQuotaOfAnApp() throws Exception {
        child("13811000012");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        Map<String, Object> mode = new HashMap<>(Map.of("token", token, "deviceIme", ime, "useMode", 0));
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyDeviceSetting(mode).blockingFirst();
        // Gives the calculator a usage quota directly through the API, so it appears under the
        // time-limit tab.
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyAppUsageTime(token, ime, calc, 1, 0, 2, 0).blockingFirst();
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.use_usage_list) == 1);
        ((SwipeMenuRecyclerView) list.findViewById(R.id.use_usage_list)).performMenuItemClick(0);
        waitUntil(() -> list.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // With the quota detached, `usageLimit` returns to 0 and the quota list is empty.
        assertEquals(0, app("com.calc").get("usageLimit"));
    }

    @Test
    public void switchTheControlModeToDuration() throws Exception {
        child("13811000013");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyAppUsageTime(token, ime, calc, 1, 30, 2, 0).blockingFirst();
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.title_right_iv);
        Activity mode = next(apps);
        View root = decor(mode);
        // Before the switch, the time option is the one drawn selected.
        waitUntil(() -> drawn(root, R.id.use_time_iv) == R.drawable.danxuan);
        click(root, R.id.use_duration_iv);
        waitUntil(() -> drawn(root, R.id.use_duration_iv) == R.drawable.danxuan);
        // The choice is saved both on the backend and in local preferences, and both now read 0.
        assertEquals(0, RetrofitManager.getInstance().setCreate(ApiService.class).getDeviceSetting(token, ime).blockingFirst().getData().getUseMode());
        assertEquals(0, SharedPreferencesUtil.getUseModel());
        // The apps screen was built separately and still exists, so the test goes on with its
        // views after closing the mode screen.
        mode.finish();
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.use_usage_list) == 1);
        // In duration mode the time tab has no add-group button; only quotas are listed.
        assertEquals(View.GONE, list.findViewById(R.id.fl_add).getVisibility());
        assertEquals("1", text(row(list, R.id.use_usage_list, 0), R.id.usage_app_time_hour_tv));
    }

    @Test
    public void appUseOfAChosenDay() throws Exception {
        child("13811000014");
        server.reportInstall(ime, "计算器", "com.calc", null);
        server.reportInstall(ime, "游戏", "com.game", null);
        // Today the calculator is used for 30 minutes; the game is used yesterday for 20 minutes
        // and then uninstalled.
        server.reportAppUse(ime, "com.calc", today(8), today(8) + 30 * 60_000);
        server.reportAppUse(ime, "com.game", today(8) - DAY, today(8) - DAY + 20 * 60_000);
        server.reportUninstall(ime, "com.game");
        Activity report = fromMain(R.id.guard_user_record_ll);
        View root = decor(report);
        // Only today's use is listed at first, so one row.
        waitUntil(() -> rows(root, R.id.app_list) == 1);
        View calc = row(root, R.id.app_list, 0);
        assertEquals("计算器", text(calc, R.id.app_use_record_name_tv));
        assertEquals(View.VISIBLE, calc.findViewById(R.id.app_use_record_detail_iv).getVisibility());
        click(root, R.id.ll_data);
        // Wheel value 1 selects one day back, as the date label checked below shows.
        pick(report, 1);
        waitUntil(() -> rows(root, R.id.app_list) == 1 && text(row(root, R.id.app_list, 0), R.id.app_use_record_name_tv).equals("游戏"));
        assertEquals(TimeUtil.getPastDate(1), text(root, R.id.data));
        // an app the child removed can no longer be configured from the report
        assertEquals(View.INVISIBLE, row(root, R.id.app_list, 0).findViewById(R.id.app_use_record_detail_iv).getVisibility());
        click(root, R.id.ll_data);
        // Two days back has no reports yet, so the no-data view shows.
        pick(report, 2);
        waitUntil(() -> root.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        // a tap on the empty day asks again and shows what the phone reported since
        server.reportAppUse(ime, "com.calc", today(8) - 2 * DAY, today(8) - 2 * DAY + 10 * 60_000);
        // The report added on the previous line is fetched only after this tap, which proves the
        // tap reloads the day.
        click(root, R.id.ll_nodata);
        waitUntil(() -> root.findViewById(R.id.app_list).getVisibility() == View.VISIBLE
                && text(row(root, R.id.app_list, 0), R.id.app_use_record_name_tv).equals("计算器"));
    }

    @Test
    public void oneAppsUseInDetail() throws Exception {
        child("13811000015");
        server.reportInstall(ime, "计算器", "com.calc", null);
        server.reportAppUse(ime, "com.calc", today(8), today(8) + 30 * 60_000);
        server.reportAppUse(ime, "com.calc", today(9), today(9) + 10 * 60_000);
        server.reportAppUse(ime, "com.calc", today(9) - DAY, today(9) - DAY + 10 * 60_000);
        Activity report = fromMain(R.id.guard_user_record_ll);
        View list = decor(report);
        waitUntil(() -> rows(list, R.id.app_list) == 1);
        row(list, R.id.app_list, 0).findViewById(R.id.app_use_record_rl).performClick();
        Activity detail = next(report);
        View root = decor(detail);
        assertEquals("计算器", text(root, R.id.title));
        // Both of today's sessions are listed; yesterday's is not.
        waitUntil(() -> rows(root, R.id.detail_list) == 2);
        assertEquals(View.GONE, root.findViewById(R.id.ll_nodata).getVisibility());
        // a past day's row shows that day's sessions
        click(list, R.id.ll_data);
        pick(report, 1);
        settle();
        row(list, R.id.app_list, 0).findViewById(R.id.app_use_record_rl).performClick();
        View past = decor(next(report));
        waitUntil(() -> rows(past, R.id.detail_list) > 0);
        // Yesterday had exactly one session, and the detail screen opened from that day's row
        // lists only it.
        assertEquals(1, rows(past, R.id.detail_list));
    }

    @Test
    public void timelineOfTheDaysAppSessions() throws Exception {
        child("13811000016");
        server.reportInstall(ime, "计算器", "com.calc", null);
        server.reportInstall(ime, "游戏", "com.game", null);
        server.reportAppUse(ime, "com.calc", today(8), today(8) + 30 * 60_000);
        server.reportAppUse(ime, "com.game", today(9), today(9) + 10 * 60_000);
        server.reportAppUse(ime, "com.game", today(9) - DAY, today(9) - DAY + 10 * 60_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = decor(main);
        // Both apps were used today, so the home list has two rows.
        waitUntil(() -> rows(home, R.id.home_use_app_recycle) == 2);
        row(home, R.id.home_use_app_recycle, 0).findViewById(R.id.use_app_record_item_ll).performClick();
        Activity timeline = next(main);
        View root = decor(timeline);
        waitUntil(() -> rows(root, R.id.use_app_record_recycle_view) == 2);
        // The 09:00 game session comes before the 08:00 calculator session, so the newest session
        // is listed first.
        assertEquals("使用【游戏】", text(row(root, R.id.use_app_record_recycle_view, 0), R.id.use_app_record_item_name_tv));
        assertEquals("09:00~09:10", text(row(root, R.id.use_app_record_recycle_view, 0), R.id.use_app_record_item_time_tv));
        click(root, R.id.use_app_record_date_ll);
        pick(timeline, 1);
        // One day back there is only the game's session.
        waitUntil(() -> rows(root, R.id.use_app_record_recycle_view) == 1);
        click(root, R.id.use_app_record_date_ll);
        pick(timeline, 3);
        // Three days back nothing was reported, so the empty view shows.
        waitUntil(() -> root.findViewById(R.id.use_app_record_recycle_no_data).getVisibility() == View.VISIBLE);
    }
}
