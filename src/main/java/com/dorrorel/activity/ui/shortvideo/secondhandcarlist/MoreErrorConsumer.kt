/*
 * Reports any load-more error to the interactor as the single network-error string.
 */
package com.dorrorel.activity.ui.shortvideo.secondhandcarlist

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object MoreErrorConsumer : BiConsumer<SecondHandCarListInteractor, Throwable> {
    override fun accept(interactor: SecondHandCarListInteractor, throwable: Throwable) {
        // The throwable is never read, so every failure shows this same text.
        val msg = sGetApplicationContext().getString(R.string.text_net_error)
        interactor.onMoreFailure(msg)
    }
}
