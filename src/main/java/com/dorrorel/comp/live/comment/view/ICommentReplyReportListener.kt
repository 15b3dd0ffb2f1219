/*
 * Same single onReport callback as IArticleReplyReportListener, declared as its own type.
 */
package com.dorrorel.comp.live.comment.view

import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem

interface ICommentReplyReportListener {
    fun onReport(item: LiveCommentReplyDetailItem)
}
