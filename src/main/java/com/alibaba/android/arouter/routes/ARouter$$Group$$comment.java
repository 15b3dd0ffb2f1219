/*
 * Adds the comment group's one route, from /comment/replyDetail to an activity. The stored path is
 * the lowercased form of the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.live.comment.LiveCommentReplyDetailActivity;

import java.util.Map;

public class ARouter$$Group$$comment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comment/replyDetail", RouteMeta.build(RouteType.ACTIVITY, LiveCommentReplyDetailActivity.class, "/comment/replydetail", "comment", null, -1, -2147483648));
  }
}
