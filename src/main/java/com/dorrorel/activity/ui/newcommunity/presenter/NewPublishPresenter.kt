/*
 * Loads data for the post-publishing screen (activity list, topics, friends, post and video
 * detail, tips), uploads chosen locations, and hands every result to NewPublishFragment. Each
 * public method stores the inputs its request needs in fields, then calls start with an integer
 * id. createRequest, run from onCreate, registers for every id a factory that reads those fields
 * when the request runs, plus a success consumer and an error consumer that call back into the
 * view. The topic, friend and activity lists page through results with counters that advance only
 * after a successful load.
 */
package com.dorrorel.activity.ui.newcommunity.presenter

import android.os.Bundle

import com.google.gson.Gson
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.newcommunity.fragment.NewPublishFragment
import com.dorrorel.comp.newcommunity.publish.bean.ActivityListResp
import com.dorrorel.comp.newcommunity.publish.bean.FriendListResp
import com.dorrorel.comp.newcommunity.publish.bean.GetTips
import com.dorrorel.comp.newcommunity.publish.bean.SearchLocationItem
import com.dorrorel.comp.newcommunity.publish.bean.SetGdPoiResp
import com.dorrorel.comp.newcommunity.publish.bean.TopicListResp
import com.dorrorel.comp.newcommunity.publish.data.VideoDetail
import com.dorrorel.comp.newcommunity.publish.data.VideoInfo
import com.dorrorel.comp.newcommunity.publish.service.NewCommunityService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class NewPublishPresenter : BasePresenter<NewPublishFragment>() {

    private var keywords: String? = null
    /**
     * Becomes true after the first successful activity-list load and never goes back to false;
     * isInit reports it.
     */
    private var mIsInit = false
    private var mInit = false
    fun isInit(): Boolean {
        return mIsInit
    }

    /**
     * Retrofit service created once per presenter; every factory in createRequest calls it.
     */
    private var mService: NewCommunityService = RetrofitManager.retrofit.create(NewCommunityService::class.java)
    /**
     * Negative ids that key each registered request; produce, start and stop must use the same
     * value for one request.
     */
    private val GET_TOPIC = -1 // 获取话题列表
    private val GET_TOPIC_MORE = -2 // 获取下一页话题列表
    private val GET_FRIEND = -3 // 获取好友列表
    private val GET_FRIEND_MORE = -4 // 获取下一页好友列表
    private val SET_GD_POI = -5 // 上传地点
    private val GET_DETAIL = -6
    private val GET_TIPS = -7
    private val GET_White_Linkman = -8
    private val GET_VIDEO_DETAIL = -9

    private var topicKeywords: String? = null
    /**
     * Next topic page to request. getTopic resets it to 1 and each successful topic load advances
     * it, so getTopic followed by two getTopicMore calls requests pages 1, 2 and 3 when all
     * succeed; a failed load leaves it unchanged, so a retry asks for the same page.
     */
    private var topicPage = 1
    private var friendKeywords: String? = null
    /**
     * Follows the same paging rule as topicPage, but for friend requests.
     */
    private var friendPage = 1
    /**
     * Activity-list page; it starts at 1 and advances after each successful activity load, so
     * repeated getWhiteLinkman calls request pages 1, 2, 3 in turn.
     */
    private var page = 1
    private var mAddressList: ArrayList<SearchLocationItem>? = null

    /**
     * Set only by getDetail and read by both the detail and the video-detail requests, so
     * getVideoDetail uses the id last passed to getDetail, or null if getDetail has not been
     * called.
     */
    private var mTid: Int? = null
    /**
     * createRequest must run here, before any start call, because start(id) runs whatever was
     * registered under that id.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    /**
     * Resets paging first, so this always loads page 1 and delivers it to getTopicSuccess;
     * getTopicMore sends the same request for the current page and delivers to
     * getTopicMoreSuccess.
     */
    fun getTopic() {
        topicPage = 1
        start(GET_TOPIC)
    }

    fun getTopicMore() {
        start(GET_TOPIC_MORE)
    }

    fun getFriend() {
        friendPage = 1
        start(GET_FRIEND)
    }

    /**
     * 获取活动列表
     */
    fun getWhiteLinkman() {
        start(GET_White_Linkman)
    }

    fun getFriendMore() {
        start(GET_FRIEND_MORE)
    }

    /**
     * The factory reads topicKeywords when the request runs, so set it before getTopic or
     * getTopicMore for the search to use it.
     */
    fun setTopicKeywords(keywords: String) {
        this.topicKeywords = keywords
    }

    fun setFriendsKeywords(keywords: String?) {
        this.friendKeywords = keywords
    }


    fun startSetGdPoi(addressList: ArrayList<SearchLocationItem>) {
        // Kept in a field because the factory serializes the list when SET_GD_POI runs, not at
        // this call.
        mAddressList = addressList
        start(SET_GD_POI)
    }

    fun getDetail(tid: Int) {
        mTid = tid
        start(GET_DETAIL)
    }

    fun getVideoDetail() {
        start(GET_VIDEO_DETAIL)
    }

    fun getTips() {
        start(GET_TIPS)
    }

    /**
     * Each produce call pairs an id with a factory, a success consumer and an error consumer. The
     * factories are lambdas that read presenter fields on every run, so each run uses the current
     * page, keywords, tid and address list.
     */
    private fun createRequest() {

        produce(
            GET_White_Linkman,
            Factory<Observable<ActivityListResp>> {
                val observable = mService.getActivityList(keywords, page).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, ActivityListResp> { view, data ->
                if (data != null) {
                    mIsInit = true
                    // Advances only on success, so the next call asks for the following page.
                    page++
                    view.onRefreshSuccess(data)
                } else {
                    // A null result reports the shared network-error string through the topic
                    // error callback, the same as a thrown error.
                    view.getTopicError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getTopicError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            }
        )

        // GET_TOPIC and GET_TOPIC_MORE send identical requests; they differ only in which view
        // callback receives the list.
        produce(GET_TOPIC,
            Factory<Observable<TopicListResp>> {
                val observable = mService.getTopicList(topicKeywords, topicPage).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, TopicListResp> { view, data ->
                if (data != null) {
                    topicPage++
                    view.getTopicSuccess(data)
                } else {
                    view.getTopicError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getTopicError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            }
        )

        produce(GET_TOPIC_MORE,
            Factory<Observable<TopicListResp>> {
                val observable = mService.getTopicList(topicKeywords, topicPage).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, TopicListResp> { view, data ->
                if (data != null) {
                    topicPage++
                    view.getTopicMoreSuccess(data)
                } else {
                    view.getTopicError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getTopicError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            }
        )

        // The friend requests mirror the topic pair: same service call, a first-page callback
        // versus a next-page callback, and friendPage advanced on success.
        produce(GET_FRIEND,
            Factory<Observable<FriendListResp>> {
                val observable = mService.getFriendList(friendKeywords, friendPage).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, FriendListResp> { view, data ->
                if (data != null) {
                    friendPage++
                    view.getFriendsSuccess(data)
                } else {
                    view.getFriendsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getFriendsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            }
        )

        produce(GET_FRIEND_MORE,
            Factory<Observable<FriendListResp>> {
                val observable = mService.getFriendList(friendKeywords, friendPage).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, FriendListResp> { view, data ->
                if (data != null) {
                    friendPage++
                    view.getFriendsMoreSuccess(data)
                } else {
                    view.getFriendsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getFriendsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            }
        )

        produce(
            SET_GD_POI,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<SetGdPoiResp>> {
                // Gson serializes the whole address list into one JSON string. Scheduling is set
                // here explicitly, with work on the io scheduler and delivery on the Android main
                // thread, instead of through async().
                mService.setgdpoi(Gson().toJson(mAddressList))
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<NewPublishFragment, SetGdPoiResp> { view, data ->
                if (data != null) {
                    view.setGdPoiSuccess(data)
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.setGdPoiError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            })

        produce(GET_DETAIL,
            Factory<Observable<VideoDetail>> {
                // mTid is read when the request runs; getDetail sets it just before starting.
                val observable = mService.getDetail(mTid).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, VideoDetail> { view, data ->
                if (data != null) {
                    view.getDetailSuccess(data)
                } else {
                    view.getDetailError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getDetailError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            })

        produce(GET_TIPS,
            Factory<Observable<GetTips>> {
                val observable = mService.getTips().map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, GetTips> { view, data ->
                if (data != null) {
                    view.getTipsSuccess(data)
                } else {
                    view.getTipsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getTipsError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            })

        produce(GET_VIDEO_DETAIL,
            Factory<Observable<VideoInfo>> {
                // Uses the same mTid as GET_DETAIL and reports errors through getDetailError, so
                // detail and video-detail failures reach the same view callback.
                val observable = mService.getVideoDetail(mTid).map(ResultFunc())
                observable.async()
            },
            BiConsumer<NewPublishFragment, VideoInfo> { view, data ->
                if (data != null) {
                    view.getVideoInfoSuccess(data)
                } else {
                    view.getDetailError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                }
            },
            BiConsumer<NewPublishFragment, Throwable> { view, _ ->
                view.getDetailError(sGetApplicationContext().getString(R.string.basicui_text_net_error))
            })
    }

    /**
     * Calls stop for the topic, friend, location, detail and tips ids.
     */
    fun cancelRequest() {
        stop(GET_TOPIC)
        stop(GET_TOPIC_MORE)
        stop(GET_FRIEND)
        stop(GET_FRIEND_MORE)
        stop(SET_GD_POI)
        stop(GET_DETAIL)
        stop(GET_TIPS)
    }
}
