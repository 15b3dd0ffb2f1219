/*
 * Loads a car series' short videos page by page for a load-more list view, using four restartable
 * requests registered once in onCreate and keyed by the ids cache, refresh, more and moreRemote.
 * The start methods either reset or keep the shared paging cursor (mLastId, mOffset) and then
 * launch one request. That request's success handler advances the cursor for the next page.
 * Refresh and load-more pages pass through one shared duplicate filter, which startCache and
 * startRefresh clear. The remote load-more path reports to a listener and posts an EventBus event
 * instead of calling the view.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.cars.service.CarSeriesVideoService
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil

import org.greenrobot.eventbus.EventBus

class CarSeriesShortVideoPagerPresenter : com.dorrorel.lib.rx.BasePresenter<com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor<com.dorrorel.data.entity.ShortVideo>>() {

    private val mService: CarSeriesVideoService = RetrofitManager.retrofit.create(CarSeriesVideoService::class.java)
    /**
     * Cursor taken from each page's lastId and sent with the next request; startCache and
     * startRefresh set it back to 0 so paging begins again.
     */
    private var mLastId: Int = 0
    private var mSeriesId: Long = 0
    /**
     * Offset sent with each request; it grows by mLimit after each refresh, more or remote
     * success. With the limit of 20, a refresh requests offset 0 and two loads then request 20 and
     * 40.
     */
    private var mOffset: Int = 0
    private var mLimit: Int = 20
    /**
     * Only the refresh success handler and setHasMore write this field.
     */
    private var hasMore: Boolean = false
    /**
     * Ids passed to produce and start; each request needs its own id.
     */
    private val cache: Int = -1
    private val refresh: Int = -2
    private val more: Int = -3
    private val moreRemote: Int = -4
    /**
     * One filter shared by the refresh, more and moreRemote requests, so duplicates are dropped
     * across pages and not only within one page.
     */
    private val mFunc = RemoveDuplicateFunc()
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    fun getHasMore(): Boolean {
        return hasMore
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        this.mRemoteLoadMoreListener = listener
    }

    /**
     * The requests are registered here, so the start methods only work after onCreate has run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    /**
     * The request factories read mSeriesId when a request starts, so set it before calling any
     * start method.
     */
    fun setSeriesId(id: Long) {
        this.mSeriesId = id
    }

    /**
     * Does the same reset as startRefresh but launches the cache request. That request passes true
     * as the last argument and skips the duplicate filter.
     */
    fun startCache(view: com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor<com.dorrorel.data.entity.ShortVideo>?) {
        view?.onRefreshStart()
        mFunc.reset()
        hasMore = false
        mOffset = 0
        mLastId = 0
        start(cache)
    }

    fun startRefresh(view: com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor<com.dorrorel.data.entity.ShortVideo>?) {
        view?.onRefreshStart()
        mFunc.reset()
        hasMore = false
        mOffset = 0
        mLastId = 0
        start(refresh)
    }

    /**
     * Keeps the cursor and filter state, so the next page follows the last one loaded.
     */
    fun startMore(view: com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor<com.dorrorel.data.entity.ShortVideo>?) {
        view?.onMoreStart()
        start(more)
    }

    /**
     * Does not notify the view; the result goes to the remote listener and EventBus.
     */
    fun loadRemote() {
        start(moreRemote)
    }

    private fun makeRequest() {
        // A cache page updates only mLastId and leaves mOffset at 0, and its errors are ignored.
        produce(cache, com.dorrorel.lib.rx.Strategy.DELIVER_ONLY_ONCE,
                nucleus5.presenter.Factory {
                    mService.getSeriesShortVideoData("series", mSeriesId, mLastId, mOffset, mLimit, true)
                            .map(com.dorrorel.lib.rx.ResultFunc())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                },
                io.reactivex.functions.BiConsumer { view, shortVideo ->
                    shortVideo?.let {
                        mLastId = it.lastId
                        view.onCacheSuccess(shortVideo, it.hasMore == 1)
                    }
                },
                io.reactivex.functions.BiConsumer { _, _ ->

                })

        produce(refresh, com.dorrorel.lib.rx.Strategy.DELIVER_ONLY_ONCE,
                nucleus5.presenter.Factory {
                    mService.getSeriesShortVideoData("series", mSeriesId, mLastId, mOffset, mLimit, false)
                            .map(mFunc)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                },
                io.reactivex.functions.BiConsumer { view, shortVideo ->
                    shortVideo?.let {
                        mLastId = it.lastId
                        mOffset += mLimit
                        // The hasMore field is set only on refresh; the more handler passes the
                        // flag to the view without storing it.
                        hasMore = it.hasMore == 1
                        view.onRefreshSuccess(shortVideo, it.hasMore == 1)
                    }
                },
                io.reactivex.functions.BiConsumer { view, _ ->
                    val throwable = sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error)
                    view.onRefreshFailure(throwable)
                })

        produce(more, com.dorrorel.lib.rx.Strategy.DELIVER_ONLY_ONCE,
                nucleus5.presenter.Factory {
                    mService.getSeriesShortVideoData("series", mSeriesId, mLastId, mOffset, mLimit, false)
                            .map(mFunc)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                },
                io.reactivex.functions.BiConsumer { view, shortVideo ->
                    mLastId = shortVideo.lastId
                    // The offset grows only on success, so after a failure a retry asks for the
                    // same page.
                    mOffset += mLimit
                    view.onMoreSuccess(shortVideo, shortVideo.hasMore == 1)
                },
                io.reactivex.functions.BiConsumer { view, _ ->
                    val throwable = sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error)
                    view.onMoreFailure(throwable)
                })

        produce(moreRemote, com.dorrorel.lib.rx.Strategy.DELIVER_ONLY_ONCE,
                nucleus5.presenter.Factory {
                    mService.getSeriesShortVideoData("series", mSeriesId, mLastId, mOffset, mLimit, false)
                            .map(mFunc)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext {
                                it?.let {
                                    mOffset += mLimit
                                    mLastId = it.lastId

                                    mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(it.list ?: emptyList(), it.hasMore == 1)
                                }

                                EventBus.getDefault().post(EventShortVideo(6, it.list, it.hasMore == 1))
                            }
                            .doOnError {
                                // On error only an event is posted, and the cursor is left as it
                                // was.
                                EventBus.getDefault().post(EventShortVideo(6, -1002))
                            }
                },
                io.reactivex.functions.BiConsumer { _, _ ->

                },
                io.reactivex.functions.BiConsumer { _, _ ->

                })
    }

    /**
     * Runs ResultFunc's handling, then hands each page's list to a RemoveDuplicateUtil that lives
     * as long as this function. It returns the same ShortVideo, so any filtering has to act on
     * t.list itself.
     */
    inner class RemoveDuplicateFunc : com.dorrorel.lib.rx.ResultFunc<ShortVideo>() {

        private val mRemoveDuplicateUtil: RemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: ShortVideo): ShortVideo {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        /**
         * Called by startCache and startRefresh, so a new first page is not checked against items
         * from the earlier list.
         */
        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }

}
