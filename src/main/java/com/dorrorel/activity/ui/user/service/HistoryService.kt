/*
 * Declares one form POST that loads history entries.
 */
package com.dorrorel.activity.ui.user.service

import com.dorrorel.data.entity.History
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HistoryService {

    /**
     * Both fields have defaults, so loadHistory() sends an empty idList and title_type 1.
     */
    @FormUrlEncoded
    @POST("ver910/user/history")
    fun loadHistory(
            @Field("idList") ids: String = "",
            @Field("title_type") titleType: Int = 1
    ): Observable<Result<History>>
}
