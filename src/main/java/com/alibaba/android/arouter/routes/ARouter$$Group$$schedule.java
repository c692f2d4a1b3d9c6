/*
 * Registers the three routes of the "schedule" group, for adding repeat and single schedules and
 * for listing them. All three paths are lower-case, so each table key equals the path stored in
 * its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.timing.AddRepeatScheduleActivity;
import com.melvivex.familyguardian.activity.timing.AddSingleScheduleActivity;
import com.melvivex.familyguardian.activity.timing.ScheduleActivity;

import java.util.Map;

public class ARouter$$Group$$schedule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The short verb-style paths name the action rather than the class: "/schedule/addrepeat"
    // opens AddRepeatScheduleActivity.
    atlas.put("/schedule/addrepeat", RouteMeta.build(RouteType.ACTIVITY, AddRepeatScheduleActivity.class, "/schedule/addrepeat", "schedule", null, -1, -2147483648));
    atlas.put("/schedule/addsingle", RouteMeta.build(RouteType.ACTIVITY, AddSingleScheduleActivity.class, "/schedule/addsingle", "schedule", null, -1, -2147483648));
    atlas.put("/schedule/list", RouteMeta.build(RouteType.ACTIVITY, ScheduleActivity.class, "/schedule/list", "schedule", null, -1, -2147483648));
  }
}
