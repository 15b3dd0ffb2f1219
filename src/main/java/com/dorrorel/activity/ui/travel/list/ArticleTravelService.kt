/*
 * Retrofit endpoint that pages the travel article list. offset is the start position and limit is
 * how many items to fetch, 20 by default; CACHEQUERY defaults to false.
 */
package com.dorrorel.activity.ui.travel.list

import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleTravelService {
    /**
     * offset   int	起始位置
     * limit int[optional, default 20]	获取多少条数据
     * */
    @GET("bbs/travels/getlists")
    fun getArticleTravelList(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<com.dorrorel.lib.rx.data.Result<TravelData>>
}
