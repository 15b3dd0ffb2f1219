/*
 * Callbacks that a video detail screen receives as video info, comment pages, posting, praise,
 * favorite, follow and report requests finish. Most requests report through a success and failure
 * pair, and the three loads also get a start call; showProgress and hideProgress bracket work that
 * shows a progress indicator.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.comp.articles.reply.data.ArticleReplyItem
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.views.floating.IMission
import com.dorrorel.data.entity.VideoDetailInfo

interface VideoDetailInteractor : IMission {
    fun onLoadVideoInfoStart()

    fun onLoadVideoInfoSuccess(t: VideoDetailInfo)

    fun onLoadVideoInfoFailure(errorMsg: String)

    fun onLoadVideoCommentStart()

    /**
     * hasMore is nullable and defaults to false, so a caller that omits it reports that no further
     * page exists.
     */
    fun onLoadVideoCommentSuccess(t:ArticleReplyItemList , hasMore:Boolean? = false)

    fun onLoadVideoCommentFailure(errorMsg: String)

    fun onLoadMoreCommentStart()

    fun onLoadMoreCommentSuccess(t:ArticleReplyItemList, hasMore:Boolean? = false)

    fun onLoadMoreCommentFailure(errorMsg: String)

    fun onCommentSuccess(item: ArticleReplyItem, message: String?)

    fun onCommentFailure(errMsg: String)

    /**
     * Praise has only this success callback; no failure callback exists for it here.
     */
    fun onPraiseSuccess()

    fun onFavoriteFailure(errMsg:String)

    fun onFavoriteSuccess(message:String)

    fun onFollowFailure(message: String)

    /**
     * followStatus and uid come back together so the receiver can update the follow state of that
     * specific user.
     */
    fun onFollowSuccess(message: String, followStatus: Int,uid:Long)

    fun onChildCommentSuccess(item: ArticleReplyItem, message: String?)

    fun onReportFailure(message: String)

    fun onReportSuccess(message: String)

    fun showProgress(message: String? = null)

    fun hideProgress()
}
