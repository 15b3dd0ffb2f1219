/*
 * Pages through short videos for one series and car by registering four requests through produce
 * in onCreate and starting each one by its negative id. All four read the shared paging cursor
 * mLastId and mOffset when their factory runs. Cache and refresh reset the cursor first, while
 * more and remote loads continue from it. Refresh, more and remote results pass through mFunc, so
 * duplicates are filtered across pages until the next reset. Remote loads report to a listener and
 * the event bus instead of the interactor.
 */
package com.dorrorel.activity.ui.cars

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.service.CarSeriesVideoService
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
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
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import org.greenrobot.eventbus.EventBus

class CarShortVideoPresenter : BasePresenter<LoadMoreInteractor<ShortVideo>>() {
    /**
     * One shared instance keeps duplicate-removal state across refresh, more and remote pages;
     * startCache and startRefresh clear it.
     */
    private val mFunc: RemoveDuplicateFunc = RemoveDuplicateFunc()
    private val mService = RetrofitManager.retrofit.create(CarSeriesVideoService::class.java)
    private var mSeriesId: Long = 0
    private var mCarId: Long = 0
    /**
     * Taken from each successful response and sent back with the next request, together with
     * mOffset, as the paging cursor.
     */
    private var mLastId: Int = 0
    private var mOffset: Int = 0
    /**
     * Request ids are -1, -2, -3 and -4 for cache, refresh, more and moreRemote, so each produce
     * and start call pairs with exactly one request.
     */
    private val cache = -1
    private val refresh = cache - 1
    private val more = refresh - 1
    private val moreRemote = more - 1
    /**
     * Set only by a refresh success; more and remote loads leave it unchanged.
     */
    var hasMore: Boolean = false
    private var mLimit = 20
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        mRemoteLoadMoreListener = listener
    }

    /**
     * The factories read mSeriesId and mCarId when a request starts, so these setters only need to
     * run before the matching start call.
     */
    fun setSeriesId(seriesId: Long) {
        this.mSeriesId = seriesId
    }

    fun setCarId(carId: Long) {
        this.mCarId = carId
    }

    /**
     * Same reset as startRefresh, but the cache request sends the flag true and does not move
     * mOffset forward.
     */
    fun startCache(interactor: LoadMoreInteractor<ShortVideo>?) {
        interactor?.onRefreshStart()
        mFunc.reset()
        hasMore = false
        mOffset = 0
        mLastId = 0
        start(cache)
    }

    fun startRefresh(interactor: LoadMoreInteractor<ShortVideo>?) {
        interactor?.onRefreshStart()
        mFunc.reset()
        hasMore = false
        mOffset = 0
        mLastId = 0
        start(refresh)
    }

    /**
     * Keeps the cursor so the request continues from the last page; mFunc keeps its state, so
     * videos already seen are removed.
     */
    fun startMore(interactor: LoadMoreInteractor<ShortVideo>?) {
        interactor?.onMoreStart()
        start(more)
    }

    fun loadRemote() {
        start(moreRemote)
    }

    inner class RemoveDuplicateFunc : ResultFunc<ShortVideo>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: ShortVideo): ShortVideo {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }

    }

    private fun makeRequest() {
        // Uses a fresh ResultFunc rather than mFunc, so cached videos are not added to the
        // duplicate filter.
        val cacheObservable = Factory<Observable<ShortVideo>> { mService.getCarShortVideoData("car", mSeriesId, mCarId, mLastId, mOffset, mLimit, true)
                .map<ShortVideo>(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) }

        produce(cache, Strategy.DELIVER_ONLY_ONCE, cacheObservable,
                BiConsumer { interactor, data ->
                    data?.apply {
                        mLastId = lastId
                        // The cache callback passes true when hasMore is 1, while the refresh and
                        // more callbacks pass true when hasMore is 0.
                        interactor.onCacheSuccess(data, data.hasMore == 1)
                    }
                },
                BiConsumer { _, _ ->  })

        val refreshObservable = Factory<Observable<ShortVideo>> { mService.getCarShortVideoData("car", mSeriesId, mCarId, mLastId, mOffset, mLimit, false)
                .map<ShortVideo>(mFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) }

        produce(refresh, Strategy.DELIVER_ONLY_ONCE, refreshObservable,
                BiConsumer { interactor, data ->
                    data?.apply {
                        this@CarShortVideoPresenter.hasMore = hasMore == 1
                        mLastId = lastId
                        // Offsets step by mLimit: a refresh at 0 sets mOffset to 20, and later
                        // pages request 20, then 40.
                        mOffset += mLimit
                        interactor.onRefreshSuccess(data, data.hasMore == 0)
                    }
                },
                BiConsumer { interactor, _ ->
                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        val moreObservable = Factory<Observable<ShortVideo>> { mService.getCarShortVideoData("car", mSeriesId, mCarId, mLastId, mOffset, mLimit, false)
                .map<ShortVideo>(mFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) }


        produce(more, Strategy.DELIVER_ONLY_ONCE, moreObservable,
                BiConsumer { interactor, data ->
                    mLastId = data.lastId
                    // Advances the cursor only on success; a failed page keeps mOffset, so the
                    // next startMore asks for the same page again.
                    mOffset += mLimit
                    interactor.onMoreSuccess(data, data.hasMore == 0)
                },
                BiConsumer { interactor, _ ->
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })


        // Side effects run in doOnNext and doOnError because both produce callbacks for this
        // request are empty.
        val moreRemoteObservable = Factory<Observable<ShortVideo>> {
            mService.getCarShortVideoData("car", mSeriesId, mCarId, mLastId, mOffset, mLimit, false)
                    .map<ShortVideo>(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Consumer { data ->
                        if (null != data) {
                            // Moves the same cursor as more does, so remote and interactor-driven
                            // pages share one sequence.
                            mOffset += mLimit
                            mLastId = data.lastId
                            if (null != mRemoteLoadMoreListener) {
                                mRemoteLoadMoreListener!!.onRemoteLoadMoreSuccess(data.list ?: emptyList(), data.hasMore == 1)
                            }
                        }
                        // Posted after the listener call, using the same hasMore==1 meaning the
                        // listener receives.
                        EventBus.getDefault().post(EventShortVideo(5, data.list, data.hasMore == 1))
                    })
                    .doOnError { EventBus.getDefault().post(EventShortVideo(5, -1002)) }
        }


        // The callbacks do nothing because the listener and event bus already received the result
        // inside the observable.
        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, moreRemoteObservable,
                BiConsumer { _, _ ->  },
                BiConsumer { _, _ ->  })
    }
}
