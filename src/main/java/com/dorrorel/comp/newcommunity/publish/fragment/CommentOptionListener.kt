/*
 * Dispatches an action picked from a comment's option menu to the detail fragment. It compares the
 * integer code with the PinLun constants and handles four cases: reply, pin, delete and report. A
 * reply writes reply state into the fragment before calling it, while a report goes to the
 * fragment's presenter. A code that matches none of the four does nothing.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import com.lxj.xpopup.XPopup
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.utils.PinLun
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoCommontBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.OnVideoReportBack
import com.dorrorel.comp.newcommunity.publish.view.xpop.VideoReportPopup

/**
 * 评论长按操作监听
 */
class CommentOptionListener(private val comment: CommentLists, private val fragment: ImgTextDetailFragment, private val commentType: Int, private val isLevelOneComment: Boolean) : OnVideoCommontBack {
    override fun onGetCommentText(reason: Int) {
        if (reason == PinLun.REPLY_KEY) {
            //回复评论
            fragment.point("回复评论")
            // The reply target fields and isChat = 3 are set before comitCommont runs, so they are
            // already in place when it is called with the commenter's name.
            fragment.parentId = comment.id
            fragment.parentIdName = comment.user_name
            fragment.isChat = 3;
            fragment.comitCommont(comment.user_name)
        } else if (reason == PinLun.REPLY_TOP) {
            fragment.topPopwindows(comment)
        } else if (reason == PinLun.REPLY_DEL) {
            //删除
            fragment.delPopwindows(comment)
        } else if (reason == PinLun.REPLY_JUBAO) {
            //举报
            XPopup.Builder(fragment.context)
                .isDestroyOnDismiss(true)
                .asCustom(
                    VideoReportPopup(
                        fragment.requireContext(),
                        object : OnVideoReportBack {
                            override fun onGetCommentText(reason: String) {
                                // The reason text picked in the report popup is sent along with
                                // this comment's id and its author's user_id.
                                fragment.presenter.reasonComment(
                                    comment.id, reason, comment.user_id
                                )
                            }
                        })
                )
                .show()
        }
    }

}
