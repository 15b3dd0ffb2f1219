/*
 * Files a report through the fragment's presenter for the reply stored as a tag on the action
 * view, then closes that view. The click callback does nothing, and isReported always answers
 * false.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.view.View
import com.dorrorel.activity.R
import com.dorrorel.comp.articles.reply.data.ArticleChildReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherReportListener

class FavReportListener(private val actionView: FurtherActionView,
                        private val fragment: VideoDetailFragment,
                        private val listener: FavResultShareListener) : FurtherReportListener {

    override fun onReportCalled(reason: String) {
        // A top-level reply tag takes precedence. The child-reply tag is used only when that tag
        // is absent or holds another type.
        val item = actionView.getTag(R.id.article_report_item) as? ArticleReplyItem
        if (item != null) {
            fragment.presenter?.report(fragment, item, reason)
        } else {
            fragment.presenter?.report(fragment, actionView.getTag(R.id.article_report_child_item) as ArticleChildReplyItem, reason)
        }
        actionView.close()
    }

    override fun onReportClicked(view: View) {
    }
    override fun isReported(view: View): Boolean = false
}
