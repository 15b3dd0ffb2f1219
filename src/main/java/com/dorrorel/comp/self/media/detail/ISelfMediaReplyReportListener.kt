/*
 * Reports a single reply-detail item, which is always passed non-null.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyDetailItem

interface ISelfMediaReplyReportListener {
    fun onReport(item: SelfMediaReplyDetailItem)
}
