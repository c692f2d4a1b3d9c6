/*
 * Adds the one route of the "contacts" group, sending "/contacts/CommunicationRecordActivity" to
 * CommunicationRecordActivity. The stored path is the lower-cased copy, and the group string
 * equals the root key "contacts".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.contacts.CommunicationRecordActivity;

import java.util.Map;

public class ARouter$$Group$$contacts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contacts/CommunicationRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CommunicationRecordActivity.class, "/contacts/communicationrecordactivity", "contacts", null, -1, -2147483648));
  }
}
