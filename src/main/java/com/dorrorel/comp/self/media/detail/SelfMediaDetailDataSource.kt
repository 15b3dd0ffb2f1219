/*
 * Declares the Retrofit endpoints for the self-media detail screen: loading top-level comments,
 * posting a comment or a reply, reporting a comment, following an author, praising and adding or
 * removing a favorite. Each method only describes one HTTP request and returns an Observable of a
 * Result wrapper, which the caller subscribes to and unwraps. Several methods share one path and
 * differ only in the fixed action value they send.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.detail.data.SelfMediaFollowResult
import com.dorrorel.comp.self.media.detail.data.SelfMediaPraiseResult
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItemList
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyResult
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SelfMediaDetailDataSource {
    /**
     * The default limit is 200, ten times the default of the same call in
     * SelfMediaReplyDataSource, so a caller gets up to 200 comments per request unless it passes
     * its own limit.
     */
    @GET("media/Comment/getStepCommentList")
    fun getReplyList(
            @Query("id") id: Long,
            @Query("offset") offset: Int,
            @Query("sort") sort: String = "ups",
            @Query("limit") limit: Int = 200): Observable<Result<SelfMediaReplyItemList>>

    /**
     * Kotlin evaluates the uid and uname defaults on each call, so the account currently held by
     * LoginUtil is sent unless the caller overrides it. Action 1 marks a comment on the article
     * itself.
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun postReply(
            @Field("id") articleId: Long,
            @Field("content") content: String,
            @Field("webLink") link: String = "",
            @Field("is_private") isPrivate: Int = 0,
            @Field("action") action: Int = 1,
            @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
            @Field("uname") userName: String = LoginUtil.getInstance().uname,
            @Field("deviceType") deviceType: Int = 3): Observable<Result<SelfMediaReplyResult>>

    /**
     * Posts to the same path as postReply, but with action 2. The parent fields have no defaults
     * and must be supplied, and commentId carries the value passed as parentArticleId.
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun postChildReply(
            @Field("id") articleId: Long,
            @Field("content") content: String,
            @Field("webLink") link: String = "",
            @Field("parentId") parentId: Long,
            @Field("parentName") parentName: String,
            @Field("commentId") parentArticleId: Long,
            @Field("originalContent") parentContent: String,
            @Field("is_private") isPrivate: Int = 0,
            @Field("action") action: Int = 2,
            @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
            @Field("uname") userName: String = LoginUtil.getInstance().uname,
            @Field("deviceType") deviceType: Int = 3): Observable<Result<SelfMediaReplyResult>>


    @FormUrlEncoded
    @POST("ver843/Cms/subReport")
    fun postSelfMediaReplyReport(
            @Field("cid") replyId: Long,
            @Field("reason") reason: String,
            @Field("ctype") ctype: Int = 14): Observable<Result<RequestResult>>

    @GET("media/MediaUser/MediaUserFollow")
    fun postSelfMediaFollow(@Query("fuid") id: Long, @Query("action") action: Int): Observable<Result<SelfMediaFollowResult>>

    @GET("media/media/praiseIncr")
    fun postSelfMediaPraise(@Query("id") id: Long, @Query("action") action: String): Observable<Result<SelfMediaPraiseResult>>

    /**
     * Adding and removing a favorite use the same path and differ only in the action string, "add"
     * or "del". The id is a String here, while the other methods take a Long.
     */
    @GET("media/Media/favoritesMedia")
    fun postAddFavorite(
            @Query("id") articleId: String,
            @Query("action") action: String = "add"): Observable<Result<RequestResult>>

    @GET("media/Media/favoritesMedia")
    fun postRemoveFavorite(
            @Query("id") articleId: String,
            @Query("action") action: String = "del"): Observable<Result<RequestResult>>
}
