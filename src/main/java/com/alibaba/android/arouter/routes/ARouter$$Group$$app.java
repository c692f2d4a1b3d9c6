/*
 * Registers the nine screens of the "app" route group into a table keyed by path, which the router
 * consults when navigating. loadInto only adds entries, one RouteMeta per path, and returns
 * nothing. It is reached through the root table, which maps the group name "app" to this class, so
 * the group string in every entry here has to stay "app".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.app.AppManagerActivity;
import com.melvivex.familyguardian.activity.app.AppUseDetailActivity;
import com.melvivex.familyguardian.activity.app.AppUseListActivity;
import com.melvivex.familyguardian.activity.app.EditTimeLimitActivity;
import com.melvivex.familyguardian.activity.app.NewInstallActivity;
import com.melvivex.familyguardian.activity.index.HistorySetActivity;
import com.melvivex.familyguardian.activity.index.IndexActivity;
import com.melvivex.familyguardian.activity.index.SetFenceTimeActivity;
import com.melvivex.familyguardian.activity.index.SetHistoryTimeActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry keys the table by the path as written, while the path stored inside RouteMeta is
    // lower-cased: "/app/AppManagerActivity" is stored with "/app/appmanageractivity". The other
    // arguments are the target Activity class, the group "app" (equal to the first path segment
    // and to the root key), a null parameter-type map, priority -1 and extra -2147483648, which is
    // Integer.MIN_VALUE.
    atlas.put("/app/AppManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AppManagerActivity.class, "/app/appmanageractivity", "app", null, -1, -2147483648));
    atlas.put("/app/AppUseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AppUseDetailActivity.class, "/app/appusedetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/AppUseListActivity", RouteMeta.build(RouteType.ACTIVITY, AppUseListActivity.class, "/app/appuselistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/EditTimeLimitActivity", RouteMeta.build(RouteType.ACTIVITY, EditTimeLimitActivity.class, "/app/edittimelimitactivity", "app", null, -1, -2147483648));
    // This class and the two at the end come from the index package yet sit under "/app", because
    // group membership follows the path string, not the Activity's package.
    atlas.put("/app/HistorySetActivity", RouteMeta.build(RouteType.ACTIVITY, HistorySetActivity.class, "/app/historysetactivity", "app", null, -1, -2147483648));
    atlas.put("/app/IndexActivity", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/app/indexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/NewInstallActivity", RouteMeta.build(RouteType.ACTIVITY, NewInstallActivity.class, "/app/newinstallactivity", "app", null, -1, -2147483648));
    atlas.put("/app/SetFenceTimeActivity", RouteMeta.build(RouteType.ACTIVITY, SetFenceTimeActivity.class, "/app/setfencetimeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/SetHistoryTimeActivity", RouteMeta.build(RouteType.ACTIVITY, SetHistoryTimeActivity.class, "/app/sethistorytimeactivity", "app", null, -1, -2147483648));
  }
}
