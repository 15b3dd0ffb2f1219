/*
 * Registers the newCommunity and videos groups by name, pointing each at its group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$compnewcommunity implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key equals the first path segment of that group's keys, with the same case:
    // /newCommunity/comment gives newCommunity.
    routes.put("newCommunity", ARouter$$Group$$newCommunity.class);
    routes.put("videos", ARouter$$Group$$videos.class);
  }
}
