/*
 * Adds list-level refresh and load-more events for ArticleReplyItem pages to the reply-result
 * callbacks. Each success passes the page and whether more data remains.
 */
package com.dorrorel.comp.articles.reply

import com.dorrorel.comp.articles.reply.data.ArticleReplyItem

interface IArticleReplyListInteractor : IArticleReplyResultInteractor {

    fun refresh()
    fun initRefresh()
    fun onRefreshStart()
    fun onLoadMoreStart()
    fun onRefreshError(message: String)
    fun onPraiseSuccess(item: ArticleReplyItem)
    fun onRefreshSuccess(data: List<ArticleReplyItem>, hasMore: Boolean)
    fun onLoadMoreError(message: String)
    fun onLoadMoreSuccess(data: List<ArticleReplyItem>, hasMore: Boolean)
}
