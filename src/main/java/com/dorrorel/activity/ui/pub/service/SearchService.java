/*
 * Declares the Retrofit endpoints behind search. They cover hot words, searches by category (car
 * series, news, forum threads, videos, users, short videos, motorcycles), the combined search,
 * brand info, the app start info, and a form POST that follows a user. Paging differs between
 * calls: some take a page number and others take offset and limit. Several calls add a CACHEQUERY
 * query flag. Every method returns an Observable of Result, and nothing is sent until it is
 * subscribed.
 */
package com.dorrorel.activity.ui.pub.service;

import com.dorrorel.activity.ui.pub.search.entity.CarBrandInfoResult;
import com.dorrorel.activity.ui.pub.search.entity.SearchMultiResp;
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoInfo;
import com.dorrorel.comp.db.net.StartInfoResp;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.HotSearch;
import com.dorrorel.data.entity.Search;
import com.dorrorel.data.entity.SearchBaseResult;
import com.dorrorel.data.entity.SearchMotoResultResp;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchService {
    @GET("ver846/search/hotsearch")
    Observable<Result<HotSearch>> getHotSearchData(@Query("type") int type, @Query("CACHEQUERY") boolean cacheQuery);
    /**
     * Takes no type parameter, unlike getHotSearchData.
     */
    @GET("community/HotWord/hotsearch")
    Observable<Result<HotSearch>> getHotSearchDataAfter(@Query("CACHEQUERY") boolean cacheQuery);

    @GET("ver849/search/series")
    Observable<Result<SearchBaseResult>> getSearchCarData(@Query("content") String content, @Query("page") int page,
                                                          @Query("cityId") long cityId);

    @GET("ver80/search/news")
    Observable<Result<SearchBaseResult>> getSearchNewData(@Query("content") String content, @Query("page") int page);

    /**
     * All six values are sent as separate query keys; forumId and isForum are plain ints, so they
     * cannot be left out.
     */
    @GET("ver849/search/thread")
    Observable<Result<SearchBaseResult>> getSearchPostData(
            @Query("content") String content,
            @Query("page") int page,
            @Query("forumId") int forumId,
            @Query("time") String time,
            @Query("sort") String sort,
            @Query("isForum") int isForum
    );

    @GET("ver846/search/video")
    Observable<Result<Search>> getSearchVideoData(@Query("content") String content, @Query("page") int page);

    @GET("ver903/search/user")
    Observable<Result<SearchBaseResult>> getSearchUserData(@Query("content") String content, @Query("page") int page);

    /**
     * Combined search; the Java parameters change and index are sent as changeKeyword and
     * firstTabCount.
     */
    @GET("ver903/search/all")
    Observable<Result<SearchMultiResp>> getSearchResultData(@Query("content") String content, @Query("page") int page,
                                                            @Query("cityId") long cityId,
                                                            @Query("changeKeyword") String change,
                                                            @Query("firstTabCount") int index);

    /**
     * isChangeError is an int here, so Retrofit sends digits such as 0 or 1, while
     * getSearchMotoData sends the same key as true or false.
     */
    @GET("ver903/search/getSVideoList")
    Observable<Result<ShortVideoInfo>> getSearchShortVideoData(@Query("content") String content,
                                                               @Query("offset") int offset,
                                                               @Query("limit") int limit,
                                                               @Query("isChangeError") int isChangeError,
                                                               @Query("CACHEQUERY") boolean cacheQuery);
    @GET("ver903/search/BrandInfo")
    Observable<Result<CarBrandInfoResult>> getBrandInfo(@Query("content") String content, @Query("isChangeError")int isChangeError);

    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    Observable<Result<FollowResponse>> setFollow(@Field("action") int action, @Field("uid") long uid);

    @GET("appinterface/Common/getAppstartInfo")
    Observable<Result<StartInfoResp>> getAppstartInfo();

    /**
     * isChangeError is a boxed Boolean, and Retrofit leaves a query parameter out when its value
     * is null.
     */
    @GET("ver903/search/getMotorList")
    Observable<Result<SearchMotoResultResp>> getSearchMotoData(@Query("content") String content,
                                                               @Query("offset") int offset,
                                                               @Query("limit") int limit,
                                                               @Query("cityId") int cityId,
                                                               @Query("isChangeError") Boolean isChangeError);
}
