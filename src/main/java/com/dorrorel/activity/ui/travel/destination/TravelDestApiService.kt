/*
 * Retrofit endpoint that loads destination search data, delivered as an RxJava Observable of
 * Result.
 */
package com.dorrorel.activity.ui.travel.destination

import com.dorrorel.activity.ui.travel.destination.entity.TravelSearchEntity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface TravelDestApiService {

    /**
     * cache is sent as the CACHEQUERY query parameter.
     */
    @GET("bbs/travels/destinationsearch")
    fun getTravelSearchData(@Query("CACHEQUERY") cache: Boolean = false): Observable<Result<TravelSearchEntity>>
}
