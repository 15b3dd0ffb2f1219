/*
 * Retrofit endpoint definitions for a user's home page: the feed, original posts, favourites,
 * browsing history and short videos, plus deleting, reporting and favouriting. Every call returns
 * an Observable of Result wrapping the parsed body, and the request runs when that Observable is
 * subscribed. List calls page with offset and limit, and the Java parameter refresh is sent as the
 * query parameter CACHEQUERY.
 */
package com.dorrorel.activity.ui.user.homepage;

import com.dorrorel.activity.ui.personal.homepagelist.note.HomeHistoryNoteVideo;
import com.dorrorel.activity.ui.personal.homepagelist.note.HomeNoteVideo;
import com.dorrorel.activity.ui.user.homepage.dynamic.entity.DynamicListResp;
import com.dorrorel.activity.ui.user.homepage.model.HomeShortVideo;
import com.dorrorel.activity.ui.user.homepage.origina.entity.OriginalListResp;
import com.dorrorel.activity.ui.user.homepage.origina.entity.PolymerizeEntity;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.ShortVideo;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getNoteList and getShortVideoList call the same fusion path with identical parameters and differ
 * only in the type the body is parsed into, so the reply must match the shape of the method used.
 * The form-encoded POST methods send their arguments as form fields; the GET methods send them as
 * query parameters.
 */
public interface HomePageService {

    // 请求动态数据
    @GET("myxcar/dynamic/focus")
    Observable<Result<DynamicListResp>> getDynamicList(@Query("uid") int uid, @Query("offset") int offset, @Query("limit") int limit, @Query("CACHEQUERY") boolean refresh);

    //请求原创数据的数据
    @GET("myxcar/dynamic/index")
    Observable<Result<OriginalListResp>> getOriginalList(@Query("uid") int uid, @Query("classId") int classId, @Query("offset") int offset, @Query("limit") int limit, @Query("CACHEQUERY") boolean refresh);

    //请求我的收藏原创的数据
    @GET("community/notes/getMyFavoritesNotes")
    Observable<Result<HomeNoteVideo>> getNoteFavoriteList(@Query("offset") int offset, @Query("limit") int limit, @Query("uid") int uid, @Query("classId") int classId, @Query("source") int source, @Query("pushUser") int pushUser, @Query("CACHEQUERY") boolean refresh);

    //按用户请求小视频的数据
    @GET("shortvideo/carInfo/getVideoByUid")
    Observable<Result<ShortVideo>> getSVideoByUid(@Query("offset") int offset, @Query("limit") int limit, @Query("lastId") int lastId, @Query("uid") int uid, @Query("CACHEQUERY") boolean refresh);

    //请求我的浏览记录的数据
    @FormUrlEncoded
    @POST("ver910/user/history")
    Observable<Result<HomeHistoryNoteVideo>> getNoteHistoryList(@Field("idList") String idList,@Field("title_type") int title_type);

    // 小视频删除
    @FormUrlEncoded
    @POST("ver80/xbb/delXbb")
    Observable<Result<Response>> deleteShortVideo(@Field("xid") Long xId);

    // 小视频举报
    @FormUrlEncoded
    @POST("ver80/xbb/reportXbb")
    Observable<Result<Response>> reportShortVideo(@Field("xid") Long xId, @Field("reason") String reason);

    // 我的收藏删除
    @FormUrlEncoded
    @POST("community/Thread/collectionBatchCancel")
    Observable<Result<Response>> deleteFavoritePost(@Field("tidList") String tidList);


    /**
     * Sent as a GET with id, action and type in the query string; the body is parsed only into the
     * generic Response.
     */
    @GET("ver847/myxcar/favoritesAll")
    Observable<Result<Response>> addFavoritePost(@Query("id") String id, @Query("action") String action, @Query("type") int type);

    //动态或者原创聚合
    @GET("shortvideo/release/getVideoStatus")
    Observable<Result<PolymerizeEntity>> getPolymerizeInfo(@Query("vid") int vid);

    //动态发现 - 精品贴文
    @GET("myxcar/Dynamic/fusion")
    Observable<Result<HomeNoteVideo>> getNoteList(@Query("offset") int offset, @Query("limit") int limit, @Query("uid") int uid, @Query("classId") int classId, @Query("source") int source, @Query("pushUser") int pushUser, @Query("CACHEQUERY") boolean refresh);

    //动态发现 - 优质视频
    @GET("myxcar/Dynamic/fusion")
    Observable<Result<HomeShortVideo>> getShortVideoList(@Query("offset") int offset, @Query("limit") int limit, @Query("uid") int uid, @Query("classId") int classId, @Query("source") int source, @Query("pushUser") int pushUser, @Query("CACHEQUERY") boolean refresh);


}
