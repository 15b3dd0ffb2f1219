/*
 * Declares Retrofit GET endpoints that return RxJava Observables. One fetches share details for a
 * series and car; the other fetches one page of reputation entries for a series. Each endpoint
 * also sends a CACHEQUERY flag as a query parameter.
 */
package com.dorrorel.comp.share.picture

import com.dorrorel.data.entity.ReputationListResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface PicShareService {
    /**
     * The response wraps ShareCarAllInfo, whose shareInfo holds the car details; every level of
     * the type is nullable.
     */
    @GET("ver851/Wholeinfo/getWholeInfoShare")
    fun getCarAllInfoForShare(
        @Query("seriesId")
        seriesId: Long,
        @Query("carId")
        carId: Long,
        @Query(
            "CACHEQUERY"
        )
        cache: Boolean
    ): Observable<Result<ShareCarAllInfo?>?>?

    @GET("ver900/reputation/getReputationList")
    fun getReputationList(
        @Query("pserid")
        seriesId: Int,
        @Query("wid")
        wid: Int,
        @Query(
            "page"
        )
        page: Int,
        @Query("limit")
        limit: Int,
        @Query("CACHEQUERY")
        cache: Boolean
    ): Observable<Result<ReputationListResp?>?>?

}
