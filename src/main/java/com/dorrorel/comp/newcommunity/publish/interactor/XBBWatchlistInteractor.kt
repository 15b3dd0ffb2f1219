/*
 * Declares callbacks for the XBB watchlist feed: recommended friends, friend circle pages for
 * first load, update and more, comment lists, IDou info, and the outcomes of praise, collection
 * and report actions.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.IDouInfo
import com.dorrorel.comp.newcommunity.publish.data.RecomFriend
import com.dorrorel.data.entity.Response

interface XBBWatchlistInteractor {

    fun getRecommendList(recommendList: List<RecomFriend>)

    fun updatePraiseComment(isPraise: Boolean)

    fun updatedoCollection()

    /**
     * The friend circle callbacks take ArrayList rather than List, so callers must pass that
     * concrete mutable type.
     */
    fun updateList(recommendList: ArrayList<FriendCircle>)

    fun getFriendCircle(recommendList: ArrayList<FriendCircle>)

    fun updateCommentList(bean: CommentListBean)

    fun updatedoThreadPraise()

    fun getIDou(data: IDouInfo?)

    fun updateReword()

    fun updateReptort(success: Response)

    fun getMoreList(recommendList: ArrayList<FriendCircle>)

    fun finishRefresh()
}
