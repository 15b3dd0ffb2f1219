/*
 * Retrofit form posts for recommended users: fetching a list for a uid, a setFollowAll call, and a
 * single follow.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PushUserEntities
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RecommendUserService {

    /**
     * limit defaults to 20 when the caller omits it.
     */
    @FormUrlEncoded
    @POST("ver841/Register/getPushUser")
    fun getPushUser(@Field("uid") uid: Int,
                    @Field("limit") limit: Int = 20): Observable<Result<PushUserEntities>>

    /**
     * uid is a String here, while the other two calls take an Int; it is sent as one form field.
     */
    @FormUrlEncoded
    @POST("ver841/User/setFollowAll")
    fun followAll(@Field("action") action: Int,
                  @Field("uid") uid: String): Observable<Result<Response>>

    /**
     * Posts to the same setFollow path as the other services, with an Int uid.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun onAddFollowRequest(@Field("action") action: Int,
                           @Field("uid") uid: Int): Observable<Result<FollowResponse>>
}
