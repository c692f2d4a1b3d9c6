/*
 * Registers ten routes of the "mine" group, drawing Activities from the child, mine and
 * newcode.parent.ui packages. The group follows only the "/mine" path prefix, not the package. The
 * first entries use mixed-case keys whose stored path is lower-cased, and the later ones are
 * already lower-case, so their key and stored path match.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.child.ChildDeviceActivity;
import com.melvivex.familyguardian.activity.child.EditChildInfoActivity;
import com.melvivex.familyguardian.activity.mine.AppSettingActivity;
import com.melvivex.familyguardian.activity.mine.CancellationActivity;
import com.melvivex.familyguardian.activity.mine.ManagerListActivity;
import com.melvivex.familyguardian.activity.mine.PersonalizedActivity;
import com.melvivex.familyguardian.activity.mine.UserInfoActivity;
import com.melvivex.familyguardian.activity.mine.VersionActivity;
import com.melvivex.familyguardian.newcode.parent.ui.ContactUsActivity;
import com.melvivex.familyguardian.newcode.parent.ui.DailyReportActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/AppSettingActivity", RouteMeta.build(RouteType.ACTIVITY, AppSettingActivity.class, "/mine/appsettingactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/CancellationActivity", RouteMeta.build(RouteType.ACTIVITY, CancellationActivity.class, "/mine/cancellationactivity", "mine", null, -1, -2147483648));
    // The key "/mine/DailyActivity" leads to DailyReportActivity. Lookup goes by this exact key
    // string, so callers must use it; the class name cannot be derived from the path.
    atlas.put("/mine/DailyActivity", RouteMeta.build(RouteType.ACTIVITY, DailyReportActivity.class, "/mine/dailyactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/ManagerListActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerListActivity.class, "/mine/managerlistactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/PersonalizedActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalizedActivity.class, "/mine/personalizedactivity", "mine", null, -1, -2147483648));
    // From here on the keys are all lower-case, e.g. "/mine/childdevice" is both the key and the
    // stored path. They are also shorter than the class names, so callers need these exact
    // strings.
    atlas.put("/mine/childdevice", RouteMeta.build(RouteType.ACTIVITY, ChildDeviceActivity.class, "/mine/childdevice", "mine", null, -1, -2147483648));
    atlas.put("/mine/contactus", RouteMeta.build(RouteType.ACTIVITY, ContactUsActivity.class, "/mine/contactus", "mine", null, -1, -2147483648));
    atlas.put("/mine/editchildinfo", RouteMeta.build(RouteType.ACTIVITY, EditChildInfoActivity.class, "/mine/editchildinfo", "mine", null, -1, -2147483648));
    atlas.put("/mine/userinfo", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/mine/userinfo", "mine", null, -1, -2147483648));
    atlas.put("/mine/version", RouteMeta.build(RouteType.ACTIVITY, VersionActivity.class, "/mine/version", "mine", null, -1, -2147483648));
  }
}
