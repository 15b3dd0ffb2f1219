/*
 * Declares a Retrofit interface in which each method describes one community HTTP call and returns
 * an RxJava Observable of Result, so a request is only made once a caller subscribes. Most
 * endpoints use absolute URLs, which Retrofit uses as written. The comment endpoints use relative
 * paths, which resolve against the base URL of whatever Retrofit instance builds the service. GET
 * methods send their arguments in the query string, and the @FormUrlEncoded POST methods send them
 * as form fields. Many methods take a CACHEQUERY flag that defaults to false and goes out as an
 * ordinary query parameter.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.Channel
import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.ContactData
import com.dorrorel.comp.newcommunity.publish.data.FriendCircle
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.RecomFriend
import com.dorrorel.comp.newcommunity.publish.data.RecommendData
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin default values such as cache = false apply only to Kotlin callers. Retrofit always
 * serializes whatever value arrives, so a Java caller must pass the flag explicitly.
 */
interface XBBRecommendService {

    /**
     * Fetches one page of the recommendation feed for a channel. For example, getRecommends(2, 20,
     * "5") requests page=2&num=20&channel_id=5&CACHEQUERY=false.
     */
    @GET("https://m-api.community.example/smart-community/index/recommends")
    fun getRecommends(@Query("page") page: Int,
                      @Query("num") num: Int,
                      @Query("channel_id") channel_id: String,
                      @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ListResponse<RecommendData>>>




    /**
     * Fetches the channel list whose ids are passed as channel_id to getRecommends.
     */
    @GET("https://m-api.community.example/smart-community/index/channels-list")
    fun getChannelsList(@Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ListResponse<Channel>>>

    /**
     * Fetches the friend-circle list a page at a time, using page and num.
     */
    @GET("https://m-api.community.example/smart-community/user/friend-circle")
    fun friendCircle(@Query("page") page: Int,
                     @Query("num") num: Int,
                     @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ListResponse<FriendCircle>>>

    /**
     * Uses the same path as friendCircle but sends only tid and CACHEQUERY, with no page or num
     * parameters.
     */
    @GET("https://m-api.community.example/smart-community/user/friend-circle")
    fun friendUpdateCircle(@Query("tid") tid:String,
                     @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ListResponse<FriendCircle>>>


    /**
     * The Kotlin names page and num map to the query keys start and end. So followList(0, 20, 42)
     * sends start=0&end=20&others_uid=42.
     */
    @GET("https://m-api.community.example/smart-community/my/friends/follow-list")
    fun followList(@Query("start") page: Int,
                   @Query("end") num: Int,
                   @Query("others_uid") uid: Long,
                   @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ListResponse<ContactData>>>
    /**
     * 点赞
     */
    @GET("https://m-api.community.example/smart-community/my/set-praise/praise-threads")
    fun like(@Query("tid") tid: String): Observable<Result<Any>>

    /**
     * 收藏
     */

    @GET("https://m-api.community.example/smart-community/my/set-collect/collect-threads")
    fun collect(@Query("tid") tid: String): Observable<Result<Any>>


    /**
     * 推荐好友列表
     */

    @GET("https://m-api.community.example/smart-community/user/recomfriends")
    fun recommendFriends(
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<ListResponse<RecomFriend>>>



    /**
     * 收藏接口
     * @param tid 文章Id
     * @param uid 当前登录人的用户id
     */
    @GET("https://m-api.community.example/community/Thread/doCollection")
    fun aikaCollect(@Query("tid") tid: Long,
                    @Query("uid") uid: Int,
                    @Query("uname") uname: String,
                    @Query("type") type: Int,
                    @Query("ctype") ctype: Int,
                    @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<@JvmSuppressWildcards Response>>

    /**
     * 点赞接口
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/community/Thread/doThreadPraise")
    fun aikaLike(@Field("tid") tid: Long,
                 @Field("uid") uid: Int,
                 @Field("uname") uname: String,
                 @Field("type") type: Int): Observable<Result<@JvmSuppressWildcards Response>>


    /**
     * 评论列表
     */
    @GET("community/xcomment/lists")
    fun getCommentList(@Query("cid") cid: Int?,
                       @Query("ctype") ctype: Int,
                       @Query("page") page: Int,
                       @Query("uid") uid : String,
                       @Query("limit") limit: Int,
                       @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<CommentListBean>>

    @FormUrlEncoded
    @POST("community/xcomment/add")
    fun addCommentList(
            @Field("cid") cid: Int?,
            @Field("ctype") ctype: Int,
            @Field("uid") uid: String,
            @Field("content") content: String,
            @Field("parent_id") parent_id: Int?,
    ): Observable<Result<Any>>

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("community/xcomment/praise")
    fun praiseComment(
            @Field("comment_id") comment_id: Int?,
            @Field("cid") cid: String,
            @Field("ctype") ctype: String,
            @Field("type") type: String,
    ): Observable<Result<Any>>

    /**
     * 打赏直爱
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/smart-community/my/message/reward-message")
    fun reword(@Field("puid") puid: Int?,
               @Field("type") type: Int,
               @Field("tid") tid: Int,
               @Field("title") title: String,
               @Field("uid") uid: Int,
               @Field("nickname") nickname: String,
               @Field("avatar") avatar: String,
               @Field("count") count: Int,
               @Field("thumbnail") thumbnail: String): Observable<Result<Response>>
}
