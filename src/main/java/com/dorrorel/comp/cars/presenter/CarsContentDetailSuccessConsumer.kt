/*
 * Hands a loaded CarsDetailInfo to a content-detail interactor as a singleton BiConsumer with no
 * state.
 */
package com.dorrorel.comp.cars.presenter

import com.dorrorel.comp.cars.interactor.CarsContentDetailInteractor
import com.dorrorel.data.entity.CarsDetailInfo
import io.reactivex.functions.BiConsumer

object CarsContentDetailSuccessConsumer : BiConsumer<CarsContentDetailInteractor<CarsDetailInfo>, CarsDetailInfo> {

    override fun accept(carsContentDetailInteractor: CarsContentDetailInteractor<CarsDetailInfo>, data: CarsDetailInfo) {
        // The data is passed on unchanged to onSuccess.
        carsContentDetailInteractor.onSuccess(data)
    }
}
