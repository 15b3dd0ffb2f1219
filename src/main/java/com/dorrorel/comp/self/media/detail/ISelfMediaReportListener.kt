/*
 * Reports either a top-level reply or a child reply, each through its own method with a non-null
 * item.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem

interface ISelfMediaReportListener {
    fun onReport(item: SelfMediaReplyItem)
    fun onChildReport(item: SelfMediaChildReplyItem)
}
