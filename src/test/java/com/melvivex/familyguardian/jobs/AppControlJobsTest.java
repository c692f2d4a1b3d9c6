package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.app.AppManagerActivity;
import com.melvivex.familyguardian.activity.app.EditTimeLimitActivity;
import com.melvivex.familyguardian.activity.app.NewInstallActivity;
import com.melvivex.familyguardian.mvp.model.AppControlModel;
import com.melvivex.familyguardian.mvp.model.EditTimeLimitModel;
import com.melvivex.familyguardian.newcode.parent.ui.AppControlModeActivity;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs D1 to D10: the child's apps by mode, install decisions, time groups, quotas, control mode, app-use reports. */
public class AppControlJobsTest extends BackendTest {

    private String ime, token;

    private void child(String mobile) {
        ime = loggedInWithDevice(mobile);
        token = SharedPreferencesUtil.getToken();
    }

    /** Opens the main screen and clicks the entry id (in whichever of its tabs holds it); returns the screen it starts. */
    private static Activity fromMain(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        click(main.getWindow().getDecorView(), entry);
        return next(main);
    }

    /** Builds the screen that activity (or ARouter) started last. */
    private static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        waitUntil(() -> true);
        return next;
    }

    private static int rows(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    private static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View dialog(Activity a) {
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("dialog");
        return d == null || !d.isAdded() ? null : d.getView();
    }

    /** Sets the wheels of the picker on screen to values and submits. */
    private static void pick(Activity a, int... values) {
        ViewGroup content = a.findViewById(android.R.id.content);
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) panel.getChildAt(1);
        int v = 0;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            if (wheels.getChildAt(i).getVisibility() == View.VISIBLE) ((NumberPicker) wheels.getChildAt(i)).setValue(values[v++]);
        }
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
    }

    private Map<String, Object> app(String pkg) {
        return server.records(ime, "app").stream().filter(a -> pkg.equals(a.get("packageName"))).findFirst().get();
    }

    private long group(String name, String start, String end, String weeks, long appId) {
        new EditTimeLimitModel().addTimeControl(token, ime, start, end, weeks, appId + "", name).blockingFirst();
        return server.records(ime, "group").stream().filter(g -> name.equals(g.get("groupName"))).mapToLong(g -> (Long) g.get("id")).findFirst().getAsLong();
    }

    @Test
    public void d1_theChildsAppsByMode() throws Exception {
        child("13811000001");
        server.reportInstall(ime, "计算器", "com.calc", null);
        long game = server.reportInstall(ime, "游戏", "com.game", null);
        long map = server.reportInstall(ime, "地图", "com.map", null);
        new AppControlModel().addAppControl(token, ime, 3, game + "").blockingFirst();
        group("周末", "09:00", "11:00", "6,7", map);
        Activity apps = fromMain(R.id.ll_yygl);
        View root = decor(apps);
        assertEquals(View.VISIBLE, root.findViewById(R.id.installcount).getVisibility());
        waitUntil(() -> rows(root, R.id.use_free_list) == 1);
        assertEquals("计算器", text(row(root, R.id.use_free_list, 0), R.id.app_name));
        click(root, R.id.rb_use_never);
        waitUntil(() -> rows(root, R.id.use_free_list) == 1 && text(row(root, R.id.use_free_list, 0), R.id.app_name).equals("游戏"));
        click(root, R.id.rb_use_bytime);
        waitUntil(() -> rows(root, R.id.usebytime_list) == 1);
        assertEquals("09:00~11:00", text(row(root, R.id.usebytime_list, 0), R.id.use_time));
        click(root, R.id.rb_use_request);
        waitUntil(() -> rows(root, R.id.newapp_list) == 3);
    }

    @Test
    public void d1_withoutAChildsPhoneTheEntryOpensNothing() throws Exception {
        child("13811000002");
        SharedPreferencesUtil.clearDeviceInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(decor(main), R.id.ll_yygl);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(main.getString(R.string.unbound_device), toast());
    }

    @Test
    public void d2_addAppsToTheForbiddenList() throws Exception {
        child("13811000003");
        server.reportInstall(ime, "计算器", "com.calc", null);
        Activity apps = fromMain(R.id.ll_yygl);
        View root = decor(apps);
        click(root, R.id.rb_use_never);
        waitUntil(() -> root.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        click(root, R.id.btn_add);
        waitUntil(() -> dialog(apps) != null);
        View dialog = dialog(apps);
        click(dialog, R.id.sure);
        assertEquals(apps.getString(R.string.select_app), toast());
        row(dialog, R.id.choise_list, 0).performClick();
        click(dialog, R.id.sure);
        waitUntil(() -> rows(root, R.id.use_free_list) == 1);
        assertEquals(3, app("com.calc").get("type"));
        assertNull(dialog(apps));
    }

    @Test
    public void d3_forbidANewInstallFromItsNotice() throws Exception {
        child("13811000004");
        long game = server.reportInstall(ime, "游戏", "com.game", null);
        group("周末", "09:00", "11:00", "6,7", game);
        new AppControlModel().addAppControl(token, ime, 1, game + "").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        waitUntil(decide::isFinishing);
        assertEquals(3, app("com.game").get("type"));
        assertEquals(1, server.records(ime, "install").get(0).get("status"));
    }

    @Test
    public void d3_putAnInstallRequestIntoATimeGroup() throws Exception {
        child("13811000005");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        long g = group("周末", "09:00", "11:00", "6,7", calc);
        new AppControlModel().addAppControl(token, ime, 1, calc + "").blockingFirst();
        server.reportInstall(ime, "游戏", "com.game", null);
        Activity apps = fromMain(R.id.ll_yygl);
        View list = decor(apps);
        click(list, R.id.rb_use_request);
        waitUntil(() -> rows(list, R.id.newapp_list) == 2);
        row(list, R.id.newapp_list, 0).performClick();
        Activity decide = next(apps);
        View root = decor(decide);
        waitUntil(() -> rows(root, R.id.group_list) == 1);
        row(root, R.id.group_list, 0).performClick();
        click(root, R.id.title_right);
        waitUntil(decide::isFinishing);
        assertEquals(2, app("com.game").get("type"));
        assertEquals(g + "", app("com.game").get("groupIds"));
    }

    @Test
    public void d4_forbidAnAllowedApp() throws Exception {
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
        assertTrue(!again.isFinishing());
    }

    @Test
    public void d4_timeGroupsOfAnAppFromItsUseReport() throws Exception {
        child("13811000007");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        long game = server.reportInstall(ime, "游戏", "com.game", null);
        long g1 = group("上午", "09:00", "11:00", "1,2", calc), g2 = group("下午", "14:00", "16:00", "3", game);
        server.reportAppUse(ime, "com.calc", today(8), today(8) + 600_000);
        Activity report = fromMain(R.id.guard_user_record_ll);
        View list = decor(report);
        waitUntil(() -> rows(list, R.id.app_list) == 1);
        row(list, R.id.app_list, 0).findViewById(R.id.app_use_record_detail_iv).performClick();
        Activity setting = next(report);
        View root = decor(setting);
        waitUntil(() -> rows(root, R.id.group_list) == 2);
        waitUntil(() -> root.findViewById(R.id.ll_group).getVisibility() == View.VISIBLE);
        int other = text(row(root, R.id.group_list, 0), R.id.group_name).equals("下午") ? 0 : 1;
        row(root, R.id.group_list, other).performClick();
        click(root, R.id.title_right);
        waitUntil(setting::isFinishing);
        assertEquals(List.of(g1 + "", g2 + ""), List.of(((String) app("com.calc").get("groupIds")).split(",")).stream().sorted().toList());
    }

    @Test
    public void d4_dailyQuotaOfAnApp() throws Exception {
        child("13811000008");
        long calc = server.reportInstall(ime, "计算器", "com.calc", null);
        new AppControlModel().addAppControl(token, ime, 1, calc + "").blockingFirst();
        Map<String, Object> mode = new java.util.HashMap<>(Map.of("token", token, "deviceIme", ime, "useMode", 0));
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
        assertEquals(1, app("com.calc").get("usageLimit"));
        assertEquals(3600L, app("com.calc").get("schoolDay"));
        // the quota listed under time limits opens with its values; the school-day quota set to 2 hours
        click(list, R.id.rb_use_bytime);
        waitUntil(() -> rows(list, R.id.use_usage_list) == 1);
        row(list, R.id.use_usage_list, 0).findViewById(R.id.usage_app_rl).performClick();
        Activity quota = next(apps);
        View q = decor(quota);
        assertEquals("限时1小时", text(q, R.id.school_time_tv));
        click(q, R.id.school_time_rl);
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView hours = pop.getContentView().findViewById(R.id.pop_usage_hour_rv);
        hours.smoothScrollToPosition(2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        pop.getContentView().findViewById(R.id.select_class_time_commit_tv).performClick();
        assertEquals("限时2小时", text(q, R.id.school_time_tv));
        click(q, R.id.title_right);
        waitUntil(quota::isFinishing);
        assertEquals(7200L, app("com.calc").get("schoolDay"));
    }

    private static long today(int hour) {
        return java.time.LocalDate.now().atTime(hour, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
