/*
 * Adds the live group's single activity route. The key /live/liveDetail is stored in the RouteMeta
 * as /live/livedetail.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.live.detail.LiveBradcastDetailActivity;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/liveDetail", RouteMeta.build(RouteType.ACTIVITY, LiveBradcastDetailActivity.class, "/live/livedetail", "live", null, -1, -2147483648));
  }
}
