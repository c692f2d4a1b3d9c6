/*
 * Drives three screens reachable from the route tables through ARouter and Robolectric, and checks
 * what each lists, opens or shows. The two tutorial tests add a tutorial to the backend, open the
 * list by its route, and poll until the list's last entry carries that tutorial's video address.
 * They then click a row and inspect the activity started next. The route, row and next helpers
 * come from CallWebJobsTest. The login, polling, clicking and server helpers are inherited from
 * BackendTest.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.melvivex.familyguardian.jobs.CallWebJobsTest.next;
import static com.melvivex.familyguardian.jobs.CallWebJobsTest.route;
import static com.melvivex.familyguardian.jobs.CallWebJobsTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.activity.CourseDetailActivity;
import com.melvivex.familyguardian.activity.manage.VideoPlayActivity;
import com.melvivex.familyguardian.activity.user.DetailActivity;
import com.melvivex.familyguardian.adapter.CourseAdapter;
import com.melvivex.familyguardian.bean.CourseBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screens of other versions that the route tables name: the older tutorial, TestActivity and DetailActivity. */
public class OtherVersionsJobsTest extends BackendTest {

    /** The tutorials the screen lists (the stand-in's list is shared by the tests). */
    private static List<CourseBean.DataBean> listed(Activity activity) {
        // Reaches the data through the video_list RecyclerView's adapter; the cast throws
        // ClassCastException if the screen sets any adapter other than CourseAdapter.
        return ((CourseAdapter) ((RecyclerView) activity.findViewById(R.id.video_list)).getAdapter()).getData();
    }

    private static boolean listsLast(Activity activity, String videoUrl) {
        List<CourseBean.DataBean> items = listed(activity);
        // Only the last entry is checked, because the list is shared across tests and the tutorial
        // just added is looked for at its end. An empty list returns false, so polling continues
        // instead of reading index -1.
        return !items.isEmpty() && videoUrl.equals(items.get(items.size() - 1).getVideoUrl());
    }

    @Test
    public void courseActivityListsTheTutorialsAndShowsOne() {
        loggedInWithDevice("13920000001");
        server.addTutorial("登录", server.url() + "/oss/login.mp4");
        Activity list = route("/main/CourseActivity");
        waitUntil(() -> listsLast(list, server.url() + "/oss/login.mp4"));
        // The first row's title is compared with the how_to_download_app string resource, not with
        // the title the test just added.
        assertEquals(list.getString(R.string.how_to_download_app), ((TextView) row(list, R.id.video_list, 0).findViewById(R.id.video_title)).getText().toString());
        row(list, R.id.video_list, 0).performClick();
        Activity detail = next(list);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        ImageView icon = detail.findViewById(R.id.coure_icon);
        // Robolectric's drawable shadow records the resource id a drawable was created from, so
        // the detail icon must come from the syjc_xzxsb mipmap.
        assertEquals(R.mipmap.syjc_xzxsb, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void courseActivity2ListsTheTutorialsAndPlaysOne() {
        loggedInWithDevice("13920000002");
        server.addTutorial("下载", server.url() + "/oss/download.mp4");
        Activity list = route("/main/CourseActivity2");
        waitUntil(() -> listsLast(list, server.url() + "/oss/download.mp4"));
        // Clicks the last row, the tutorial just added, so the player that starts must carry its
        // address.
        row(list, R.id.video_list, listed(list).size() - 1).performClick();
        Activity player = next(list);
        assertEquals(VideoPlayActivity.class, player.getClass());
        // The player receives the video address as the "url" string extra.
        assertEquals(server.url() + "/oss/download.mp4", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void testActivityOpensItsDatePickerAndDetailActivityItsPage() {
        Activity test = route("/message/TestActivity");
        // Clicking the view with id test must leave a showing dialog; ShadowDialog.getLatestDialog
        // returns the most recently created dialog.
        click(test.getWindow().getDecorView(), R.id.test);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // DetailActivity is built directly rather than by route; the test only requires its layout
        // to contain a title view.
        Activity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertNotNull(detail.findViewById(R.id.title));
    }
}
