/*
 * Reports an error to a detail-container interactor by calling its onFailure; it is a singleton
 * BiConsumer with no state of its own.
 */
package com.dorrorel.comp.cars.presenter

import com.dorrorel.comp.cars.interactor.CarsDetailContainerInteractor
import com.dorrorel.data.entity.CarsDetailInfo
import io.reactivex.functions.BiConsumer

object CarsDetailFailureConsumer : BiConsumer<CarsDetailContainerInteractor<CarsDetailInfo>, Throwable> {

    override fun accept(carsDetailContainerInteractor: CarsDetailContainerInteractor<CarsDetailInfo>, throwable: Throwable) {
        // The throwable is discarded, so no error details reach the interactor.
        carsDetailContainerInteractor.onFailure()
    }
}
