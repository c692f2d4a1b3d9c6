/*
 * Registers seven routes of the "user" group, covering agreement, binding, password change, login,
 * registration and the main screen. All paths are lower-case, so each table key and its stored
 * path are the same string. The Activities come from the bind, user and newcode.parent.ui
 * packages.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvivex.familyguardian.activity.bind.BindActivity;
import com.melvivex.familyguardian.activity.bind.BindDetailActivity;
import com.melvivex.familyguardian.activity.user.AgreementActivity;
import com.melvivex.familyguardian.activity.user.ChangePasswordActivity;
import com.melvivex.familyguardian.activity.user.LoginActivity;
import com.melvivex.familyguardian.activity.user.RegisteActivity;
import com.melvivex.familyguardian.newcode.parent.ui.MainActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/user/agreement", "user", null, -1, -2147483648));
    // The bind screens are reached through "/user/bind" and "/user/binddetail", not the "bind"
    // group, because membership follows the path prefix.
    atlas.put("/user/bind", RouteMeta.build(RouteType.ACTIVITY, BindActivity.class, "/user/bind", "user", null, -1, -2147483648));
    atlas.put("/user/binddetail", RouteMeta.build(RouteType.ACTIVITY, BindDetailActivity.class, "/user/binddetail", "user", null, -1, -2147483648));
    atlas.put("/user/changepassword", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/user/changepassword", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    // "/user/main" leads to MainActivity in newcode.parent.ui, the only route in this group
    // outside the bind and user packages.
    atlas.put("/user/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/user/main", "user", null, -1, -2147483648));
    atlas.put("/user/regist", RouteMeta.build(RouteType.ACTIVITY, RegisteActivity.class, "/user/regist", "user", null, -1, -2147483648));
  }
}
