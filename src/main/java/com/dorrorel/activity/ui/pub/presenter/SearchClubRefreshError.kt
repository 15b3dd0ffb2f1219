/*
 * Handles a failed club-search refresh. Any throwable, including null, is replaced by the app's
 * network-error string, which is passed to onRefreshFailure on the interactor.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.SearchClubResult
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

internal object SearchClubRefreshError : BiConsumer<LoadMoreInteractor<SearchClubResult>, Throwable> {
    override fun accept(interactor: LoadMoreInteractor<SearchClubResult>, error: Throwable?) {
        val message = sGetApplicationContext().getString(R.string.text_net_error)
        interactor.onRefreshFailure(message)
    }
}
