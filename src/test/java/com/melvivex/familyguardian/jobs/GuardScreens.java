/*
 * Shared helpers for tests that start from the guard tab: building screens from started intents,
 * laying out rows, finding dialogs and popups, naming the child and formatting days. fromGuard and
 * open work as in GuardJobsTest, and row lays a list out on a 5000-pixel-high box so that
 * positions further down get a holder. Subclasses set ime before they call records or childNamed.
 */
package com.melvivex.familyguardian.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.mvp.model.ChildInfoModel;
import com.melvivex.familyguardian.newcode.net.manager.RetrofitManager;
import com.melvivex.familyguardian.newcode.net.request.ApiService;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;
import com.melvivex.familyguardian.newcode.parent.ui.fragment.GuardFragment;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the jobs that start from the guard tab: open its screens, read rows, popups and dialogs. */
abstract class GuardScreens extends BackendTest {

    /**
     * Device id of the logged-in account; records and childNamed read it.
     */
    protected String ime;

    /**
     * A Retrofit ApiService from the app's RetrofitManager, for tests that call the backend
     * directly.
     */
    static ApiService api() { return RetrofitManager.getInstance().setCreate(ApiService.class); }

    /** The guard tab of the main screen. */
    static View guardTab(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.home_guard_ll);
        // Returns null when no GuardFragment is attached after the tab click.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GuardFragment) return f.getView();
        return null;
    }

    /** The screen that the guard tab's entry opens, built from the intent it started. */
    static Activity fromGuard(int entry) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View guard = guardTab(main);
        // Clearing the queue keeps an intent started during setup from being mistaken for the
        // entry's screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(guard, entry);
        return open(main);
    }

    /** The screen that activity started last, built from the recorded intent. */
    static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitUntil(() -> true);
        return a;
    }

    /**
     * Measures and lays the list out first, because holders exist only for laid-out positions; a
     * position past 5000 pixels returns no holder and this throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Untrimmed, unlike GuardJobsTest's text.
     */
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    List<Map<String, Object>> records(String kind) { return server.records(ime, kind); }

    static View dialog(Activity a) {
        // Finds only a DialogFragment added under the tag "dialog"; if there is none, this throws.
        return ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("dialog")).getView();
    }

    static View popup() {
        // The latest popup, whether or not it still shows; if no popup was ever created, this
        // throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The popup that shows the view id, once it shows. */
    static View popupWith(int id) {
        // Polls until the latest popup shows and contains the id, so an older popup without that
        // view is never returned.
        waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return popup();
    }

    /** The child's phone, named as the parent filled it in. */
    void childNamed(String name) {
        // Saves the name through the app's model and blocks on the reply, so the name is on the
        // backend before the test continues.
        new ChildInfoModel().addOrModifyChildrenInfo(SharedPreferencesUtil.getToken(), ime, null, name, null, 1, null, 0,
                null, null, null, null, null).blockingFirst();
    }

    /**
     * Formats in the default time zone as yyyy/MM/dd.
     */
    static String day(long time) { return new SimpleDateFormat("yyyy/MM/dd").format(new Date(time)); }
}
