/*
 * Handles an error by calling the fragment's refresh-failure callback with a fixed network-error
 * message.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

object CacheErrorConsumer : BiConsumer<QuoteFragment, Throwable> {
    override fun accept(quoteFragment: QuoteFragment, t: Throwable) {
        // The throwable is ignored, so every error produces the same text.
        quoteFragment.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
    }
}
