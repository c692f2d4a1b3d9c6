package com.melvivex.familyguardian.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.alibaba.android.arouter.utils.Consts;
import com.melvivex.familyguardian.util.SharedPreferencesUtil;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Robolectric uses this class instead of the manifest's .App because it is named "Test" + "App" in the
 * same package (AndroidTestEnvironment.getTestApplicationName). ARouter.init's dex scan
 * (ClassUtils.getFileNameByPackageName) finds nothing on the JVM, so seed the cache ARouter reads when
 * it is not in debug mode and the app version did not change: SP "SP_AROUTER_CACHE", key "ROUTER_MAP" =
 * the route-class names, plus LAST_VERSION_NAME / LAST_VERSION_CODE = the manifest's version.
 */
public class TestApp extends App {
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * The route-table classes ARouter's dex scan would have found: ARouter$$Root$$*, ARouter$$Providers$$*,
     * ARouter$$Interceptors$$* (the app's AND arouter-api's own $$arouterapi ones, without which
     * interceptorService stays null and every navigation() throws NullPointerException). Groups are not
     * listed: the Root classes name them.
     */
    static Set<String> routeClasses() throws IOException, URISyntaxException {
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(TestApp.class.getClassLoader().getResources(ROUTES))) {
            List<String> files = new ArrayList<>();
            if (url.getProtocol().equals("file")) {
                String[] list = new File(url.toURI()).list();
                if (list != null) files.addAll(Arrays.asList(list));
            } else if (url.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false); // a private JarFile: closing it can't break class loading
                try (JarFile jar = connection.getJarFile()) {
                    for (JarEntry e : Collections.list(jar.entries())) {
                        if (e.getName().startsWith(ROUTES + "/")) files.add(e.getName().substring(ROUTES.length() + 1));
                    }
                }
            }
            for (String f : files) {
                if (f.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                    names.add(ROUTES.replace('/', '.') + "." + f.substring(0, f.length() - ".class".length()));
                }
            }
        }
        return names;
    }

    @Override
    public void onCreate() {
        forgetPreferences();
        seedARouterCache(this);
        super.onCreate(); // App.onCreate -> ARouter.init(this): does the work only once per JVM sandbox
        pointARouterAt(this);
    }

    /**
     * ARouter's state is static and Robolectric keeps static state of non-Android classes across tests (one
     * class loader per sandbox): ARouter.init is a no-op after the first test, and navigation() without a
     * context would start activities on the FIRST test's Application. Point it at this test's Application.
     */
    static void pointARouterAt(Context app) {
        for (String owner : new String[] {
                "com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            try {
                java.lang.reflect.Field field = Class.forName(owner).getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(null, app);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** SharedPreferencesUtil keeps the first test's preferences in a static field: let it open this test's. */
    static void forgetPreferences() {
        try {
            java.lang.reflect.Field field = SharedPreferencesUtil.class.getDeclaredField("sharedPreferences");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void seedARouterCache(Context context) {
        PackageInfo info;
        Set<String> routes;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            routes = routeClasses();
        } catch (PackageManager.NameNotFoundException | IOException | URISyntaxException e) {
            throw new AssertionError(e);
        }
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routes)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
    }
}
