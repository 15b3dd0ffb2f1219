/*
 * Shows LiveCommentReplyDetailFragment on the "/comment/replyDetail" route and forwards report
 * events to that fragment.
 */
package com.dorrorel.comp.live.comment

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.comp.live.comment.data.LiveCommentReplyDetailItem
import com.dorrorel.comp.live.comment.fragment.LiveCommentReplyDetailFragment
import com.dorrorel.comp.live.comment.view.IArticleReplyReportListener

@Route(path = "/comment/replyDetail")
class LiveCommentReplyDetailActivity : LiveCommentFragmentContainerActivity(), IArticleReplyReportListener {
    /**
     * The intent, even null, is ignored, so this screen always names the same fragment class.
     */
    override fun getClassName(intent: Intent?): String {
        return LiveCommentReplyDetailFragment::class.java.name
    }

    override fun onReport(item: LiveCommentReplyDetailItem) {
        // If no fragment exists or it does not implement the listener, the report item is dropped
        // silently.
        fragment?.let {
            (it as? IArticleReplyReportListener)?.onReport(item)
        }
    }
}
