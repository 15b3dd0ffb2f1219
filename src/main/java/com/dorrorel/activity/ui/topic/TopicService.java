/*
 * Declares the Retrofit endpoints for topic screens as RxJava Observables that emit responses
 * wrapped in Result. One is a GET that pages a topic's list, and the other is a form-encoded POST
 * that sets a follow state for a user id.
 */
package com.dorrorel.activity.ui.topic;

import com.dorrorel.activity.ui.topic.homelist.entity.TopicHomeListResp;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TopicService {

    /**
     * The rows argument is sent as the "limit" query, and needCache is sent as the CACHEQUERY
     * query parameter.
     */
    @GET("bbs/topic/getTopicInfoNew") Observable<Result<TopicHomeListResp>> getHomeTopiclist(
                                        @Query("id") int id,
                                        @Query("flag") int flag,
                                        @Query("page") int page,
                                        @Query("limit") int rows,
                                        @Query("action") int action,
                                        @Query("CACHEQUERY") boolean needCache);
    @POST("myxcar/user/setFollow") @FormUrlEncoded Observable<Result<FollowResponse>> setFollow(
            @Field("action") int action,
            @Field("uid") long uid);

}
