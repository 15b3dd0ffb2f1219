/*
 * A Retrofit RxJava endpoint for the fission share task that sends id and type as query
 * parameters.
 */
package com.dorrorel.core.service

import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FissionShareTaskService {
    @GET("ver835/Myxcar/fissionShareTask")
    fun shareTask(@Query("id") id: Long, @Query("type") type: Int): Observable<Result<Response>>
}
