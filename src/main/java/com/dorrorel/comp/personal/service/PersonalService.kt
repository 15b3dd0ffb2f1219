/*
 * Declares the Retrofit endpoint for the tool list, sending the CACHEQUERY flag and the ABTest
 * value (default "B") as query parameters.
 */
package com.dorrorel.comp.personal.service

import com.dorrorel.comp.personal.tools.entity.ToolSetListEntity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

internal interface PersonalService {
    @GET("ver848/cms/toolsList")
    fun getTools(@Query("CACHEQUERY") cache: Boolean, @Query("ABTest") ab: String = "B"): Observable<Result<ToolSetListEntity>>
}
