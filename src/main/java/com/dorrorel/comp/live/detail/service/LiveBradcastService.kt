/*
 * Retrofit endpoints that return RxJava Observables wrapped in Result. One loads a room's detail
 * by a numeric id, and the other loads chat messages for a group.
 */
package com.dorrorel.comp.live.detail.service

import com.dorrorel.data.entity.ChatMsg
import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveBradcastService {
    @GET("ver846/Playclient/getRoom")
    fun loadRoom(@Query("rid") rid: Int): Observable<Result<LiveDetailInfo>>

    /**
     * The response maps string keys to message lists, and min and max are sent as query bounds.
     */
    @GET("barrage/Barrage/playBack")
    fun loadPlayBack(
        @Query("groupId") groupId: String,
        @Query("min") min: Long,
        @Query("max") max: Long
    ): Observable<Result<Map<String, List<ChatMsg.Msg>>>>
}
