/*
 * Robolectric tests that seed the test backend (the inherited server) with installs, use requests,
 * versions, notices and chat for a logged-in phone. They then drive the real message, alert and
 * chat screens through rows, buttons, spans, dialogs and broadcasts. Each test checks both what a
 * screen shows or starts and what the server recorded. The helpers chain together: open builds an
 * activity, clickRow lays out a list so a row exists, next reads the intent that row started, and
 * openNotice runs that whole path into a notice's content screen. Most tests log in under their
 * own phone number, and state is shared through the server, the SharedPreferences token and
 * deviceIme, and the static App.isFresh.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.AdminUnbindActivity;
import com.melvivex.familyguardian.activity.app.AppManagerActivity;
import com.melvivex.familyguardian.activity.app.NewInstallActivity;
import com.melvivex.familyguardian.activity.chat.ChatActivity;
import com.melvivex.familyguardian.activity.message.MessageActivity;
import com.melvivex.familyguardian.activity.message.MessageContentActivity;
import com.melvivex.familyguardian.activity.mine.VersionActivity;
import com.melvivex.familyguardian.base.App;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.model.BindDeviceModel;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The notice list, the alerts, the child's and guardians' requests, chat. */
public class MessageJobsTest extends BackendTest {

    /** The intent of the screen that activity (or ARouter, through the app) started last. */
    private static Intent next(Activity activity) {
        // Robolectric pops each queue as it reads it, so every call consumes the intent it
        // returns, and a call with no new start yields null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its first load has
     * already been requested when this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view must exist and be a TextView, or this throws before any assertion runs.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A list created under Robolectric has no size, so no view holder is bound; without measure
     * and layout, findViewHolderForAdapterPosition returns null and the click throws. Zero specs
     * mean UNSPECIFIED, and the 5000-pixel height leaves room for every row these tests click.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The id parameter is boxed to Long, so a record matches only if its id is a Long; if nothing
     * matches, get() throws NoSuchElementException.
     */
    private static Map<String, Object> notice(String ime, long id) {
        return server.records(ime, "notice").stream().filter(n -> n.get("id").equals(id)).findFirst().get();
    }

    /** The notice the list shows at position, opened as its row opens it. */
    private static MessageContentActivity openNotice(String ime, int position) {
        MessageActivity list = open(MessageActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.message_list);
        // Waiting for the row count to match the server's notice count ensures the row at position
        // is bound before the click.
        waitUntil(() -> rows.getAdapter().getItemCount() == server.records(ime, "notice").size());
        clickRow(rows, position);
        // The row only queues an intent, so the content screen is built here from the intent it
        // started.
        MessageContentActivity screen = open(MessageContentActivity.class, next(list));
        // The content screen hides ll_loading once its request returns; only after that are its
        // texts and panels filled.
        waitUntil(() -> screen.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Rows come newest first: the battery notice reported last is row 0, then the version, the use
     * request, and the install at row 3. The request's screen is opened last, after all four
     * clicks have been checked.
     */
    @Test
    public void eachNoticeOpensItsScreen() {
        String ime = loggedInWithDevice("13700000001");
        server.reportInstall(ime, "计算器", "com.calc", null);
        server.requestUse(ime, "计算器", "com.calc", 30);
        server.publishVersion(1, "2.1.4", server.url() + "/app.apk", "修复问题", false);
        server.reportNotice(ime, "低电量", "孩子手机电量低于20%");
        MessageActivity list = open(MessageActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.message_list);
        // The count is 4 because the version publish also produces a notice beside the three
        // reports.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        clickRow(rows, 0);
        assertNull("a plain notice opens nothing", next(list));
        clickRow(rows, 1);
        assertEquals(VersionActivity.class.getName(), next(list).getComponent().getClassName());
        clickRow(rows, 2);
        Intent request = next(list);
        assertEquals(MessageContentActivity.class.getName(), request.getComponent().getClassName());
        clickRow(rows, 3);
        Intent install = next(list);
        assertEquals(NewInstallActivity.class.getName(), install.getComponent().getClassName());
        assertTrue(install.hasExtra("newApp"));
        MessageContentActivity screen = open(MessageContentActivity.class, request);
        waitUntil(() -> screen.findViewById(R.id.ll_other).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.temporary_app_authorization), text(screen, R.id.title));
    }

    @Test
    public void aNoticeListThatFailsShowsTheErrorView() {
        loggedInWithDevice("13700000002");
        // Swapping deviceIme for an id the server does not know makes the list request fail, and
        // the server's message appears as the toast.
        SharedPreferencesUtil.putString("deviceIme", "not-bound");
        MessageActivity list = open(MessageActivity.class, new Intent());
        waitUntil(() -> list.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals("设备未绑定", toast());
    }

    @Test
    public void aListLoadedPageByPageShowsItsFirstPageOnReturn() {
        String ime = loggedInWithDevice("13700000021");
        for (int i = 1; i <= 12; i++) server.reportNotice(ime, "通知" + i, "内容" + i);
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup();
        RecyclerView rows = screen.get().findViewById(R.id.message_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // pull the list up past its end
        View pane = screen.get().findViewById(R.id.refreshLayout);
        // The refresh layout gets exact 1080×1920 specs because the drag below needs real bounds
        // to hit it.
        pane.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pane.layout(0, 0, 1080, 1920);
        rows.scrollToPosition(9);
        // One DOWN at y=1500 is followed by MOVE events at 1400 down to 900, an upward drag of 600
        // pixels while the list sits at its last row, which is what triggers the load of the next
        // page.
        for (int y = 1500, a = MotionEvent.ACTION_DOWN; y >= 900; y -= 100, a = MotionEvent.ACTION_MOVE)
            pane.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 100, y, 0));
        pane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 900, 0));
        // Idling the main looper for two seconds lets the refresh layout's delayed callbacks run,
        // so the load-more request is sent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        // Pausing and resuming reloads the list from page one, replacing the 12 rows with the
        // first 10 instead of keeping the rows already appended.
        screen.pause().resume();
        settle();
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void anAppNoLongerOnThePhoneShowsItsAlert() {
        String ime = loggedInWithDevice("13700000003");
        server.reportInstall(ime, "计算器", "com.calc", null);
        server.reportUninstall(ime, "com.calc");
        // After the uninstall report, the app still shows as a single row in use_free_list, and
        // clicking it raises alert type 7.
        AppManagerActivity apps = open(AppManagerActivity.class, new Intent());
        RecyclerView rows = apps.findViewById(R.id.use_free_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        Intent intent = next(apps);
        assertEquals(7, intent.getIntExtra("type", 0));
        AdminUnbindActivity alert = open(AdminUnbindActivity.class, intent);
        assertEquals(alert.getString(R.string.otherwise_some_functions), text(alert, R.id.remove_title));
        assertEquals(alert.getString(R.string.i_know), text(alert, R.id.sure));
        // onKeyDown returning true and the activity not finishing show that back is consumed, so
        // only the sure button closes this alert.
        assertTrue("back is swallowed", alert.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(alert.isFinishing());
        click(alert.getWindow().getDecorView(), R.id.sure);
        assertTrue(alert.isFinishing());
        assertNull(next(alert));
    }

    /**
     * Alert types 2 and 3 show fixed strings; types 11 and 18 show the msg extra, and their sure
     * button leads to MainActivity instead of only finishing.
     */
    @Test
    public void pushedAlertsShowTheirMessageAndLeadOn() {
        AdminUnbindActivity removed = open(AdminUnbindActivity.class, new Intent().putExtra("type", 2));
        assertEquals(removed.getString(R.string.removed_as_administrator), text(removed, R.id.remove_title));
        AdminUnbindActivity off = open(AdminUnbindActivity.class, new Intent().putExtra("type", 3));
        assertEquals(off.getString(R.string.phone_is_off), text(off, R.id.remove_title));
        // The flag is cleared first so that the later assertion proves opening a type 11 alert
        // sets it.
        App.isFresh = false;
        AdminUnbindActivity unbound = open(AdminUnbindActivity.class, new Intent().putExtra("type", 11).putExtra("msg", "您已解除绑定"));
        assertEquals("您已解除绑定", text(unbound, R.id.remove_title));
        assertTrue(App.isFresh);
        click(unbound.getWindow().getDecorView(), R.id.sure);
        assertEquals(MainActivity.class.getName(), next(unbound).getComponent().getClassName());
        AdminUnbindActivity lost = open(AdminUnbindActivity.class, new Intent().putExtra("type", 18).putExtra("msg", "设备已丢失"));
        assertEquals(lost.getString(R.string.view_device_information), text(lost, R.id.sure));
        click(lost.getWindow().getDecorView(), R.id.sure);
        assertEquals(MainActivity.class.getName(), next(lost).getComponent().getClassName());
        // The type 3 alert opened earlier is clicked last; its sure only finishes it and starts
        // nothing.
        click(off.getWindow().getDecorView(), R.id.sure);
        assertTrue(off.isFinishing());
        assertNull(next(off));
    }

    @Test
    public void grantTheAppForTheTimeTheChildAsked() {
        String ime = loggedInWithDevice("13700000004");
        long id = server.requestUse(ime, "计算器", "com.calc", 30);
        MessageContentActivity screen = openNotice(ime, 0);
        click(screen.getWindow().getDecorView(), R.id.agree_other);
        waitUntil(screen::isFinishing);
        List<Map<String, Object>> grants = server.records(ime, "grant");
        assertEquals(1, grants.size());
        assertEquals("com.calc", grants.get(0).get("packageName"));
        // Both times are stored as strings; the difference must equal the 30 minutes asked for, 30
        // × 60000 = 1,800,000 ms. A processStatus of 1 marks the request as agreed.
        assertEquals(30 * 60_000L, Long.parseLong((String) grants.get(0).get("endTime")) - Long.parseLong((String) grants.get(0).get("startTime")));
        assertEquals(1, notice(ime, id).get("processStatus"));
    }

    /** The custom-time dialog that the link after the request's text opens. */
    private static View customTime(MessageContentActivity screen) {
        TextView content = screen.findViewById(R.id.message_content_other);
        Spanned text = (Spanned) content.getText();
        // The custom-time link is the first ClickableSpan in the request text; calling onClick
        // directly does what a tap on the link would do.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        waitUntil(() -> true);
        // The dialog is looked up by the tag "dialog" after the wait; if it was not added,
        // findFragmentByTag returns null and the cast fails.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
    }

    private static void pick(View dialog, int hours, int minutes) {
        ((NumberPicker) dialog.findViewById(R.id.hour)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.minute)).setValue(minutes);
        // The dialog's sure button is clicked here, not the screen's, since the pickers live in
        // the dialog's own view.
        click(dialog, R.id.sure);
    }

    @Test
    public void unlockThePhoneForACustomTime() {
        String ime = loggedInWithDevice("13700000005");
        // A request with no app name or package is an unlock request, which the screen titles
        // unlock_authorization.
        long id = server.requestUse(ime, null, null, 15);
        MessageContentActivity screen = openNotice(ime, 0);
        assertEquals(screen.getString(R.string.unlock_authorization), text(screen, R.id.title));
        View dialog = customTime(screen);
        // With zero hours and zero minutes nothing is granted and a toast warns, while the dialog
        // stays usable for the second pick.
        pick(dialog, 0, 0);
        assertEquals(screen.getString(R.string.use_time_zero), toast());
        assertTrue(server.records(ime, "grant").isEmpty());
        pick(dialog, 1, 20);
        waitUntil(screen::isFinishing);
        Map<String, Object> grant = server.records(ime, "grant").get(0);
        assertEquals(4, grant.get("noticeType"));
        // 1 h 20 min gives 80 minutes, so endTime − startTime must be 80 × 60000 = 4,800,000 ms,
        // and the grant carries noticeType 4.
        assertEquals(80 * 60_000L, Long.parseLong((String) grant.get("endTime")) - Long.parseLong((String) grant.get("startTime")));
        assertEquals(1, notice(ime, id).get("processStatus"));
    }

    @Test
    public void refusedRequestGrantsNothingAndShowsWhoHandledIt() {
        String ime = loggedInWithDevice("13700000006");
        long id = server.requestUse(ime, "计算器", "com.calc", 30);
        MessageContentActivity screen = openNotice(ime, 0);
        click(screen.getWindow().getDecorView(), R.id.refuse_other);
        waitUntil(screen::isFinishing);
        assertTrue(server.records(ime, "grant").isEmpty());
        // A refusal sets processStatus to 0 and writes no grant.
        assertEquals(0, notice(ime, id).get("processStatus"));
        // Reopening with the same intent reloads the handled request: the action panel is gone,
        // and ll_processed names who refused it.
        MessageContentActivity again = open(MessageContentActivity.class, screen.getIntent());
        waitUntil(() -> again.findViewById(R.id.ll_processed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_other).getVisibility());
        assertEquals("爸爸已拒绝", text(again, R.id.processed_result));
    }

    private static String tokenOf(String mobile) {
        // This logs in through the same model the app uses, with the MD5 of the password and type
        // 1, and returns only the token from the reply.
        return new LoginModel().login(mobile, MD5Util.MD5("abc12345"), 1).blockingFirst().getData().getToken();
    }

    @Test
    public void approveAGuardiansApplication() {
        String ime = loggedInWithDevice("13700000007");
        String myToken = SharedPreferencesUtil.getToken();
        server.addAccount("13700000008", "abc12345");
        // The second account applies to watch this device under the name it gives; a code of 1
        // means the server accepted the application.
        assertEquals(1, new BindDeviceModel().bindDevice(tokenOf("13700000008"), ime, "妈妈", "1").blockingFirst().getCode());
        // the other account's login above left this phone's token as it is
        assertEquals(myToken, SharedPreferencesUtil.getToken());
        MessageContentActivity screen = openNotice(ime, 0);
        assertEquals(screen.getString(R.string.administrator_authorization), text(screen, R.id.title));
        assertTrue(text(screen, R.id.message_content).contains("妈妈"));
        click(screen.getWindow().getDecorView(), R.id.agree);
        waitUntil(screen::isFinishing);
        LoginBean other = new LoginModel().login("13700000008", MD5Util.MD5("abc12345"), 1).blockingFirst();
        // After approval, the applicant's own login lists the device, so its device list has one
        // entry.
        assertEquals(1, other.getData().getDeviceList().size());
        // opened again, the handled application offers no buttons
        MessageContentActivity again = open(MessageContentActivity.class, screen.getIntent());
        waitUntil(() -> again.findViewById(R.id.ll_processed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_tymanager).getVisibility());
    }

    @Test
    public void chatWithTextAPictureAndTheChildsReply() throws Exception {
        String ime = loggedInWithDevice("13700000009");
        server.reportChat(ime, "我到学校了", null, 0, 0);
        ChatActivity chat = open(ChatActivity.class, new Intent());
        View root = chat.getWindow().getDecorView();
        RecyclerView rows = chat.findViewById(R.id.chat_recycle_view);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        type(root, R.id.chat_input_edittext, "放学早点回家");
        click(root, R.id.chat_input_send_tv);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // A successful send clears the input field.
        assertEquals("", text(chat, R.id.chat_input_edittext));
        assertEquals("放学早点回家", server.records(ime, "chat").get(0).get("content"));

        // a picture from the gallery goes to the storage the backend hands out, then into the chat
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.getReadPermissionArray(chat, SelectMimeType.ofAll()));
        DeviceJobsTest.pickerTakesTheNextTap();
        click(root, R.id.chat_input_bottom_image_ll);
        // The image button must open the picture selector's host activity before a result can be
        // delivered.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started(chat));
        File photo = File.createTempFile("photo", ".png");
        // A real 40×30 PNG is written so the upload has actual bytes to store.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(chat, photo.getAbsolutePath());
        media.setWidth(40);
        media.setHeight(30);
        // The selector's result listener is called directly with the one file, standing in for the
        // user confirming a selection in the picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        Map<String, Object> sent = server.records(ime, "chat").get(0);
        String url = (String) sent.get("imgUrl");
        // The image goes first to the backend's /oss/ storage; the chat record then carries that
        // URL, whose stored bytes must be non-empty, along with the width set above.
        assertTrue(url, url.startsWith(server.url() + "/oss/"));
        assertTrue(server.stored(url.substring((server.url() + "/oss/").length())).length > 0);
        assertEquals(40, sent.get("width"));

        // the child's next message arrives with the push's broadcast, for this phone only
        ChatContentBean.DataBean reply = new Gson().fromJson("{content:'好的',createTime:" + System.currentTimeMillis() + "}",
                ChatContentBean.DataBean.class);
        // Gson's fromJson(String) parses leniently, so the unquoted keys and single quotes above
        // are accepted. A message broadcast for another deviceIme must be ignored, leaving three
        // rows.
        chat.sendBroadcast(new Intent("com.melvivex.familyguardian.NEWMESSAGE").putExtra("deviceIme", "another").putExtra("message", reply));
        waitUntil(() -> true);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The same message tagged with this phone's device is appended as the fourth row.
        chat.sendBroadcast(new Intent("com.melvivex.familyguardian.NEWMESSAGE").putExtra("deviceIme", ime).putExtra("message", reply));
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
    }
}
