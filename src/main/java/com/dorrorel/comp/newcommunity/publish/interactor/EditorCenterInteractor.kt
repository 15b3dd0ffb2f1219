/*
 * Callbacks for a member-info load and a follow request.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.EditorInfoBean
import com.dorrorel.comp.newcommunity.publish.data.FollowResult

/**
 * 社区达人中心Interactor
 */
interface EditorCenterInteractor {

    /**
     * 更新用户信息
     */
    fun updateMemberInfo(info: EditorInfoBean)

    /**
     * Even the error path receives an EditorInfoBean rather than a message.
     */
    fun updateMemberInfoError(info: EditorInfoBean)

    /**
     * 关注
     */
    fun followSuccess(followResult: FollowResult)
    /**
     * Follow failure carries no detail, unlike followSuccess, which receives a FollowResult.
     */
    fun followFailed()


}
