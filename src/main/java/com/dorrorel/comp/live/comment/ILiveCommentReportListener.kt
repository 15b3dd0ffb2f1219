/*
 * Callback for report actions raised on a top-level comment or on a child reply.
 */
package com.dorrorel.comp.live.comment

import com.dorrorel.comp.live.comment.data.CommentReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentChildReplyEntity

interface ILiveCommentReportListener {

    fun onReport(data: CommentReplyEntity)

    fun onChildReport(data: LiveCommentChildReplyEntity)

}
