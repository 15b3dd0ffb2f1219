/*
 * Runs a paged community search and a forum collect or uncollect action for a
 * SearchCommunityInteractor. Callers set the query fields through the setters, then call load,
 * loadMore, loadContent or collect; each one tells the interactor that work has begun and passes
 * an id to start. onCreate registers one producer per id. Each producer builds its request from
 * the current fields, subscribes on IO, observes on the main thread and sends the result or error
 * to interactor callbacks. Refresh and paging share mPage, so paging follows the last successful
 * refresh.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.SearchCommunityInteractor
import com.dorrorel.activity.ui.pub.service.SearchNewService
import com.dorrorel.activity.ui.pub.util.encode
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.SearchCommunityEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import retrofit2.Retrofit

class SearchCommunityPresenter : BasePresenter<SearchCommunityInteractor<SearchCommunityEntity>>() {

    /**
     * The Retrofit instance comes from the configuration under the key "retrofit"; if that entry
     * is missing or is not a Retrofit, the cast throws while the presenter is being built.
     */
    private val mService: SearchNewService = (sGetConfiguration("retrofit") as Retrofit).create(SearchNewService::class.java)
    /**
     * Only a successful REFRESH sets this to true; CONTENT_REFRESH never does, and setInit can
     * override it either way.
     */
    private var mInit: Boolean = false
    /**
     * Stays 0 until a refresh succeeds; it holds the last page that was loaded successfully.
     */
    private var mPage: Int = 0
    /**
     * These ids link each load method's start call to the producer registered under the same id in
     * makeRequest, so the values must stay distinct.
     */
    private val REFRESH = 1
    private val MORE = 2
    private val CONTENT_REFRESH = 3
    private val COLLECT = 4

    private var mContent: String = ""
    private var mType: String = ""
    private var mTime: String = ""
    private var mSort: String = ""
    private var mForumId: Long = 0
    private var mCityId: Long = 0
    private var mForumName: String = ""
    private var mIsForum = 2
    private var mCollectForumId: Long = 0
    /**
     * Always "add" or "del" when set through setCollectAction; it is sent to forumCollect and
     * passed back unchanged in onCollectSuccess.
     */
    private var mCollectAction: String = "add"

    /**
     * Sent as the last search argument and changed only through setContent.
     */
    private var isChangeError = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers all four producers, so start calls depend on onCreate having run first.
        makeRequest()
    }

    fun setContent(content: String, isChangeError: Int) {
        this.mContent = content
        this.isChangeError = isChangeError
    }

    fun setType(type: String) {
        this.mType = type
    }

    fun setTime(time: String) {
        this.mTime = time
    }

    fun setSort(sort: String) {
        this.mSort = sort
    }

    fun setForumId(forumId: Long) {
        this.mForumId = forumId
    }

    fun setForumName(forumName: String) {
        this.mForumName = forumName
    }

    fun getForumName(): String {
        return mForumName
    }

    fun setCityId(cityId: Long) {
        this.mCityId = cityId
    }

    fun setIsForum(isForum: Int) {
        this.mIsForum = isForum
    }

    fun getContent(): String {
        return mContent
    }

    fun setCollectForumId(forumId: Long) {
        this.mCollectForumId = forumId
    }

    /**
     * Passing true selects "del" and passing false selects "add".
     */
    fun setCollectAction(isCollection: Boolean) {
        mCollectAction = if (isCollection) {
            "del"
        } else {
            "add"
        }
    }

    /**
     * Stores any string without checking it, unlike setCollectAction.
     */
    fun setcollectAction(action: String) {
        mCollectAction = action
    }

    fun isInit(): Boolean {
        return mInit
    }

    fun setInit(init: Boolean) {
        mInit = init
    }

    fun load(interactor: SearchCommunityInteractor<SearchCommunityEntity>) {
        interactor.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore(interactor: SearchCommunityInteractor<SearchCommunityEntity>) {
        interactor.onMoreStart()
        start(MORE)
    }

    fun loadContent(interactor: SearchCommunityInteractor<SearchCommunityEntity>) {
        interactor.onContentRefreshStart()
        start(CONTENT_REFRESH)
    }

    fun collect(interactor: SearchCommunityInteractor<SearchCommunityEntity>) {
        interactor.onCollectStart()
        start(COLLECT)
    }

    private fun makeRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Always asks for page 1 with the current filters; the content is encoded
                    // before it is sent.
                    mService.getSearchCommunity(encode(mContent), 1, mIsForum, 2, mTime, mSort, mForumId, mCityId, mType, isChangeError)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                { interactor, entity ->
                    mInit = true
                    // Resetting the page here makes the next loadMore ask for page 2.
                    mPage = 1
                    interactor.onRefreshSuccess(entity, entity.hasMore())
                },
                { interactor, _ ->
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    // The Throwable is ignored, and the user sees one localized network-error
                    // message.
                    interactor.onRefreshFailure(msg)
                })
        // Example: after a refresh, mPage is 1, so MORE asks for page 2 and sets mPage to 2 on
        // success; on failure mPage stays 1, so a retry asks for page 2 again.
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                {
                    (mService.getSearchCommunity(encode(mContent), mPage + 1, mIsForum, 2, mTime, mSort, mForumId, mCityId, mType, isChangeError))
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                { interactor, entity ->
                    mPage++
                    interactor.onMoreSuccess(entity, entity.hasMore())
                },
                { interactor, _ ->
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    interactor.onMoreFailure(msg)
                })

        produce(CONTENT_REFRESH, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Sends the same request as REFRESH but reports through the content-refresh
                    // callbacks and leaves mInit unchanged.
                    mService.getSearchCommunity(encode(mContent), 1, mIsForum, 2, mTime, mSort, mForumId, mCityId, mType, isChangeError)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                { interactor, entity ->
                    mPage = 1
                    interactor.onContentRefreshSuccess(entity, entity.hasMore())
                },
                { interactor, _ ->
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    interactor.onContentRefreshFailure(msg)
                })

        produce(COLLECT, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Reads the action and forum id when the request is built, so both setters
                    // must be called before collect.
                    mService.forumCollect(mCollectAction, mCollectForumId)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                { interactor, forumCollectEntity ->
                    if (forumCollectEntity.isOperationSuccess) {
                        interactor.onCollectSuccess(mCollectAction, forumCollectEntity)
                    } else {
                        // A response that arrives but reports a failed operation passes the
                        // server's errorMsg to onCollectFailure; transport errors send the generic
                        // message below.
                        val msg = forumCollectEntity.errorMsg
                        interactor.onCollectFailure(msg)
                    }
                },
                { interactor, _ ->
                    val msg = sGetApplicationContext().getString(R.string.text_net_error)
                    interactor.onCollectFailure(msg)
                })

    }
}
