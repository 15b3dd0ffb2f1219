/*
 * Contract for the reply-detail screen: refresh and load-more each report a start, then either
 * success with items and a hasMore flag or an error message.
 */
package com.dorrorel.comp.live.comment.view

import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.views.floating.IMission

/**
 * Also inherits showMessage, onReport and IMission; showProgress defaults its message to an empty
 * string.
 */
interface IArticleReplyDetailInteractor : IMessage, IArticleReplyReportListener, IMission {
    fun showProgress(message: String? = "")
    fun hideProgress()
    fun onRefreshStart()
    fun onRefreshSuccess(data: List<LiveCommentReplyDetailItem>, hasMore: Boolean)
    fun onRefreshError(message: String)
    fun onLoadMoreStart()
    fun onLoadMoreSuccess(data: List<LiveCommentReplyDetailItem>, hasMore: Boolean)
    fun onLoadMoreError(message: String)
    fun onReply(data: LiveCommentReplyDetailItem)
    fun onReplySuccess(data: LiveCommentReplyDetailItem)

    fun onPraise(data: LiveCommentReplyDetailItem)
    fun onPraiseSuccess(data: LiveCommentReplyDetailItem)
    fun toPosition(position: Int)
}
