/*
 * Retrofit form posts for contacts: sending a telephone value to get an address list, and sending
 * a follow request.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.data.entity.ContactsAddress
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MyContactsService {

    @FormUrlEncoded
    @POST("ver837/user/addressList")
    fun getAddressList(@Field("telephone") telephone: String): Observable<Result<ContactsAddress>>

    /**
     * Uses the same path and field names as the follow call in AddFriendService, and uid is
     * likewise a Long.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun onAddOrCancelFollowRequest(@Field("action") action: Int,
                                   @Field("uid") uid: Long): Observable<Result<FollowResponse>>
}
