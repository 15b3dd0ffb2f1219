package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.ReviewList

/**
 *评论列表数据变更公用接口
 */
interface  ReviewrInteractor{
    /**
     * 获取评论列表数据成功
     */
    fun updateGreater(result: List<ReviewList>?, last_page: Int)

    /**
     * 刷新数据失败
     */
    fun updateGreaterError()

    /**
     * 点赞成功
     */
    fun zanSuccess(zan:String)

    /**
     * 查询好友
     */
    fun getFriendsSuccess(result : FriendListResp?)
    /**
     * 查询好友失败
     */
    fun getFriendsError(msg : String)

    /**
     * 评论
     */
    fun pinlenSuccess()
    /**
     * 查询更多好友
     */
    fun getFriendsMoreSuccess(result: FriendListResp)
}
