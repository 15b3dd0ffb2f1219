/*
 * Report callbacks, one for a reply item and one for a child reply item; both items may be null.
 */
package com.dorrorel.activity.ui.xbb.interactor

import com.dorrorel.activity.ui.xbb.data.XBBChildReplyItem
import com.dorrorel.activity.ui.xbb.data.XBBReplyItem

interface IXBBReportListener {

    fun onReport(item: XBBReplyItem?)

    fun onChildReport(item: XBBChildReplyItem?)
}
