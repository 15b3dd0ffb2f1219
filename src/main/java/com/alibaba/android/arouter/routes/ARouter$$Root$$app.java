/*
 * Maps nine group names to their route-group classes in the caller's map so that routes can be
 * found by group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Group names are case-sensitive keys. FragmentContainerActivity and HOME_GROUP are cased
    // differently from the lower-case rest, and a lookup must match each one exactly.
    routes.put("FragmentContainerActivity", ARouter$$Group$$FragmentContainerActivity.class);
    routes.put("HOME_GROUP", ARouter$$Group$$HOME_GROUP.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("article", ARouter$$Group$$article.class);
    routes.put("appcommon", ARouter$$Group$$appcommon.class);
    routes.put("cars", ARouter$$Group$$cars.class);
    routes.put("demotion", ARouter$$Group$$demotion.class);
    routes.put("forum", ARouter$$Group$$forum.class);
    routes.put("video", ARouter$$Group$$video.class);
  }
}
