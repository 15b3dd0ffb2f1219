/*
 * Sends a report for the reply attached to the action view when a report reason is chosen, then
 * closes the view. The item to report is read from the action view's tags rather than passed in.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.dorrorel.activity.R
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.ReplyItem

class ReportListener(private val actionView: FurtherActionView,
                     private val fragment: ShortVideoDetailsFragment) : FurtherReportListener {

    override fun onReportClicked(view: View) {
    }

    override fun onReportCalled(charSequence: String) {
        val replyItem = actionView.getTag(R.id.article_report_item)
        // A ReplyItem under the article_report_item tag is reported as a top-level reply;
        // otherwise the article_report_child_item tag is taken as a ChildReplyItem.
        if (replyItem is ReplyItem) {
            fragment.presenter?.report(fragment, replyItem, charSequence)
        } else {
            fragment.presenter?.report(fragment, actionView.getTag(R.id.article_report_child_item) as ChildReplyItem, charSequence)
        }
        actionView.close()
    }

    /**
     * Always answers false, whatever view is passed.
     */
    override fun isReported(view: View): Boolean {
        return false
    }
}
