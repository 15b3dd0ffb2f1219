/*
 * Accepts an error and does nothing, so failures leave the fragment untouched.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import io.reactivex.functions.BiConsumer

object UncheckErrorConsumer : BiConsumer<QuoteFragment, Throwable> {
    override fun accept(quoteFragment: QuoteFragment, t: Throwable) {
    }
}
