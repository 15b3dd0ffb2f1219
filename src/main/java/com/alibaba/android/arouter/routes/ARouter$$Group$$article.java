/*
 * Fills the atlas for the article group with four activity routes. Each is keyed by its camel-case
 * path, while its RouteMeta carries the lowercased path and the group name article. Because Map
 * put replaces an entry with the same key, loading the group twice leaves the same four entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrorel.comp.articles.detail.ArticleDetailNewActivity;
import com.dorrorel.comp.articles.detail.MarketDetailActivity;
import com.dorrorel.comp.articles.reply.ArticleReplyDetailActivity;
import com.dorrorel.comp.articles.reply.ArticleReplyListActivity;

import java.util.Map;

public class ARouter$$Group$$article implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/article/detail", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailNewActivity.class, "/article/detail", "article", null, -1, -2147483648));
    // The key /article/marketDetail and the stored path /article/marketdetail differ only in case.
    atlas.put("/article/marketDetail", RouteMeta.build(RouteType.ACTIVITY, MarketDetailActivity.class, "/article/marketdetail", "article", null, -1, -2147483648));
    atlas.put("/article/replyDetail", RouteMeta.build(RouteType.ACTIVITY, ArticleReplyDetailActivity.class, "/article/replydetail", "article", null, -1, -2147483648));
    atlas.put("/article/replyList", RouteMeta.build(RouteType.ACTIVITY, ArticleReplyListActivity.class, "/article/replylist", "article", null, -1, -2147483648));
  }
}
