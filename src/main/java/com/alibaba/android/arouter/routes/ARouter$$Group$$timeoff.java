/*
 * Registers two routes of the "timeoff" group, "/timeoff/add" for TimingOffAddActivity and
 * "/timeoff/list" for TimingOffActivity. Both are lower-case, so each key equals its stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.timing.TimingOffActivity;
import com.melvivex.familyguardian.activity.timing.TimingOffAddActivity;

import java.util.Map;

public class ARouter$$Group$$timeoff implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/timeoff/add", RouteMeta.build(RouteType.ACTIVITY, TimingOffAddActivity.class, "/timeoff/add", "timeoff", null, -1, -2147483648));
    atlas.put("/timeoff/list", RouteMeta.build(RouteType.ACTIVITY, TimingOffActivity.class, "/timeoff/list", "timeoff", null, -1, -2147483648));
  }
}
