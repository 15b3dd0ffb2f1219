/*
 * Registers one Activity screen, FragmentContainerActivity, under the key
 * "/FragmentContainerActivity/base" by adding a RouteMeta to the map the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;

import java.util.Map;

public class ARouter$$Group$$FragmentContainerActivity implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The stored group and path are lower-cased, but the map key keeps its mixed case, so a
        // lookup must use "/FragmentContainerActivity/base" exactly.
        atlas.put("/FragmentContainerActivity/base", RouteMeta.build(RouteType.ACTIVITY, FragmentContainerActivity.class, "/fragmentcontaineractivity/base", "fragmentcontaineractivity", null, -1, Integer.MIN_VALUE));
    }
}
