/*
 * Passes a freshly refreshed HotBrand on to the interactor as a refresh success.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrand
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.functions.BiConsumer

object RefreshSuccessConsumer : BiConsumer<LoadMoreInteractor<HotBrand>, HotBrand> {
    override fun accept(interactor: LoadMoreInteractor<HotBrand>, brand: HotBrand?) {
        // A null brand triggers no callback, so the interactor is never told this refresh
        // finished.
        if (brand != null) {
            interactor.onRefreshSuccess(brand, false)
        }
    }
}
