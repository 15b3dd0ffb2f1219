/*
 * Drives a paged short-video list for a LoadMoreInteractor view through four request types, each
 * registered once in onCreate and later started or stopped by id. Every request calls the same
 * service endpoint with the current action, bVid/cVid cursor, offset and limit. Each request runs
 * on the IO scheduler and delivers on the main thread. Cache, refresh and more results go to the
 * view's callbacks, while the remote load-more result goes only to an optional listener and an
 * EventBus event. Successful pages copy bVid and cVid back from the response, and every type
 * except the cache also advances mOffset by mLimit.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import nucleus5.presenter.Factory

class ShortVideoListPresenter : BasePresenter<LoadMoreInteractor<ShortVideo>>() {

    /**
     * Request ids are negative and distinct: cache -1, refresh -2, more -3 and moreRemote -4.
     * start and stop use these ids to pick the registered request.
     */
    private val cache = -1
    private val refresh = cache - 1
    private val more = refresh - 1
    private val moreRemote = more - 1

    /**
     * Sent as the first service argument; setFromType makes it 0 only for type 0 and 1 for any
     * other type.
     */
    private var action = 0
    private var mInit = false
    /**
     * Chooses the first argument of the EventShortVideo that the remote load-more posts; values
     * other than 0, 1 or 2 post no event at all.
     */
    private var fromType = 0

    private val mService: ShortVideoService = RetrofitManager.retrofit.create(ShortVideoService::class.java)

    private var bVid: Int = 0
    private var cVid: Int = 0
    private var mLimit = 20
    /**
     * Paging position sent with each request. It grows by mLimit after each successful non-cache
     * page, so with the default limit of 20 a refresh asks for 0 and the next two loads ask for 20
     * and then 40.
     */
    private var mOffset: Int = 0
    var hasMore: Boolean = false
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    var isInit: Boolean
        get() = mInit
        set(init) {
            mInit = init
        }

    /**
     * One deduplicating mapper is shared by the refresh, more and remote requests, so its state
     * carries across pages until loadCache or refresh resets it.
     */
    private val mFunc = RemoveDuplicateFunc()

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        mRemoteLoadMoreListener = listener
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the request factories; the load methods below start ids that exist only after
        // this has run.
        makeRequest()
    }

    fun setFromType(type: Int) {
        fromType = type
        action = if (type == 0) 0 else 1
    }

    fun loadCache() {
        // Clearing deduplication, hasMore and the cursor first means the cached page is requested
        // from offset 0 with bVid and cVid both 0.
        mFunc.reset()
        hasMore = false
        bVid = 0
        cVid = 0
        mOffset = 0
        start(cache)
    }

    fun refresh() {
        // Same reset as loadCache, so a refresh fetches the first page again instead of continuing
        // from the previous cursor.
        mFunc.reset()
        hasMore = false
        bVid = 0
        cVid = 0
        mOffset = 0
        start(refresh)
    }

    fun loadMore() {
        // Reuses the bVid, cVid and mOffset left by the last successful page.
        start(more)
    }

    fun loadRemote() {
        start(moreRemote)
    }

    fun cancelAllRequest() {
        stop(cache)
        stop(refresh)
        stop(more)
        stop(moreRemote)
    }

    private fun makeRequest() {
        produce(cache, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ShortVideo>?> {
            // The last argument is true only for the cache request, and it maps with a plain
            // ResultFunc, so cached items skip deduplication and never move mOffset.
            override fun create() = mService.getShortVideoListData(action, bVid, cVid, mOffset, mLimit, true)
                    .map<ShortVideo>(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { shortVideoLoadMoreInteractor, shortVideo ->
            shortVideoLoadMoreInteractor.apply {
                shortVideo?.run {
                    onCacheSuccess(this, shortVideo.hasMore == 1)
                    this@ShortVideoListPresenter.bVid = this.bVid
                    this@ShortVideoListPresenter.cVid = this.cVid
                }
            }
        }, { _, _ -> })

        produce(refresh, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ShortVideo>?> {
            override fun create() = mService.getShortVideoListData(action, bVid, cVid, mOffset, mLimit, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { shortVideoLoadMoreInteractor, shortVideo ->
            mOffset += mLimit
            // hasMore and mInit are set here after a successful refresh; mInit is otherwise
            // changed only through isInit.
            hasMore = shortVideo.hasMore == 1
            mInit = true

            shortVideoLoadMoreInteractor.apply {
                shortVideo?.run {
                    onRefreshSuccess(this, shortVideo.hasMore == 1)
                    this@ShortVideoListPresenter.bVid = this.bVid
                    this@ShortVideoListPresenter.cVid = this.cVid
                }
            }
        }, { shortVideoLoadMoreInteractor, _ ->
            shortVideoLoadMoreInteractor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(more, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ShortVideo>?> {
            override fun create() = mService.getShortVideoListData(action, bVid, cVid, mOffset, mLimit, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { shortVideoLoadMoreInteractor, shortVideo ->
            mOffset += mLimit
            shortVideo?.run {
                this@ShortVideoListPresenter.bVid = this.bVid
                this@ShortVideoListPresenter.cVid = this.cVid
                shortVideoLoadMoreInteractor.onMoreSuccess(this, shortVideo.hasMore == 1)
            }

        }, { shortVideoLoadMoreInteractor, _ ->
            shortVideoLoadMoreInteractor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ShortVideo>?> {
            override fun create() = mService.getShortVideoListData(action, bVid, cVid, mOffset, mLimit, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { shortVideo ->
                        mOffset += mLimit
                        // The offset has already advanced at this point. Remote results reach the
                        // listener and EventBus from this side effect rather than from the view
                        // callbacks, which are empty.
                        if (shortVideo != null) {
                            bVid = shortVideo.bVid
                            cVid = shortVideo.cVid
                            mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(shortVideo.list ?: emptyList(), shortVideo.hasMore == 1)
                        }

                        when (fromType) {
                            0 -> EventBus.getDefault().post(EventShortVideo(1, shortVideo.list, shortVideo.hasMore == 1))
                            1 -> EventBus.getDefault().post(EventShortVideo(2, shortVideo.list, shortVideo.hasMore == 1))
                            2 -> EventBus.getDefault().post(EventShortVideo(18, shortVideo.list, shortVideo.hasMore == 1))
                        }
                    }
                    .doOnError {
                        // On failure the same fromType mapping posts an event carrying -1002
                        // instead of a list.
                        when (fromType) {
                            0 -> EventBus.getDefault().post(EventShortVideo(1, -1002))
                            1 -> EventBus.getDefault().post(EventShortVideo(2, -1002))
                            2 -> EventBus.getDefault().post(EventShortVideo(18, -1002))
                        }
                    }
        }, { _, _ ->
        }, { _, _ ->
        })
    }


    inner class RemoveDuplicateFunc : ResultFunc<ShortVideo>() {
        private val mRemoveDuplicateUtil: RemoveDuplicateUtil = RemoveDuplicateUtil()

        /**
         * Hands the page's list to the util and returns the same ShortVideo, ignoring any value
         * the util call returns.
         */
        override fun process(t: ShortVideo): ShortVideo {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        /**
         * Called by loadCache and refresh so that state the util kept from earlier pages does not
         * carry into a new first page.
         */
        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
