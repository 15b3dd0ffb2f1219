/*
 * Sends a report reason chosen in the FurtherActionView to the presenter for the reply the view is
 * tagged with, then closes the view. A top-level reply is tagged under self_media_report_item and
 * a child reply under self_media_report_child_item. Report clicks are ignored and isReported is
 * always false.
 */
package com.dorrorel.comp.self.media.detail

import android.view.View

import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherReportListener

internal class SelfMediaFurtherReportListener(
        private val actionView: FurtherActionView,
        private val activity: SelfMediaDetailActivity) : FurtherReportListener {


    override fun onReportClicked(view: View) {

    }

    override fun onReportCalled(reason: String) {
        val item = actionView.getTag(R.id.self_media_report_item)
        // Any other tag value, null included, falls through to the child tag, so one of the two
        // tags must hold a reply item or the cast throws.
        if (item !is SelfMediaReplyItem) {
            activity.presenter!!.report(activity, actionView.getTag(R.id.self_media_report_child_item) as SelfMediaChildReplyItem, reason)
        } else {
            activity.presenter!!.report(activity, item, reason)
        }
        actionView.close()
    }

    override fun isReported(view: View): Boolean {
        return false
    }

}
