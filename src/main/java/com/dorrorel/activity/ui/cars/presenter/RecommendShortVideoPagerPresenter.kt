/*
 * Loads a series' recommended short videos in pages, with a refresh, a "more" and a remote "more"
 * request registered once in onCreate under three ids. All three call the same endpoint with the
 * current series id and mOffset, pass each page through one shared duplicate filter, and advance
 * mOffset by mLimit on success. Refresh and more results go to the LoadMoreInteractor view. Remote
 * results instead go to an optional listener and the EventBus. setSeriesId must be called before a
 * refresh, because the request reads mSeriesId when it is built.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.service.CarSeriesVideoService
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.SeriesShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import org.greenrobot.eventbus.EventBus

class RecommendShortVideoPagerPresenter : BasePresenter<LoadMoreInteractor<SeriesShortVideo>>() {

    /**
     * Negative request ids passed to produce/start/stop; the three values must stay distinct so
     * each request keeps its own callbacks.
     */
    private val refresh = -1
    private val more = -2
    private val moreRemote = -3
    /**
     * Internal so the inner duplicate filter and other package code can reach it; the request
     * sends a literal 1 as its third argument, not mLimit.
     */
    internal val mService: CarSeriesVideoService = RetrofitManager.retrofit.create(CarSeriesVideoService::class.java)
    internal val mLimit = 20
    /**
     * Offset of the next page to request; reset to 0 only by startRefresh and bumped by 20 after
     * each successful page of any of the three kinds.
     */
    internal var mOffset: Int = 0
    private var mSeriesId: Long = 0

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    /**
     * Only the refresh callback updates this; pages from "more" or remote loads report hasMore
     * through their own callbacks instead.
     */
    var hasMore: Boolean? = false
    /**
     * One instance shared by all three requests, so items already seen on earlier pages are
     * filtered from later ones until startRefresh resets it.
     */
    internal val mFunc = RemoveDuplicateFunc()

    fun setSeriesId(seriesId: Long?) {
        // A null id falls back to 0.
        this.mSeriesId = if (seriesId != null) seriesId else 0
    }

    fun startRefresh(interactor: LoadMoreInteractor<SeriesShortVideo>?) {
        if (interactor != null) {
            interactor.onRefreshStart()
        }
        // A more page still in flight belongs to the previous list, so it is dropped first. The
        // duplicate filter is cleared so the first page is not checked against items from the
        // previous list.
        stop(more)
        mFunc.reset()
        hasMore = false
        // Restarting from 0 makes the refresh fetch the first page again.
        mOffset = 0
        start(refresh)
    }

    fun startMore(interactor: LoadMoreInteractor<SeriesShortVideo>?) {
        if (interactor != null) {
            interactor.onMoreStart()
        }
        // No stop or reset here: the page is fetched at whatever mOffset the last success left,
        // e.g. 40 after a refresh and one more.
        start(more)
    }

    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        mRemoteLoadMoreListener = listener
    }

    /**
     * Unlike the other two starters, this notifies no interactor; its outcome is reported only
     * through the listener and EventBus.
     */
    fun loadRemote() {
        start(moreRemote)
    }

    private fun makeRequest() {
        produce(refresh, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SeriesShortVideo>> {
            mService.getRecommendShortVideoData(mSeriesId, mOffset, 1)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<SeriesShortVideo>, SeriesShortVideo> { interactor, seriesShortVideo ->
            if (seriesShortVideo != null) {
                // The server flag is an int; only 1 counts as more pages, any other value ends
                // paging.
                hasMore = seriesShortVideo.hasMore == 1
                // After the first page, 0 + 20 = 20 becomes the offset of the next "more" request.
                mOffset += mLimit
                interactor.onRefreshSuccess(seriesShortVideo, seriesShortVideo.hasMore == 1)
            }
        }, BiConsumer<LoadMoreInteractor<SeriesShortVideo>, Throwable> { interactor, throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
        produce(more, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SeriesShortVideo>> {
            mService.getRecommendShortVideoData(mSeriesId, mOffset, 1)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<LoadMoreInteractor<SeriesShortVideo>, SeriesShortVideo> { interactor, seriesShortVideo ->
            if (seriesShortVideo != null) {
                mOffset += mLimit
                interactor.onMoreSuccess(seriesShortVideo, seriesShortVideo.hasMore == 1)
            }
        }, BiConsumer<LoadMoreInteractor<SeriesShortVideo>, Throwable> { interactor, throwable ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
        // Its work happens in doOnNext and doOnError on the main thread, so the delivery callbacks
        // below are left empty.
        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<SeriesShortVideo>> {
            mService.getRecommendShortVideoData(mSeriesId, mOffset, 1)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { seriesShortVideo: SeriesShortVideo ->
                        if (seriesShortVideo != null) {
                            mOffset += mLimit
                            // A missing list is passed on as an empty list, so the listener
                            // receives an empty list rather than null.
                            mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(seriesShortVideo.list ?: emptyList(), seriesShortVideo.hasMore == 1)
                        }
                        EventBus.getDefault().post(EventShortVideo(7, seriesShortVideo.list, seriesShortVideo.hasMore == 1))
                    }
                    .doOnError { e: Throwable? ->
                        EventBus.getDefault().post(EventShortVideo(7, -1002))
                    }
        }, BiConsumer<LoadMoreInteractor<SeriesShortVideo>, SeriesShortVideo> { interactor, data ->

        }, BiConsumer<LoadMoreInteractor<SeriesShortVideo>, Throwable> { interactor, throwable ->

        })
    }

    /**
     * Inner so each presenter gets its own filter state.
     */
    inner class RemoveDuplicateFunc : ResultFunc<SeriesShortVideo>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()
        override fun process(t: SeriesShortVideo): SeriesShortVideo {
            // Hands the page's list to the util, whose state lasts across pages until reset, and
            // returns the same t object.
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
