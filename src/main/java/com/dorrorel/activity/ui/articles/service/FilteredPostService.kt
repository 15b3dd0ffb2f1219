/*
 * Declares the Retrofit endpoints for the featured post feed, for a paged user list from
 * ver835/Bbs/iruser and for following a user. The post feed needs categoryId from the caller,
 * while its paging and CACHEQUERY arguments have defaults.
 */
package com.dorrorel.activity.ui.articles.service

import com.dorrorel.data.entity.FilterPosts
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 精选帖子
 * */
interface FilteredPostService {
    @GET("feed/Popular/getList")
    fun getFilteredPost(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("categoryId") categoryId: Int,
        @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<FilterPosts>>


    @GET("ver835/Bbs/iruser")
    fun refreshIrUser(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): Observable<Result<PostIrUserEntities>>

    /**
     * This is a form-encoded POST to the same follow path that the other services use, so action
     * and uid travel as body fields.
     */
    @POST("myxcar/user/setFollow")
    @FormUrlEncoded
    fun setFollow(
        @Field("action") action: Int,
        @Field("uid") uid: Long
    ): Observable<Result<FollowResponse>>
}
