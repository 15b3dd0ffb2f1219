/*
 * Contract for a reply-detail screen: reply and praise actions with their success callbacks,
 * refresh and load-more steps with start, success and error callbacks, progress, scrolling to a
 * position, plus messages, missions and report handling.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem
import com.dorrorel.comp.views.floating.IMission

interface ISelfMediaReplyDetailInteractor : IMessage, IMission, ISelfMediaReplyReportListener {
    fun onReply(item: SelfMediaReplyDetailItem)
    fun onReplySuccess(item: SelfMediaReplyDetailItem)
    fun onPraise(item: SelfMediaReplyDetailItem)
    fun onPraiseSuccess(item: SelfMediaReplyDetailItem)
    fun onRefreshStart()
    fun onRefreshSuccess(data: List<SelfMediaReplyDetailItem>, hasMore: Boolean)
    fun onRefreshError(message: String)
    fun onLoadMoreStart()
    fun onLoadMoreSuccess(data: List<SelfMediaReplyDetailItem>, hasMore: Boolean)
    fun onLoadMoreError(message: String)
    fun hideProgress()
    /**
     * The default message here is an empty string, unlike IProgress, where it is null.
     */
    fun showProgress(message: String? = "")
    fun toPosition(position: Int)
}
