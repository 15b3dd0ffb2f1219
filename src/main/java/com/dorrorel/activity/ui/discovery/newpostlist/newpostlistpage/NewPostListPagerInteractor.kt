/*
 * Declares the callbacks a post list page receives: follow results for recommended users and for
 * feed items, a no-permission outcome, header digest updates and IR user refresh results. These
 * sit on top of the load-more callbacks inherited from LoadMoreInteractor, typed here with a
 * nullable PostListModel.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.entity.PostListModel
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserItemHolder
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * Implementers must supply bodies for all eight callbacks declared here, since none of them has a
 * default.
 */
interface NewPostListPagerInteractor : LoadMoreInteractor<PostListModel?> {

    /**
     * 关注失败
     */
    fun onFollowFailed(userId: Long, recommendHolder: NewPostRecommendUserItemHolder?, message: String)

    /**
     * 关注成功
     */
    fun onFollowSuccess(userId: Long, response: FollowResponse?, recommendHolder: NewPostRecommendUserItemHolder?, rv: RecyclerView?, position: Int, isAdd: Boolean)


    /**
     * 关注推荐 关注成功的回调
     */
    fun onFeedFollowSuccess(msg: String?, state: Int)

    /**
     * Failure counterpart of onFeedFollowSuccess, which passes only a possibly null message and no
     * state value.
     */
    fun onFeedFollowFailed(msg: String?)


    /**
     * 走了接口 但是并没有权限
     */
    fun onNoPermission(message: String?, cache: Boolean)

    /**
     * 更新 当前板块内的HeaderView List
     */
    fun onUpdateTitleData(digestList: List<DigestItem>)

    /**
     * 授权给 IR 的UserId刷新成功
     */
    fun refreshIrUserSuccess(postIrUser: PostIrUserEntities)

    /**
     * 授权给 IR 的UserId刷新失败
     */
    fun refreshIrUserFailure(errorMsg: String)
}
