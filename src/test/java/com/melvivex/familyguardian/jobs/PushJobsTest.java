/*
 * Starts the parent app the way a launch does, SplashActivity then MainActivity, and exercises
 * push handling by running PushIntentService under Robolectric. start must come before
 * clientIdUploaded, because that helper consumes the service start recorded during start-up. It
 * then polls until the backend has sent at least one push to the client id, which shows that main
 * uploaded the id. deliver then feeds a message to the same service and returns the activity
 * intent it started, or null if none. The tests cover the notification-settings prompt and its
 * cancel path, the target screen and extras for each push type, and an unknown type opening
 * nothing.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.Constant;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.AdminUnbindActivity;
import com.melvivex.familyguardian.activity.SplashActivity;
import com.melvivex.familyguardian.activity.app.NewInstallActivity;
import com.melvivex.familyguardian.activity.chat.ChatActivity;
import com.melvivex.familyguardian.activity.manage.HelpActivity;
import com.melvivex.familyguardian.activity.message.MessageContentActivity;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.fragment.dialog.SureDialog;
import com.melvivex.familyguardian.newcode.devicecode.ui.SignInListActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.WishActivity;
import com.melvivex.familyguardian.newcode.parent.ui.DailyReportActivity;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.service.PushIntentService;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push set-up (the notification prompt, the client id upload), and a push opening the screen it names. */
public class PushJobsTest extends BackendTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MainActivity start() {
        // Splash runs until it finishes itself. The intent it started is then used to build
        // MainActivity, so whatever extras splash passes reach main.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Runs the push service that Getui's initialize started: it hands the client id on, and main uploads it. */
    private static String clientIdUploaded(String ime) {
        // Takes the next recorded service start on the application; the test fails here if that
        // start is not for PushIntentService.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
        // Runs the recorded start through onCreate and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PushIntentService.class, service).create().startCommand(0, 1);
        String cid = com.igexin.sdk.PushManager.getInstance().getClientid(app());
        Constant.QUICK_LOGIN_TIMESTAMP = 0;
        waitUntil(() -> {
            // Each poll advances the main looper by ten seconds, so delayed work posted on main
            // runs. It then asks the server to push to the device, and succeeds once any push is
            // recorded for this client id, which happens only after the id has been uploaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            server.push(ime, 0, "测试", Map.of());
            return !server.pushes(cid).isEmpty();
        });
        return cid;
    }

    /** Delivers the push to the app's push service as the Getui channel does; returns the screen it started. */
    private static Intent deliver(String message) {
        // The message reaches the service as UTF-8 bytes under the "payload" extra, run with start
        // id 2.
        Robolectric.buildService(PushIntentService.class,
                new Intent(app(), PushIntentService.class).putExtra("payload", message.getBytes(StandardCharsets.UTF_8)))
                .create().startCommand(0, 2);
        // Returns null when the service started no activity; aPushOfNoKnownKindOpensNothing relies
        // on this.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static SureDialog prompt(MainActivity main) {
        // Among main's fragments, only a SureDialog whose "des" argument equals the
        // turn_on_notification text counts, so other SureDialogs are skipped. Finding none raises
        // AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SureDialog && app().getString(R.string.turn_on_notification).equals(f.getArguments().getString("des"))) return (SureDialog) f;
        throw new AssertionError("no notification prompt");
    }

    private static String last(List<String> pushes) {
        // Throws IndexOutOfBoundsException on an empty list, so callers must have seen at least
        // one push recorded.
        return pushes.get(pushes.size() - 1);
    }

    @Test
    public void notificationPromptAndTheClientIdUpload() throws Exception {
        String ime = loggedInWithDevice("13600000001");
        // Making notifications report as disabled is what leads main to show the prompt checked
        // below.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = start();
        assertEquals("提示", prompt(main).getArguments().getString("title"));
        click(prompt(main).getView(), R.id.sure);
        // Confirming the prompt must open the per-app notification settings page for this package.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app().getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        String cid = clientIdUploaded(ime);
        // The last push the server sent to this client id names the logged-in device in its
        // deviceIme field.
        assertEquals(ime, new org.json.JSONObject(last(server.pushes(cid))).optString("deviceIme"));
    }

    @Test
    public void cancellingThePromptOpensNoSettings() {
        loggedInWithDevice("13600000002");
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = start();
        SureDialog prompt = prompt(main);
        click(prompt.getView(), R.id.cancel);
        // Cancel removes the dialog fragment, and no activity is started from main.
        assertFalse(prompt.isAdded());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPushOpensTheScreenItNamesWithItsPayload() throws Exception {
        String ime = loggedInWithDevice("13600000003");
        // requestUse and reportInstall create backend records whose returned ids go into the push
        // payloads below.
        long notice = server.requestUse(ime, "视频", "com.video", 30);
        long app = server.reportInstall(ime, "计算器", "com.calc", null);
        start();
        String cid = clientIdUploaded(ime);
        // Each row holds a push type code, the message text, its extra fields, and the activity it
        // must open. For example, 16000 with noticeId, recordId and duration 30 must open
        // MessageContentActivity.
        Object[][] pushes = {
                {16000, "孩子申请使用视频30分钟", Map.of("noticeId", notice, "recordId", notice, "duration", 30), MessageContentActivity.class},
                {11000, "孩子安装了计算器", Map.of("recordId", app, "appId", app, "appName", "计算器"), NewInstallActivity.class},
                {13000, "新留言", Map.of("userId", 0, "content", "你好", "createTime", 1L), ChatActivity.class},
                {14000, "求助", Map.of(), HelpActivity.class},
                {15000, "守护日报", Map.of("selectDate", System.currentTimeMillis()), DailyReportActivity.class},
                {17000, "打卡", Map.of(), SignInListActivity.class},
                {18000, "愿望", Map.of(), WishActivity.class},
                {11, "您已成为管理员", Map.of(), AdminUnbindActivity.class},
        };
        for (Object[] push : pushes) {
            server.push(ime, (Integer) push[0], (String) push[1], push[2]);
            // The server records what it sent to the client id, so the last entry is the push just
            // made.
            String message = last(server.pushes(cid));
            Intent screen = deliver(message);
            assertEquals(((Class<?>) push[3]).getName(), screen.getComponent().getClassName());
            // The opened screen receives the raw message, unchanged, as its "payload" string
            // extra.
            assertEquals(message, screen.getStringExtra("payload"));
            // Builds the target screen from the started intent, to check that it renders the data
            // from the payload.
            android.app.Activity opened = Robolectric.buildActivity(((Class<?>) push[3]).asSubclass(android.app.Activity.class), screen).setup().get();
            waitUntil(() -> true);
            if (opened instanceof MessageContentActivity) {
                // For the 16000 request, the title comes from the notice loaded from the backend,
                // so it is polled rather than read once.
                waitUntil(() -> ((TextView) opened.findViewById(R.id.title)).getText().toString()
                        .equals(app().getString(R.string.temporary_app_authorization)));
            } else if (opened instanceof NewInstallActivity) {
                assertEquals("计算器", ((TextView) opened.findViewById(R.id.message_content)).getText().toString());
            } else if (opened instanceof AdminUnbindActivity) {
                assertEquals("您已成为管理员", ((TextView) opened.findViewById(R.id.remove_title)).getText().toString());
            }
        }
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // Besides opening the chat screen, the 13000 push must broadcast NEWMESSAGE with the
        // device ime and the parsed message. findFirst().get() throws NoSuchElementException if no
        // such broadcast was sent.
        Intent chat = broadcasts.stream().filter(b -> "com.melvivex.familyguardian.NEWMESSAGE".equals(b.getAction())).findFirst().get();
        assertEquals(ime, chat.getStringExtra("deviceIme"));
        assertEquals("你好", ((ChatContentBean.DataBean) chat.getParcelableExtra("message")).getContent());
        // The type 11 push must also broadcast AdminAdd.
        assertTrue(broadcasts.stream().anyMatch(b -> "com.melvivex.familyguardian.AdminAdd".equals(b.getAction())));
    }

    @Test
    public void aPushOfNoKnownKindOpensNothing() {
        String ime = loggedInWithDevice("13600000004");
        start();
        String cid = clientIdUploaded(ime);
        server.push(ime, 99, "未知", Map.of());
        // Type 99 matches none of the known codes, so the service starts no activity and deliver
        // returns null.
        assertNull(deliver(last(server.pushes(cid))));
    }
}
