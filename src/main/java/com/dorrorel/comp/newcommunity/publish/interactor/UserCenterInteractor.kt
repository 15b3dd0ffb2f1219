package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CollectNumBean
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean

/**
 * 用户中心Interactor
 */
interface UserCenterInteractor {
    /**
     * 更新用户资料
     */
    fun updateMemberInfo(memberInfo: MemberInfo)


    /**
     * 关注成功
     */
    fun followSuccess(followResult: FollowResult)

    /**
     * 关注失败
     */
    fun followFailed()

    /**
     * 拉黑用户成功
     */
    fun setBlackListSuccess()

    /**
     * 更新铁粉用户资料（用于获取个人喜欢内容收藏数）
     */
    fun updateXcarMemberInfo(memberInfo: XcarMemberInfoBean)

    /**
     * 更新收藏数
     */
    fun getCollectNums(collectNumBean: CollectNumBean)
}
