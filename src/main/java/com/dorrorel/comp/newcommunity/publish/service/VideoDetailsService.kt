/*
 * Retrofit contract for the thread and video detail screen. It covers loading the thread, acting
 * on it (delete, praise, collect, report, follow, reward, pin, mark not interested, share,
 * privacy) and its comment list and comment actions. It also covers activity detail and the @
 * friend lookup. Every path is relative, so all calls go to the base URL of the Retrofit instance
 * that builds this service. Many ids are Int? and Retrofit omits null @Query and @Field values, so
 * a null tid, cid or acid sends the request without that key. Form POSTs carry @FormUrlEncoded
 * because their arguments are @Field.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.AddComment
import com.dorrorel.comp.newcommunity.publish.data.CommentListBean
import com.dorrorel.comp.newcommunity.publish.data.CommentLists
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.core.newframe.data.ActivityDetailOuter
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoDetailsService {

    /**
     * Same path as NewCommunityService.getDetail, plus sourceIsMall; a null sourceIsMall leaves
     * the parameter out.
     */
    @GET("community/Thread/detail")
    fun getVideoDetail(@Query("tid") tid: Int?, @Query("sourceIsMall") sourceIsMall: Int?): Observable<Result<VideoDetail>>

    //  删除接口
    @GET("community/Thread/updateOneThread")
    fun doThreadDelete(@Query("tid") tid: Int?, @Query("status") status: Int?): Observable<Result<Response>>

    //    点赞接口
    @FormUrlEncoded
    @POST("community/Thread/doThreadPraise")
    fun doThreadPraise(@Field("tid") tid: Int?, @Field("uid") uid: String?, @Field("uname") uname: String?, @Field("type") type: Int?): Observable<Result<Response>>

    //  收藏接口
    @GET("community/Thread/doCollection")
    fun doCollection(@Query("tid") tid: Int?, @Query("uid") uid: String, @Query("uname") uname: String, @Query("ctype") ctype: Int, @Query("type") type: Int?): Observable<Result<Response>>


    //    举报接口
    @FormUrlEncoded
    @POST("community/notes/addReport")
    fun report(@Field("tid") tid: Int?, @Field("uid") uid: String?, @Field("type") type: String, @Field("reason") reason: String): Observable<Result<Response>>

    //    关注接口
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun setFollow(@Field("action") cid: Int?, @Field("fromType") fromType: Int, @Field("uid") uid: Int?): Observable<Result<Response>>

    // 爱咖打赏接口
    @FormUrlEncoded
    @POST("community/Thread/doReward")
    fun reword(@Field("tid") tid: Int?, @Field("uid") uid: String, @Field("count") count: String): Observable<Result<Response>>


    //    获取评论信息
    @GET("community/xcomment/lists")
    fun getCommentList(@Query("cid") cid: Int?, @Query("ctype") ctype: Int, @Query("page") page: Int, @Query("uid") uid: String, @Query("limit") limit: Int): Observable<Result<CommentListBean>>

    //    提交评论
    @FormUrlEncoded
    @POST("community/xcomment/add")
    fun addCommentList(@Field("cid") cid: Int?, @Field("ctype") ctype: Int, @Field("uid") uid: String, @Field("content") content: String, @Field("parent_id") parent_id: Int?): Observable<Result<CommentLists>>

    //    删除评论
    @FormUrlEncoded
    @POST("community/xcomment/del")
    fun doXcommentDel(@Field("cid") cid: String?, @Field("ctype") ctype: String, @Field("comment_id") comment_id: String?, @Field("is_author") status: String?): Observable<Result<Response>>

    //    回复和删除
    @FormUrlEncoded
    @POST("community/xcomment/praise")
    fun delComment(@Field("comment_id") comment_id: Int?, @Field("cid") cid: String, @Field("ctype") ctype: String, @Field("is_author") is_author: Int): Observable<Result<AddComment>>

    //    点赞评论
    @FormUrlEncoded
    @POST("community/xcomment/praise")
    fun praiseComment(@Field("comment_id") comment_id: Int?, @Field("cid") cid: String, @Field("ctype") ctype: String, @Field("type") type: String): Observable<Result<Any>>

    //    评论置顶
    @FormUrlEncoded
    @POST("community/xcomment/ontop")
    fun doXcommentTop(@Field("cid") cid: String?, @Field("ctype") ctype: String, @Field("comment_id") comment_id: String?, @Field("type") type: String?): Observable<Result<Response>>

    //    帖子置顶
    @FormUrlEncoded
    @POST("community/Thread/setTop")
    fun doThreadTop(@Field("tid") tid: Int?, @Field("isTop") type: Int?): Observable<Result<Response>>

    //帖子不感兴趣
    @GET("community/Thread/doThreadNotInterest")
    fun doThreadNotInterest(@Query("tid") tid: Int?, @Query("type") type: Int?): Observable<Result<Response>>

    //社群社区分享接口
    @FormUrlEncoded
    @POST("community/Thread/reportShare")
    fun reportShare(@Field("tid") tid: Int?, @Field("uid") uid: String, @Field("sourceIsMall") sourceIsMall: Int?): Observable<Result<Response>>

    //    活动详情
    @GET("community/Activity/getDetail")
    fun getActivityDetail(@Query("acid") acid: Int?): Observable<Result<ActivityDetailOuter>>

    /**
     * Form POST keyed by acid; the type argument is always sent, and a null acid is dropped from
     * the body.
     */
    @FormUrlEncoded
    @POST("community/Activity/collection")
    fun requestActivityCollection(@Field("acid") acid: Int?, @Field("type") type: Int): Observable<Result<Response>>

    /**
     * Same shape as requestActivityCollection, posted to the activity praise path.
     */
    @FormUrlEncoded
    @POST("community/Activity/praise")
    fun requestActivityPraise(@Field("acid") acid: Int?, @Field("type") type: Int): Observable<Result<Response>>
    //    视频私密
    @GET("community/Video/setAuthority")
    fun doThreadPermission(@Query("tid") tid: Int?, @Query("is_private") type: Int?): Observable<Result<Response>>
    //  获取@好友列表
    @GET("community/Editor/getFriends")
    fun getFriendList(@Query("key_word") keyword: String?, @Query("page") page: Int?, @Query("uid") uid: String = LoginUtil.getInstance().uid, @Query("pageSize") pageSize: Int = 20): Observable<Result<FriendListResp>>

    //    置顶评论
    @FormUrlEncoded
    @POST("community/xcomment/ontop")
    fun ontopComment(@Field("comment_id") comment_id: Int?, @Field("cid") cid: String, @Field("ctype") ctype: String, @Field("type") type: Int): Observable<Result<AddComment>>

    //    回复举报
    @FormUrlEncoded
    @POST("community/xcomment/reason")
    fun reasonComment(@Field("comment_id") comment_id: Int?, @Field("uid") uid: String, @Field("reason") reason: String): Observable<Result<Any>>
}
