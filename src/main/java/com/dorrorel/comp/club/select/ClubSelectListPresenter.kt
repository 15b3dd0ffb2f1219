/*
 * Fetches the user's club list from ClubApiService with RxJava, running the call on the io
 * scheduler and delivering results on the main thread to the attached LoadMoreInteractor. onCreate
 * registers two requests: a cached one, which passes true as the last argument, and a refresh one,
 * which passes false. loadCache and load set uid and page and then start these requests by id.
 */
package com.dorrorel.comp.club.select

import android.os.Bundle
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClubSelectListPresenter : BasePresenter<LoadMoreInteractor<ClubSelectList>>() {

    /**
     * These are the ids under which createRequest registers requests and start() runs them, so the
     * two values must stay distinct.
     */
    private val REFRESH = 1
    private var CACHE = 0
    var cache: Boolean = false
    private var mService: ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)

    /**
     * The request lambdas read uid, page and pageSize only when they run, so these fields must be
     * set before start().
     */
    var uid = 0L
    var page = 1
    var pageSize = 20

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The requests have to be registered here, before any load or loadCache call starts them.
        createRequest()
    }

    /**
     * 请求缓存数据
     */
    fun loadCache(uid: Long) {
        this.uid = uid
        this.page = 1
        start(CACHE)
    }

    fun load(uid: Long) {
        val view = view
        // The view can be null while detached; onRefreshStart is then skipped, but the request
        // still starts.
        if (view != null) {
            view.onRefreshStart()
        }
        this.uid = uid
        page = 1
        start(REFRESH)
    }

    fun createRequest() {
        // Errors on the cache request are ignored, so a failed cache read shows nothing.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getMyClubList(uid, page, pageSize, true).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { view, t ->
            if (t != null) {
                view.onCacheSuccess(t, t.hasMore())
            }
        }, { _, _ ->
        })

        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            mService.getMyClubList(uid, page, pageSize, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { view, t ->
            page++
            if (t != null) {
                view.onRefreshSuccess(t, t.hasMore())
            }
        }, { view, _ ->
            val error = sGetApplicationContext().getString(R.string.club_text_net_error)
            view.onRefreshFailure(error)
        })
    }
}
