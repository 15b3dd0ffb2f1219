/*
 * Retrofit endpoint that fetches the series list of one brand. It emits a Result that wraps a
 * SeriesSelectResp, and the CACHEQUERY flag is sent along as a query parameter.
 */
package com.dorrorel.activity.ui.cars.findcars

import com.dorrorel.activity.ui.cars.findcars.seriesselector.entity.SeriesSelectResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface FindCarService {

    @GET("newcar/brands/getBrandSeriesListNew")
    fun getCarSeriesList(
        @Query("brandId") brandId: Int,
        @Query("CACHEQUERY") cache: Boolean
    ): Observable<Result<SeriesSelectResp>>
}
