/*
 * Registers seven routes of the "save" group, pulling screens from the contacts, manage and web
 * packages under one "/save" prefix. Entries follow the same shape as the other groups: the table
 * key, the target Activity, the lower-cased path, the group "save", a null parameter map, priority
 * -1 and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.contacts.BookBlackListActivity;
import com.melvivex.familyguardian.activity.manage.LostActivity;
import com.melvivex.familyguardian.activity.manage.PhoneManageActivity;
import com.melvivex.familyguardian.activity.manage.ScreenCaptureActivity;
import com.melvivex.familyguardian.activity.manage.VideoPlayActivity;
import com.melvivex.familyguardian.activity.web.WebControllerActivity;
import com.melvivex.familyguardian.activity.web.WebRecordActivity;

import java.util.Map;

public class ARouter$$Group$$save implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/save/BlackListActivity" leads to BookBlackListActivity, so the path and the class
    // name differ. The stored path is "/save/blacklistactivity".
    atlas.put("/save/BlackListActivity", RouteMeta.build(RouteType.ACTIVITY, BookBlackListActivity.class, "/save/blacklistactivity", "save", null, -1, -2147483648));
    atlas.put("/save/ScreenCaptureActivity", RouteMeta.build(RouteType.ACTIVITY, ScreenCaptureActivity.class, "/save/screencaptureactivity", "save", null, -1, -2147483648));
    atlas.put("/save/VideoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/save/videoplayactivity", "save", null, -1, -2147483648));
    atlas.put("/save/WebControllerActivity", RouteMeta.build(RouteType.ACTIVITY, WebControllerActivity.class, "/save/webcontrolleractivity", "save", null, -1, -2147483648));
    atlas.put("/save/WebRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WebRecordActivity.class, "/save/webrecordactivity", "save", null, -1, -2147483648));
    // The last two keys are short lower-case names ("lost", "phonemanage") that differ from
    // LostActivity and PhoneManageActivity. The key and the stored path are identical here.
    atlas.put("/save/lost", RouteMeta.build(RouteType.ACTIVITY, LostActivity.class, "/save/lost", "save", null, -1, -2147483648));
    atlas.put("/save/phonemanage", RouteMeta.build(RouteType.ACTIVITY, PhoneManageActivity.class, "/save/phonemanage", "save", null, -1, -2147483648));
  }
}
