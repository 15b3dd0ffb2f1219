/*
 * Retrofit endpoints for car levels and for a paged hot series list filtered by level, each
 * returned as an RxJava Observable wrapping a Result.
 */
package com.dorrorel.activity.ui.articles.userinterest.service

import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterest
import com.dorrorel.activity.ui.articles.userinterest.entity.UserInterestCar
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface UserInterestService {
    @GET("immessag/userChoice/carLevel")
    fun getCarLevel(): Observable<Result<UserInterest>>

    @GET("immessag/userChoice/hotSeriesList")
    fun getHotSeriesList(
        @Query("carLevel") level: Int,
        @Query("page") page: Int,
    ): Observable<Result<UserInterestCar>>
}
