/*
 * Declares the callbacks that a reply-detail screen receives: paired start, success and error
 * events for refresh and load-more, where hasMore tells whether another page exists. It also
 * covers praise and reply with their successes, scrolling to a position and a progress indicator,
 * on top of inherited message, mission and report callbacks.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.ui.pub.interactor.ICommonReplyReportListener
import com.dorrorel.comp.articles.detail.IMessage
import com.dorrorel.comp.views.floating.IMission
import com.dorrorel.data.entity.ReplyDetailItem

interface ICommonReplyDetailInteractor : IMessage, IMission, ICommonReplyReportListener {

    fun onRefreshStart()
    fun onRefreshSuccess(data: List<ReplyDetailItem>, hasMore: Boolean)
    fun onRefreshError(message: String)

    fun onLoadMoreStart()
    fun onLoadMoreSuccess(data: List<ReplyDetailItem>, hasMore: Boolean)
    fun onLoadMoreError(message: String)

    fun onPraise(data: ReplyDetailItem)
    fun onPraiseSuccess(data: ReplyDetailItem)

    fun onReply(data: ReplyDetailItem)
    fun onReplySuccess(data: ReplyDetailItem)

    fun toPosition(position: Int)

    fun showProgress(message: String? = "")
    fun hideProgress()
}
