/*
 * Declares the Retrofit GET endpoints that fetch one page of barrage comments for a video, each
 * returning an Observable of a Result that wraps a BarrageEntity.
 */
package com.dorrorel.comp.player.barrage

import com.dorrorel.data.entity.BarrageEntity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface BarrageService {

    /**
     * Pages by offset and limit; sort, limit and ctype take the defaults below when callers leave
     * them out.
     */
    @GET("ver843/Cms/getStepCommentList")
    fun getReplyList(
        @Query("newsId") id: Long,
        @Query("offset") offset: Int,
        @Query("sort") sort: String = "ups",
        @Query("limit") limit: Int = 20,
        @Query("ctype") ctype: Int = 5
    ): Observable<Result<BarrageEntity>>

    @GET("media/Comment/getStepCommentList")
    fun getSelfMediaReplyList(
        @Query("id") id: Long,
        @Query("offset") offset: Int,
        @Query("sort") sort: String = "ups",
        @Query("limit") limit: Int = 20,
        @Query("ctype") ctype: Int = 19
    ): Observable<Result<BarrageEntity>>
}
