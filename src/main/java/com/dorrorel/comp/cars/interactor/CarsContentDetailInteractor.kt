/*
 * Callbacks a view implements to receive a loaded car detail or a load failure.
 */
package com.dorrorel.comp.cars.interactor

import com.dorrorel.data.entity.CarsDetailInfo

interface CarsContentDetailInteractor<T> {
    fun onSuccess(data: CarsDetailInfo);

    fun onFailure()
}
