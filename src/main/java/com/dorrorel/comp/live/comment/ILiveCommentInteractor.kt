/*
 * Callback surface that a comment screen implements to receive the results of paged comment
 * loading, replies, child replies, praise, and reports, plus requests to show or hide a progress
 * message.
 */
package com.dorrorel.comp.live.comment

import com.dorrorel.comp.live.comment.data.CommentReplyEntity
import com.dorrorel.comp.live.comment.data.LiveCommentEntity
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * The paged items are typed as nullable LiveCommentEntity.
 */
interface ILiveCommentInteractor : LoadMoreInteractor<LiveCommentEntity?> {

    fun onReplySuccess(data: CommentReplyEntity)

    fun onChildReplySuccess(data: CommentReplyEntity)

    fun onVideoAddPraisesSuccess()

    fun onReportFailure()

    fun onAddOrRemovePraiseSuccess(data: CommentReplyEntity?)

    fun onReportSuccess(msg: String)

    fun onReplyFailure(message: String)

    fun onShowProgress(message: String)

    fun onHideProgress()

}
