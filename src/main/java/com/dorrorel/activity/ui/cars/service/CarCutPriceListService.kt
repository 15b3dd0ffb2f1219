/*
 * Declares the Retrofit call for a series' cut-price car list in a city.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.CarSeriesCutPriceSetModel
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarCutPriceListService {
    /**
     * sortType is passed through unchanged, and CACHEQUERY is sent as true or false, defaulting to
     * false.
     */
    @GET("newcar/Series/cutPrice")
    fun getCarList(
            @Query("cityId") cityId: Int,
            @Query("seriesId") seriesId: Int,
            @Query("sortType") sortType: Int,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<CarSeriesCutPriceSetModel>>
}
