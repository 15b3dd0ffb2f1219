/*
 * Retrofit GET endpoints for the camping list and detail, each wrapped in a Result that the
 * presenter unwraps with ResultFunc.
 */
package com.dorrorel.activity.ui.camping.list

import com.dorrorel.activity.ui.camping.detail.CampingDetailData
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleCampingService {
    /**
     * Paging uses offset and limit, and the default limit of 10 matches the presenter's page size.
     */
    @GET("bbs/camping/getlists")
    fun getArticleCampingList(@Query("offset") offset: Int,
                          @Query("limit") limit: Int = 10,
                          @Query("CACHEQUERY") isCache: Boolean = false): Observable<Result<CampingData>>

    @GET("bbs/camping/getdetails")
    fun getCampingDetail(@Query("bid") bid: Int,
                       @Query("CACHEQUERY") isCache: Boolean = false): Observable<Result<CampingDetailData>>
}
