/*
 * Fills the atlas for the selfMedia group with eight activity routes. Every key starts with
 * /selfMedia, and the lowercasing reaches the group name too: each RouteMeta stores the group as
 * selfmedia and the path as /selfmedia/..., while the root index registers this class under
 * selfMedia. A maintainer adding a route should keep that pattern. Several paths lead to
 * activities whose names differ from the last path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.self.media.activity.SelfMediaHotArticlesActivity;
import com.dorrorel.comp.self.media.activity.SelfMediaMyInfoActivity;
import com.dorrorel.comp.self.media.activity.SelfMediaRankActivity;
import com.dorrorel.comp.self.media.activity.SelfMediaVipsActivity;
import com.dorrorel.comp.self.media.detail.SelfMediaDetailActivity;
import com.dorrorel.comp.self.media.detail.SelfMediaReplyDetailActivity;
import com.dorrorel.comp.self.media.detail.SelfMediaReplyListActivity;
import com.dorrorel.comp.self.media.enroll.EnrollContainerActivity;

import java.util.Map;

public class ARouter$$Group$$selfMedia implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps selfMedia, while the third and fourth arguments are the fully lowercased path
    // and group.
    atlas.put("/selfMedia/detail", RouteMeta.build(RouteType.ACTIVITY, SelfMediaDetailActivity.class, "/selfmedia/detail", "selfmedia", null, -1, -2147483648));
    atlas.put("/selfMedia/hot", RouteMeta.build(RouteType.ACTIVITY, SelfMediaHotArticlesActivity.class, "/selfmedia/hot", "selfmedia", null, -1, -2147483648));
    atlas.put("/selfMedia/info", RouteMeta.build(RouteType.ACTIVITY, SelfMediaMyInfoActivity.class, "/selfmedia/info", "selfmedia", null, -1, -2147483648));
    // /selfMedia/join opens the enrollment container activity rather than an activity named for
    // joining.
    atlas.put("/selfMedia/join", RouteMeta.build(RouteType.ACTIVITY, EnrollContainerActivity.class, "/selfmedia/join", "selfmedia", null, -1, -2147483648));
    atlas.put("/selfMedia/rank", RouteMeta.build(RouteType.ACTIVITY, SelfMediaRankActivity.class, "/selfmedia/rank", "selfmedia", null, -1, -2147483648));
    atlas.put("/selfMedia/replyDetail", RouteMeta.build(RouteType.ACTIVITY, SelfMediaReplyDetailActivity.class, "/selfmedia/replydetail", "selfmedia", null, -1, -2147483648));
    atlas.put("/selfMedia/replyList", RouteMeta.build(RouteType.ACTIVITY, SelfMediaReplyListActivity.class, "/selfmedia/replylist", "selfmedia", null, -1, -2147483648));
    atlas.put("/selfMedia/vips", RouteMeta.build(RouteType.ACTIVITY, SelfMediaVipsActivity.class, "/selfmedia/vips", "selfmedia", null, -1, -2147483648));
  }
}
