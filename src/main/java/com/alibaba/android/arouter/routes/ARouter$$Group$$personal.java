/*
 * Adds the personal group's one activity route. The path has no capitals, so the key and the
 * stored path are identical.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.personal.tools.ToolsActivity;

import java.util.Map;

public class ARouter$$Group$$personal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personal/tools", RouteMeta.build(RouteType.ACTIVITY, ToolsActivity.class, "/personal/tools", "personal", null, -1, -2147483648));
  }
}
