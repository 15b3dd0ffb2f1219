/*
 * Callback invoked to report a reply detail item, which may be null.
 */
package com.dorrorel.activity.ui.xbb.inter

import com.dorrorel.activity.ui.xbb.data.XBBReplyDetailItem

interface IXBBDetailReplyReportListener {
    fun onReport(item: XBBReplyDetailItem?)
}
