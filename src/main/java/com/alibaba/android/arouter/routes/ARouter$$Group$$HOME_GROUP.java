/*
 * Registers HomePageFragment under "/HOME_GROUP/personCenter" as a FRAGMENT route, so navigating
 * there yields a fragment object rather than starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.user.HomePageFragment;

import java.util.Map;

public class ARouter$$Group$$HOME_GROUP implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group "home_group" is the lower-cased first key segment; the key itself must still
        // be matched with its original casing.
        atlas.put("/HOME_GROUP/personCenter", RouteMeta.build(RouteType.FRAGMENT, HomePageFragment.class, "/home_group/personcenter", "home_group", null, -1, Integer.MIN_VALUE));
    }
}
