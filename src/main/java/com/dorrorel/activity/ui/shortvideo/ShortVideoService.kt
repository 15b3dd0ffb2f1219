/*
 * Declares the Retrofit endpoints for short-video feeds, video details and recommendations,
 * comments with their likes and reports, favorites, praise, follows, car listings and teaching
 * videos. Every method except downloadMusic returns an RxJava Observable of a Result wrapper, so
 * its request is only sent once something subscribes. Several methods share one path and differ
 * only in the default action value, and most comment calls default type to 21.
 */
package com.dorrorel.activity.ui.shortvideo

import com.dorrorel.activity.ui.shortvideo.details.entity.VideoDetailResp
import com.dorrorel.activity.ui.shortvideo.details.entity.VideoRecommendResp
import com.dorrorel.activity.ui.shortvideo.model.AggressResponse
import com.dorrorel.activity.ui.shortvideo.secondhandcarlist.entity.SecondHandCarListResp
import com.dorrorel.activity.ui.shortvideo.teachingvideo.entity.TeachingVideoResp
import com.dorrorel.comp.articles.reply.data.ArticleReplyResult
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.ReplyDetail
import com.dorrorel.data.entity.ReplyItemList
import com.dorrorel.data.entity.RequestResult
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ShortVideoService {

    /**
     * All queries are sent, defaults included, because non-null Ints and Booleans are never
     * dropped. CACHEQUERY goes out as the text true or false.
     */
    @GET("shortvideo/video/videoList")
    fun getShortVideoListData(@Query("action") action: Int,
                              @Query("bVid") bVid: Int = 0,
                              @Query("cVid") cVid: Int = 0,
                              @Query("offset") offset: Int = 0,
                              @Query("limit") limit: Int = 20,
                              @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ShortVideo>>

    /**
     * Unlike getShortVideoListData, every paging argument is required here, and lastId is sent
     * alongside offset.
     */
    @GET("shortvideo/video/getForumVideoList")
    fun getForumShortVideoList(@Query("fid") forumId: Int,
                                @Query("offset") offset: Int,
                                @Query("limit") limit: Int,
                                @Query("lastId") lastId: Int,
                                @Query("CACHEQUERY") cache: Boolean): Observable<Result<ShortVideo>>

    /**
     * Shares its path with postChildReply, which adds the parent fields and defaults action to 2
     * instead of 1.
     */
    @FormUrlEncoded
    @POST("component/Comment/add")
    fun postReply(@Field("id") articleId: Long,
                  @Field("content") content: String,
                  @Field("webLink") link: String = "",
                  @Field("is_private") isPrivate: Int = 0,
                  @Field("action") action: Int = 1,
                  @Field("type") type: Int = 21): Observable<Result<ArticleReplyResult>>

    /**
     * addPraise and removePraise send the same fields to the same path. Only the default action
     * differs, 1 here and 2 there, so an explicit action argument makes the two calls identical.
     */
    @FormUrlEncoded
    @POST("component/Comment/subSupport")
    fun addPraise(@Field("id") id: Long,
                  @Field("commentId") commentId: Long,
                  @Field("action") action: Int = 1,
                  @Field("type") type: Int = 21): Observable<Result<Any>>

    @FormUrlEncoded
    @POST("component/Comment/subSupport")
    fun removePraise(@Field("id") id: Long,
                  @Field("commentId") commentId: Long,
                  @Field("action") action: Int = 2,
                  @Field("type") type: Int = 21): Observable<Result<Any>>

    /**
     * link has a default but parentId after it does not, so Kotlin callers that skip link must
     * name the later arguments. parentArticleId is sent as commentId and parentContent as
     * originalContent.
     */
    @FormUrlEncoded
    @POST("component/Comment/add")
    fun postChildReply(@Field("id") articleId: Long,
                       @Field("content") content: String,
                       @Field("webLink") link: String = "",
                       @Field("parentId") parentId: Long,
                       @Field("parentName") parentName: String,
                       @Field("commentId") parentArticleId: Long,
                       @Field("originalContent") parentContent: String,
                       @Field("action") action: Int = 2,
                       @Field("type") type: Int = 21,
                       @Field("is_private") isPrivate: Int = 0): Observable<Result<ArticleReplyResult>>

    /**
     * Unlike the other comment calls, type has no default here. Replies are sorted by time unless
     * sort is given.
     */
    @GET("component/Comment/getStepCommentList")
    fun getReplyList(@Query("type") type: Int,
                     @Query("id") id: Long,
                     @Query("offset") offset: Int,
                     @Query("limit") limit: Int = 20,
                     @Query("sort") sort: String = "time"): Observable<Result<ReplyItemList>>

    /**
     * Fetches the replies under one comment, whose id is sent as commentId. By default they are
     * sorted by ups and read from offset 0 in pages of 20.
     */
    @GET("component/Comment/getStepCommentSubset")
    fun getReplyDetailList(@Query("id") id: Long,
                           @Query("commentId") replyId: Long,
                           @Query("sort") sort: String = "ups",
                           @Query("offset") offset: Int = 0,
                           @Query("limit") limit: Int = 20,
                           @Query("type") type: Int = 21): Observable<Result<ReplyDetail>>

    @Streaming
    @GET
    fun downloadMusic(@Url fileUrl: String): Call<ResponseBody>

    /**
     * id and action are nullable, and Retrofit leaves a query parameter out of the URL when its
     * value is null.
     */
    @GET("ver847/myxcar/favoritesAll")
    fun favoritePost(@Query("id") id: String?,
                     @Query("action") action: String?,
                     @Query("type") type: Int): Observable<Result<Response>>

    @GET("component/Praise/Praise")
    fun praisePost(@Query("id") id: Int,
                     @Query("action") action: String?,
                     @Query("type") type: Int): Observable<Result<Response>>

    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun followPost(@Field("action") action: Int,
                     @Field("uid") uid: Long): Observable<Result<FollowResponse>>

    @GET("shortvideo/detail/index")
    fun getVideoDetail(@Query("vid") vid: Int): Observable<Result<VideoDetailResp>>

    /**
     * The id is sent under the query name vid, with a default limit of 20.
     */
    @GET("shortvideo/detail/recommendSVideoList")
    fun recommendSVideoList(@Query("vid") id: Int,@Query("limit") limit: Int = 20): Observable<Result<VideoRecommendResp>>

    @FormUrlEncoded
    @POST("component/Comment/subReport")
    fun postShortVideoReplyReport(@Field("cid") id: Long,
                          @Field("reason") reason: String = "",
                          @Field("type") type: Int = 21): Observable<Result<RequestResult>>

    /**
     * Query keys are case-sensitive: vid goes out as vId, next to fvId.
     */
    @GET("shortvideo/release/editVideoRelation")
    fun aggressVideo(@Query("action") action: Int,
                                @Query("vId") vid: Long,
                                @Query("fvId") fvId: Long): Observable<Result<AggressResponse>>

    /**
     * carSource has a default but carType and flag after it do not. A caller relying on that
     * default must therefore pass carType and flag by name.
     */
    @GET("shortvideo/carInfo/getListByUidAndMid")
    fun getListByUidAndMid(@Query("uid") uid: Long,
                         @Query("mid") mid: Long,
                         @Query("typeId") typeId: Int,
                         @Query("offset") offset: Int,
                         @Query("limit") limit: Int,
                         @Query("lastId") lastId: Int,
                         @Query("carSource") carSource: Int = 0,
                         @Query("carType") carType: Int,
                         @Query("flag") flag: Int): Observable<Result<ShortVideo>>

    /**
     * Pages by page number, not by offset or lastId like the other list calls.
     */
    @GET("shortvideo/carInfo/getUsedCarListByUid")
    fun getSecondHandCarList(@Query("uid") uid: Long,
                             @Query("page") page: Int,
                             @Query("limit") limit: Int = 20): Observable<Result<SecondHandCarListResp>>

    @GET("shortvideo/Release/getTeachVideo")
    fun getTeachVideo(): Observable<Result<TeachingVideoResp>>
}
