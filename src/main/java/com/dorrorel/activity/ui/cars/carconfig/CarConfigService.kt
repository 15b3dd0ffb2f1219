/*
 * Declares one Retrofit GET request that loads a series' parameter configuration for a city,
 * narrowed by optional car attributes, and returns it as an RxJava Observable of
 * Result<CompareResult>.
 */
package com.dorrorel.activity.ui.cars.carconfig

import com.dorrorel.data.entity.CompareResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarConfigService {

    /**
     * Retrofit drops null query arguments, so callers pass only the filters they use; CACHEQUERY
     * is always sent, false unless the caller sets it.
     */
    @GET("ver904/Pconfig/getParamsConfig")
    fun getParamsConfig(@Query("seriesId") seriesId: Long?,
                        @Query("cityId") cityId: Long?,
                        @Query("action") action: Int?,
                        @Query("carYear") carYear: String?,
                        @Query("transmission") transmission: String?,
                        @Query("displacement") displacement: String?,
                        @Query("peakpower") peakpower: String?,
                        @Query("pedm") pedm: String?,
                        @Query("carId") carId: String?,
                        @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CompareResult>>
}
