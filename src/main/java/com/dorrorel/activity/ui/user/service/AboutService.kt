/*
 * Retrofit declaration of one GET call that returns the version intro wrapped in Result.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.activity.ui.user.model.VerIntroEntity
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET

interface AboutService {
    @GET("other/tool/version")
    fun getIntroInfo(): Observable<Result<VerIntroEntity>>
}
