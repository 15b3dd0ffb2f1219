/*
 * Declares Retrofit endpoints for the community forum list: recommended forums, recommended users,
 * follow toggling and filtered popular posts. Each call returns an RxJava Observable that wraps
 * its response entity in Result.
 */
package com.dorrorel.activity.ui.community.forum.service

import com.dorrorel.data.entity.FilterPosts
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.data.entity.RecommondForumResp
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommunityForumListService {
    @GET("ver903/Forum/recommendForum")
    fun recommendForum(): Observable<Result<RecommondForumResp>>

    /**
     * Fetches a page of recommended users, defaulting to the first 10 entries from offset 0.
     */
    @GET("ver835/Bbs/iruser")
    fun refreshRecommendUser(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): Observable<Result<PostIrUserEntities>>

    /**
     * Sends action and uid as form fields instead of query parameters.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun addOrRemoveFollow(
        @Field("action") action: Int,
        @Field("uid") userId: Long
    ): Observable<Result<FollowResponse>>

    /**
     * Only categoryId has no default, so callers must pass it. The CACHEQUERY flag goes out as a
     * query parameter and is false unless set.
     */
    @GET("feed/Popular/getList")
    fun getFilteredPostList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("categoryId") categoryId: Int,
        @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<FilterPosts>>
}
