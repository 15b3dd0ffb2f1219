/*
 * Callbacks for the forum search screen: search results or a failure message, and the start,
 * success or failure of a collect request.
 */
package com.dorrorel.activity.ui.community.forum.search

import com.dorrorel.data.entity.ForumCollectEntity

interface SearchForumInteractor<T> {
    fun onRefreshSuccess(data: T)

    fun onRefreshFailure(msg: String)

    fun onCollectSuccess(action: String, data: ForumCollectEntity)

    fun onCollectFailure(msg: String)

    fun onCollectStart()
}
