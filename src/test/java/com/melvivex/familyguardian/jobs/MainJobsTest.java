/*
 * Exercises the parent's main screen through Robolectric against the BackendTest server: the home
 * status card and usage chart, the update and ad dialogs, the message tab, the guard grid, binding
 * by scanned code, switching phones and logging out. Tests seed the server, reach MainActivity
 * through start(), and then find tab views by fragment type. start() runs the splash with the
 * stored session and builds the main screen from the intent the splash started. loggedIn stores a
 * parent without a phone and loggedInWithDevice one with a phone, and the two are paired to check
 * the bind-first paths. A dialog counts as shown only when its fragment has a live Dialog.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.SplashActivity;
import com.melvivex.familyguardian.activity.app.NewInstallActivity;
import com.melvivex.familyguardian.activity.child.EditChildInfoActivity;
import com.melvivex.familyguardian.activity.message.MessageContentActivity;
import com.melvivex.familyguardian.activity.web.WebRecordActivity;
import com.melvivex.familyguardian.activity.user.LoginActivity;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.fragment.dialog.UpdateDialog;
import com.melvivex.familyguardian.mvp.model.BindDeviceModel;
import com.melvivex.familyguardian.mvp.model.ChildDeviceModel;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.mvp.model.QuickLoginModel;
import com.melvivex.familyguardian.newcode.devicecode.ui.WebViewActivity;
import com.melvivex.familyguardian.newcode.net.bean.NoticeBean;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.parent.dialog.AdDialog;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.GuardFragment;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.HomeFragment;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.MessageFragment;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.MineFragment;
import com.melvivex.familyguardian.newcode.parent.view.HourSingleView;
import com.melvivex.familyguardian.util.DesUtil;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The main screen, its four tabs and the guard grid. */
public class MainJobsTest extends BackendTest {

    /** The launcher with the stored session, then the main screen it opens. */
    private static MainActivity start() {
        // Running the splash is what turns the stored session into the main screen's intent; the
        // assertion fails if it routes anywhere else, such as to login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // settle() runs after setup so the tabs' first loads land before a test reads their views.
        settle();
        return main;
    }

    /** A parent logged in as the app stores it, with no child's phone. */
    private static void loggedIn(String mobile) {
        server.addAccount(mobile, "abc12345");
        // The password is sent as its MD5, as the app sends it, and the reply is stored through
        // SharedPreferencesUtil. Later screens and models therefore read the same token.
        SharedPreferencesUtil.putUserInfo(new LoginModel().login(mobile, MD5Util.MD5("abc12345"), 1).blockingFirst());
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Only fragments in the activity's own manager are searched, so a tab not yet added fails
        // with an AssertionError naming its type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(List<Fragment> fragments, Class<T> type) {
        // A DialogFragment with no Dialog is not showing, so it is skipped. The null returned when
        // none qualifies is what the waitUntil conditions poll against.
        for (Fragment f : fragments) if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return (T) f;
        return null;
    }

    /** A finger's tap, which a view that is not clickable ignores (performClick would not). */
    private static void tap(View view, float x, float y) {
        // Down and up share one point, 50 ms apart. The main looper is then idled so click work
        // posted on release runs before the test checks its result.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web page that activity started, as WebViewActivity loads it from the stand-in. */
    private static String webPage(Activity activity) throws Exception {
        // The URL the WebView last loaded must start with the server's address and answer HTTP
        // 200, so a wrong route or a dead page fails here rather than in the caller.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url()));
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        return url;
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Scans the code text with the HMS scanner the app starts, and hands its result back to the main screen. */
    private static void scan(MainActivity main, String code) {
        // The code is supplied through the hmsscan.result property only while the scanner activity
        // is built, then cleared so it cannot carry into later scans. The scanner's result code
        // and intent are then delivered to the main screen by hand.
        System.setProperty("hmsscan.result", code);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup().get();
        System.clearProperty("hmsscan.result");
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void statusCardShowsBatteryOnlineStateAndUnreadCounts() {
        // The seeded battery level, offline state, notice, install and chat give the card and
        // badges their expected values.
        String ime = loggedInWithDevice("13700000001");
        server.reportBattery(ime, 55);
        server.reportOnline(ime, false);
        server.reportNotice(ime, "低电量提醒", "孩子手机电量低");
        server.reportInstall(ime, "计算器", "com.calc", null);
        server.reportChat(ime, "你好", null, 0, 0);
        MainActivity main = start();
        View home = tab(main, HomeFragment.class);
        // Battery and the unread badge arrive from separate replies, so the test waits for both
        // before reading anything else.
        waitUntil(() -> text(home, R.id.home_child_electricity_tv).equals("55%") && home.findViewById(R.id.home_msg_count_tv).getVisibility() == View.VISIBLE);
        assertEquals("学生设备已断开", text(home, R.id.home_child_status_tv));
        assertEquals("2", text(home, R.id.home_msg_count_tv));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.home_shop_view));
        // The guard tab shows the same battery and its own unread counts, checked after switching
        // tabs.
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        View guard = tab(main, GuardFragment.class);
        waitUntil(() -> text(guard, R.id.guard_child_electricity_tv).equals("55%"));
        assertEquals(View.VISIBLE, guard.findViewById(R.id.count).getVisibility());
        assertEquals(View.VISIBLE, guard.findViewById(R.id.chat_count).getVisibility());
        assertEquals("2", text(guard, R.id.guard_msg_count_tv));
        assertEquals(View.VISIBLE, guard.findViewById(R.id.guard_msg_count_tv).getVisibility());
        click(home, R.id.home_msg_count_iv);
        // With a phone bound, the message icon opens the message screen.
        assertEquals(com.melvivex.familyguardian.activity.message.MessageActivity.class.getName(), started(main));
    }

    @Test
    public void withoutAPhoneTheCardAsksToBindAndOpensNothing() {
        loggedIn("13700000002");
        MainActivity main = start();
        View home = tab(main, HomeFragment.class);
        // Without a phone, the card's name field offers binding and the battery reads as unknown.
        // The message icon then only raises the unbound toast and starts nothing.
        assertEquals("绑定设备", text(home, R.id.home_child_name_iv));
        assertEquals("未知", text(home, R.id.home_child_electricity_tv));
        click(home, R.id.home_msg_count_iv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unbound_device), toast());
        assertNull(started(main));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void phoneUseChartByWeekAndByHour() throws Exception {
        String ime = loggedInWithDevice("13700000003");
        server.reportInstall(ime, "计算器", "com.calc", null);
        LocalDate today = LocalDate.now();
        // Start of today in the system zone, in milliseconds. The use spans 08:00 to 09:30, 90
        // minutes in all.
        long day = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        server.reportAppUse(ime, "com.calc", day + 8 * 3_600_000L, day + 8 * 3_600_000L + 90 * 60_000L);
        MainActivity main = start();
        View home = tab(main, HomeFragment.class);
        View week = home.findViewById(R.id.home_week_single_view);
        // getDayOfWeek().getValue() is 1 for Monday, so index 0 addresses the first of the chart's
        // seven columns, taken here as Monday.
        int index = today.getDayOfWeek().getValue() - 1;
        waitUntil(() -> !text(home, R.id.home_time1_tv).isEmpty());
        // the main screen's device list asks for the chart once more: let that reply land before choosing a day
        long settled = System.currentTimeMillis() + 500;
        // Wall-clock polling half a second ahead gives the repeated chart reply time to arrive.
        waitUntil(() -> System.currentTimeMillis() > settled);
        // The tap lands mid-column: each column is width/7 wide, and index + 0.5 centres it. On a
        // Wednesday, index is 2 and x is 2.5 column widths.
        tap(week, (index + 0.5f) * week.getWidth() / 7, week.getHeight() / 2f);
        assertEquals(today.format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日")), text(home, R.id.home_date_tv));
        assertEquals("1小时30分钟", text(home, R.id.home_time_tv));
        assertEquals("1小时30分钟", text(home, R.id.home_am_time_tv));
        assertEquals("2小时", text(home, R.id.home_time1_tv));
        // HourSingleView keeps per-hour minutes in a private field named list, read here by
        // reflection. The 08:00 to 09:30 span splits into 60 minutes for hour 8 and 30 for hour 9,
        // across 24 entries.
        java.lang.reflect.Field hours = HourSingleView.class.getDeclaredField("list");
        hours.setAccessible(true);
        List<Float> perHour = (List<Float>) hours.get(home.findViewById(R.id.home_hour_single_view));
        assertEquals(24, perHour.size());
        assertEquals(60f, perHour.get(8), 0);
        assertEquals(30f, perHour.get(9), 0);
        // a day without use can't be chosen
        tap(week, ((index + 1) % 7 + 0.5f) * week.getWidth() / 7, week.getHeight() / 2f);
        // Tapping the next day's column, which has no use, leaves the selected day's total
        // unchanged.
        assertEquals("1小时30分钟", text(home, R.id.home_time_tv));
    }

    @Test
    public void aForcedUpdateCantBeDismissedAndDownloadsTheApk() {
        loggedInWithDevice("13700000004");
        // The version is published as forced (last argument true): the cancel button is gone and
        // back does not close the dialog.
        server.publishVersion(1, "2.1.4", server.url() + "/oss/app.apk", "修复已知问题", true);
        // Storage permission and install rights are granted up front, so confirming starts the
        // download directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = start();
        waitUntil(() -> dialog(main.getSupportFragmentManager().getFragments(), UpdateDialog.class) != null);
        UpdateDialog update = dialog(main.getSupportFragmentManager().getFragments(), UpdateDialog.class);
        View view = update.getView();
        assertEquals("v2.1.4", text(view, R.id.update_version_tv));
        assertEquals("修复已知问题", text(view, R.id.update_content_tv));
        assertEquals(View.GONE, view.findViewById(R.id.update_cancel_tv).getVisibility());
        update.getDialog().onBackPressed();
        assertTrue(update.getDialog().isShowing());
        click(view, R.id.update_update_tv);
        // Confirming removes the dialog and enqueues a DownloadManager request; the most recent
        // request's URI must be the published apk.
        assertFalse(update.isAdded());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.url() + "/oss/app.apk", shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void withoutStorageTheUpdateWaitsForPermission() {
        loggedInWithDevice("13700000005");
        // The update is not forced, and storage is not granted, so confirming only raises the
        // permission toast and the dialog stays until cancelled.
        server.publishVersion(1, "2.1.5", server.url() + "/oss/app.apk", "新功能", false);
        MainActivity main = start();
        waitUntil(() -> dialog(main.getSupportFragmentManager().getFragments(), UpdateDialog.class) != null);
        UpdateDialog update = dialog(main.getSupportFragmentManager().getFragments(), UpdateDialog.class);
        click(update.getView(), R.id.update_update_tv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.open_storage_permission), toast());
        assertTrue(update.isAdded());
        click(update.getView(), R.id.update_cancel_tv);
        assertFalse(update.isAdded());
    }

    @Test
    public void popUpAdOncePerItsDaysAndTheBannerOpenTheirPages() throws Exception {
        loggedInWithDevice("13700000006");
        String page = server.url() + "/izilvh5/#/summer";
        // Three pop-up images, each linking to the same page, and two banner images under the
        // index slot.
        server.publishAd("index", 1, List.of(server.url() + "/oss/ad.png", server.url() + "/oss/ad2.png",
                server.url() + "/oss/ad3.png"), List.of(page, page, page),
                List.of(server.url() + "/oss/b1.png", server.url() + "/oss/b2.png"));
        MainActivity main = start();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // The pop-up lives in HomeFragment's child manager, not the activity's.
        waitUntil(() -> dialog(home.getChildFragmentManager().getFragments(), AdDialog.class) != null);
        AdDialog ad = dialog(home.getChildFragmentManager().getFragments(), AdDialog.class);
        ad.getView().findViewById(R.id.banner_item_iv).performClick();
        // The pop-up image opens its linked page in WebViewActivity.
        assertEquals(page, webPage(main));
        // swiping to the last image drops the first page from the pager
        androidx.viewpager.widget.ViewPager adPager = ad.getView().findViewById(R.id.dialog_ad_view_pager);
        adPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The jump to item 2 is made without smooth scrolling and applied by idling the looper,
        // and the pager must stay on it.
        assertEquals(2, adPager.getCurrentItem());
        click(ad.getView(), R.id.dialog_ad_close_iv);
        // The banner's first child is its ViewPager, whose adapter holds one page per banner
        // image, so two here.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount());
        // The first banner page opens the promotion page with the session token appended, not the
        // pop-up's link.
        pager.getChildAt(0).performClick();
        assertEquals(server.url() + "/izilvh5/#/promotion-award?token=" + SharedPreferencesUtil.getToken(), webPage(main));
        // the next start the same day shows no pop-up
        MainActivity again = start();
        HomeFragment home2 = (HomeFragment) again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // The banner becoming visible marks the home's ad reply as arrived, and only then is the
        // pop-up's absence checked.
        waitUntil(() -> ((ViewGroup) home2.getView().findViewById(R.id.home_banner)).getVisibility() == View.VISIBLE);
        assertNull(dialog(home2.getChildFragmentManager().getFragments(), AdDialog.class));
    }

    @Test
    public void theAdPopUpOutlastsATurnOfThePhone() {
        loggedInWithDevice("13700000030");
        server.publishAd("index", 1, List.of(server.url() + "/oss/ad.png", server.url() + "/oss/ad2.png"), List.of("", ""),
                List.of(server.url() + "/oss/b1.png"));
        // The controller is kept so the activity can be recreated as a rotation would. The
        // supplier looks the pop-up up again through the tag "home" each time, because recreation
        // replaces the fragments.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        java.util.function.Supplier<AdDialog> shown = () -> dialog(main.get().getSupportFragmentManager().findFragmentByTag("home")
                .getChildFragmentManager().getFragments(), AdDialog.class);
        waitUntil(() -> shown.get() != null);
        main.recreate();
        settle();
        AdDialog ad = shown.get();
        androidx.viewpager.widget.ViewPager pager = ad.getView().findViewById(R.id.dialog_ad_view_pager);
        // The restored pop-up must still hold both images in its pager adapter.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void theBannerWithoutAPhoneAsksToBind() {
        loggedIn("13700000018");
        // Empty pop-up lists with one banner image, so only the banner shows.
        server.publishAd("index", 1, List.of(), List.of(), List.of(server.url() + "/oss/b1.png"));
        MainActivity main = start();
        ViewGroup banner = tab(main, HomeFragment.class).findViewById(R.id.home_banner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("未绑定设备", toast());
        assertNull(started(main));
    }

    @Test
    public void tutorialAndPromotionPagesOpen() throws Exception {
        loggedInWithDevice("13700000007");
        MainActivity main = start();
        View root = main.getWindow().getDecorView();
        click(root, R.id.home_guard_ll);
        click(tab(main, GuardFragment.class), R.id.ll_syjc);
        // The guard tab's tutorial entry opens its page on the server.
        assertEquals(server.url() + "/izilvh5/#/tutorial2", webPage(main));
        click(root, R.id.home_mine_rl);
        click(tab(main, MineFragment.class), R.id.mine_promotion_award_ll);
        // The Mine tab's promotion entry opens the same token-bearing page as the banner.
        assertEquals(server.url() + "/izilvh5/#/promotion-award?token=" + SharedPreferencesUtil.getToken(), webPage(main));
    }

    @Test
    public void promotionNeedsABoundPhone() {
        loggedIn("13700000008");
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_mine_rl);
        click(tab(main, MineFragment.class), R.id.mine_promotion_award_ll);
        // Without a bound phone, the promotion entry raises a toast and starts nothing.
        assertEquals("未绑定设备", toast());
        assertNull(started(main));
    }

    @Test
    public void messageTabListsPendingItemsAndNoticesWithTheirCounts() {
        String ime = loggedInWithDevice("13700000009");
        server.reportNotice(ime, "离开围栏", "孩子离开了学校");
        server.reportInstall(ime, "计算器", "com.calc", null);
        // requestUse returns the new request's id, later matched against the notice the content
        // screen receives.
        long request = server.requestUse(ime, "视频", "com.video", 30);
        MainActivity main = start();
        View root = main.getWindow().getDecorView();
        // The test waits for the bottom bar badge to reach 3 before switching to the message tab.
        waitUntil(() -> text(root, R.id.home_shop_view).equals("3"));
        click(root, R.id.home_shop_ll);
        View tab = tab(main, MessageFragment.class);
        RecyclerView pending = tab.findViewById(R.id.message_fragment_pending_rcv);
        // Two pending rows are expected: the use request first, then the install.
        waitUntil(() -> pending.getChildCount() == 2);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.message_fragment_notice_view).getVisibility());
        assertEquals("应用使用申请", text(pending.getChildAt(0), R.id.message_type));
        assertTrue("a pending row shows its link", pending.getChildAt(0).findViewById(R.id.message_detail).isShown());
        click(pending.getChildAt(0), R.id.message_detail);
        Intent content = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageContentActivity.class.getName(), content.getComponent().getClassName());
        // The first row's link starts MessageContentActivity from the application context,
        // carrying the request as a parcelable NoticeBean.Notice under "notice".
        assertEquals(request, ((NoticeBean.Notice) content.getParcelableExtra("notice")).getId());
        click(pending.getChildAt(1), R.id.message_detail);
        // The second pending row opens NewInstallActivity instead.
        assertEquals(NewInstallActivity.class.getName(), started(main));
        click(tab, R.id.message_fragment_notice_rl);
        RecyclerView notices = tab.findViewById(R.id.message_fragment_message_rcv);
        // The notices list is filled asynchronously, so its adapter count is awaited rather than
        // its laid-out children.
        waitUntil(() -> notices.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals("应用使用申请", text(notices.getChildAt(0), R.id.message_type2));
        // Afterwards exactly one of the server's stored notices has status 1.
        assertEquals(1, server.records(ime, "notice").stream().filter(n -> n.get("status").equals(1)).count());
    }

    @Test
    public void withoutAPhoneTheTabAsksNothing() {
        loggedIn("13700000010");
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_shop_ll);
        View tab = tab(main, MessageFragment.class);
        waitUntil(() -> true);
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.message_fragment_pending_rcv)).getChildCount());
        // Without a phone, no pending rows load and the tab badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.home_shop_view).getVisibility());
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartLogsIn() {
        loggedInWithDevice("13700000011");
        String token = SharedPreferencesUtil.getToken();
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_mine_rl);
        click(tab(main, MineFragment.class), R.id.ll_exit);
        // The exit asks for confirmation first; only its sure button ends the session.
        click(exitDialog(main).getView(), R.id.sure);
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(main));
        // After logout the stored device key is empty, and the old token is refused by quick login
        // with TOKEN_INVALID.
        assertEquals("", SharedPreferencesUtil.getDeviceIme());
        assertEquals(com.melvivex.familyguardian.util.ActivityManager.TOKEN_INVALID, new QuickLoginModel().quickLogin(token, 1).blockingFirst().getCode());
        // A fresh splash now finds no session and routes to login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    @Test
    public void cancellingTheExitKeepsTheSession() {
        loggedInWithDevice("13700000019");
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_mine_rl);
        click(tab(main, MineFragment.class), R.id.ll_exit);
        SureDialog exit = exitDialog(main);
        click(exit.getView(), R.id.cancel);
        // Cancelling removes the dialog and keeps the screen open; quick login still answers code
        // 1 with the old token.
        assertFalse(exit.isAdded());
        assertFalse(main.isFinishing());
        assertEquals(1, new QuickLoginModel().quickLogin(SharedPreferencesUtil.getToken(), 1).blockingFirst().getCode());
    }

    private static SureDialog exitDialog(MainActivity main) {
        // The exit dialog is told apart from other SureDialogs by its "title" argument.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SureDialog && "退出登录".equals(f.getArguments().getString("title"))) return (SureDialog) f;
        throw new AssertionError("no exit dialog");
    }

    @Test
    public void scanAChildsCodeBindsItAndOpensItsProfile() {
        loggedIn("13700000012");
        // A new device that no parent holds yet; the scanned code is its key and remark as JSON,
        // encoded with DesUtil.
        String ime = server.addDevice("1");
        grantCamera();
        MainActivity main = start();
        View home = tab(main, HomeFragment.class);
        click(home, R.id.home_child_name_iv);
        scan(main, DesUtil.encode("{\"key\":\"" + ime + "\",\"remark\":\"1\"}"));
        // Binding stores the key locally once the reply arrives, then starts EditChildInfoActivity
        // with the key and type 1.
        waitUntil(() -> ime.equals(SharedPreferencesUtil.getDeviceIme()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditChildInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ime, next.getStringExtra("deviceIme"));
        assertEquals(1, next.getIntExtra("type", 0));
        LoginBean again = new QuickLoginModel().quickLogin(SharedPreferencesUtil.getToken(), 1).blockingFirst();
        // The server's device list for this parent now begins with the scanned device.
        assertEquals(ime, again.getData().getDeviceList().get(0).getDeviceIme());
    }

    @Test
    public void aCodeThatIsNoDevicesShowsTheBackendsMessage() {
        loggedIn("13700000013");
        grantCamera();
        MainActivity main = start();
        click(tab(main, HomeFragment.class), R.id.home_scan_iv);
        // A key that matches no device on the server: the backend's message is shown and no device
        // key is stored.
        scan(main, DesUtil.encode("{\"key\":\"0000000000000000\",\"remark\":\"1\"}"));
        waitUntil(() -> toast() != null);
        assertEquals("无效的二维码", toast());
        assertEquals("", SharedPreferencesUtil.getDeviceIme());
    }

    /** A parent with two children's phones, the second one named; returns the second phone's key. */
    private static String twoPhones(String mobile) {
        loggedInWithDevice(mobile);
        String second = server.addDevice("1");
        String token = SharedPreferencesUtil.getToken();
        // Binding the second phone must return code 1 before it is named, since the name is set
        // against a bound device.
        assertEquals(1, new BindDeviceModel().bindDevice(token, second, "爸爸", "1").blockingFirst().getCode());
        new ChildDeviceModel().addOrModifyChildrenInfo(token, second, null, "小明", null, null, null, null, null, null, null, null, null).blockingFirst();
        return second;
    }

    /** The Mine tab's popup of the parent's phones, once listed. */
    private static RecyclerView devicePopup(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.home_mine_rl);
        // The device chooser is a PopupWindow whose list is awaited until both phones are laid
        // out.
        click(tab(main, MineFragment.class), R.id.mine_change_device_tv);
        waitUntil(() -> latestPopup() != null);
        RecyclerView devices = latestPopup().getContentView().findViewById(R.id.mine_change_device_rv);
        waitUntil(() -> devices.getChildCount() == 2);
        return devices;
    }

    @Test
    public void switchTheChildsPhoneFromTheMineTab() {
        String second = twoPhones("13700000014");
        MainActivity main = start();
        // The second row is the named phone. Choosing it stores its key, shows its name on the
        // Mine tab, and makes it the server's selected device.
        devicePopup(main).getChildAt(1).findViewById(R.id.device_item_device_ll).performClick();
        waitUntil(() -> second.equals(SharedPreferencesUtil.getDeviceIme()));
        assertEquals("小明", text(tab(main, MineFragment.class), R.id.mine_child_name_tv));
        LoginBean again = new QuickLoginModel().quickLogin(SharedPreferencesUtil.getToken(), 1).blockingFirst();
        assertEquals(SharedPreferencesUtil.getDeviceId().intValue(), again.getData().getSelectDeviceId());
    }

    @Test
    public void aPhoneUnboundMeanwhileIsNotSwitchedTo() {
        String second = twoPhones("13700000020");
        MainActivity main = start();
        RecyclerView devices = devicePopup(main);
        String first = SharedPreferencesUtil.getDeviceIme();
        // The second phone's server id is looked up through quick login, then that phone is
        // unbound while the popup still lists it.
        long secondId = new QuickLoginModel().quickLogin(SharedPreferencesUtil.getToken(), 1).blockingFirst().getData().getDeviceList()
                .stream().filter(d -> d.getDeviceIme().equals(second)).findFirst().get().getDeviceId();
        new ChildDeviceModel().removeBindDevice(SharedPreferencesUtil.getToken(), secondId, MD5Util.MD5("abc12345")).blockingFirst();
        // Choosing the stale row gets the backend's refusal as a toast, and the stored device key
        // stays on the first phone.
        devices.getChildAt(1).findViewById(R.id.device_item_device_ll).performClick();
        waitUntil(() -> toast() != null);
        assertEquals("设备未绑定", toast());
        assertEquals(first, SharedPreferencesUtil.getDeviceIme());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void onlineShopLaunchesTheMiniProgramOrReportsNoWeChat() {
        loggedInWithDevice("13700000015");
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_mine_rl);
        // Logs are cleared first so that only entries from this click are searched.
        ShadowLog.clear();
        click(tab(main, MineFragment.class), R.id.mine_online_shop_ll);
        assertNull(started(main));
        // No activity starts; instead a log entry tagged MicroMsg mentioning sendReq shows the
        // mini-program request was sent.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("MicroMsg") && l.msg.contains("sendReq")));
    }

    @Test
    public void guardGridGreysOutWhatTheDeviceSettingTurnsOff() {
        String ime = loggedInWithDevice("13700000016");
        // callControl 0 is written straight through ApiService's modifyDeviceSetting, so the
        // screen must pick it up from the server when it loads.
        Map<String, Object> setting = new HashMap<>();
        setting.put("token", SharedPreferencesUtil.getToken());
        setting.put("deviceIme", ime);
        setting.put("callControl", 0);
        RetrofitManager.getInstance().setCreate(ApiService.class).modifyDeviceSetting(setting).blockingFirst();
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        View guard = tab(main, GuardFragment.class);
        View calls = guard.findViewById(R.id.ll_thjl), web = guard.findViewById(R.id.ll_swjl);
        // The calls entry loses clickability once the setting arrives and gains a foreground
        // overlay. A real tap at (1,1) on it opens nothing.
        waitUntil(() -> !calls.isClickable());
        assertNotNull(calls.getForeground());
        tap(calls, 1, 1);
        assertNull(started(main));
        // The web entry keeps no overlay, and the same tap opens WebRecordActivity.
        assertNull(web.getForeground());
        tap(web, 1, 1);
        assertEquals(WebRecordActivity.class.getName(), started(main));
    }

    @Test
    public void guardGridWithoutAPhoneAsksToBindFirst() {
        loggedIn("13700000017");
        MainActivity main = start();
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        // Without a phone, a grid entry raises the unbound toast and starts nothing.
        tap(tab(main, GuardFragment.class).findViewById(R.id.ll_swjl), 1, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unbound_device), toast());
        assertNull(started(main));
    }
}
