/*
 * Defines the view-side callbacks the short-video details presenter reports to, on top of progress
 * and mission behaviour from IProgress and IMission. Most requests have a success and a failure
 * callback: details loading, top-level and child replies, and refreshing and paging replies.
 * Favorite, praise and follow report only success, and recommendations report a list, a has-more
 * flag and a failure flag.
 */
package com.dorrorel.activity.ui.shortvideo.details

import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp
import com.dorrorel.comp.articles.IProgress
import com.dorrorel.comp.views.floating.IMission
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.ReplyItem
import com.dorrorel.data.entity.ShortVideoEntity

interface ShortVideoDetailsInteractor : IProgress, IMission  {
    fun updateViewVisibleStatus(visible: Boolean)

    fun showDetailsData(data: VideoDetailResp)

    fun showErrorMessage(errorMessage: String)

    fun onReplySuccess(item: ReplyItem)

    fun onChildReplySuccess(item: ReplyItem)

    fun onReplyError(message: String)

    fun onFavoriteSuccess(favoriteAction: String?)

    fun onVideoPraiseSuccess(praiseAction: String?, id: Int)

    fun onPraiseSuccess(item: ReplyItem)

    /**
     * The uid is passed back with the response so the view knows which user the follow result
     * belongs to.
     */
    fun onFollowSuccess(data: FollowResponse, uid: Long)

    fun updateData(mList: ArrayList<ShortVideoEntity>, mHasMore: Boolean)

    fun showMessage(message: String?)

    fun loadRecommendFailure(isFailure: Boolean)

    fun onRefreshSuccess(data: List<ReplyItem>?, hasMore: Boolean)

    fun onRefreshFailure(errorMessage: String)

    fun onMoreSuccess(data: List<ReplyItem>?, hasMore: Boolean)

    fun onMoreFailure(errorMessage: String)
}
