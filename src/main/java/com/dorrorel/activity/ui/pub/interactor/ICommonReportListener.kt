/*
 * Report callbacks, one for a top-level reply and one for a child reply.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.ReplyItem

interface ICommonReportListener {
    fun onReport(item: ReplyItem)

    fun onChildReport(item: ChildReplyItem)
}
