/*
 * Declares the Retrofit GET endpoints behind search. There is one combined search, per-category
 * searches for threads, news, series, videos, media accounts and clubs, and a forum favorite call.
 * The search calls send the typed text as content. Each call returns a cold Observable of Result
 * that wraps its category's entity.
 */
package com.dorrorel.activity.ui.pub.service

import com.dorrorel.activity.ui.pub.search.entity.SearchMultiResp
import com.dorrorel.data.entity.ForumCollectEntity
import com.dorrorel.data.entity.SearchClubResult
import com.dorrorel.data.entity.SearchCommunityEntity
import com.dorrorel.data.entity.SearchNewsResult
import com.dorrorel.data.entity.SearchSelfMediaResult
import com.dorrorel.data.entity.SearchSeries
import com.dorrorel.data.entity.SearchVideoNew
import com.dorrorel.lib.rx.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchNewService {

    /**
     * Only content is required. A bare call asks for page 1 with isForum 2, flag 2, empty time,
     * sort and type, forumId and cityId 0, and isChangeError 1.
     */
    @GET("ver903/search/thread")
    fun getSearchCommunity(@Query("content") tag: String, @Query("page") pageIndex: Int = 1, @Query("isForum") isForum: Int = 2, @Query("flag") flag: Int = 2,
                           @Query("time") time: String = "", @Query("sort") sort: String = "", @Query("forumId") forumId: Long = 0L, @Query("cityId") cityId: Long = 0L, @Query("type") type: String = "", @Query("isChangeError") isChangeError: Int = 1): Observable<Result<SearchCommunityEntity>>

    @GET("ver903/search/news")
    fun getSearchNewData(@Query("content") tag: String, @Query("page") pageIndex: Int = 1, @Query("isChangeError") isChangeError: Int = 1): Observable<Result<SearchNewsResult>>

    /**
     * Unlike the other per-category searches, cityId and isChangeError have no defaults here, so
     * every caller must supply them.
     */
    @GET("ver903/search/series")
    fun searchSeries(@Query("content") tag: String, @Query("cityId") cityId: Long, @Query("isChangeError") isChangeError: Int, @Query("page") page: Int = 1): Observable<Result<SearchSeries>>

    @GET("ver903/search/video")
    fun searchVideo(@Query("content") tag: String, @Query("page") page: Int = 1, @Query("isChangeError") isChangeError: Int = 1): Observable<Result<SearchVideoNew>>

    @GET("ver903/search/mediaList")
    fun searchSelfMedia(@Query("content") tag: String, @Query("page") page: Int = 1, @Query("isChangeError") isChangeError: Int = 1): Observable<Result<SearchSelfMediaResult>>

    /**
     * All six arguments are required, and changeKeyword and firstTabCount are sent only by this
     * combined search.
     */
    @GET("ver903/search/all")
    fun getSearchResultData(@Query("content") content: String, @Query("page") page: Int, @Query("cityId") cityId: Long, @Query("changeKeyword") changeKeyword: String
                            , @Query("firstTabCount") firstTabCount: Int, @Query("isChangeError") isChangeError: Int): Observable<Result<SearchMultiResp>>


    @GET("ver903/search/club")
    fun searchClub(@Query("content") tag: String, @Query("page") page: Int = 1, @Query("isChangeError") isChangeError: Int = 1): Observable<Result<SearchClubResult>>

    /**
     * The parameter named tag travels under the query key action, and forumId names the forum it
     * applies to.
     */
    @GET("ver80/Tid/forumFavorite")
    fun forumCollect(@Query("action") tag: String, @Query("forumId") forumId: Long): Observable<Result<ForumCollectEntity>>

}
