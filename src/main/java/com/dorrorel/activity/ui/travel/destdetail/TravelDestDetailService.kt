/*
 * Retrofit interface for the paged destination-detail request, sending location, type, class and
 * paging as query parameters.
 */
package com.dorrorel.activity.ui.travel.destdetail

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface TravelDestDetailService {
    @GET("bbs/travels/destination")
    fun getDestDetailData(@Query("locationId") locId: Int,
                          @Query("locationType") locType: Int,
                          @Query("offset") offset: Int,
                          @Query("limit") limit: Int,
                          @Query("classId") classId: Int,
                          @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<TravelDestDetailEntity>>
}
