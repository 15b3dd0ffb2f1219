/*
 * Reports a reply or a child reply chosen from the more-actions panel, with the reason the user
 * picked. The target item is read from tags on the panel view.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.dorrorel.activity.R
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherReportListener
import com.dorrorel.data.entity.ChildReplyItem
import com.dorrorel.data.entity.ReplyItem

class ShortVideoDetailsReportListener(private val view: FurtherActionView,
                                      private val fragment: ShortVideoDetailsFragment) : FurtherReportListener {

    override fun onReportClicked(v: View) {

    }

    override fun onReportCalled(reason: String) {
        val tag = view.getTag(R.id.article_report_item)

        // A ReplyItem tag under article_report_item comes first; otherwise the tag under
        // article_report_child_item is expected to be a ChildReplyItem.
        if (null != tag && tag is ReplyItem) {
            val present = fragment.presenter as ShortVideoDetailsPresenter?
            present?.report(fragment, tag, reason)
        } else {
            val present = fragment.presenter as ShortVideoDetailsPresenter?
            present?.report(fragment, view.getTag(R.id.article_report_child_item) as ChildReplyItem, reason)
        }
        // The panel closes after the report call, whichever branch ran.
        view.close()
    }

    /**
     * Items are never shown as already reported.
     */
    override fun isReported(v: View?): Boolean {
        return false
    }
}
