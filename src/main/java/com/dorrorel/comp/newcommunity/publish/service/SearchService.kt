/*
 * Retrofit contract for search suggestions, results and liking a result. Most paths start with
 * BASE_URL and so always reach that host. searchWeekMost is relative and follows the Retrofit base
 * URL. aikaLike pins BASE_HOST. List endpoints come wrapped in ListResponse; searchWeekMost
 * returns a single SearchResult.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchService {

    @GET("$BASE_URL/index/personal-like")
    fun searchLike(): Observable<Result<ListResponse<SearchResult>>>

    @GET("$BASE_URL/topics/hot-search-topic")
    fun searchHot(): Observable<Result<ListResponse<SearchResult>>>

    @GET("merged/thread/getDefaultSearchWord")
    fun searchWeekMost(): Observable<Result<SearchResult>>

    @GET("$BASE_URL/my/search/search-associate")
    fun searchAssociate(@Query("keyword") keyword: String): Observable<Result<ListResponse<SearchResult>>>

    /**
     * The word argument is sent as title. For example, search(1, 2, 0, "abc", 1, 20) requests
     * ?order=1&type=2&mold=0&title=abc&page=1&num=20 on the BASE_URL host.
     */
    @GET("$BASE_URL/index/search-result")
    fun search(@Query("order") order: Int, @Query("type") type: Int, @Query("mold") mold: Int, @Query("title") word: String, @Query("page") page: Int, @Query("num") num: Int): Observable<Result<ListResponse<SearchResult>>>

    @GET("$BASE_URL/my/set-praise/praise-threads")
    fun like(@Query("tid") tid: String): Observable<Result<Any>>

    /**
     * A form POST to the absolute BASE_HOST path; it is declared the same way in
     * UserCenterService. All four fields are non-null, so each is always in the body.
     */
    @FormUrlEncoded
    @POST("$BASE_HOST/community/Thread/doThreadPraise")
    fun aikaLike(@Field("tid") tid: Long, @Field("uid") uid: Int, @Field("uname") uname: String, @Field("type") type: Int): Observable<Result<Response>>

}
