/*
 * Runs the app from its launcher entry against the backend that BackendTest starts, then saves the
 * final screen as a PNG. The test finds the launcher activity through the manifest and checks that
 * seven named permissions are requested. It then starts that activity, and in turn every activity
 * that it or the application starts next, until none is pending. NATIVE graphics mode makes
 * drawing the decor view produce real pixels.
 */
package com.melvivex.familyguardian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: opens the manifest's launcher with the backend stand-in running, follows the screens it
 * opens, and saves what the last one shows as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends BackendTest {

    @Test
    public void launcherShowsItsFirstScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The intent matches on package plus MAIN/LAUNCHER, and the first match found is the one
        // started.
        assertTrue("no launcher in the manifest", !found.isEmpty());
        // a phone refuses, without asking, a permission the manifest does not declare
        String[] declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(launch.getPackage(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.REQUEST_INSTALL_PACKAGES)));
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = start(launch);
        // The activity is checked first, then the application, because a start made without an
        // activity context is recorded on the application. Each started activity becomes the next
        // one checked.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null
                || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            activity = start(next);
        }
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size after setup.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + activity.getClass().getName() + " shown, saved " + png.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The condition is already true, so waitUntil does not wait; it only idles the main looper
        // once, so work posted during startup runs before the next started screen is looked up.
        waitUntil(() -> true);
        return activity;
    }
}
