package com.dorrorel.activity.ui.articles.live.interactor

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * Adds the outcome of switching a live notice reminder on or off to the load-more view contract.
 */
interface ArticleLiveInteractor<T> : LoadMoreInteractor<T> {
    fun onNotifySuccess(pos: Int, isNotifyOn: Boolean)

    fun onNotifyFailed()
}
