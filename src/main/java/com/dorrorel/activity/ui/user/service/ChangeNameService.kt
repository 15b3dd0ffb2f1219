/*
 * Retrofit calls for changing the user name and reading a personal profile by uid.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.data.entity.PersonalInfo
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ChangeNameService {

    /**
     * The new name goes in the URL query of a GET, not in a form body.
     */
    @GET("ver835/user/setUserInfo")
    fun changeName(@Query("username") userName: String): Observable<Result<InformationEntity>>

    /**
     * Only source has a default; cache has none, so every caller must pass it.
     */
    @GET("myxcar/user/userInfo")
    fun getPersonInfo(@Query("uid") uid: Long,
                      @Query("source") source: Int = 1,
                      @Query("CACHEQUERY") cache: Boolean): Observable<Result<PersonalInfo>>
}
