package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.ContactData
import com.dorrorel.comp.newcommunity.publish.data.FollowResult

/**
 * 关注/粉丝Interactor
 */
interface ContactInteractor {
    /**
     * 刷新数据
     */
    fun refreshList(contactList: List<ContactData>)
    /**
     * 刷新完成
     */
    fun refreshComplete()

    /**
     * 加载更多数据
     */
    fun loadMoreList(contactList: List<ContactData>)
    /**
     * 加载更多
     */
    fun loadMoreComplete()
    /**
     * 加载失败
     */
    fun loadMoreFailed()
    /**
     * 加载完成
     */
    fun loadMoreEnd()
    /**
     * 页面状态改变
     */
    fun updatePageState(state:Int)

    /**
     * 关注成功
     */
    fun followSuccess(uid:Long,followResult: FollowResult)
    /**
     * 关注失败
     */
    fun followFailed()
    /**
     * 添加通讯录成功
     */
    fun addAddressBookSuccess(result: Any)
    /**
     * 添加通讯录失败
     */
    fun addAddressBookFailed()
}
