/*
 * Retrofit calls for adding friends: a paged user fetch and a follow request posted as form
 * fields.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.data.entity.AddFriendEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AddFriendService {

    /**
     * Every parameter has a default (offset 0, limit 20, CACHEQUERY false), so getUser() can be
     * called with no arguments.
     */
    @GET("ver836/user/irUserForPersonal")
    fun getUser(
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 20,
            @Query("CACHEQUERY") cache: Boolean = false
    ): Observable<Result<AddFriendEntity>>

    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun onAddOrCancelFollowRequest(@Field("action") action: Int,
                                   @Field("uid") uid: Long): Observable<Result<FollowResponse>>

}
