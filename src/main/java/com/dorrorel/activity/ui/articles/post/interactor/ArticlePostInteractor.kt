/*
 * Adds follow-request callbacks to load-more paging: one for success with a message and status,
 * one for an error message.
 */
package com.dorrorel.activity.ui.articles.post.interactor

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface ArticlePostInteractor<T> : LoadMoreInteractor<T> {
    fun onFollowSuccess(msg: String, status: Int)

    fun onFollowFailure(errorMsg: String)
}
