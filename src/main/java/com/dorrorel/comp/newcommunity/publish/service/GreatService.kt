/*
 * Declares the Retrofit bindings the community screens use for comments, praise, follow, profile
 * edits, message lists, creator center, collections, privacy and notification settings, private
 * letters, tasks, member info and update checks. Paths without a host resolve against the Retrofit
 * base URL, while absolute URLs send the request straight to that host. Most methods return a cold
 * RxJava Observable that sends its request on subscription, usually wrapped in Result;
 * refreshMsgNum, getJpushStatistics and getUpdate return a Call that the caller executes or
 * enqueues instead. Several default arguments read LoginUtil at call time, and the interface
 * itself holds no state.
 */
package com.dorrorel.comp.newcommunity.publish.service

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.data.BlackListBean
import com.dorrorel.comp.newcommunity.publish.data.ContListBean
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAAList
import com.dorrorel.comp.newcommunity.publish.data.CreatHjAddList
import com.dorrorel.comp.newcommunity.publish.data.CreatotTaskList
import com.dorrorel.comp.newcommunity.publish.data.FocussList
import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.MemberInfo
import com.dorrorel.comp.newcommunity.publish.data.MessageNumBean
import com.dorrorel.comp.newcommunity.publish.data.MyLabel
import com.dorrorel.comp.newcommunity.publish.data.NewMessageBean
import com.dorrorel.comp.newcommunity.publish.data.OtherSystemMessageBean
import com.dorrorel.comp.newcommunity.publish.data.PowerBean
import com.dorrorel.comp.newcommunity.publish.data.ReviewList
import com.dorrorel.comp.newcommunity.publish.data.RewardList
import com.dorrorel.comp.newcommunity.publish.data.SixinMobanBean
import com.dorrorel.comp.newcommunity.publish.data.SixinPressBean
import com.dorrorel.comp.newcommunity.publish.data.TaskList
import com.dorrorel.comp.newcommunity.publish.data.TaskTestList
import com.dorrorel.comp.newcommunity.publish.data.XcarMemberInfoBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeContBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatHomeSeevenBean
import com.dorrorel.comp.newcommunity.publish.data.getCreatNeirBean
import com.dorrorel.comp.newcommunity.publish.data.getPrivacyBean
import com.dorrorel.comp.newcommunity.publish.data.getUniversaBean
import com.dorrorel.comp.newcommunity.publish.data.getUniversaSystemBean
import com.dorrorel.comp.newcommunity.publish.data.userLableBean
import com.dorrorel.core.PublishResponse
import com.dorrorel.data.entity.CheckVersion
import com.dorrorel.data.entity.CommentReply
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.InformationEntity
import com.dorrorel.lib.rx.data.Result
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each method only describes a request, so every subscription to a returned Observable, or every
 * run of a returned Call, makes a fresh HTTP exchange.
 */
interface GreatService {

    /**
     * Kotlin evaluates default arguments at each call, so uid and uname come from whoever
     * LoginUtil reports as logged in when the method is invoked, not when the service is built.
     * Passing null for parentId or commentId drops that field from the form, while the default 0
     * sends it as "0". With all defaults a call sends action=2, deviceType=3 and is_private=0.
     */
    @FormUrlEncoded
    @POST("ver712/news/addcomment")
    fun addArticleComment(@Field("newsId") id: Long,
                          @Field("content") content: String,
                          @Field("parentId") parentId: Long? = 0,
                          @Field("parentName") parentName: String = "",
                          @Field("commentId") commentId: Long? = 0,
                          @Field("originalContent") originalContent: String = "",
                          @Field("action") action: Int = 2,
                          @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
                          @Field("uname") userName: String = LoginUtil.getInstance().uname,
                          @Field("deviceType") deviceType: Int = 3,
                          @Field("is_private") isPrivate: Int = 0): Observable<Result<CommentReply>>

    /**
     * Same fields and defaults as addArticleComment, but the item id goes out as "id" instead of
     * "newsId", and is_private comes before action in the parameter list, so positional arguments
     * written for one method land in different fields on the other; named arguments avoid that.
     */
    @FormUrlEncoded
    @POST("media/Comment/addcomment")
    fun addMediaComment(@Field("id") id: Long,
                        @Field("content") content: String,
                        @Field("parentId") parentId: Long? = 0,
                        @Field("parentName") parentName: String = "",
                        @Field("commentId") commentId: Long? = 0,
                        @Field("originalContent") originalContent: String = "",
                        @Field("is_private") isPrivate: Int = 0,
                        @Field("action") action: Int = 2,
                        @Field("uid") userId: Long = LoginUtil.getInstance().uidLong,
                        @Field("uname") userName: String = LoginUtil.getInstance().uname,
                        @Field("deviceType") deviceType: Int = 3): Observable<Result<CommentReply>>

    /**
     * The response is a bare PublishResponse rather than a Result wrapper, and no uid field is
     * sent. Defaults send deviceType=1, isComment=1 and hasImg=2, while quoteId and postId are
     * required non-null strings.
     */
    @FormUrlEncoded
    @POST("bbs/Posts/Reply")
    fun addPostComment(@Field("content") content: String,
                       @Field("quoteId") quoteId: String,
                       @Field("postId") postId: String,
                       @Field("deviceType") deviceType: Int = 1,
                       @Field("isComment") isComment: Int = 1,
                       @Field("hasImg") hasImg: Int = 2): Observable<PublishResponse>

        /**
         * A null field is left out of the form; the Result<Any> body is not bound to a specific type.
         */
        @FormUrlEncoded
        @POST("community/xcomment/add")
        fun addCommentList(@Field("cid") cid: String?,
                           @Field("ctype") ctype: String,
                           @Field("uid") uid: String,
                           @Field("content") content: String?,
                           @Field("parent_id") parent_id: String?): Observable<Result<Any>>

    /**
     * comment_id is nullable and left out of the form when null, while cid, ctype and type are
     * always sent. The reply is read as Result<Any>, so callers get no typed payload.
     */
    @FormUrlEncoded
    @POST("community/xcomment/praise")
    fun praiseComment(@Field("comment_id") comment_id: String?,
                      @Field("cid") cid: String,
                      @Field("ctype") ctype: String,
                      @Field("type") type: String): Observable<Result<Any>>


    /**
     * All three fields are non-null numbers and always sent, and the reply is decoded into
     * FollowResponse.
     */
    @FormUrlEncoded
    @POST("myxcar/user/setFollow")
    fun setFollow(@Field("action") action: Int,
                  @Field("uid") uid: Long,
                  @Field("fromType") fromType: Int): Observable<Result<FollowResponse>>


    /**
     * Every field is a nullable Int and each null one is omitted from the form, so a caller can
     * send any subset of tid, cid, mtype, type and ptype.
     */
    @FormUrlEncoded
    @POST("merged/UserCenter/mergedPraise")
    fun mergedPraise(@Field("tid")tid:Int?,
                     @Field("cid")cid: Int?,
                     @Field("mtype")mtype:Int?,
                     @Field("type") type: Int?,
                     @Field("ptype") ptype:Int?): Observable<Result<Any>>

    @POST("myxcar/user/upImage")
    fun changeHeard(@Body userfile: MultipartBody, @Query("fromType") fromType: String): Observable<Result<InformationEntity>>

    /**
     * changeName, changeJianj, changeSex, changeCity and changeBirday all GET the same setUserInfo
     * path, each sending its profile field plus fromType as query parameters and decoding the
     * reply as InformationEntity.
     */
    @GET("ver835/user/setUserInfo")
    fun changeName(@Query("username") userName: String, @Query("fromType") fromType: String): Observable<Result<InformationEntity>>

    @GET("ver835/user/setUserInfo")
    fun changeJianj(@Query("sightml") sightml: String, @Query("fromType") fromType: String): Observable<Result<InformationEntity>>

    @GET("ver835/user/setUserInfo")
    fun changeSex(@Query("gender") gender: String, @Query("fromType") fromType: String): Observable<Result<InformationEntity>>

    /**
     * provinceId and cityId go out together in one request, so this call never updates the city
     * without also sending a province.
     */
    @GET("ver835/user/setUserInfo")
    fun changeCity(@Query("provinceId") provinceId: String, @Query("cityId") cityId: String, @Query("fromType") fromType: String): Observable<Result<InformationEntity>>

    /**
     * The birthday string is sent as given, so its format is whatever the caller builds.
     */
    @GET("ver835/user/setUserInfo")
    fun changeBirday(@Query("birthday") birthday: String, @Query("fromType") fromType: String): Observable<Result<InformationEntity>>


    /**
     * getGreatList, getReviewList and getFocussList share this endpoint and the same four query
     * parameters; only stype tells the server which kind of message to return, so the stype passed
     * has to agree with the element type the chosen method parses into.
     */
    @GET("merged/UserCenter/getUserMessageBuyType")
    fun getGreatList(@Query("uid") uid: String,@Query("page") page:Int,@Query("limit") limit:Int,@Query("stype") stype:Int) : Observable<Result<ListResponse<GreatList>>>//获取点赞

    @GET("merged/UserCenter/getUserMessageBuyType")
    fun getReviewList(@Query("uid") uid: String,@Query("page") page:Int,@Query("limit") limit:Int,@Query("stype") stype:Int) : Observable<Result<ListResponse<ReviewList>>> //获取评论

    @GET("merged/UserCenter/getUserMessageBuyType")
    fun getFocussList(@Query("uid") uid: String,@Query("page") page:Int,@Query("limit") limit:Int,@Query("stype") stype:Int) : Observable<Result<ListResponse<FocussList>>> //关注消息


    /**
     * The absolute URL sends this request to its own host whatever the base URL is. The returned
     * Call is run with execute() or enqueue(), and a Call instance runs only once, so repeated
     * polling needs clone() or a new call.
     */
    @GET("https://m-api.community.example/ver80/Msg/refreshMsgNum")
    fun refreshMsgNum(): Call<Result<MessageNumBean>>

    /**
     * Pages with "page" and "num", unlike the merged message lists above, which use "limit".
     */
    @GET("https://m-api.community.example/smart-community/my/message/message-reward-list")//获赞赏消息列表接口
    fun getRewardList(@Query("uid") uid: String,@Query("page") page: Int,@Query("num") num:Int ): Observable<Result<ListResponse<RewardList>>>
/**创作者中心*/
    @GET("merged/userCenter/getCreatorUserInfo")//创作者信息接口
    fun getCreatHome(): Observable<Result<getCreatHomeBean>>

    /**
     * Takes no arguments and returns one getCreatHomeSeevenBean, not a list.
     */
    @GET("https://m-api.community.example/smart-community/creator/statistics/seven-day-data")//创作者中心7天的内容数据
    fun getSevenData(): Observable<Result<getCreatHomeSeevenBean>>

    @GET("https://m-api.community.example/smart-community/creator-task/creator-task-list")//创作者获取任务列表接口
    fun getCreatotTaskList(): Observable<Result<ListResponse<CreatotTaskList>>>

    /**
     * Form-posts a single task_id and decodes a TaskTestList, the same reply shape
     * getTaskListReceive uses on the task-center path.
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/smart-community/creator-task/creator-receive-rewards")//创作者领取任务奖励
    fun getCreatorTaskListReceive(@Field("task_id") task_id: String): Observable<Result<TaskTestList>>

    /**
     * All three query values are strings, so numeric paging values are converted by the caller;
     * the order here is uid, num, page.
     */
    @GET("https://m-api.community.example/smart-community/threads/threads-release-lists")//用户词条列表接口
    fun getContaa(@Query("uid") uid: String,@Query("num") num: String,@Query("page") page: String): Observable<Result<ListResponse<getCreatNeirBean>>>

    /**
     * The order is page then num, while getResou takes num then page; both are plain strings, so
     * swapped positional arguments still compile.
     */
    @GET("https://m-api.community.example/smart-community/label/index")//获取用户标签
    fun getLable(@Query("page") page: String,@Query("num") num: String): Observable<Result<ListResponse<userLableBean>>>
    /**
     * Takes no arguments and returns the saved preference labels as MyLabel entries.
     */
    @GET("https://m-api.community.example/smart-community/my/label/see-preference-label")//获取喜好标签
    fun myLabels(): Observable<Result<ListResponse<MyLabel>>>

    /**
     * Sends one label_id string per call and parses the reply as a ListResponse of userLableBean.
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/smart-community/my/label/add-preference-label")//保存喜欢标签
    fun postsaveLable(@Field("label_id") label_id: String): Observable<Result<ListResponse<userLableBean>>>
    @GET("https://m-api.community.example/smart-community/topics/hot-search-topic")//热搜列表接口
    fun getResou(@Query("num") num: String,@Query("page") page: String): Observable<Result<ListResponse<getCreatHomeContBean>>>

    /**
     * Read side of the privacy settings that postSeetingpRIVACYSystem writes back.
     */
    @GET("https://m-api.community.example/smart-community/my/setting/privacy-set")//隐私设置 接口
    fun getSeetingPrivacy(): Observable<Result<getPrivacyBean>>

    /**
     * All twelve settings are required non-null strings and every call sends all of them, so
     * changing one still means passing values for the other eleven, such as those read through
     * getSeetingPrivacy. The reply is a plain Result<String>.
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/smart-community/my/setting/privacy-setting")//隐私设置 保存
    fun postSeetingpRIVACYSystem(@Field("iscomment") iscomment: String,
                                 @Field("follow") follow: String,
                                 @Field("sign_follow") sign_follow: String,
                                 @Field("public_collection") public_collection: String,
                                 @Field("collection_note") collection_note: String,
                                 @Field("collection_album") collection_album: String,
                                 @Field("collection_collection") collection_collection: String,
                                 @Field("collection_topics") collection_topics: String,
                                 @Field("hide_my_following") hide_my_following: String,
                                 @Field("hide_my_followers") hide_my_followers: String,
                                 @Field("recommend") recommend: String,
                                 @Field("personalization") personalization: String): Observable<Result<String>>
    //创建合辑
    @GET("https://m-api.community.example/smart-community/my/collect/create-collection")
    fun getCreatHj(@Query("collection_id")collection_id: String,@Query("title")title: String,@Query("introduce")introduce: String): Observable<Result<ListResponse<TaskList>>>
    //创建合辑dialog展示列表
    @GET("https://m-api.community.example/smart-community/threads/collection-threads-lists")
    fun getCreatHjDialogList(@Query("collection_id")collection_id: String): Observable<Result<ListResponse<CreatHjAddList>>>
    //合辑管理
    @GET("https://m-api.community.example/smart-community/my/collect/collection-details")
    fun getCreatHjList(@Query("collection_id")collection_id: String): Observable<Result<ListResponse<CreatHjAAList>>>
    //黑名单列表
    @POST("community/User/getBlackListByUid")
    fun getBlackList(@Query("uid") uid: String): Observable<Result<ListResponse<BlackListBean>>>

    //创作者合辑置顶
    @POST("https://m-api.community.example/smart-community/my/collect/collection-topping")
    fun getZdHjList(@Query("collection_id")collection_id: String,@Query("topping")topping: String): Observable<Result<ListResponse<CreatHjAAList>>>

    //创作者合辑删除
    @POST("https://m-api.community.example/smart-community/my/collect/delete-collection")
    fun getDeleteHj(@Query("collection_id")collection_id: String): Observable<Result<ListResponse<CreatHjAAList>>>


    /**
     * This absolute-URL pair is read here and saved through postSeetingUniversaSystem; the
     * relative-path pair getSeetingUniversaSystem and postSystemType works against the base-URL
     * server instead.
     */
    @GET("https://m-api.community.example/smart-community/my/setting/notify-switch")//系统消息 BD接口
    fun getSeetingUniversa(): Observable<Result<getUniversaBean>>

    @GET("community/user/getPushStatus")//系统消息 团队接口
    fun getSeetingUniversaSystem(): Observable<Result<getUniversaSystemBean>>

    /**
     * Saves one setting per call as a type and status pair, decoding the reply as
     * getUniversaSystemBean, the same type getSeetingUniversaSystem reads.
     */
    @FormUrlEncoded
    @POST("community/user/setPush")//系统消息 团队接口 保存
    fun postSystemType(@Field("type") type: String,
                       @Field("status") status: String): Observable<Result<getUniversaSystemBean>>

    /**
     * As with the privacy save, all nine switches are required strings and go out together on
     * every call.
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/smart-community/my/setting/set-notify-switch")//系统消息 BD接口 保存
    fun postSeetingUniversaSystem(@Field("accept_notification") accept_notification: String,
                                  @Field("like_favorites") like_favorites: String,
                                  @Field("follow") follow: String,
                                  @Field("comment") comment: String,
                                  @Field("sign") sign: String,
                                  @Field("privat_letter") privat_letter: String,
                                  @Field("new_release") new_release: String,
                                  @Field("recommended_content") recommended_content: String,
                                  @Field("recommended_user") recommended_user: String): Observable<Result<String>>


    /**
     * Returns a Call to be executed or enqueued directly, rather than an Observable; uid is passed
     * as a string.
     */
    @GET("https://m-api.community.example/smart-community/my/message/get-jpush-statistics")//新消息统计接口
    fun getJpushStatistics(@Query("uid") uid: String): Call<Result<NewMessageBean>>

    @GET("https://m-api.community.example/smart-community/my/personal-letter/get-comment")//私信-自定义请求消息接口
    fun getSixinPress(@Query("uid") uid: String): Observable<Result<SixinPressBean>>

    /**
     * getSixinList and getChangeMoban call the same URL; getChangeMoban also sends id and title,
     * and both parse the same ListResponse of SixinMobanBean.
     */
    @GET("https://m-api.community.example/smart-community/my/personal-letter/personal-letter-lists")//私信列表接口
    fun getSixinList(@Query("uid") uid: String): Observable<Result<ListResponse<SixinMobanBean>>>

    @GET("https://m-api.community.example/smart-community/my/personal-letter/personal-letter-lists")//私信modan列表接口
    fun getChangeMoban(@Query("id") id: String, @Query("title") title: String,@Query("uid") uid: String): Observable<Result<ListResponse<SixinMobanBean>>>

    /**
     * The title goes out as a GET query parameter and the reply is untyped Result<Any>; getMessage
     * takes no parameters and fetches one SixinMobanBean from the sibling get-letter path.
     */
    @GET("https://m-api.community.example/smart-community/my/personal-letter/set-letter")//私信-自定义请求消息接口
    fun setMoban(@Query("title") title: String): Observable<Result<Any>>

    @GET("https://m-api.community.example/smart-community/my/personal-letter/get-letter")//私信-获取自定义请求消息接口
    fun getMessage(): Observable<Result<SixinMobanBean>>


    /**
     * limit is sent under the name "num" and defaults to 10; passing null drops it from the query
     * entirely.
     */
    @GET("https://m-api.community.example/smart-community/my/system-message/index")//系统消息首页(其他)列表接口
    fun getSystemMessagelist(@Query("page") page: Int, @Query("num") limit: Int? = 10): Observable<Result<ListResponse<OtherSystemMessageBean>>>
    /**任务中心*/
    @GET("https://m-api.community.example/smart-community/task/task-list")//任务列表
    fun getTaskList(): Observable<Result<ListResponse<TaskList>>>
    /**
     * Form-posts one task_id, like getCreatorTaskListReceive, and decodes a TaskTestList.
     */
    @FormUrlEncoded
    @POST("https://m-api.community.example/smart-community/task/task-complete")//任务领取列表
    fun getTaskListReceive(@Field("task_id") task_id: String): Observable<Result<TaskTestList>>

    /**
     * Returns a Call for direct execute() or enqueue(), not an Observable.
     */
    @GET("ver1097/checkUpdate/newVersion")
    fun getUpdate(): Call<Result<CheckVersion>>//检查版本

     /**
      * Sends all six profile fields in one setUserInfo request, where the changeX methods send one
      * each; every argument is non-null, so fields left unchanged still have to be passed.
      * fromType comes first here but last in those methods.
      */
     @GET("ver835/user/setUserInfo")//保存用户信息
    fun getChangeUserMessage(@Query("fromType") fromType: String,@Query("gender") gender: String, @Query("birthday") birthday: String,
                             @Query("provinceId") provinceId: String, @Query("cityId") cityId: String,
                             @Query("username") username: String,
                             @Query("sightml") sightml: String):Observable<Result<Any>>

    @GET("https://m-api.community.example/smart-community/my/recommend/get-letters-order")//重要联系人列表
    fun getContList(@Query("uid") uid: String): Observable<Result<ListResponse<ContListBean>>>


    /**
     * uid is a Long here, while getXcarMemberInfo takes an Int and most other calls take a String,
     * so callers convert to the type each method declares.
     */
    @GET("https://m-api.community.example/smart-community/my/member/memberinfo")//开通会员
    fun getMemberInfo(@Query("uid") uid: Long):Observable<Result<MemberInfo>>

    @GET("https://m-api.community.example/smart-community/my/comment-management/index")//权限管理列表
   fun getQuanXian():Observable<Result<ListResponse<PowerBean>>>

    @GET("community/User/getUserInfo")//获取用户信息
    fun getXcarMemberInfo(@Query("uid") uid: Int): Observable<Result<XcarMemberInfoBean>>



    /**
     * uid and pageSize have defaults, with uid read from LoginUtil at each call. keyword and page
     * are nullable and a null one is left out of the query, so a call with neither sends only uid
     * and pageSize=20.
     */
    @GET("community/Editor/getFriends")//根据用户昵称或者用户id查询该用户相关信息
    fun getFriendList(
            @Query("key_word") keyword: String?,
            @Query("page") page: Int?,
            @Query("uid") uid:String = LoginUtil.getInstance().uid,
            @Query("pageSize") pageSize: Int = 20
    ): Observable<Result<FriendListResp>>
}
