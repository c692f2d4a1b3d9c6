/*
 * Checks that every activity route in the ARouter tables opens without error. It loads the root
 * table, then each group's routes into a TreeMap, so paths are visited in sorted order. Each
 * activity route is navigated from a plain host activity with the extras that extras(path)
 * supplies. The recorded intent is then turned into a created, started and resumed activity.
 * Failures are collected rather than thrown, so a single run reports every broken route along with
 * its path.
 */
package com.melvivex.familyguardian.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.melvivex.familyguardian.BackendTest;
import com.melvivex.familyguardian.bean.AppUse;
import com.melvivex.familyguardian.bean.DeviceAppInstall;
import com.melvivex.familyguardian.newcode.net.bean.NoticeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every route of the route tables opens, from ARouter, with the extras its callers pass. */
public class RoutesTest extends BackendTest {

    private static final Gson GSON = new Gson();

    @Test
    public void everyRouteOpensItsScreen() throws Exception {
        loggedInWithDevice("13900000001");
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The root table maps each group name to the class that loads that group's routes.
        new com.alibaba.android.arouter.routes.ARouter$$Root$$app().loadInto(groups);
        Map<String, RouteMeta> routes = new TreeMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            // Each group class is created through its no-argument constructor and adds its
            // path-to-RouteMeta entries to the shared map.
            group.getDeclaredConstructor().newInstance().loadInto(routes);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            // Skips routes that are not activities, such as providers or fragments, because they
            // start no activity to build.
            if (route.getValue().getType() != RouteType.ACTIVITY) continue;
            String path = route.getKey();
            try {
                // Navigating from host records the started intent on host's shadow, where the next
                // line reads it.
                ARouter.getInstance().build(path).with(extras(path)).navigation(host);
                Intent intent = shadowOf(host).getNextStartedActivity();
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(type, intent).setup();
                waitUntil(() -> true);
            } catch (Throwable e) {
                failed.add(path + ": " + e);
            }
        }
        // On failure, the message lists each failing path with its error, one per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** The extras that the screens opening each route pass. */
    private static Bundle extras(String path) {
        // Paths not named below get an empty Bundle.
        Bundle extras = new Bundle();
        switch (path) {
            case "/user/agreement":
            case "/user/regist":
            case "/main/AdminUnbindActivity":
            case "/app/HistorySetActivity":
            case "/save/phonemanage":
                // These screens read an int "type" extra; each is given 1.
                extras.putInt("type", 1);
                break;
            case "/mine/editchildinfo":
                extras.putString("deviceIme", "unknown");
                extras.putInt("type", 1);
                break;
            case "/app/AppUseDetailActivity":
                // Gson's fromJson parses leniently, so the unquoted names and single-quoted
                // strings in these literals are accepted.
                extras.putParcelable("app", GSON.fromJson("{appName:'计算器',packageName:'com.calc',appId:1}",
                        AppUse.DataBean.ListBean.class));
                break;
            case "/app/NewInstallActivity":
                extras.putParcelable("newApp", GSON.fromJson("{id:1,appId:1,appName:'计算器',packageName:'com.calc'}",
                        DeviceAppInstall.DataBean.ListBean.class));
                break;
            case "/message/MessageContentActivity":
                extras.putParcelable("notice", GSON.fromJson("{id:1,type:3,title:'申请',content:'计算器'}", NoticeBean.Notice.class));
                break;
            default:
        }
        return extras;
    }
}
