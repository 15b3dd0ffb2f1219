/*
 * Declares the Retrofit endpoints for an article's reply threads: fetching top-level replies,
 * replies nested under one reply, and replies tied to a picture; posting replies; liking, unliking
 * and reporting. Every method returns an RxJava Observable of Result, and the request only runs
 * once that Observable is subscribed. Parameters with default values are filled in by Kotlin on
 * each call, so the posting methods read the uid and uname from LoginUtil at call time, not when
 * the interface is created. GET methods send their values as query strings, while POST methods
 * send form-encoded fields.
 */
package com.dorrorel.comp.articles.reply.data.remote

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.reply.data.ArticleReplyDetail
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.comp.articles.reply.data.ArticleReplyResult
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description:文章回帖数据源
 */
interface ArticleReplyDataSource {

    /**
     * Fetches the top-level replies of the article given as newsId. Unless the caller overrides
     * them, it sorts by "ups", asks for 20 items and sends ctype 0. The offset has no default, so
     * every caller has to pass it.
     */
    @GET("ver843/Cms/getStepCommentList")
    fun getReplyList(@Query("newsId") id: Long
            , @Query("offset") offset: Int
            , @Query("sort") sort: String = "ups"
            , @Query("limit") limit: Int = 20
            , @Query("ctype") ctype: Int = 0): Observable<Result<ArticleReplyItemList>>

    /**
     * Fetches the replies nested under one reply, identified by its commentId together with the
     * article's newsId. Here offset defaults to 0, so a call that leaves it out requests the start
     * of the thread.
     */
    @GET("ver843/Cms/getStepCommentSubset")
    fun getReplyDetailList(@Query("newsId") articleId: Long
            , @Query("commentId") replyId: Long
            , @Query("sort") sort: String = "ups"
            , @Query("offset") offset: Int = 0
            , @Query("limit") limit: Int = 20
            , @Query("ctype") ctype: Int = 0): Observable<Result<ArticleReplyDetail>>

    /**
     * Fetches the replies tied to one picture in the article, matched by pid and the picture's URL
     * sent as img_url. The posting counterpart, imageReply, sends that URL under the field name
     * imageUrl instead, so the two names must not be unified.
     */
    @GET("ver843/Cms/getStepImgCommentList")
    fun getImageReplyList(@Query("newsId") id: Long
            , @Query("pid") pictureId: Long
            , @Query("img_url") pictureUrl: String
            , @Query("offset") offset: Int
            , @Query("sort") sort: String = "ups"
            , @Query("limit") limit: Int = 20
            , @Query("ctype") ctype: Int = 0): Observable<Result<ArticleReplyItemList>>

    // 文章引用回复: 评论/回复
    @FormUrlEncoded
    @POST("ver712/news/addcomment")
    fun reply(@Field("newsId") articleId: Long
            , @Field("content") content: String
            , @Field("webLink") link: String = ""
            , @Field("action") action: Int = 1
            , @Field("uid") userId: Long = LoginUtil.getInstance().uidLong
            , @Field("uname") userName: String = LoginUtil.getInstance().uname
            , @Field("deviceType") deviceType: Int = 3
            , @Field("ctype") ctype: Int = 0
            , @Field("is_private") isPrivate: Int = 0): Observable<Result<ArticleReplyResult>>

    // 图片引用回复
    @FormUrlEncoded
    @POST("ver712/news/addcomment")
    fun imageReply(@Field("newsId") articleId: Long
            , @Field("content") content: String
            , @Field("pid") pictureId: Long
            , @Field("imageUrl") pictureUrl: String
            , @Field("webLink") link: String = ""
            , @Field("action") action: Int = 3
            , @Field("uid") userId: Long = LoginUtil.getInstance().uidLong
            , @Field("uname") userName: String = LoginUtil.getInstance().uname
            , @Field("deviceType") deviceType: Int = 3
            , @Field("ctype") ctype: Int = 0
            , @Field("is_private") isPrivate: Int = 0): Observable<Result<ArticleReplyResult>>

    // 回复引用回复
    @FormUrlEncoded
    @POST("ver712/news/addcomment")
    fun childReply(@Field("newsId") articleId: Long
            , @Field("content") content: String
            , @Field("webLink") link: String = ""
            , @Field("parentId") parentId: Long
            , @Field("parentName") parentName: String
            , @Field("commentId") parentReplyId: Long
            , @Field("originalContent") parentContent: String
            , @Field("is_private") isPrivate: Int = 0
            , @Field("action") action: Int = 2
            , @Field("uid") userId: Long = LoginUtil.getInstance().uidLong
            , @Field("uname") userName: String? = LoginUtil.getInstance().uname
            , @Field("deviceType") deviceType: Int = 3
            , @Field("ctype") ctype: Int = 0): Observable<Result<ArticleReplyResult>>

    // 新闻视频评论/回复
    @FormUrlEncoded
    @POST("video/Video/comment")
    fun videoChildReply(@Field("id") id: Long
            , @Field("content") content: String
            , @Field("action") action: Int
            , @Field("uid") userId: Long = LoginUtil.getInstance().uidLong
            , @Field("uname") userName: String? = LoginUtil.getInstance().uname
            , @Field("deviceType") deviceType: Int = 3
            , @Field("parentId") parentId: Long? = 0L
            , @Field("parentName") parentName: String? = ""
            , @Field("commentId") commentId: Long? = 0L
            , @Field("originalContent") originalContent: String? = ""
            , @Field("is_private") isPrivate: Int = 0): Observable<Result<ArticleReplyResult>>

    /**
     * Likes a reply, sending its id as commentId along with the article's newsId.
     */
    @FormUrlEncoded
    @POST("cms/news/commentLike")
    fun addPraise(@Field("newsId") id: Long
            , @Field("commentId") replyId: Long
            , @Field("ctype") ctype: Int = 0): Observable<Result<Any>>

    /**
     * Undoes a like on a different path, and sends the reply id as cid rather than commentId. Each
     * field name has to stay matched to its own endpoint.
     */
    @FormUrlEncoded
    @POST("ver843/Cms/cancelSupport")
    fun removePraise(@Field("newsId") articleId: Long
            , @Field("cid") replyId: Long
            , @Field("ctype") ctype: Int = 0): Observable<Result<Any>>

    /**
     * Reports a reply using only its id as cid plus the reason text; no article id is sent. Unlike
     * the like calls, which return Result of Any, its payload is typed as RequestResult.
     */
    @FormUrlEncoded
    @POST("ver843/Cms/subReport")
    fun report(@Field("cid") replyId: Long
            , @Field("reason") reason: String
            , @Field("ctype") ctype: Int = 0): Observable<Result<RequestResult>>
}
