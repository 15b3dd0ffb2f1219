/*
 * Fills the route atlas for the account group with one activity route. The map key keeps the
 * camel-case path, while the path stored in the RouteMeta is lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/loginSelect", RouteMeta.build(RouteType.ACTIVITY, LoginRegisterSelectActivity.class, "/account/loginselect", "account", null, -1, -2147483648));
  }
}
