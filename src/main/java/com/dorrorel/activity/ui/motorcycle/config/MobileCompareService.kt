/*
 * Declares Retrofit GET endpoints for motorcycle configuration details, recommended cars to
 * compare, and compare parameters. Each call returns an RxJava Observable wrapping a Result, and
 * no request is sent until something subscribes.
 */
package com.dorrorel.activity.ui.motorcycle.config

import com.dorrorel.data.entity.MotoCars
import com.dorrorel.data.entity.MotoCompareResult
import com.dorrorel.data.entity.MotoConfigData
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MobileCompareService {

    /**
     * Kotlin fills in the default false for callers that omit cache, so the CACHEQUERY parameter
     * is still sent with every request.
     */
    @GET("motor/Pconfig/carConfigDetail")
    fun getConfigurationData(@Query("carId") carId: String,
                             @Query("cityId") cityId: Long, @Query("seriesId") seriesId: Long, @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<MotoConfigData>>

    @GET("motor/Car/recommendCarList")
    fun getCompareRecommendData(): Observable<Result<MotoCars>>

    @GET("motor/Pconfig/getParams")
    fun getCompareCarData(@Query("carId") carId: String, @Query("cityId") cityId: Long): Observable<Result<MotoCompareResult>>
}
