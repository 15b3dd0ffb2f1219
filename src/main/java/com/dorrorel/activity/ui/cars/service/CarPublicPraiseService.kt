package com.dorrorel.activity.ui.cars.service

import com.dorrorel.data.entity.ReputationListResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CarPublicPraiseService {

    /**
     * One page of owner reviews of a series; wid picks the review tag, 0 for all.
     */
    @GET("ver900/reputation/getReputationList")
    fun getReputationList(
            @Query("pserid") seriesId: Int,
            @Query("wid") wid: Int,
            @Query("page") page: Int,
            @Query("limit") limit: Int,
            @Query("CACHEQUERY") cache: Boolean
    ): Observable<Result<ReputationListResp>>
}
