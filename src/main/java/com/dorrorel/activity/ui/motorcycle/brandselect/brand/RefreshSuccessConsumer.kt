/*
 * Forwards a successfully loaded CarBrands result to the interactor's onRefreshSuccess, matching
 * RefreshFailureConsumer on the error path.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect.brand

import com.dorrorel.data.entity.CarBrands
import io.reactivex.functions.BiConsumer

internal class RefreshSuccessConsumer : BiConsumer<MotoBrandSlideInteractor, CarBrands> {

    @Throws(Exception::class)
    override fun accept(stFindCarsInteractor: MotoBrandSlideInteractor, data: CarBrands) {
        // The brands are passed on as received, with no filtering here.
        stFindCarsInteractor.onRefreshSuccess(data)
    }
}
