/*
 * Retrofit declaration of the GET call that fetches one page of the labelled new-car feed as an
 * Observable of a wrapped list result.
 */
package com.dorrorel.activity.ui.articles.newcar.presenter

import com.dorrorel.activity.ui.articles.newcar.data.ArticleNewCarListEntity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface AricleNewCarService {

    /**
     * The presenter sends its page counter as the offset value and sets cache to true only for its
     * cache request.
     */
    @GET("feed/LabelList/getList")
    fun getNewCarList(@Query("uid") uid: Int = 0,
                      @Query("type") type: Int = 1,
                      @Query("offset") page: Int = 1,
                      @Query("limit") limit: Int = 20,
                      @Query("CACHEQUERY") cache: Boolean = false): Observable<Result<ArticleNewCarListEntity>>

}
