/*
 * Supplies an error handler of the same shape as the refresh handlers, one that leaves the
 * interactor untouched.
 */
package com.dorrorel.activity.ui.cars.findcars.discount

import com.dorrorel.activity.ui.cars.findcars.discount.data.Discount
import io.reactivex.functions.BiConsumer

// Failures while reading the cached response are ignored.
object NoOpErrorConsumer : BiConsumer<DiscountInteractor<Discount>, Throwable>{
    @Throws(Exception::class)
    override fun accept(interactor: DiscountInteractor<Discount>, throwable: Throwable) {
        // Nothing is shown and nothing is rethrown.
        return
    }
}
