/*
 * Passes a received quote response straight to the fragment's cache-success handler and keeps no
 * state of its own.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import com.dorrorel.activity.ui.cars.comparecar.quote.entity.QuoteResp

import io.reactivex.functions.BiConsumer

object CacheSuccessConsumer : BiConsumer<QuoteFragment, QuoteResp> {
    override fun accept(quoteFragment: QuoteFragment, t: QuoteResp) {
        quoteFragment.onCacheSuccess(t)
    }
}
