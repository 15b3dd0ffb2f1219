package com.dorrorel.comp.newcommunity.publish.interactor

/**
 * 社区关注Interactor
 */
interface CommunityFocusInteractor {
    /**
     * 更新页面状态
     */
    fun updatePageState(state:Int)

    /**
     * 切换Fragment
     */
    fun switchFragment(fragmentType:Int)
}
