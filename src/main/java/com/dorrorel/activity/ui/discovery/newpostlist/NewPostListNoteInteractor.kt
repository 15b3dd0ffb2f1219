/*
 * Callbacks through which the fragment receives first-page posts, next-page posts, load failures
 * and failed likes.
 */
package com.dorrorel.activity.ui.discovery.newpostlist

import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListNoteBean

interface NewPostListNoteInteractor {
    fun getRecommendList(postListNoteBean: PostListNoteBean)
    fun likeFailed(tid: String)
    fun loadFailed()
    fun loadMoreRecommendList(postListNoteBean: PostListNoteBean)
}
