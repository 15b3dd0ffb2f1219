/*
 * Adds the demotion group's single activity route. The path is already lowercase, so the key and
 * the stored path match.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.demotion.DemotionManageActivity;

import java.util.Map;

public class ARouter$$Group$$demotion implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/demotion/manage", RouteMeta.build(RouteType.ACTIVITY, DemotionManageActivity.class, "/demotion/manage", "demotion", null, -1, -2147483648));
  }
}
