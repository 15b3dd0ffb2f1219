/*
 * Declares the callbacks a reply-detail screen receives. These cover start, success and error
 * hooks for refresh and load-more, progress display, and reply and praise events on
 * ArticleReplyDetailItem values. It also inherits the message, report and mission contracts.
 */
package com.dorrorel.comp.articles.reply

import com.dorrorel.comp.articles.detail.IMessage
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetailItem
import com.dorrorel.comp.views.floating.IMission

interface IArticleReplyDetailInteractor : IMessage, IArticleReplyReportListener, IMission {
    fun onRefreshStart()
    fun onLoadMoreStart()
    fun hideProgress()
    /**
     * Callers may omit the message, in which case it defaults to an empty string; null is also
     * accepted.
     */
    fun showProgress(message: String? = "")

    fun onRefreshError(message: String)
    fun onRefreshSuccess(data: List<ArticleReplyDetailItem>, hasMore: Boolean)

    fun onLoadMoreError(message: String)
    fun onLoadMoreSuccess(data: List<ArticleReplyDetailItem>, hasMore: Boolean)

    fun onReply(data: ArticleReplyDetailItem)
    fun onReplySuccess(data: ArticleReplyDetailItem)

    fun onPraise(data: ArticleReplyDetailItem)
    fun onPraiseSuccess(data: ArticleReplyDetailItem)

    //定位到指定Position
    fun toPosition(position: Int)
}
