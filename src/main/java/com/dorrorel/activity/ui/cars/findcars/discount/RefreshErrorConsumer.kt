/*
 * Reports any refresh failure to the interactor's onRefreshFailure as the app's network-error
 * text.
 */
package com.dorrorel.activity.ui.cars.findcars.discount

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.findcars.discount.data.Discount
import com.dorrorel.configuration.sGetApplicationContext
import io.reactivex.functions.BiConsumer

object RefreshErrorConsumer : BiConsumer<DiscountInteractor<Discount>, Throwable> {
    @Throws(Exception::class)
    override fun accept(interactor: DiscountInteractor<Discount>, throwable: Throwable) {
        // Every error type, not only network ones, yields this one string.
        interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
    }
}
