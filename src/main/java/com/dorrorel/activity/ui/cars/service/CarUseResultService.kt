/*
 * Declares the Retrofit call for a paged car selection list.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.CarConditionResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarUseResultService {
    /**
     * Kotlin names differ from the query keys, so size is sent as pageSize and order as sortType.
     * action defaults to 2 and CACHEQUERY defaults to false.
     */
    @GET("ver852/Car/usefulCarSelection")
    fun getCarUseData(
            @Query("id") id: Int,
            @Query("page") page: Int,
            @Query("pageSize") size: Int,
            @Query("sortType") order: Int,
            @Query("CACHEQUERY") cache: Boolean = false,
            @Query("action") action: Int = 2
    ): Observable<Result<CarConditionResult>>
}
