/*
 * Retrofit declarations for contact lists: a user's fans, the users they follow, and recommended
 * contacts. All three use absolute URLs that bypass the base URL.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.ContactData
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * In followList the Kotlin parameters page and num are sent under the query names start and end.
 * Its uid goes out as others_uid, while the fans and recommend calls send it as uid.
 */
interface ContactService {
    /**
     * 我的粉丝
     * @param uid 其他用户uid
     */
    @GET("https://api.forum.example/smart-community/my/fans/my-fans")
    fun myFans(
        @Query("page") page: Int,
        @Query("num") num: Int,
        @Query("uid") uid: Long
    ): Observable<Result<ListResponse<ContactData>>>

    /**
     * 我的关注列表
     * @param uid 其他用户uid
     */
    @GET("https://api.forum.example/smart-community/my/friends/follow-list")
    fun followList(
        @Query("start") page: Int,
        @Query("end") num: Int,
        @Query("others_uid") uid: Long
    ): Observable<Result<ListResponse<ContactData>>>


    /**
     * 系统为您推荐联系人
     */
    @GET("https://api.forum.example/smart-community/my/recommend/recommend")
    fun recommend(
        @Query("uid") uid: Long
    ): Observable<Result<ListResponse<ContactData>>>
}
