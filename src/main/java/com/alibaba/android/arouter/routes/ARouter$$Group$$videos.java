/*
 * Registers a single route in the videos group by putting one key for the image-text detail
 * Activity into the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.newcommunity.publish.activity.ImgTextDetailActivity;

import java.util.Map;

public class ARouter$$Group$$videos implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/videos/Imgs_details", RouteMeta.build(RouteType.ACTIVITY, ImgTextDetailActivity.class, "/videos/imgs_details", "videos", null, -1, -2147483648));
  }
}
