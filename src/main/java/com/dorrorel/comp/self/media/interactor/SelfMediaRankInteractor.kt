package com.dorrorel.comp.self.media.interactor

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * The self-media rank list: list phases (a page may be null) and following a ranked user.
 */
interface SelfMediaRankInteractor<T> : LoadMoreInteractor<T?> {
    fun onFollowSuccess(message: String, followStatus: Int)
    fun onFollowFailure(message: String)
}
