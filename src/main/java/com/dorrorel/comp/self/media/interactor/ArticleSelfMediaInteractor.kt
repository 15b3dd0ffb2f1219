package com.dorrorel.comp.self.media.interactor

import com.dorrorel.data.entity.FixedPosListItem
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * The self-media home list: list phases (a page may be null), the label row, follow and the
 * user's enrollment check.
 */
interface ArticleSelfMediaInteractor<T> : LoadMoreInteractor<T?> {
    fun onRefreshLabelListSuccess(list: List<FixedPosListItem>)
    fun onFollowSuccess(message: String, followStatus: Int)
    fun onFollowFailure(message: String)
    fun onUserCheckSuccess(status: Int, message: String)
}
