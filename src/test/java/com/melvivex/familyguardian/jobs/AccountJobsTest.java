/*
 * Drives the account screens against the test backend and checks each outcome on both sides: what
 * the app stores, shows and starts, and what the backend then accepts through the app's own
 * models. The login tests fill the login fragment and tick the check box before pressing login.
 * Register and reset share one screen, and its "type" extra selects the flow and the backend's SMS
 * code lookup. The splash tests reset Constant.QUICK_LOGIN_TIMESTAMP to 0 before they start.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.Constant;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.AdminUnbindActivity;
import com.melvivex.familyguardian.activity.SplashActivity;
import com.melvivex.familyguardian.activity.user.AgreementActivity;
import com.melvivex.familyguardian.activity.user.LoginActivity;
import com.melvivex.familyguardian.activity.user.RegisteActivity;
import com.melvivex.familyguardian.bean.LoginBean;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.mvp.model.QuickLoginModel;
import com.melvivex.familyguardian.net.RetrofitClient;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.util.ActivityManager;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Log in, register, reset, agreements, quick login, forced re-login. */
public class AccountJobsTest extends BackendTest {

    /**
     * The screen built by the last loginScreen call, kept so a test can ask what it started.
     */
    private LoginActivity login;

    /**
     * Returns fragment_container, so later typing and clicks reach the views of the fragment shown
     * there.
     */
    private View loginScreen(String mobile, String password) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.findViewById(R.id.fragment_container);
        type(root, R.id.edit_count, mobile);
        type(root, R.id.edit_pass, password);
        return root;
    }

    @Test
    public void passwordLoginStoresTheTokenTheBackendIssued() {
        server.addAccount("13800000001", "abc12345");
        View root = loginScreen("13800000001", "abc12345");
        // Ticks R.id.check, as every login here does before pressing login; the click helper then
        // idles the looper.
        root.findViewById(R.id.check).performClick();
        click(root, R.id.login);
        // The token preference starts empty and is set only after the login reply is stored, so
        // this waits for the full round trip.
        waitUntil(() -> !SharedPreferencesUtil.getToken().isEmpty());
        // Code 1 from the backend proves the stored value is the token it issued, not just any
        // non-empty string.
        LoginBean again = new QuickLoginModel().quickLogin(SharedPreferencesUtil.getToken(), 1).blockingFirst();
        assertEquals(1, again.getCode());
        assertEquals("13800000001", SharedPreferencesUtil.getUserMobile());
        assertEquals("the password is not kept on the phone", "", SharedPreferencesUtil.getString("password", ""));
        // started looks at the next activity this screen or the application launched.
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        server.addAccount("13800000002", "abc12345");
        View root = loginScreen("13800000002", "wrong1234");
        root.findViewById(R.id.check).performClick();
        click(root, R.id.login);
        // Waits for any toast, because the reply supplies the text. The token must stay empty, and
        // the toast must differ from the fixed local text compared below.
        waitUntil(() -> toast() != null);
        assertEquals("", SharedPreferencesUtil.getToken());
        assertNotEquals("网络异常，请稍后再试", toast());
    }

    @Test
    public void shortPasswordIsCheckedBeforeAnyRequest() {
        View root = loginScreen("13800000003", "abc");
        root.findViewById(R.id.check).performClick();
        click(root, R.id.login);
        // No wait is needed: the click helper already idled the looper, so the length check shows
        // its toast before any request exists.
        assertEquals("密码不能少于8位", toast());
    }

    @Test
    public void smsLoginWithTheCodeTheBackendTexted() {
        server.addAccount("13800000004", "abc12345");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to the SMS fragment, then waits until the fragment with the code field is
        // attached.
        activity.toMessageLogin();
        waitUntil(() -> activity.findViewById(R.id.edit_vc) != null);
        View root = activity.findViewById(R.id.fragment_container);
        type(root, R.id.edit_count, "13800000004");
        click(root, R.id.get_ver);
        // The backend records each code it would send, keyed by number and type; this screen's
        // request uses type 3.
        waitUntil(() -> server.smsCode("13800000004", 3) != null);
        type(root, R.id.edit_vc, server.smsCode("13800000004", 3));
        root.findViewById(R.id.check).performClick();
        click(root, R.id.login);
        waitUntil(() -> !SharedPreferencesUtil.getToken().isEmpty());
        // A successful SMS login finishes the login screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens RegisteActivity with the given type (1 register, 2 reset in these tests), fills the
     * number, an optional code taken from the backend and the same password twice, then presses
     * the button.
     */
    private RegisteActivity registe(int type, String mobile, String password, boolean askCode) {
        RegisteActivity activity = Robolectric.buildActivity(RegisteActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_mobile, mobile);
        if (askCode) {
            click(root, R.id.get_ver);
            waitUntil(() -> server.smsCode(mobile, type) != null);
            settle(); // the screen has the code request's reply (else it takes it for the reply of the next request)
            type(root, R.id.vc_count, server.smsCode(mobile, type));
        }
        type(root, R.id.edit_pass1, password);
        type(root, R.id.edit_pass2, password);
        click(root, R.id.registe);
        return activity;
    }

    @Test
    public void registerThenTheAccountLogsIn() {
        RegisteActivity activity = registe(1, "13800000005", "pass1234", true);
        // A finished screen marks success; the new password must then log in through the backend.
        waitUntil(activity::isFinishing);
        assertEquals(1, new LoginModel().login("13800000005", MD5Util.MD5("pass1234"), 1).blockingFirst().getCode());
    }

    @Test
    public void aCodeNobodyTextedIsRefused() {
        RegisteActivity activity = Robolectric.buildActivity(RegisteActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_mobile, "13800000006");
        // The backend never issued this code for this number.
        type(root, R.id.vc_count, "000000");
        type(root, R.id.edit_pass1, "pass1234");
        type(root, R.id.edit_pass2, "pass1234");
        click(root, R.id.registe);
        waitUntil(() -> toast() != null);
        // The screen must stay open and the password must not log in, which shows the backend
        // refused the request.
        assertFalse(activity.isFinishing());
        assertNotEquals(1, new LoginModel().login("13800000006", MD5Util.MD5("pass1234"), 1).blockingFirst().getCode());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        server.addAccount("13800000007", "old12345");
        RegisteActivity activity = registe(2, "13800000007", "new12345", true);
        waitUntil(activity::isFinishing);
        assertEquals(1, new LoginModel().login("13800000007", MD5Util.MD5("new12345"), 1).blockingFirst().getCode());
        // After the reset, the old password must be refused.
        assertNotEquals(1, new LoginModel().login("13800000007", MD5Util.MD5("old12345"), 1).blockingFirst().getCode());
    }

    @Test
    public void passwordsThatDifferAreNotSent() {
        RegisteActivity activity = Robolectric.buildActivity(RegisteActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_mobile, "13800000008");
        type(root, R.id.vc_count, "123456");
        type(root, R.id.edit_pass1, "pass1234");
        type(root, R.id.edit_pass2, "pass4321");
        click(root, R.id.registe);
        // The mismatch is caught locally: the toast exists right after the click's looper idle,
        // with no request made.
        assertEquals("两次输入密码不一致", toast());
    }

    @Test
    public void agreementPagesLoadFromTheBackend() throws Exception {
        // Type 1 must load the user agreement URL and type 2 the privacy one; each must point at
        // the backend and answer HTTP 200.
        for (int type = 1; type <= 2; type++) {
            AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            WebView web = activity.findViewById(R.id.agreement_web);
            // Robolectric's WebView shadow records the last URL passed to loadUrl.
            String url = shadowOf(web).getLastLoadedUrl();
            assertEquals(type == 1 ? RetrofitClient.USER_AGREEMENT : RetrofitClient.PRIVATE_AGREEMENT, url);
            assertTrue(url.startsWith(server.url()));
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
        }
    }

    @Test
    public void splashQuickLoginWithAnAcceptedToken() {
        server.addAccount("13800000009", "abc12345");
        String token = new LoginModel().login("13800000009", MD5Util.MD5("abc12345"), 1).blockingFirst().getData().getToken();
        // Stores only a live token, so the splash must fill in the user's details from its
        // quick-login reply.
        SharedPreferencesUtil.putString("token", token);
        // A successful quick login sets this timestamp, and a refused one leaves it at 0.
        Constant.QUICK_LOGIN_TIMESTAMP = 0;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertNotEquals(0, Constant.QUICK_LOGIN_TIMESTAMP);
        assertEquals("13800000009", SharedPreferencesUtil.getUserMobile());
    }

    @Test
    public void splashWithARefusedTokenDoesNotLogIn() {
        // The backend never issued this token.
        SharedPreferencesUtil.putString("token", "no-such-token");
        Constant.QUICK_LOGIN_TIMESTAMP = 0;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertEquals(0, Constant.QUICK_LOGIN_TIMESTAMP);
        assertEquals("", SharedPreferencesUtil.getUserMobile());
    }

    @Test
    public void tokenErrorAlertSendsBackToLogin() {
        server.addAccount("13800000010", "abc12345");
        String token = new LoginModel().login("13800000010", MD5Util.MD5("abc12345"), 1).blockingFirst().getData().getToken();
        SharedPreferencesUtil.putString("token", token);
        // a second login elsewhere replaces the token this phone holds
        new LoginModel().login("13800000010", MD5Util.MD5("abc12345"), 1).blockingFirst();
        // After the second login, the backend answers the phone's old token with
        // ActivityManager.TOKEN_ELSEWHERE.
        int code = new QuickLoginModel().quickLogin(token, 1).blockingFirst().getCode();
        assertEquals(ActivityManager.TOKEN_ELSEWHERE, code);
        // For that code, errorToken clears the stored token and starts LoginActivity through the
        // application.
        ActivityManager.getInstance().errorToken(code);
        assertEquals("", SharedPreferencesUtil.getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // an expired token first shows the login-again alert
        int expired = new QuickLoginModel().quickLogin("no-such-token", 1).blockingFirst().getCode();
        // An unknown token's code makes errorToken open AdminUnbindActivity with type 1 instead.
        ActivityManager.getInstance().errorToken(expired);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdminUnbindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void theLoginAgainAlertEndsTheSession() {
        SharedPreferencesUtil.putString("token", "expired");
        AdminUnbindActivity alert = Robolectric.buildActivity(AdminUnbindActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // Pressing sure must finish the alert, open login and clear the stored token.
        click(alert.getWindow().getDecorView(), R.id.sure);
        assertTrue(alert.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(alert));
        assertEquals("", SharedPreferencesUtil.getToken());
    }
}
