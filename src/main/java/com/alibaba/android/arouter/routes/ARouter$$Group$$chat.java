/*
 * Fills the atlas for the chat group with three activity routes. Their paths use underscores and
 * no capitals, so the key and the stored RouteMeta path of each entry are identical strings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.chat.activity.ChatDetailActivity;
import com.dorrorel.comp.chat.activity.ChatListActivity;
import com.dorrorel.comp.chat.activity.ChatMainActivity;

import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/chat_detail", RouteMeta.build(RouteType.ACTIVITY, ChatDetailActivity.class, "/chat/chat_detail", "chat", null, -1, -2147483648));
    atlas.put("/chat/chat_list", RouteMeta.build(RouteType.ACTIVITY, ChatListActivity.class, "/chat/chat_list", "chat", null, -1, -2147483648));
    atlas.put("/chat/chat_main", RouteMeta.build(RouteType.ACTIVITY, ChatMainActivity.class, "/chat/chat_main", "chat", null, -1, -2147483648));
  }
}
