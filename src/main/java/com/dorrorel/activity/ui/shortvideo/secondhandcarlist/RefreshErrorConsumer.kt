/*
 * Reports any refresh error to the interactor as the single network-error string.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object RefreshErrorConsumer : BiConsumer<SecondHandCarListInteractor, Throwable> {
    override fun accept(interactor: SecondHandCarListInteractor, throwable: Throwable) {
        // Every throwable, whatever its cause, yields this same message, sent through
        // onRefreshFailure rather than onMoreFailure.
        val msg = sGetApplicationContext().getString(R.string.text_net_error)
        interactor.onRefreshFailure(msg)
    }
}
