/*
 * Fills the atlas for the club group with four activity routes, all in lowercase, so each key
 * matches its stored path. Two different paths may share a target class, and /club/edit here opens
 * the activity whose name says create.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.club.create.ClubCreateActivity;
import com.dorrorel.comp.club.details.ClubDetailsActivity;
import com.dorrorel.comp.club.join.ClubJoinActivity;
import com.dorrorel.comp.club.rank.ClubRankActivity;

import java.util.Map;

public class ARouter$$Group$$club implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/club/details", RouteMeta.build(RouteType.ACTIVITY, ClubDetailsActivity.class, "/club/details", "club", null, -1, -2147483648));
    atlas.put("/club/edit", RouteMeta.build(RouteType.ACTIVITY, ClubCreateActivity.class, "/club/edit", "club", null, -1, -2147483648));
    atlas.put("/club/join", RouteMeta.build(RouteType.ACTIVITY, ClubJoinActivity.class, "/club/join", "club", null, -1, -2147483648));
    atlas.put("/club/rank", RouteMeta.build(RouteType.ACTIVITY, ClubRankActivity.class, "/club/rank", "club", null, -1, -2147483648));
  }
}
