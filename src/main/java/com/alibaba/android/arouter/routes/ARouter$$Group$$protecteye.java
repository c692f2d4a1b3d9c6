/*
 * Adds the single "protecteye" group route, keyed "/protecteye/ProtectEyeActivity" and stored as
 * "/protecteye/protecteyeactivity" for ProtectEyeActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.protecteye.ProtectEyeActivity;

import java.util.Map;

public class ARouter$$Group$$protecteye implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/protecteye/ProtectEyeActivity", RouteMeta.build(RouteType.ACTIVITY, ProtectEyeActivity.class, "/protecteye/protecteyeactivity", "protecteye", null, -1, -2147483648));
  }
}
