/*
 * Adds start, success and failure events for collecting a forum and for refreshing content to the
 * generic refresh and load-more search callbacks it extends.
 */
package com.dorrorel.activity.ui.pub.interactor

import com.dorrorel.data.entity.ForumCollectEntity

interface SearchCommunityInteractor<T> :SearchNewInteractor<T>{
    fun onCollectStart()

    fun onCollectSuccess(action: String,data:ForumCollectEntity)

    fun onCollectFailure(msg: String)

    fun onContentRefreshStart()

    fun onContentRefreshSuccess(data:T,hasMore:Boolean)

    fun onContentRefreshFailure(msg: String)
}
