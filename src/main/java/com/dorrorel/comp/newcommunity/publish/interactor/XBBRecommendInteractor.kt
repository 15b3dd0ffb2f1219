/*
 * Declares callbacks for the XBB recommend feed: first and next recommend pages, the channel list,
 * load failures and like failures by tid. Every list arrives nullable, so implementers handle null
 * as well as empty.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.Channel
import com.dorrorel.comp.newcommunity.publish.data.RecommendData

interface XBBRecommendInteractor {

    /**
     * 获取XBB推荐列表成功
     */
    fun getRecommendList(recommendList: List<RecommendData>?)

    /**
     * 获取XBB推荐列表失败
     */
    fun loadFailed()

    /**
     * 点赞失败
     */
    fun likeFailed(tid: String)

    /**
     * 获得频道列表
     */
    fun getChannelList(channelList: List<Channel>?)

    /**
     * 加载更多XBB推荐列表
     */
    fun loadMoreRecommendList(recommendList: List<RecommendData>?)

}
