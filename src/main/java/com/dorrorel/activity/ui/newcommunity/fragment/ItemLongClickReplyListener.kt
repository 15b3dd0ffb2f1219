/*
 * Routes the option picked in a comment's long-press popup back to VideoDetailsFragment. The
 * reason code passed to onGetCommentText is matched against PinLun constants, and the fragment
 * opens the matching popup for the held CommentLists.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.utils.PinLun
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoCommontBack
import kotlin.jvm.internal.Ref

class ItemLongClickReplyListener(
    private val lists:CommentLists,
    private val fragment: VideoDetailsFragment,
    private val commentType: Ref.IntRef,
    private val isLevelOneComment:Boolean,
    private val position:Int
) :OnVideoCommontBack{
    override fun onGetCommentText(reason: Int) {
        if (reason == PinLun.REPLY_JUBAO) {
            fragment.reasonPopwindows(lists)
        } else if (reason == PinLun.REPLY_TOP) {
            fragment.topPopwindows(lists)
        } else if (reason == PinLun.REPLY_DEL) {
            fragment.delPopwindows(lists)

        } else if (reason == PinLun.REPLY_KEY) {
            //"回复评论"
            fragment.point("回复评论")
            // Only the PinLun.REPLY_KEY branch uses the stored position, passing it with the
            // comment to replayPopwindows. A code that matches no constant does nothing.
            fragment.replayPopwindows(lists, position)
        }
    }
}
