/*
 * Declares the Retrofit endpoints used by the article detail and reply screens: series
 * recommendations, article praise, top-level and nested replies, favorites, the paged reply list
 * and reply reports. Each method returns a cold RxJava Observable wrapping the shared Result type,
 * so no request is sent until a caller subscribes. Kotlin default arguments fill the fixed query
 * and form values. They are evaluated on each call, so the uid and uname defaults read the login
 * state at the moment the request is built.
 */
package com.dorrorel.comp.articles.detail.data.remote

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.articles.reply.data.ArticleReplyResult
import com.dorrorel.data.entity.ArticleRecommendSeriesEntity
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArticleDetailDataSource {
    @GET("ver842/news/newsSeries")
    fun recommendSeries(
        @Query("newsId") articleId: Long,
        @Query("cityId") cityId: Int,
        @Query("CACHEQUERY") load: Boolean = false
    ): Observable<Result<ArticleRecommendSeriesEntity>>

    @FormUrlEncoded
    @POST("cms/news/like")
    fun postArticlePraise(@Field("newsId") id: Long): Observable<Result<Any>>

    /**
     * Form fields go in the POST body. Top-level replies send action 1, while postChildReply below
     * posts to the same path with action 2 and adds the parent and comment identifiers.
     */
    @FormUrlEncoded
    @POST("ver712/news/addcomment")
    fun postReply(
        @Field("newsId") articleId: Long,
        @Field("content") content: String,
        @Field("webLink") webLink: String = "",
        @Field("action") action: Int = 1,
        @Field("uid") uid: Long = LoginUtil.getInstance().uidLong,
        @Field("uname") uname: String = LoginUtil.getInstance().uname,
        @Field("deviceType") type: Int = 3,
        @Field("is_private") isPrivate: Int = 0
    ): Observable<Result<ArticleReplyResult>>

    /**
     * Adding and removing a favorite share this GET path and differ only by the action query. Only
     * the add call also sends type, and the id here is a String, not the Long used by the other
     * calls.
     */
    @GET("ver833/myxcar/favoritesAll")
    fun postAddFavorite(
        @Query("id") articleId: String,
        @Query("action") action: String = "add",
        @Query("type") type: Int = 1
    ): Observable<Result<RequestResult>>

    @GET("ver833/myxcar/favoritesAll")
    fun postRemoveFavorite(
        @Query("id") articleId: String,
        @Query("action") action: String = "del"
    ): Observable<Result<RequestResult>>

    @FormUrlEncoded
    @POST("ver712/news/addcomment")
    fun postChildReply(
        @Field("newsId") articleId: Long,
        @Field("content") content: String,
        @Field("webLink") webLink: String = "",
        @Field("parentId") parentId: Long,
        @Field("parentName") parentName: String,
        @Field("commentId") commentId: Long,
        @Field("originalContent") originalContent: String,
        @Field("is_private") isPrivate: Int = 0,
        @Field("action") action: Int = 2,
        @Field("uid") uid: Long = LoginUtil.getInstance().uidLong,
        @Field("uname") uname: String = LoginUtil.getInstance().uname,
        @Field("deviceType") type: Int = 3
    ): Observable<Result<ArticleReplyResult>>

    /**
     * Pages by offset with a default page size of 200 and the sort value "ups".
     */
    @GET("ver843/Cms/getStepCommentList")
    fun getReplyList(
        @Query("newsId") articleId: Long,
        @Query("offset") offset: Int,
        @Query("sort") sort: String = "ups",
        @Query("limit") limit: Int = 200,
        @Query("ctype") type: Int = 0
    ): Observable<Result<ArticleReplyItemList>>

    @FormUrlEncoded
    @POST("ver843/Cms/subReport")
    fun postArticleReplyReport(
        @Field("cid") replyId: Long,
        @Field("reason") reason: String
    ): Observable<Result<RequestResult>>
}
