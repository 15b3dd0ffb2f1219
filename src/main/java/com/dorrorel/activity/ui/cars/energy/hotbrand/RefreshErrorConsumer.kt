/*
 * Turns a failed HotBrand refresh into a refresh-failure callback carrying the error's text.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrand
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

object RefreshErrorConsumer : BiConsumer<LoadMoreInteractor<HotBrand>, Throwable> {
    override fun accept(interactor: LoadMoreInteractor<HotBrand>, throwable: Throwable) {
        val message = throwable.message
        // A throwable without a message is reported as an empty string, so onRefreshFailure always
        // receives non-null text.
        interactor.onRefreshFailure(message ?: "")
    }
}
