/*
 * Retrofit declarations for the video detail screen, with each call returning an RxJava Observable
 * of a Result-wrapped entity. Most actions come in two variants: one for regular videos and a
 * "selfMedia" one that uses other paths, parameter names or defaults. Kotlin default values fill
 * in the query and form fields, so callers pass only the ids and text that change. Null values for
 * @Query and @Field parameters are left out of the request by Retrofit.
 */
package com.dorrorel.activity.ui.articles.video.detail

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.articles.reply.data.ArticleReplyItemList
import com.dorrorel.data.entity.CommentReply
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.VideoDetailInfo
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoDetailService {
    /**
     * cityId defaults to 0 when the caller has no city to send.
     */
    @GET("video/Detail/detail")
    fun loadVideoInfo(@Query("vid") vid: Long, @Query("type")type:Int,@Query("cityId") cityId:Int = 0): Observable<Result<VideoDetailInfo>>

    /**
     * Pages of comments are selected by offset, with a default limit of 20 items sorted by "ups"
     * and a ctype of 5.
     */
    @GET("ver843/Cms/getStepCommentList")
    fun getReplyList(@Query("newsId") id: Long, @Query("offset") offset: Int,@Query("sort") sort:String = "ups",@Query("limit")limit:Int = 20,@Query("ctype") ctype:Int = 5): Observable<Result<ArticleReplyItemList>>

    /**
     * Works like getReplyList, but the item is keyed by "id" instead of "newsId" and ctype
     * defaults to 19.
     */
    @GET("media/Comment/getStepCommentList")
    fun getSelfMediaReplyList(@Query("id") id: Long, @Query("offset") offset: Int,@Query("sort") sort:String = "ups",@Query(
        "limit")limit:Int = 20,@Query("ctype") ctype:Int = 19): Observable<Result<ArticleReplyItemList>>


    @FormUrlEncoded
    @POST("ver843/Cms/subReport")
    fun postReplyReport(@Field("cid") replyId: Long, @Field("reason") reason: String,@Field("ctype") ctype: Int? = 5): Observable<Result<RequestResult>>

    /**
     * Adding a like sends the comment as "commentId", while removePraise sends it as "cid" on
     * another path, so the two calls are not symmetric.
     */
    @FormUrlEncoded
    @POST("cms/news/commentLike")
    fun addPraise(@Field("newsId") id: Long, @Field("commentId") replyId: Long, @Field("ctype") ctype: Int = 0): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("ver843/Cms/cancelSupport")
    fun removePraise(@Field("newsId") id: Long, @Field("cid") replyId: Long, @Field("ctype") ctype: Int = 0): Observable<Result<Any>>

    /**
     * This shares its endpoint with selfMediaRemoveFavorite, and only the default action differs:
     * "add" here and "del" there.
     */
    @GET("media/Media/favoritesMedia")
    fun selfMediaAddFavorite(@Query("id") id: String, @Query("action") action: String = "add"): Observable<Result<Response>>

    @GET("media/Media/favoritesMedia")
    fun selfMediaRemoveFavorite(@Query("id") id: String, @Query("action") action: String = "del"): Observable<Result<Response>>

    /**
     * addFavorite also sends type 4, but removeFavorite sends no type at all.
     */
    @GET("ver847/myxcar/favoritesAll")
    fun addFavorite(@Query("id") id: String, @Query("action") action: String = "add",@Query("type")type:Int = 4): Observable<Result<Response>>

    @GET("ver847/myxcar/favoritesAll")
    fun removeFavorite(@Query("id") id: String, @Query("action") action: String = "del"): Observable<Result<Response>>

    /**
     * Unlike the other action parameters, this one is an Int.
     */
    @GET("media/MediaUser/MediaUserFollow")
    fun selfMediaFollow(@Query("action") action: Int, @Query("fuid") fuid: Long): Observable<Result<FollowResponse>>

    @GET("media/media/praiseIncr")
    fun selfMediaPraise(@Query("id") id: Long, @Query("action") action: String): Observable<Result<Any>>

    /**
     * Omitted uid and uname defaults are read from LoginUtil on every call, so they reflect
     * whoever is logged in at that moment. parentId and commentId default to 0, and passing null
     * drops them from the body.
     */
    @FormUrlEncoded
    @POST("video/Video/comment")
    fun videoComment(@Field("id") id: Long, @Field("content") content: String, @Field("action") action: Int,
                     @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
                     @Field("uname") userName: String = LoginUtil.getInstance().uname,
                     @Field("deviceType") deviceType: Int = 3,
                     @Field("parentId") parentId: Long? = 0,
                     @Field("parentName") parentName: String = "",
                     @Field("commentId") commentId: Long? = 0,
                     @Field("originalContent") originalContent: String = "",
                     @Field("is_private") isPrivate:Int = 0):Observable<Result<CommentReply>>

    /**
     * Takes the same fields as videoComment plus webLink, which defaults to an empty string, and
     * is posted to the self-media comment path.
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun selfMediaVideoComment(@Field("id") id: Long, @Field("content") content: String, @Field("action") action: Int,
                              @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
                              @Field("uname") userName: String = LoginUtil.getInstance().uname,
                              @Field("deviceType") deviceType: Int = 3,
                              @Field("parentId") parentId: Long? = 0,
                              @Field("parentName") parentName: String = "",
                              @Field("commentId") commentId: Long? = 0,
                              @Field("originalContent") originalContent: String = "",
                              @Field("webLink") link: String = "",
                              @Field("is_private") isPrivate:Int = 0):Observable<Result<CommentReply>>


    /**
     * The response is parsed as FollowResponse, not the Any used by the other praise calls.
     */
    @FormUrlEncoded
    @POST("ver80/Video/like")
    fun videoPraise(@Field("vid") vid: Long, @Field("action") action: String): Observable<Result<FollowResponse>>

    /**
     * type defaults to 16, and the video id is sent in the "id" field.
     */
    @FormUrlEncoded
    @POST("ver816/xbb/guideXbb")
    fun shareToXBB(@Field("id") vid: Long, @Field("text") content: String, @Field("type") type: Int = 16): Observable<Result<RequestResult>>
}
