/*
 * Declares the Retrofit endpoints for the aggregation list, praise and report actions on an xbb
 * item, adding a favorite, and following or unfollowing a user. The POST methods are form-encoded,
 * so their arguments go in the request body as fields, while the GET methods send theirs as query
 * parameters. Each returns an RxJava Observable of Result.
 */
package com.dorrorel.activity.ui.articles.service

import com.dorrorel.data.entity.Articles
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 微聚合
 */
interface ComboService {
    @GET("ver910/cms/aggregationList")
    fun getComboData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int = 20,
        @Query("id") id: Int
    ): Observable<Result<Articles>>


    /**
     * Same request as the overload above, plus a CACHEQUERY query parameter that is false by
     * default.
     */
    @GET("ver910/cms/aggregationList")
    fun getComboData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int = 20,
        @Query("id") id: Int,
        @Query("CACHEQUERY") cache:Boolean = false
    ): Observable<Result<Articles>>

    @POST("ver80/xbb/supportXbb")
    @FormUrlEncoded
    fun xbbAddPraise(@Field("xid") xbbId: Long): Observable<Result<Response>>

    @POST("ver80/xbb/reportXbb")
    @FormUrlEncoded
    fun xbbReport(
        @Field("xbbid") xbbId: Long,
        @Field("reason") reason: String
    ): Observable<Result<Response>>

    /**
     * This is a GET request, so action and type go in the query string; unless the caller
     * overrides them, it sends add and 3.
     */
    @GET("ver847/myxcar/favoritesAll")
    fun addFavorite(
        @Query("id") id: Long,
        @Query("action") action: String = "add",
        @Query("type") type: Int = 3
    ): Observable<Result<Response>>

    @POST("myxcar/user/setFollow")
    @FormUrlEncoded
    fun addOrRemoveFollow(
        @Field("action") action: Int,
        @Field("uid") userId: Long
    ): Observable<Result<FollowResponse>>
}
