/*
 * Adds the only route of the appcommon group, sending /appcommon/replyDetail to an activity. The
 * key keeps its capital D, while the RouteMeta holds the lowercased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoReplyDetailActivity;

import java.util.Map;

public class ARouter$$Group$$appcommon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/appcommon/replyDetail", RouteMeta.build(RouteType.ACTIVITY, ShortVideoReplyDetailActivity.class, "/appcommon/replydetail", "appcommon", null, -1, -2147483648));
  }
}
