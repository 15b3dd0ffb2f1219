/*
 * Runs two restartable requests for forum search: a text search (REFRESH) and a collect or
 * uncollect of one forum (COLLECT). Callers first store the inputs in fields: load sets the query,
 * and the setters set the forum id and action. The factory reads these fields each time start
 * builds a new observable, so the setters must be called before start. Network errors in either
 * request become the localized text_net_error message.
 */
package com.dorrorel.activity.ui.community.forum.search

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.ForumCollectEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import nucleus5.presenter.Factory

/**
 * 功能：社区搜索
 */
class SearchForumPresenter : BasePresenter<SearchForumInteractor<SearchForumResultData>>() {
    private var mService: SearchForumService = RetrofitManager.retrofit.create(SearchForumService::class.java)
    private val REFRESH = 1
    private val COLLECT = 2

    /**
     * Search text read by the REFRESH factory; it stays empty until load is called.
     */
    private var mContent = ""
    private var mCollectForumId: Long = 0
    /**
     * Defaults to "add"; setCollectAction(true) switches it to "del".
     */
    private var mCollectAction = "add"

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers both requests; neither runs until load or collect starts it.
        makeRequest()
    }

    private fun makeRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SearchForumResultData>> {
            override fun create(): Observable<SearchForumResultData> {
                return mService.getSearchResult(mContent).observeOnMainThread().subscribeOnIO().convert()
            }
        }, { interactor, data -> interactor.onRefreshSuccess(data) }) { interactor, throwable -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) }

        produce(COLLECT, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ForumCollectEntity>> {
            override fun create(): Observable<ForumCollectEntity> {
                return mService.forumCollect(mCollectAction, mCollectForumId).observeOnMainThread().subscribeOnIO().convert()
            }
        }, { interactor, forumCollectEntity ->
            // 完成收藏操作
            if (forumCollectEntity.isOperationSuccess) {
                // Reports mCollectAction as it is when the result arrives, not as it was when the
                // request started.
                interactor.onCollectSuccess(mCollectAction, forumCollectEntity)
            } else {
                // Server-side rejections pass on the server's own message instead of the generic
                // network error.
                interactor.onCollectFailure(forumCollectEntity.getErrorMsg())
            }
        }) { interactor, throwable -> interactor.onCollectFailure(sGetApplicationContext().getString(R.string.text_net_error)) }
    }

    fun load(content: String) {
        this.mContent = content
        start(REFRESH)
    }

    /**
     * onCollectStart is called right away on the interactor passed in, which may differ from the
     * attached view that later gets the result.
     */
    fun collect(interactor: SearchForumInteractor<SearchForumResultData>) {
        interactor.onCollectStart()
        start(COLLECT)
    }

    fun setCollectForumId(collectForumId: Long) {
        this.mCollectForumId = collectForumId
    }

    /**
     * true selects "del" and false selects "add".
     */
    fun setCollectAction(isCollection: Boolean) {
        this.mCollectAction = if (isCollection) "del" else "add"
    }

    /**
     * Stores any string unchecked; it is sent as the action query as given.
     */
    fun setcollectAction(action: String) {
        this.mCollectAction = action
    }

    fun getContent(): String {
        return mContent
    }
}
