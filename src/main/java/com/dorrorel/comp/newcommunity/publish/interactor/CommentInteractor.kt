/*
 * Callbacks for a comment screen. They cover loading the comment list, the bare success signals
 * for liking, pinning, deleting and posting, and friend and thread lookups.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsListBean
import com.dorrorel.data.entity.NewCommentList

/**
 * 评论Interactor
 */
interface CommentInteractor {
    /**
     * The list is mutable and may be null, so implementers handle null as well as empty.
     */
    fun updateList(result: MutableList<NewCommentList>?)

    fun updateListError()

    /**
     * 点赞成功
     */
    fun upsSuccess()

    /**
     * 置顶成功
     */
    fun topSuccess()

    /**
     * 删除
     */
    fun deleteSuccess()

    /**
     * 评论
     */
    fun pinlenSuccess()

    /**
     * The first friend lookup may deliver null, while getFriendsMoreSuccess and
     * getAllThreadsSuccess take non-null results.
     */
    fun getFriendsSuccess(result: FriendListResp?)

    fun getAllThreadsSuccess(result: AllThreadsListBean)

    fun getFriendsMoreSuccess(result: FriendListResp)

}
