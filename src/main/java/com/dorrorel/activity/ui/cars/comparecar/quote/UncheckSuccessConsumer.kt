/*
 * Accepts any result and does nothing with either it or the fragment.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import io.reactivex.functions.BiConsumer

object UncheckSuccessConsumer : BiConsumer<QuoteFragment, Any> {
    override fun accept(quoteFragment: QuoteFragment, t: Any) {
    }
}
