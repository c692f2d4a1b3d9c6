/*
 * Adds the single route of the "bind" group, mapping "/bind/AddManagerActivity" to
 * AddManagerActivity with the stored lower-case path "/bind/addmanageractivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.bind.AddManagerActivity;

import java.util.Map;

public class ARouter$$Group$$bind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/bind/AddManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AddManagerActivity.class, "/bind/addmanageractivity", "bind", null, -1, -2147483648));
  }
}
