/*
 * Adds success and failure callbacks for a follow request to the load-more view callbacks.
 */
package com.dorrorel.activity.ui.articles.newcar.interactor

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface ArticleNewCarInteractor<T> : LoadMoreInteractor<T> {
    fun onFollowSuccess(msg: String, status: Int)
    fun onFollowFailure(errorMsg: String)
}
