/*
 * Retrofit declarations for comment management: listing a user's comments, searching friends,
 * reporting, deleting and pinning comments, and fetching all threads. Form posts use
 * @FormUrlEncoded fields, and reads use @Query parameters. Every path starts with a slash, so
 * Retrofit resolves it against the host root and drops any path the base URL carries.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.bean.FollowBean
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.AllThreadsListBean
import com.dorrorel.comp.newcommunity.publish.data.NewCommentListBean
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The three sort flags default to "0", and ctype defaults to "16" for both delete and pin.
 * Retrofit leaves out null query or field values, which is how getFriendList skips page on the
 * first page. Its uid default is read from LoginUtil each time the method is called without it.
 */
interface CommentService {

    /**
     * 评论查询
     * tid=0&uid=0&order=0&orderups=0&orderheat=0&page=1&num=2&comment_id=0
     */
    @GET("/smart-community/my/comment-management/user-comment-list")
    fun getCommentList(
        @Query("tid") tid: Int?,//	主题id（当前没有不传0)
        @Query("uid") uid: String,//评论作者ID	0为全部
        @Query("order") order: String = "0",//时间排序	0:降序
        @Query("orderups") orderups: String = "0",//赞排序	0:降序
        @Query("orderheat") orderheat: String = "0",//热度排序	
        @Query("page") page: Int,//页码
        @Query("num") num: Int,//每页数量
        @Query("comment_id") comment_id: Int?//留空拉取最新评论，传评论id，拉取ID相关评论（用于拉取缺失数据）
    ): Observable<Result<NewCommentListBean>>

    /**
     * 获取用户好友列表（用户搜索）
     * @param keyword String
     * @return Observable<Result<FriendListResp>>
     */
    @GET("/community/Editor/getFriends")
    fun getFriendList(
        @Query("key_word") keyword: String?,
        @Query("page") page: Int?,  //第1页不传 从第2页开始传 这个时间戳
        @Query("uid") uid: String = LoginUtil.getInstance().uid,
        @Query("pageSize") pageSize: Int = 20
    ): Observable<Result<FriendListResp>>

    /**
     * 评论列表和主楼都能用
     * 举报评论
     * @param uid String 评论作者id
     * @param comment_id String
     * @param reason String
     * @return Observable<Result<FollowBean>>
     */
    @FormUrlEncoded
    @POST("/community/xcomment/reason")
    fun reportComment(
        @Field("uid") uid: String?,
        @Field("comment_id") comment_id: String?,
        @Field("reason") reason: String?,
    ): Observable<Result<FollowBean>>

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/community/xcomment/batchDel")
    fun deleteComment(
        @Field("cid") cid: String?,
        @Field("ctype") ctype: String = "16",
        @Field("comment_id") comment_id: String?,
        @Field("is_author") is_author: String?,
    ): Observable<Result<FollowBean>>

    /**
     * 评论置顶
     */
    @FormUrlEncoded
    @POST("/community/xcomment/ontop")
    fun cancelTopComment(
        @Field("cid") cid: String?,
        @Field("ctype") ctype: String = "16",
        @Field("comment_id") comment_id: String?,
        @Field("type") type: String?,
    ): Observable<Result<FollowBean>>

    /**
     * 获取所有主题
     * @return Observable<Result<AllThreadsListBean>>
     */
    @GET("/smart-community/my/comment-management/all-threads")
    fun getAllThreads(
    ): Observable<Result<AllThreadsListBean>>

}
