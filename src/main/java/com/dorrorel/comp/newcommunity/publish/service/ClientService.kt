/*
 * Retrofit declarations for user relations: follow toggling, blacklisting, uploading an address
 * book and reporting a user, each returning an Observable of Result.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClientService {

    //关注、取消关注
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun setFollow(
            @Field("action") action: Int,
            @Field("uid") uid: Long,
            @Field("fromType") type: Int? = 1
    ): Observable<Result<FollowResult>>

    /**
     * Blacklisting is sent as a GET with query parameters, unlike setFollow, which posts form
     * fields. fromType defaults to 1.
     */
    @GET("myxcar/user/setBlackList")
    fun setBlackList(
            @Query("uid") uid: Long,
            @Query("action") action: Int,
            @Query("fromType") fromType: Int = 1
    ): Observable<Result<Any>>

    /**
     * The absolute URL makes Retrofit ignore the base URL for this call. The whole address book
     * travels as one string field, booksarray.
     */
    @FormUrlEncoded
    @POST("https://api.forum.example/smart-community/my/recommend/add-address-book")
    fun addAddressBook(
            @Field("booksarray") booksarray: String
    ): Observable<Result<Any>>

    /**
     * 举报用户
     * @return Observable<Result<Any>>
     */
    @FormUrlEncoded
    @POST("community/notes/addReport")
    fun addReport(
            @Field("uid") uid: Long,
            @Field("type") type: Int = 2,
            @Field("reason") reason: String
    ): Observable<Result<Any>>

}
