/*
 * Declares the Retrofit call that fetches one reputation detail by its id.
 */
package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.ReputationDetailResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ReputationDetailService {

    /**
     * rid is a String with no default, so every call must supply it. CACHEQUERY defaults to false.
     */
    @GET("ver900/reputation/getReputation")
    fun getReputation(
            @Query("rid") rid: String,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<ReputationDetailResponse>>
}
