/*
 * Reports an error to a content-detail interactor by calling its onFailure; it is a singleton
 * BiConsumer with no state of its own.
 */
package com.dorrorel.comp.cars.presenter

import com.dorrorel.comp.cars.interactor.CarsContentDetailInteractor
import com.dorrorel.data.entity.CarsDetailInfo
import io.reactivex.functions.BiConsumer

object CarsContentDetailFailureConsumer : BiConsumer<CarsContentDetailInteractor<CarsDetailInfo>, Throwable> {

    override fun accept(carsContentDetailInteractor: CarsContentDetailInteractor<CarsDetailInfo>, throwable: Throwable) {
        // The throwable is discarded, so no error details reach the interactor.
        carsContentDetailInteractor.onFailure()
    }
}
