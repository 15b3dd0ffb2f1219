/*
 * Registers the two activity routes of the video group. /video/detail leads to a container
 * activity, and /video/short_detail leads to the short-video detail activity. Both paths are
 * lowercase, so the keys match the stored paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.articles.video.detail.VideoDetailContainerActivity;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailActivity;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video/detail", RouteMeta.build(RouteType.ACTIVITY, VideoDetailContainerActivity.class, "/video/detail", "video", null, -1, -2147483648));
    atlas.put("/video/short_detail", RouteMeta.build(RouteType.ACTIVITY, ShortVideoDetailActivity.class, "/video/short_detail", "video", null, -1, -2147483648));
  }
}
