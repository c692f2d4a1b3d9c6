package com.melvivex.familyguardian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvivex.familyguardian.mvp.model.BindDeviceModel;
import com.melvivex.familyguardian.mvp.model.LoginModel;
import com.melvivex.familyguardian.net.RetrofitClient;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.util.MD5Util;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Starts the backend stand-in once and points the app at it; helpers to wait for replies and read what shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("familyguardian.server", server.url());
        }
        server.reset();
    }

    /**
     * Lets the requests this test started finish and hands their replies to the screens, so that none of them
     * reaches the next test (the backend forgets this test's sessions).
     */
    @After
    public void finishRequests() {
        settle();
    }

    /** Waits until no request of the app is under way and its replies are handed to the screens. */
    protected static void settle() {
        OkHttpClient old;
        try {
            java.lang.reflect.Field field = RetrofitClient.class.getDeclaredField("client");
            field.setAccessible(true);
            old = (OkHttpClient) field.get(RetrofitClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> old.dispatcher().runningCallsCount() == 0
                && RetrofitManager.okHttpClient.dispatcher().runningCallsCount() == 0);
    }

    /**
     * A parent logged in as the app stores it, with one child's phone bound; returns the phone's key (deviceIme).
     */
    protected static String loggedInWithDevice(String mobile) {
        server.addAccount(mobile, "abc12345");
        LoginModel login = new LoginModel();
        String token = login.login(mobile, MD5Util.MD5("abc12345"), 1).blockingFirst().getData().getToken();
        String ime = server.addDevice("1");
        assertEquals(1, new BindDeviceModel().bindDevice(token, ime, "爸爸", "1").blockingFirst().getCode());
        SharedPreferencesUtil.putUserInfo(login.login(mobile, MD5Util.MD5("abc12345"), 1).blockingFirst());
        return ime;
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtil shows its text in a custom view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The class of the screen that activity (or, for ARouter without a context, the app) started last. */
    protected static String started(android.app.Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
