/*
 * Adds the forum group's one route, which has a three-level path. The key keeps the camel case,
 * and the stored path is lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.discovery.PostDetailActivity;

import java.util.Map;

public class ARouter$$Group$$forum implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/forum/post/postDetail", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/forum/post/postdetail", "forum", null, -1, -2147483648));
  }
}
