/*
 * Receives the interactor and the error from a failed HotBrand cache load and deliberately leaves
 * both untouched, so no callback runs.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrand
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

object CacheErrorConsumer : BiConsumer<LoadMoreInteractor<HotBrand>, Throwable> {
    override fun accept(interactor: LoadMoreInteractor<HotBrand>, throwable: Throwable) {

    }
}
