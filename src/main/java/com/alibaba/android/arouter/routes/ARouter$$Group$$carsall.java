/*
 * Adds the single carsDetail activity route of the carsall group. The key keeps the camel case,
 * and the RouteMeta path is lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.cars.activity.CarsDetailActivity;

import java.util.Map;

public class ARouter$$Group$$carsall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/carsall/carsDetail", RouteMeta.build(RouteType.ACTIVITY, CarsDetailActivity.class, "/carsall/carsdetail", "carsall", null, -1, -2147483648));
  }
}
