/*
 * Registers four routes of the "main" group: an unbind screen and three course screens. Every
 * entry is keyed by its mixed-case path with the lower-cased copy stored inside RouteMeta, and the
 * group string "main" matches the root table key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.AdminUnbindActivity;
import com.melvivex.familyguardian.activity.CourseActivity;
import com.melvivex.familyguardian.activity.CourseActivity2;
import com.melvivex.familyguardian.activity.CourseDetailActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/AdminUnbindActivity", RouteMeta.build(RouteType.ACTIVITY, AdminUnbindActivity.class, "/main/adminunbindactivity", "main", null, -1, -2147483648));
    atlas.put("/main/CourseActivity", RouteMeta.build(RouteType.ACTIVITY, CourseActivity.class, "/main/courseactivity", "main", null, -1, -2147483648));
    // The trailing digit keeps "/main/CourseActivity2" distinct from "/main/CourseActivity", both
    // as a key and in the lower-cased path "/main/courseactivity2".
    atlas.put("/main/CourseActivity2", RouteMeta.build(RouteType.ACTIVITY, CourseActivity2.class, "/main/courseactivity2", "main", null, -1, -2147483648));
    atlas.put("/main/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/main/coursedetailactivity", "main", null, -1, -2147483648));
  }
}
