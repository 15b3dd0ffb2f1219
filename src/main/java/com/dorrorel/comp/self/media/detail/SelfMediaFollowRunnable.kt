package com.dorrorel.comp.self.media.detail

/**
 * Follows or unfollows the article's author; the presenter picks the action from the current
 * follow state.
 */
internal class SelfMediaFollowRunnable(private val activity: SelfMediaDetailActivity) : Runnable {

    override fun run() {
        activity.presenter?.let { it.addOrRemoveFollow(it.getAuthorId()) }
    }

}
