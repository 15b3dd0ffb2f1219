/*
 * Declares the Retrofit endpoints for the culture feed list and for following a user. Both list
 * methods call the same path with offset, limit, channel and category ids and a CACHEQUERY flag,
 * and getMotoData also sends an action parameter. Each returns an RxJava Observable of Result.
 */
package com.dorrorel.activity.ui.articles.service

import com.dorrorel.data.entity.Cultures
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 资讯-文化
 */
interface ArticleCultureService {
    @GET("feed/Culture/getlist")
    fun getData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: Int,
        @Query("category_id") categoryId: Int,
        @Query("CACHEQUERY") cache: Boolean
    ): Observable<Result<Cultures>>

    /**
     * action defaults to 1 but comes before cache, which has no default, so a caller that leaves
     * out action must pass cache by name.
     */
    @GET("feed/Culture/getlist")
    fun getMotoData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: Int,
        @Query("category_id") categoryId: Int,
        @Query("action") action: Int = 1,
        @Query("CACHEQUERY") cache: Boolean
    ): Observable<Result<Cultures>>

    @POST("myxcar/user/setFollow")
    @FormUrlEncoded
    fun setFollow(
        @Field("action") action: Int,
        @Field("uid") uid: Long
    ): Observable<Result<FollowResponse>>
}
