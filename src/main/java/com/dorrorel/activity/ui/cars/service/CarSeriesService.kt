/*
 * Declares Retrofit calls for the header and tail sections of a series detail page and for a
 * favorites action. Both detail calls take the same seriesId, cityId and CACHEQUERY set.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarSeriesService {
    @GET("newcar/SeriesDetail/seriesHeader")
    fun getSeriesHeaderInfo(
            @Query("seriesId") seriesId: Int,
            @Query("cityId") cityId: Int,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<CarSeriesInfo>>

    /**
     * Same query as getSeriesHeaderInfo on a different path, and it returns the same CarSeriesInfo
     * type.
     */
    @GET("newcar/SeriesDetail/seriesTail")
    fun getSeriesBottomInfo(
            @Query("seriesId") seriesId: Int,
            @Query("cityId") cityId: Int,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<CarSeriesInfo>>

    /**
     * Shares its path with ContrastService.getFavoriteCarInfo, but here action, type and id have
     * no defaults.
     */
    @GET("ver920/myxcar/favoritesCar")
    fun favoritesCar(@Query("action") action: String, @Query("type") type: Int, @Query("id") id: Int): Observable<Result<RequestResult>>
}
