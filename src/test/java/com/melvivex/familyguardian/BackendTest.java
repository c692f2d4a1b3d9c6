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

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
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

    /** Tasks of Rx's io scheduler, where the app's requests run and hand their replies on, not yet ended. */
    private static final AtomicInteger ioTasks = new AtomicInteger();

    static {
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                List<Runnable> ends = new ArrayList<>();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        AtomicBoolean open = new AtomicBoolean(true);
                        Runnable end = () -> { if (open.getAndSet(false)) ioTasks.decrementAndGet(); };
                        ioTasks.incrementAndGet();
                        synchronized (ends) { ends.add(end); }
                        Disposable task = worker.schedule(() -> { try { run.run(); } finally { end.run(); } }, delay, unit);
                        if (worker.isDisposed()) end.run(); // a task that never runs
                        return Disposables.fromAction(() -> { task.dispose(); end.run(); });
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        synchronized (ends) { ends.forEach(Runnable::run); }
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    /** What the app threw on the main thread outside a test's own call (there it would end the app). */
    private static final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void startBackend() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        crashes.clear();
        if (server == null) server = BackendServer.start();
        // a test class of another Robolectric sandbox (another @GraphicsMode...) has its own server in its own copy
        // of this class, and the property is the JVM's: point the app at this sandbox's server before each test
        System.setProperty("familyguardian.server", server.url());
        server.reset();
    }

    /**
     * Lets the requests this test started finish and hands their replies to the screens, so that none of them
     * reaches the next test (the backend forgets this test's sessions).
     */
    @After
    public void finishRequests() {
        settle();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /**
     * Waits until no request of the app is under way and its replies are handed to the screens: counted from the
     * moment a screen asks (its io task is scheduled) until the reply has run on the main looper.
     */
    protected static void settle() {
        OkHttpClient old;
        try {
            java.lang.reflect.Field field = RetrofitClient.class.getDeclaredField("client");
            field.setAccessible(true);
            old = (OkHttpClient) field.get(RetrofitClient.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> ioTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()
                && old.dispatcher().runningCallsCount() == 0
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
