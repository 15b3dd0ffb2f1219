/*
 * Declares the Retrofit lookups used when picking a series or topic for a post: series and topic
 * autocomplete from typed text, a hot-series list and a paged topic list.
 */
package com.dorrorel.activity.ui.pub.service

import com.dorrorel.data.entity.Associatives
import com.dorrorel.data.entity.PostHotSeries
import com.dorrorel.data.entity.PostTopicList
import com.dorrorel.data.entity.TopicSearchs
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface PostSelectorService {

    /**
     * A bare call sends empty content, cityId 476, pageType 0 and flag 2.
     */
    @GET("ver903/search/relevanceCarSeries")
    fun autoCompleteOther(@Query("content") q: String = "", @Query("cityId") cityId: Long = 476, @Query("pageType") pageType: Int = 0, @Query("flag") flag: Int = 2): Observable<Result<Associatives>>

    /**
     * Topic search pages by page number, while getTopicList pages by offset; both default to a
     * limit of 20.
     */
    @GET("bbs/topic/searchTopic")
    fun autoCompleteTopic(@Query("title") q: String = "", @Query("page") page: Int = 0, @Query("limit") limit: Int = 20): Observable<Result<TopicSearchs>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL's path.
     */
    @GET("/newcar/brands/recommendHotSeries")
    fun getHotSeries(): Observable<Result<PostHotSeries>>

    @GET("bbs/topic/index")
    fun getTopicList(@Query("offset") offset: Int = 0, @Query("limit") limit: Int = 20): Observable<Result<PostTopicList>>

}
