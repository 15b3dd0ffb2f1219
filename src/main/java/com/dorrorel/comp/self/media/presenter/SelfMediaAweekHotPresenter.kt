/*
 * Loads pages of weekly hot self-media data into a LoadMoreInteractor view through three tasks
 * registered once in onCreate: a cached first-page read, a network refresh and a next-page fetch.
 * load resets the shared page counter to 1 and starts the cache or refresh task, and next starts
 * the more task. Refresh and more successes advance page, so each next asks for the page after the
 * last one fetched. A refresh success stops the cache task, so a cache result still pending is
 * dropped.
 */
package com.dorrorel.comp.self.media.presenter

import android.os.Bundle

import com.dorrorel.comp.self.media.data.SelfMediaHotWeek
import com.dorrorel.comp.self.media.service.SelfMediaService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SelfMediaAweekHotPresenter : BasePresenter<LoadMoreInteractor<SelfMediaHotWeek>>() {
    /**
     * Cache failures are swallowed, so the view gets no callback when the cache read fails.
     */
    private object SilentErrorConsumer : BiConsumer<LoadMoreInteractor<SelfMediaHotWeek>, Throwable> {
        override fun accept(interactor: LoadMoreInteractor<SelfMediaHotWeek>?, e: Throwable?) {

        }
    }

    private object RefreshFailureConsumer : BiConsumer<LoadMoreInteractor<SelfMediaHotWeek>, Throwable> {
        override fun accept(interactor: LoadMoreInteractor<SelfMediaHotWeek>, e: Throwable) {
            // A throwable without a message is reported as an empty string.
            interactor.onRefreshFailure(e.message ?: "")
        }
    }

    /**
     * Ids passed to produce, start and stop; they must differ so that stopping one task leaves the
     * others alone.
     */
    private val cacheTaskId = -1
    private val refreshTaskId = -2
    private val moreTaskId = -3

    /**
     * True from next until the more task reports success or failure.
     */
    var isLoadMore = false
    /**
     * Set once a cached page is delivered and never reset here.
     */
    var isCacheSuccess = false
    var mService: SelfMediaService
    private var page = 1

    init {
        mService = RetrofitManager.getRetrofit().create(SelfMediaService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Tasks are registered here so that the later load and next calls can start them by id.
        createRequest()
    }

    /**
     * The cache task is not stopped here.
     */
    fun cancelAll() {
        stop(refreshTaskId)
        stop(moreTaskId)
    }

    fun createRequest() {
        produce(refreshTaskId, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SelfMediaHotWeek>> {
            override fun create(): Observable<SelfMediaHotWeek> {
                // page is read when the task starts, not when it is registered, so right after
                // load this requests page 1.
                return mService.getWeekHotInfo(page, false)
                        .map(ResultFunc<SelfMediaHotWeek>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, object : BiConsumer<LoadMoreInteractor<SelfMediaHotWeek>, SelfMediaHotWeek> {
            override fun accept(interactor: LoadMoreInteractor<SelfMediaHotWeek>, data: SelfMediaHotWeek?) {
                // page advances even when data is null. Trace: load sets page to 1, refresh asks
                // for 1, success makes it 2, next asks for 2, success makes it 3.
                page++
                data?.run {
                    // 刷新成功后停止缓存请求
                    stop(cacheTaskId)
                    interactor.onRefreshSuccess(data,isFinal())
                }
            }
        }, RefreshFailureConsumer)

        produce(cacheTaskId, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SelfMediaHotWeek>> {
            override fun create(): Observable<SelfMediaHotWeek> {
                // A cache success leaves page unchanged, so after a cache-only load, next asks for
                // page 1.
                return mService.getWeekHotInfo(page, true)
                        .map(ResultFunc<SelfMediaHotWeek>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, object : BiConsumer<LoadMoreInteractor<SelfMediaHotWeek>, SelfMediaHotWeek> {
            override fun accept(interactor: LoadMoreInteractor<SelfMediaHotWeek>, data: SelfMediaHotWeek?) {
                data?.run{
                    isCacheSuccess = true
                    interactor.onCacheSuccess(data,isFinal())
                }
            }
        }, SilentErrorConsumer)

        produce(moreTaskId, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SelfMediaHotWeek>> {
            override fun create(): Observable<SelfMediaHotWeek> {
                return mService.getWeekHotInfo(page, false)
                        .map(ResultFunc<SelfMediaHotWeek>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, object : BiConsumer<LoadMoreInteractor<SelfMediaHotWeek>, SelfMediaHotWeek> {
            override fun accept(interactor: LoadMoreInteractor<SelfMediaHotWeek>, data: SelfMediaHotWeek?) {
                page++
                isLoadMore = false
                data?.run { interactor.onMoreSuccess(data,isFinal()) }
            }
        }, object : BiConsumer<LoadMoreInteractor<SelfMediaHotWeek>, Throwable> {
            override fun accept(interactor: LoadMoreInteractor<SelfMediaHotWeek>, e: Throwable) {
                // isLoadMore is cleared on failure as well as on success.
                isLoadMore = false
                interactor.onMoreFailure(e.message ?: "")
            }
        })
    }

    fun load(cache: Boolean) {
        page = 1
        start(if (cache) cacheTaskId else refreshTaskId)
    }

    fun next() {
        isLoadMore = true
        start(moreTaskId)
    }
}
