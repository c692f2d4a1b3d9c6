/*
 * Fills the "index" group with three routes for fence and track screens. Each entry is keyed by
 * its mixed-case path and carries the lower-cased path, the group "index", a null parameter map,
 * priority -1 and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.index.AddFenceActivity;
import com.melvivex.familyguardian.activity.index.FenceListActivity;
import com.melvivex.familyguardian.activity.index.HistoryTrackActivity;

import java.util.Map;

public class ARouter$$Group$$index implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The keys in this group are distinct, and Map.put replaces an existing mapping, so a repeated
    // path would keep only the last class put.
    atlas.put("/index/AddFenceActivity", RouteMeta.build(RouteType.ACTIVITY, AddFenceActivity.class, "/index/addfenceactivity", "index", null, -1, -2147483648));
    atlas.put("/index/FenceListActivity", RouteMeta.build(RouteType.ACTIVITY, FenceListActivity.class, "/index/fencelistactivity", "index", null, -1, -2147483648));
    atlas.put("/index/HistoryTrackActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryTrackActivity.class, "/index/historytrackactivity", "index", null, -1, -2147483648));
  }
}
