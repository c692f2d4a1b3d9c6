/*
 * Adds the single "manage" group route, mapping "/manage/HelpActivity" to HelpActivity with the
 * stored path "/manage/helpactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.manage.HelpActivity;

import java.util.Map;

public class ARouter$$Group$$manage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/manage/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/manage/helpactivity", "manage", null, -1, -2147483648));
  }
}
