package com.dorrorel.activity.ui.pub.service;

import com.dorrorel.data.entity.SearchTheme;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicSearchResultService {
    /**
     * One page of topics matching content; cacheQuery asks for the cached copy.
     */
    @GET("ver903/search/topic")
    Observable<Result<SearchTheme>> getTopicData(@Query("page") int page, @Query("content") String content,
                                                 @Query("CACHEQUERY") boolean cacheQuery);
}
