/*
 * Declares the Retrofit endpoints for collections: create and delete a collection, add and remove
 * posts, pin, fetch details, list posts, and like a post. Each call returns an RxJava Observable
 * of Result wrapping the response type. The POST methods are form-encoded, so each @Field becomes
 * a form parameter. Every path is an absolute URL, which Retrofit uses instead of the client's
 * base URL. The paged reads take page and num as query parameters.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 合集的接口
 */
interface CollectionService {
    // 创建合集
    @FormUrlEncoded
    @POST("https://api.community.example/smart-community/my/collect/create-collection")
    fun addCollection(@FieldMap params: Map<String, String>): Observable<Result<CreateResponse>>

    // 删除合集
    @FormUrlEncoded
    @POST("https://api.community.example/smart-community/my/collect/delete-collection")
    fun deleteCollection(@Field("collection_id") id: Long): Observable<Result<Any>>

    // 从合集中删除帖子
    @FormUrlEncoded
    @POST("https://api.community.example/smart-community/my/collect/collection-del-content")
    fun delContent(
        @Field("collection_id") id: Long,
        @Field("tid_num") nums: String
    ): Observable<Result<Any>>

    // 在合集中添加帖子
    @FormUrlEncoded
    @POST("https://api.community.example/smart-community/my/collect/collection-add-content")
    fun addContent(
        @Field("collection_id") id: Long,
        @Field("tid_num") nums: String
    ): Observable<Result<Any>>

    // 合集置顶或取消置顶
    @FormUrlEncoded
    @POST("https://api.community.example/smart-community/my/collect/collection-topping")
    fun topCollection(
        @Field("collection_id") id: Long,
        @Field("topping") topping: Int = 1,
    ): Observable<Result<Any>>

    // 某一合集信息
    @GET("https://api.community.example/smart-community/my/collect/collection-details")
    fun collectionDetails(
        @Query("collection_id") id: Long,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<Result<CollectionDetail>>

    //合集包含的帖子列表
    @GET("https://api.community.example/smart-community/threads/collection-threads-lists")
    fun collectionList(
        @Query("collection_id") id: Long,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<Result<ListResponse<CollectionContent>>>

    /**
     * Takes the same query parameters and returns the same CollectionDetail type as
     * collectionDetails, but calls the others-collect path instead of the my/collect one.
     */
    @GET("https://api.community.example/smart-community/others-collect/collection-details")
    fun collectionOthersDetails(
        @Query("collection_id") id: Long,
        @Query("page") page: Int,
        @Query("num") num: Int
    ): Observable<Result<CollectionDetail>>

    //点赞
    @GET("https://api.community.example/smart-community/my/set-praise/praise-threads")
    fun like(
        @Query("tid") tid: String,
    ): Observable<Result<Any>>
}
