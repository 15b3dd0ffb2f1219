/*
 * Declares the Retrofit video endpoints: one fetches a video list, the other pages through further
 * videos for an id. Every parameter has a Kotlin default, so callers can leave any of them out.
 */
package com.dorrorel.activity.ui.articles.service

import com.dorrorel.activity.ui.articles.data.ArticleVideoList
import com.dorrorel.data.entity.ArticleVideoNext
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 视频
 * */
interface ArticleVideoService {
    @GET("feed/Video/getlist")
    fun getVideoData(
        @Query("uid") uid: String = "",
        @Query("limit") limit: Int = 20,
        @Query("CACHEQUERY") cache:Boolean = false
    ): Observable<Result<ArticleVideoList>>

    /**
     * The Kotlin parameter is named uid but is sent as the id query parameter.
     */
    @GET("ver900/videolist/videoList")
    fun getVideoNextListData(
        @Query("id") uid: Int = 0,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("CACHEQUERY") cache:Boolean = false
    ): Observable<Result<ArticleVideoNext>>
}
