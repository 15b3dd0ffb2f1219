/*
 * Retrofit declarations for the forum search endpoints. Each returns an Observable of the Result
 * wrapper, which SearchForumPresenter passes through convert().
 */
package com.dorrorel.activity.ui.community.forum.search

import com.dorrorel.data.entity.ForumCollectEntity
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchForumService {
    /**
     * The presenter passes only content, so the call is sent with isForum 2, flag 1, page 1, empty
     * time, sort and type, and zero city and forum ids.
     */
    @GET("ver903/search/thread")
    fun getSearchResult(@Query("content") content: String,
                        @Query("isForum") isForum: Int = 2,
                        @Query("flag") flag: Int = 1,
                        @Query("page") page: Int = 1,
                        @Query("time") time: String = "",
                        @Query("sort") sort: String = "",
                        @Query("cityId") cityId: Long = 0,
                        @Query("forumId") forumId: Long = 0,
                        @Query("type") type: String = ""): Observable<Result<SearchForumResultData>>

    /**
     * action is "add" or "del" when set through setCollectAction, or any string given to
     * setcollectAction.
     */
    @GET("ver80/Tid/forumFavorite")
    fun forumCollect(@Query("action") action: String, @Query("forumId") forumId: Long): Observable<Result<ForumCollectEntity>>
}
