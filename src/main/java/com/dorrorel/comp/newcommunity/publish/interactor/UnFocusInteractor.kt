/*
 * Callbacks that deliver recommended friends and report a successful follow.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.RecomFriend

/**
 * 未关注Interactor
 */
interface UnFocusInteractor {
    /**
     * The list is non-null, so an empty result arrives as an empty list rather than null.
     */
    fun getRecommendList(recommendList: List<RecomFriend>)
    /**
     * 关注成功
     */
    fun followSuccess(uid:Long,followResult: FollowResult)
}
