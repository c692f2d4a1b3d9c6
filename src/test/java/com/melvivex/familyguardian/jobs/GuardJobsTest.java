package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.fragment.dialog.WeekChoiseDialog;
import com.melvivex.familyguardian.mvp.model.TimingManageModel;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.GuardFragment;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs E1 to E5, H1, I1 to I4: timed lock-off, schedule reminders, eye care, phone management, help, screenshots. */
public class GuardJobsTest extends BackendTest {

    private String ime;

    /** The screen that the guard tab's entry opens, built from the intent it started. */
    private Activity fromGuard(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        View guard = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GuardFragment) guard = f.getView();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(guard, entry);
        return open(main);
    }

    /** The screen that activity started last, built from the recorded intent. */
    private static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitUntil(() -> true);
        return a;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Map<String, Object>> records(String kind) { return server.records(ime, kind); }

    @Test
    public void e1_timedLockOffsAreSwitchedAndDeleted() throws Exception {
        ime = loggedInWithDevice("13910000001");
        new TimingManageModel().addTiming(SharedPreferencesUtil.getToken(), ime, "08:00", "12:00", "上课禁用", "1,2,3,4,5").blockingFirst();
        new TimingManageModel().addTiming(SharedPreferencesUtil.getToken(), ime, "21:00", "22:00", "休息禁用", "6,7").blockingFirst();
        Activity screen = fromGuard(R.id.ll_dsjy);
        SwipeMenuRecyclerView list = screen.findViewById(R.id.timingoff_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("休息禁用", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("21:00~22:00", ((TextView) first.findViewById(R.id.time)).getText().toString());
        ((Switch) first.findViewById(R.id.timeoff)).performClick();
        waitUntil(() -> "2".equals(String.valueOf(records("timedDisable").get(0).get("status"))));
        list.performMenuItemClick(1);
        waitUntil(() -> records("timedDisable").size() == 1);
        assertEquals("休息禁用", records("timedDisable").get(0).get("groupName"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Turns a wheel picker to the value at position, as a flick that settles there. */
    private static void pick(Activity screen, int id, int position) {
        RecyclerView wheel = screen.findViewById(id);
        wheel.smoothScrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    @Test
    public void e2_aTimedLockOffIsAddedWithItsTimesDaysAndName() throws Exception {
        ime = loggedInWithDevice("13910000002");
        Activity list = fromGuard(R.id.ll_dsjy);
        click(list.getWindow().getDecorView(), R.id.title_right);
        Activity add = open(list);
        View root = add.getWindow().getDecorView();
        click(root, R.id.check2);
        pick(add, R.id.recycler_timestart_hour, 19);
        pick(add, R.id.recycler_timestart_minute, 30);
        pick(add, R.id.recycler_timeend_start, 21);
        pick(add, R.id.recycler_timeend_end, 5);
        click(root, R.id.title_right);
        assertEquals("请选择可用日期", toast());
        click(root, R.id.ll_week);
        WeekChoiseDialog days = (WeekChoiseDialog) ((androidx.fragment.app.FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView week = days.getView().findViewById(R.id.week_list);
        row(week, 1).performClick();
        row(week, 3).performClick();
        click(days.getView(), R.id.sure);
        assertEquals("周一 周三", ((TextView) root.findViewById(R.id.weeks)).getText().toString().trim());
        click(root, R.id.title_right);
        waitUntil(add::isFinishing);
        Map<String, Object> saved = records("timedDisable").get(0);
        assertEquals("学习禁用", saved.get("groupName"));
        assertEquals("1,3", saved.get("availableDate"));
        assertEquals("19:30", saved.get("startTime"));
        assertEquals("21:05", saved.get("endTime"));
        // edit it from the list: the times it holds stay unless turned
        list = fromGuard(R.id.ll_dsjy);
        SwipeMenuRecyclerView rows = list.findViewById(R.id.timingoff_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Activity edit = open(list);
        assertEquals("周一 周三", ((TextView) edit.findViewById(R.id.weeks)).getText().toString().trim());
        type(edit.getWindow().getDecorView(), R.id.edit_group_name, "晚间禁用");
        click(edit.getWindow().getDecorView(), R.id.title_right);
        waitUntil(edit::isFinishing);
        assertEquals(1, records("timedDisable").size());
        saved = records("timedDisable").get(0);
        assertEquals("晚间禁用 19:30 21:05 1,3", saved.get("groupName") + " " + saved.get("startTime") + " "
                + saved.get("endTime") + " " + saved.get("availableDate"));
    }
}
