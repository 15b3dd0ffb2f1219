/*
 * Declares the callbacks a reply-detail screen implements so its state can be driven from outside:
 * progress and messages, paged refresh and load-more results with a has-more flag, reply and
 * praise events, a mission score and scrolling to a position, plus the inherited report callbacks.
 */
package com.dorrorel.activity.ui.xbb.interactor

import com.dorrorel.activity.ui.xbb.data.XBBReplyDetailItem
import com.dorrorel.activity.ui.xbb.inter.IXBBDetailReplyReportListener

interface IXBBDetailReplyDetailInteractor : IXBBDetailReplyReportListener {
    fun showProgress(message: String? = "")
    fun hideProgress()
    fun showMessage(message: String, isSuccess: Boolean = true)
    fun onRefreshStart()
    /**
     * hasMore tells the screen whether a further load-more page may be requested after this one.
     */
    fun onRefreshSuccess(data: List<XBBReplyDetailItem>, hasMore: Boolean)
    fun onRefreshError(message: String)
    fun onLoadMoreStart()
    fun onLoadMoreSuccess(data: List<XBBReplyDetailItem>, hasMore: Boolean)
    fun onLoadMoreError(message: String)
    fun onReply(data: XBBReplyDetailItem)
    fun onReplySuccess(data: XBBReplyDetailItem)
    fun onPraise(data: XBBReplyDetailItem)
    fun onPraiseSuccess(data: XBBReplyDetailItem)
    fun onMissionComplete(score: Int, description: String)
    fun toPosition(position: Int)
}
