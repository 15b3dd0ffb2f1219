/*
 * Callbacks through which the forum presenter delivers a forum list or reports a failure.
 */
package com.dorrorel.activity.ui.community.forum.interactor

interface CommunityForumInteractor<T> {
    fun onSuccess(t: T?, isCommon: Boolean? = false)

    fun onFailure()
}
