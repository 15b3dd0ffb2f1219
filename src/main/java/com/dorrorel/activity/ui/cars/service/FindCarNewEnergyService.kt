/*
 * Declares a Retrofit call to the brands-list endpoint whose result is read as FindCarNewEnergy.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.FindCarNewEnergy
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FindCarNewEnergyService {

    /**
     * Only CACHEQUERY is sent, and it defaults to false.
     */
    @GET("ver920/Brands/getBrandsList")
    fun getNewEnergy(
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<FindCarNewEnergy>>

}
