/*
 * Result callbacks for a filtered post list. LoadMoreInteractor supplies paging of FilterPosts,
 * and these add the outcomes of following a user and of refreshing the user entities.
 */
package com.dorrorel.activity.ui.articles.interactor

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder
import com.dorrorel.data.entity.FilterPosts
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface FilteredPostInteractor : LoadMoreInteractor<FilterPosts> {
    /**
     * A success carries the row holder, list and position so the receiver can update that row,
     * while a failure gets only the holder and the message.
     */
    fun followSuccess(userId: Long, response: FollowResponse, itemHolder: CommunityIrUserItemHolder?, rv: RecyclerView?,
                      position: Int)

    fun followFailure(userId: Long, itemHolder: CommunityIrUserItemHolder?, error: String)

    fun refreshIrUserSuccess(t: PostIrUserEntities)

    fun refreshIrUserFailure()
}
