/*
 * Retrofit endpoint that fetches detail by type and id, emitting a Result-wrapped response as an
 * Observable.
 */
package com.dorrorel.activity.ui.demotion

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DemotionApiService {
    @GET("other/demotion/detail")
    fun getDemotionDetail(@Query("type") type: Int?, @Query("id") id: String?
    ): Observable<Result<DemotionDetailResp>>
}
