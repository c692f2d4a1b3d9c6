/*
 * Exercises the settings screens against the test backend. It checks that the settings hub opens
 * each sub-screen with the expected "type" extra and that a password change ends the session. It
 * also covers the version screen's update check, agreements, filing link and download, and the
 * contact-us form. Screens are built directly from an empty or recorded intent. next checks both
 * the activity and the application for a started activity, and opens chains a click, the intent
 * check and building the opened screen.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.mine.AppSettingActivity;
import com.melvivex.familyguardian.activity.mine.CancellationActivity;
import com.melvivex.familyguardian.activity.mine.PersonalizedActivity;
import com.melvivex.familyguardian.activity.mine.VersionActivity;
import com.melvivex.familyguardian.activity.user.AgreementActivity;
import com.melvivex.familyguardian.activity.user.ChangePasswordActivity;
import com.melvivex.familyguardian.activity.user.LoginActivity;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.newcode.parent.ui.ContactUsActivity;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The settings hub, a new password, version information and update, contact us. */
public class SettingsJobsTest extends BackendTest {

    private static Intent next(Activity activity) {
        // Looks first at starts recorded on the activity, then at those on the application,
        // because a screen may start another through the application context. Returns null if
        // neither recorded one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // An empty Intent means screens that read extras get their defaults.
        return Robolectric.buildActivity(type, new Intent()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen that a click on id opened, started from its recorded intent. */
    private static Activity opens(Activity from, int id, Class<? extends Activity> expected, int type) {
        click(from.getWindow().getDecorView(), id);
        Intent intent = next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // getIntExtra defaults to 0, so an expected type of 0 passes when the intent has no "type"
        // extra at all.
        assertEquals(type, intent.getIntExtra("type", 0));
        // The opened screen is built from the recorded intent, so it sees the same extras the
        // click supplied.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        waitUntil(() -> true);
        return screen;
    }

    @Test
    public void settingsOpenTheirScreens() {
        loggedInWithDevice("13600000001");
        AppSettingActivity settings = open(AppSettingActivity.class);
        // The same PersonalizedActivity serves both rows, told apart by type 1 and type 2.
        opens(settings, R.id.ll_personalized, PersonalizedActivity.class, 1);
        opens(settings, R.id.ll_notice, PersonalizedActivity.class, 2);
        opens(settings, R.id.ll_updatepass, ChangePasswordActivity.class, 0);
        opens(settings, R.id.ll_cancellation, CancellationActivity.class, 1);
        opens(settings, R.id.ll_versioninfo, VersionActivity.class, 0);
    }

    @Test
    public void personalSettingsNeedABoundPhone() {
        server.addAccount("13600000002", "abc12345");
        // Logs in an account that has no device and stores the result as the user, without going
        // through the login screen.
        SharedPreferencesUtil.putUserInfo(new LoginModel().login("13600000002", MD5Util.MD5("abc12345"), 1).blockingFirst());
        AppSettingActivity settings = open(AppSettingActivity.class);
        click(settings.getWindow().getDecorView(), R.id.ll_personalized);
        // Without a bound device, the click only shows the unbound_device toast and starts
        // nothing.
        assertEquals(settings.getString(R.string.unbound_device), toast());
        assertNull(next(settings));
    }

    private static ChangePasswordActivity changePassword(String old, String password, String again) {
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.edit_old_password, old);
        type(root, R.id.edit_new_password, password);
        type(root, R.id.edit_new_passwordagain, again);
        click(root, R.id.update_pwd);
        return screen;
    }

    @Test
    public void newPasswordThenLogInWithIt() {
        loggedInWithDevice("13600000003");
        ChangePasswordActivity screen = changePassword("abc12345", "new12345", "new12345");
        // A successful change clears the stored token, and the screen then starts LoginActivity.
        waitUntil(() -> SharedPreferencesUtil.getToken().isEmpty());
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        // Code 1 is the success result, so the old password must no longer log in.
        assertNotEquals(1, new LoginModel().login("13600000003", MD5Util.MD5("abc12345"), 1).blockingFirst().getCode());
        LoginActivity login = open(LoginActivity.class);
        // The login fields live inside the fragment_container view, not directly in the activity's
        // root.
        View root = login.findViewById(R.id.fragment_container);
        type(root, R.id.edit_count, "13600000003");
        type(root, R.id.edit_pass, "new12345");
        root.findViewById(R.id.check).performClick();
        click(root, R.id.login);
        waitUntil(() -> !SharedPreferencesUtil.getToken().isEmpty());
    }

    @Test
    public void newPasswordsThatDifferAreNotSent() {
        loggedInWithDevice("13600000004");
        changePassword("abc12345", "new12345", "new54321");
        // The mismatch is caught on the screen, which shows this toast.
        assertEquals("两次输入的新密码不一致", toast());
        // The old password still logs in with code 1, which shows no change was sent to the
        // backend.
        assertEquals(1, new LoginModel().login("13600000004", MD5Util.MD5("abc12345"), 1).blockingFirst().getCode());
    }

    @Test
    public void aWrongOldPasswordKeepsTheSession() {
        loggedInWithDevice("13600000005");
        String token = SharedPreferencesUtil.getToken();
        ChangePasswordActivity screen = changePassword("wrong1234", "new12345", "new12345");
        // The backend rejects the wrong old password, and the screen shows its message as a toast.
        waitUntil(() -> "原密码错误".equals(toast()));
        // The session survives: the token is unchanged and no login screen was started.
        assertEquals(token, SharedPreferencesUtil.getToken());
        assertNull(next(screen));
    }

    @Test
    public void versionAgreementsFilingAndUpdate() {
        loggedInWithDevice("13600000006");
        server.publishVersion(1, "2.1.4", server.url() + "/download/app.apk", "修复已知问题", false);
        VersionActivity version = open(VersionActivity.class);
        View root = version.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.net_versioninfo).startsWith("2.1.4"));
        // With a newer version on the server, the label is the version followed by the to_update
        // text, and the go arrow is shown.
        assertEquals("2.1.4" + version.getString(R.string.to_update), text(root, R.id.net_versioninfo));
        assertEquals(View.VISIBLE, root.findViewById(R.id.go).getVisibility());
        opens(version, R.id.user_agreement, AgreementActivity.class, 1);
        opens(version, R.id.private_agreement, AgreementActivity.class, 2);
        // The filing link opens as an ACTION_VIEW intent whose data is the filing site address.
        click(root, R.id.version_url_tv);
        Intent filing = next(version);
        assertEquals(Intent.ACTION_VIEW, filing.getAction());
        assertEquals("https://beian.miit.gov.cn", filing.getDataString());

        // Storage permission is granted and package installs are allowed. With both in place, the
        // update dialog shows the release notes and confirming it queues a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(version.getPackageManager()).setCanRequestPackageInstalls(true);
        click(root, R.id.update);
        View dialog = ((DialogFragment) version.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        assertTrue(text(dialog, R.id.update_content_tv).contains("修复已知问题"));
        click(dialog, R.id.update_update_tv);
        DownloadManager downloads = (DownloadManager) version.getSystemService(Context.DOWNLOAD_SERVICE);
        // An unfiltered DownloadManager query lists the enqueued downloads; the first must be the
        // apk address the server published.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(server.url() + "/download/app.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void updateWithoutInstallPermissionAsksForIt() {
        loggedInWithDevice("13600000007");
        server.publishVersion(1, "2.1.5", server.url() + "/download/app.apk", "新功能", false);
        VersionActivity version = open(VersionActivity.class);
        View root = version.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.net_versioninfo).startsWith("2.1.5"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When installs cannot be requested, the dialog shows the allow_install_app text instead.
        // Confirming it then opens the unknown-sources settings page.
        shadowOf(version.getPackageManager()).setCanRequestPackageInstalls(false);
        click(root, R.id.update);
        View dialog = ((DialogFragment) version.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        assertTrue(text(dialog, R.id.update_content_tv).contains(version.getString(R.string.allow_install_app)));
        click(dialog, R.id.update_update_tv);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next(version).getAction());
    }

    @Test
    public void theCurrentVersionOffersNoUpdate() {
        loggedInWithDevice("13600000008");
        VersionActivity version = open(VersionActivity.class);
        View root = version.getWindow().getDecorView();
        waitUntil(() -> !text(root, R.id.net_versioninfo).isEmpty());
        // No version is published in this test. The screen shows 2.1.3 as both the server and
        // current version, hides the go arrow and leaves update unclickable.
        assertEquals("2.1.3", text(root, R.id.net_versioninfo));
        assertEquals("2.1.3", text(root, R.id.current_versioninfo));
        assertEquals(View.GONE, root.findViewById(R.id.go).getVisibility());
        assertFalse(root.findViewById(R.id.update).isClickable());
    }

    @Test
    public void contactUsSendsTheMessage() {
        loggedInWithDevice("13600000009");
        server.setCustomerService("800012345", "kf@example.com", "4000000000", server.url() + "/oss/kf.png");
        ContactUsActivity contact = open(ContactUsActivity.class);
        View root = contact.getWindow().getDecorView();
        // The screen loads the customer-service details first; polling waits until the first value
        // appears in kf_text.
        waitUntil(() -> text(root, R.id.kf_text).equals("800012345"));
        type(root, R.id.et_contact, "13600000009");
        type(root, R.id.et_content, "孩子手机无法定位");
        click(root, R.id.btn_submit);
        // A successful submit finishes the screen. The server's last feedback entry holds the
        // typed content, with the contact under contactType.
        waitUntil(contact::isFinishing);
        List<Map<String, Object>> feedback = server.feedback();
        Map<String, Object> sent = feedback.get(feedback.size() - 1);
        assertEquals("孩子手机无法定位", sent.get("content"));
        assertEquals("13600000009", sent.get("contactType"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        loggedInWithDevice("13600000010");
        ContactUsActivity contact = open(ContactUsActivity.class);
        View root = contact.getWindow().getDecorView();
        int before = server.feedback().size();
        // Whitespace-only content counts as empty. It is refused with the send_content_no_null
        // toast, nothing reaches the server, and the screen stays open.
        type(root, R.id.et_content, "  ");
        click(root, R.id.btn_submit);
        assertEquals(contact.getString(R.string.send_content_no_null), toast());
        assertEquals(before, server.feedback().size());
        assertFalse(contact.isFinishing());
    }
}
