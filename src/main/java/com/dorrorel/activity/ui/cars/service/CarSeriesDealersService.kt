/*
 * Declares the Retrofit call listing dealers for a car series in a city.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.DealerSetModel
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarSeriesDealersService {
    /**
     * seriesId and cityId are required, and CACHEQUERY defaults to false.
     */
    @GET("ver720/Dealers/seriesDealersList")
    fun getDealers(
            @Query("seriesId") seriesId: Int,
            @Query("cityId") cityId: Int,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<DealerSetModel>>
}
