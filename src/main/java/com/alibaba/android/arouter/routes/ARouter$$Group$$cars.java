/*
 * Registers the two activity routes of the cars group. Both paths are already all lowercase, so
 * each atlas key and the path stored in its RouteMeta are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.cars.CalculatorActivity;
import com.dorrorel.activity.ui.cars.ContrastActivity;

import java.util.Map;

public class ARouter$$Group$$cars implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cars/calculator", RouteMeta.build(RouteType.ACTIVITY, CalculatorActivity.class, "/cars/calculator", "cars", null, -1, -2147483648));
    atlas.put("/cars/contrast", RouteMeta.build(RouteType.ACTIVITY, ContrastActivity.class, "/cars/contrast", "cars", null, -1, -2147483648));
  }
}
