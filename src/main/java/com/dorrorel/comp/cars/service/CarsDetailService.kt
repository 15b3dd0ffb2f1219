/*
 * Retrofit declaration of the GET request for a car's whole info. It sends seriesId, carId and
 * type as query parameters and returns an Observable of the wrapped Result.
 */
package com.dorrorel.comp.cars.service

import com.dorrorel.data.entity.CarsDetailInfo
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarsDetailService {
    @GET("ver851/Wholeinfo/getWholeInfo")
    fun getWholeInfo(@Query("seriesId") seriesId: Long, @Query("carId") carId: Long, @Query("type") type: Int): Observable<Result<CarsDetailInfo>>
}
