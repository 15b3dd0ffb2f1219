/*
 * Declares a single form POST to the shared setFollow path.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MyFriendService {

    /**
     * uid is typed Int here, while the AddFriendService and MyContactsService follow calls take a
     * Long.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun onAddOrCancelFollowRequest(@Field("action") action: Int,
                                   @Field("uid") uid: Int): Observable<Result<FollowResponse>>
}
