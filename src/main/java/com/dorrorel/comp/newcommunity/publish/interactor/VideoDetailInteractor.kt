/*
 * Declares callbacks for a video detail screen: the video, its comment list and added comments,
 * friend lists with paging and errors, activity details, and the outcomes of thread and comment
 * actions. Most action callbacks receive the raw Response rather than a parsed bean, which leaves
 * any status check to the implementer.
 */
package com.dorrorel.comp.newcommunity.publish.interactor

import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.core.newframe.data.ActivityDetails
import com.dorrorel.data.entity.Response

interface VideoDetailInteractor {
	/**
	 * 获取视频数据失败
	 */
	fun getVideoError()

	/**
	 * 更新评论的点赞信息
	 */
	fun updatePraiseComment(isPraise: Boolean)

	/**
	 * Delivers the loaded VideoDetail; getVideoError is the failure counterpart.
	 */
	fun updateVideoDetail(info: VideoDetail)

	fun updateCommentList(bean: CommentListBean)

	fun updateAddComment(tid: CommentLists)

	/**
	 * 更新收藏信息
	 */
	fun updatedoCollection(tid: Response)

	/**
	 * 加载好友信息成功
	 */
	fun getFriendsSuccess(item: FriendListResp?)

	/**
	 * 加载更多好友信息成功
	 */
	fun getFriendsMoreSuccess(result: FriendListResp)

	/**
	 * 加载好友信息失败
	 */
	fun getFriendsError(errorMsg: String)
	
	/**
	 * 评论置顶
	 */
	fun doXcommentTop(success: Response)

	/**
	 * 评论屏蔽
	 */
	fun doXcommentDelCommon(success: Response)

	/**
	 * 不感兴趣
	 */
	fun updatedoThreadNoInterest(success: Response)

	/**
	 * 更新视频点赞信息
	 */
	fun updatedoThreadPraise(tid: Response)

	fun updatedoThreadDelete(success: Response)

	/**
	 * 评论举报成功
	 */
	fun updateReword(tid: Response)

	/**
	 * 回复评论举报成功
	 */
	fun updateReptort(tid: Response)

	fun updatedoThreadTop(tid: Response)

	fun updatedoThreadPermission(tid: Response)

	/**
	 * 关注更新
	 */
	fun updatesetFollow(tid: Response)

	/**
	 * isPraise is typed Any, so implementers must check its runtime type before use.
	 */
	fun updateReasonComment(isPraise: Any)

	fun responseActivityDetails(data: ActivityDetails)

	fun updateAddCommentError()

	/**
	 * msg may be null, so implementers must handle a missing message.
	 */
	fun showMessage(msg: String?)

}
