/*
 * Maps each of the fourteen group names to its group class, so the router can pick the class
 * holding a path's entries from the path's first segment. For example, "/mine/version" gives the
 * group "mine", which gives ARouter$$Group$$mine, whose loadInto supplies the RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The table holds classes, not instances, so this method builds no routes itself. Each key
    // must equal the group string used in that class's entries.
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("bind", ARouter$$Group$$bind.class);
    routes.put("chat", ARouter$$Group$$chat.class);
    routes.put("contacts", ARouter$$Group$$contacts.class);
    routes.put("index", ARouter$$Group$$index.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("manage", ARouter$$Group$$manage.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("protecteye", ARouter$$Group$$protecteye.class);
    routes.put("save", ARouter$$Group$$save.class);
    routes.put("schedule", ARouter$$Group$$schedule.class);
    routes.put("timeoff", ARouter$$Group$$timeoff.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
