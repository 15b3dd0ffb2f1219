/*
 * Declares one Retrofit GET call that fetches Resources for a version name as an Rx Observable.
 */
package com.dorrorel.comp.js.data.remote

import com.dorrorel.comp.js.data.Resources
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DataSource {

    @GET("bbs/Bbs/getCss")
    fun getResources(@Query("ver") versionName: String): Observable<Result<Resources>>
}
