/*
 * Declares the network calls behind the post detail screen: favorites, praise, thread deletion,
 * removing essence status, following authors, reporting, loading barrage replies, viewing and
 * giving ratings, picking a best answer, and deleting or reporting xbb items. Each method returns
 * an RxJava Observable of the server reply, most of them wrapped in Result. Several pairs share
 * one path and differ only in a defaulted action value, so callers usually pass just the ids.
 */
package com.dorrorel.activity.ui.discovery.ApiService

import com.dorrorel.comp.articles.detail.data.SelfMediaFollowResult
import com.dorrorel.comp.views.data.MarksEntity
import com.dorrorel.data.entity.MarkResponse
import com.dorrorel.data.entity.PostListReply
import com.dorrorel.data.entity.PraiseResult
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PostDetailService {
    /**
     * Shares its path with removeFavoritePost; only the default action "add" versus "del" tells
     * them apart, with type fixed at 2 unless the caller overrides it.
     */
    @GET("ver847/myxcar/favoritesAll")
    fun addFavoritePost(
        @Query("id") id: String,
        @Query("action") action: String = "add",
        @Query("type") type: Int = 2,
    ): Observable<Result<Response>>

    @GET("ver847/myxcar/favoritesAll")
    fun removeFavoritePost(
        @Query("id") id: String,
        @Query("action") action: String = "del",
        @Query("type") type: Int = 2,
    ): Observable<Result<Response>>

    /**
     * Same path as removePraisedPost, differing only by action; Retrofit leaves a null tid or pid
     * out of the query string.
     */
    @GET("bbs/bbs/praiseNew")
    fun praisedPost(
        @Query("tid") id: Long?,
        @Query("pid") pid: Long?,
        @Query("action") action: String = "add"
    ): Observable<Result<PraiseResult>>

    @GET("bbs/bbs/praiseNew")
    fun removePraisedPost(
        @Query("tid") id: Long?,
        @Query("pid") pid: Long?,
        @Query("action") action: String = "del"
    ): Observable<Result<PraiseResult>>

    /**
     * The action query defaults to a fixed reason text, so callers pass only the thread id.
     */
    @GET("bbs/Posts/delThread")
    fun deletePost(
        @Query("tid") floorId: Long?,
        @Query("action") action: String = "违规内容"
    ): Observable<Result<Response>>

    /**
     * Sends action "digest" with level defaulting to 0; callers supply only the thread id.
     */
    @GET("bbs/Bbs/digest")
    fun removeEssence(
        @Query("tid") floorId: Long?,
        @Query("action") action: String = "digest",
        @Query("level") level: Long = 0
    ): Observable<Result<Response>>

    /**
     * Unlike the favorite and praise calls, action has no default, so the caller picks the follow
     * direction on each call.
     */
    @GET("media/MediaUser/MediaUserFollow")
    fun followSelfMediaPost(
        @Query("fuid") id: Long?,
        @Query("action") action: Int?
    ): Observable<Result<SelfMediaFollowResult>>

    /**
     * Targets a thread by tid and a single floor by pid, and the reason text is required.
     */
    @GET("bbs/posts/report")
    fun report(
        @Query("tid") floorId: Long?,
        @Query("pid") postFloorId: Long?,
        @Query("reason") reason: String
    ): Observable<Result<Response>>

    /**
     * The caller pages through replies with page, and limit defaults to 200 entries per request.
     */
    @GET("bbs/Barrage/getBarrageList")
    fun getReplyList(
        @Query("tid") floorId: Long?,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 200
    ): Observable<Result<PostListReply>>


    /**
     * Form-encoded POST to a different path than followSelfMediaPost, yet it is parsed into the
     * same SelfMediaFollowResult type.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun followNormalPost(
        @Field("uid") id: Long?,
        @Field("action") action: Int?
    ): Observable<Result<SelfMediaFollowResult>>

    /**
     * 评分列表
     */
    @GET("bbs/Bbs/rate")
    fun getMarksList(
        @Query("tid") floorId: Long?,
        @Query("pid") postFloorId: Long,  //获取楼层ID
        @Query("action") action: String = "view"
    ): Observable<Result<MarksEntity>>

    /**
     * 赠分
     */
    @GET("bbs/Bbs/rate")
    fun awardOrDropMarks(
        @Query("tid") floorId: Long?,
        @Query("pid") postFloorId: Long,  //获取楼层ID
        @Query("score") mark: Int = 0,
        @Query("reason") reason: String,
        @Query("action") action: String = "rate"
    ): Observable<Result<MarkResponse>>

    /**
     * Unlike most calls here, pid is non-null and is always sent.
     */
    @GET("ver910/Forum/setBestAnswer")
    fun requestBestAnswer(
        @Query("tid") floorId: Long?,
        @Query("pid") postFloorId: Long
    ): Observable<Result<Response>>

    /**
     * Removes an xbb item by its xid, sent as a form field rather than a query parameter.
     */
    @FormUrlEncoded
    @POST("ver80/xbb/delXbb")
    fun delete(
        @Field("xid") xbbId: Long
    ): Observable<Result<Response>>

    /**
     * Form-encoded like delete; the reason text goes in the request body next to the xid.
     */
    @FormUrlEncoded
    @POST("ver80/xbb/reportXbb")
    fun reportDynamic(@Field("xid") id: Long?, @Field("reason") reason: String): Observable<Result<Response>>

}
