/*
 * Handles a failed short-video refresh. Every throwable becomes the app's network-error string,
 * which is passed to the interactor's refresh-failure callback. The error's own details are
 * dropped.
 */
package com.dorrorel.activity.ui.pub.presenter

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

internal object PublishShortVideoRefreshError : BiConsumer<LoadMoreInteractor<ShortVideo>, Throwable> {
    override fun accept(interactor: LoadMoreInteractor<ShortVideo>, error: Throwable) {
        val message = sGetApplicationContext().getString(R.string.text_net_error)
        interactor.onRefreshFailure(message)
    }
}
