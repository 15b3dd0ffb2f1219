/*
 * Single callback for reporting a ReplyDetailItem.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.ReplyDetailItem

interface ICommonReplyReportListener {
    fun onReport(item: ReplyDetailItem)
}
