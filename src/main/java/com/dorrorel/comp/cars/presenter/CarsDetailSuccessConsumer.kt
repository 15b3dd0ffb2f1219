/*
 * Hands a loaded CarsDetailInfo to a detail-container interactor as a singleton BiConsumer with no
 * state, in the same way as the content-detail success consumer.
 */
package com.dorrorel.comp.cars.presenter

import com.dorrorel.comp.cars.interactor.CarsDetailContainerInteractor
import com.dorrorel.data.entity.CarsDetailInfo
import io.reactivex.functions.BiConsumer

object CarsDetailSuccessConsumer : BiConsumer<CarsDetailContainerInteractor<CarsDetailInfo>, CarsDetailInfo> {

    override fun accept(carsDetailContainerInteractor: CarsDetailContainerInteractor<CarsDetailInfo>, data: CarsDetailInfo) {
        // The data goes to onSuccess unchanged.
        carsDetailContainerInteractor.onSuccess(data)
    }
}
