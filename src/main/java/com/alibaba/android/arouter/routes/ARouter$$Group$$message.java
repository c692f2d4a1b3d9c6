/*
 * Registers three routes of the "message" group: a list screen, a content screen and a test
 * screen. Each is keyed by its mixed-case path and carries the lower-cased path, the group
 * "message", a null parameter map, priority -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.message.MessageActivity;
import com.melvivex.familyguardian.activity.message.MessageContentActivity;
import com.melvivex.familyguardian.activity.message.TestActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/messageactivity", "message", null, -1, -2147483648));
    atlas.put("/message/MessageContentActivity", RouteMeta.build(RouteType.ACTIVITY, MessageContentActivity.class, "/message/messagecontentactivity", "message", null, -1, -2147483648));
    // A route is reachable as soon as it is put here, regardless of what the target class is used
    // for.
    atlas.put("/message/TestActivity", RouteMeta.build(RouteType.ACTIVITY, TestActivity.class, "/message/testactivity", "message", null, -1, -2147483648));
  }
}
