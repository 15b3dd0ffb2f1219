/*
 * Declares the Retrofit call that loads a brand's car series as an Observable of
 * Result<CarBrandDetail>.
 */
package com.dorrorel.activity.ui.pub.service

import com.dorrorel.data.entity.CarBrandDetail
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 *车型列表
 */
interface CarBrandInfoService {
    /**
     * Only bId is required; CACHEQUERY defaults to false and is sent as an ordinary query
     * parameter.
     */
    @GET("ver903/search/getSeriesByBrand")
    fun getBrandInfo(@Query("bId") brandId: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CarBrandDetail>>
}
