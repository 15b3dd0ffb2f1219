/*
 * Declares the Retrofit GET endpoint that returns the new-energy brand series list for a brand id.
 */
package com.dorrorel.activity.ui.cars.energy.hotbrand

import com.dorrorel.activity.ui.cars.energy.hotbrand.data.HotBrand
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新能源品牌车系列表
 */
interface HotBrandService {
    /**
     * Callers that omit cache send CACHEQUERY=false.
     */
    @GET("ver920/Car/energyBrandSeriesList")
    fun getHotBrand(@Query("pbid") pbid: Int, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<HotBrand>>
}
