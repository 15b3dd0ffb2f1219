/*
 * Loads a paged list of short videos and sends one aggregation request, using the produce/start
 * pair from BasePresenter. makeRequest, run from onCreate, registers four requests under negative
 * ids, and the public start methods launch them by id. Each request's Factory reads the
 * presenter's fields when the request is launched, so the setters must run first. Refresh and more
 * report to the interactor. Both move mOffset forward by mLimit and take mLastId from the
 * response. moreRemote reports through the listener and an EventBus event instead, and all three
 * list requests share one RemoveDuplicateFunc.
 */
package com.dorrorel.activity.ui.shortvideo.aggregationlist

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
import com.dorrorel.activity.ui.shortvideo.interactor.AggressInteractor
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.shortvideo.model.AggressResponse
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq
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
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import org.greenrobot.eventbus.EventBus

class AggregationListPresenter : BasePresenter<AggressInteractor<ShortVideo>>() {

    /**
     * Request ids. Each start call runs whatever request makeRequest registered under the same id.
     */
    private val refresh = -2
    private val more = -3
    private val moreRemote = -4
    private val aggress = -5

    internal val mService = RetrofitManager.retrofit.create(ShortVideoService::class.java)

    /**
     * Page size. Each successful list response adds it to mOffset, so after two pages mOffset is
     * 40.
     */
    @JvmField internal var mLimit = 20

    private var mTypeId: Int = 0
    private var mSeriesId: Long = 0
    @JvmField internal var mCarType: Int = 0
    @JvmField internal var mCarSource: Int = 0
    private var mCarId: Long = 0
    @JvmField internal var mUid: Long = 0
    @JvmField internal var flag: Int = 0//请求网络方式标记

    private var mVid: Long = 0//播放的视频ID

    internal val mFunc = RemoveDuplicateFunc()

    @JvmField internal var mOffset: Int = 0
    @JvmField internal var mLastId: Int = 0
    /**
     * Mirrors the latest response's hasMore field, which counts as true only when it equals 1.
     */
    var hasMore: Boolean = false
    @JvmField internal var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null
    private var mData: ShortVideoEntity? = null

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        mRemoteLoadMoreListener = listener
    }


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun setLabelId(id: Int) {
        mTypeId = id
    }

    fun setCarSource(source: Int) {
        mCarSource = source
    }

    fun setCarType(type: Int) {
        mCarType = type
    }

    fun setSeriesId(id: Long) {
        mSeriesId = id
    }

    fun setCarId(id: Long) {
        mCarId = id
    }

    fun setUid(uid: Long) {
        mUid = uid
    }

    /**
     * Stores one more than the given value, so setType(0) sends 1 as the last query argument.
     */
    fun setType(type: Int) {
        flag = type + 1
    }

    /**
     * Clears paging and dedup state the same way startRefresh does, but starts no request, so the
     * next fetch starts at offset 0 with lastId 0.
     */
    fun startCache(interactor: LoadMoreInteractor<ShortVideo>?) {
        interactor?.onRefreshStart()
        mFunc.reset()
        hasMore = false
        mOffset = 0
        mLastId = 0
    }

    fun startRefresh(interactor: LoadMoreInteractor<ShortVideo>?) {
        interactor?.onRefreshStart()
        mFunc.reset()
        hasMore = false
        mOffset = 0
        mLastId = 0
        start(refresh)
    }

    fun startMore(interactor: LoadMoreInteractor<ShortVideo>?) {
        interactor?.onMoreStart()
        start(more)
    }

    fun loadRemote() {
        start(moreRemote)
    }

    /**
     * Keeps the entity so the aggress request can read its id when it is launched.
     */
    fun aggressVideo(data: ShortVideoEntity) {
        mData = data
        start(aggress)
    }

    /**
     * Must run before any start call, and onCreate guarantees this. Every request uses
     * DELIVER_ONLY_ONCE.
     */
    private fun makeRequest() {
        produce<ShortVideo>(refresh, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getListByUidAndMid(mUid, mCarId, mTypeId, mOffset, mLimit, mLastId, mCarSource, mCarType, flag)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<AggressInteractor<ShortVideo>, ShortVideo> { interactor, shortVideo ->
            shortVideo?.run {
                mLastId = this.lastId
                mOffset += mLimit
                this@AggregationListPresenter.hasMore = this.hasMore == 1
                interactor.onRefreshSuccess(this, this.hasMore == 1)
            }
        }, BiConsumer<AggressInteractor<ShortVideo>, Throwable> { interactor, throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // Unlike refresh, more and moreRemote send ShortVideoPublishReq.labelId instead of
        // mTypeId.
        produce<ShortVideo>(more, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getListByUidAndMid(mUid, mCarId, ShortVideoPublishReq.labelId.toInt(), mOffset, mLimit, mLastId, mCarSource, mCarType, flag)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<AggressInteractor<ShortVideo>, ShortVideo> { interactor, shortVideo ->
            mLastId = shortVideo.lastId
            mOffset += mLimit
            this@AggregationListPresenter.hasMore = shortVideo.hasMore == 1
            interactor.onMoreSuccess(shortVideo, shortVideo.hasMore == 1)
        }, BiConsumer<AggressInteractor<ShortVideo>, Throwable> { interactor, throwable ->
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // Its deliver and error consumers are empty. Paging state is updated in doOnNext, and
        // results reach callers only through the listener and the event.
        produce<ShortVideo>(moreRemote, Strategy.DELIVER_ONLY_ONCE, Factory {
            mService.getListByUidAndMid(mUid, mCarId, ShortVideoPublishReq.labelId.toInt(), mOffset, mLimit, mLastId, mCarSource, mCarType, flag)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        mOffset += mLimit
                        this@AggregationListPresenter.hasMore = it.hasMore == 1
                        mLastId = it.lastId
                        // The listener gets an empty list when the response list is null, but the
                        // event carries it.list unchanged.
                        mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(it.list ?: emptyList(), it.hasMore == 1)
                        EventBus.getDefault().post(EventShortVideo(16, it.list, it.hasMore == 1))
                    }
                    .doOnError { EventBus.getDefault().post(EventShortVideo(16, -1002)) }
        }, BiConsumer<AggressInteractor<ShortVideo>, ShortVideo> { interactor, shortVideo -> }, BiConsumer<AggressInteractor<ShortVideo>, Throwable> { interactor, throwable -> })

        produce<AggressResponse>(aggress, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<AggressResponse>> {
            // If aggressVideo was never called, mData is null and 0 is sent as the id. mVid comes
            // from setVid.
            mService.aggressVideo(1, mVid, mData?.id ?: 0L)
                    .map(ResultFunc<AggressResponse>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<AggressInteractor<ShortVideo>, AggressResponse> { interactor, result ->
            if (result.getErrorCode() == 1) {
                interactor.onAggressSuccess(result.vid)
            } else {
                interactor.onAggressFailure(sGetApplicationContext().getResources().getString(R.string.text_net_error))
            }
        }, BiConsumer<AggressInteractor<ShortVideo>, Throwable> { interactor, throwable -> interactor.onAggressFailure(sGetApplicationContext().getResources().getString(R.string.text_net_error)) })
    }

    /**
     * 去重
     */
    inner class RemoveDuplicateFunc : ResultFunc<ShortVideo>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()
        /**
         * The result of removeDuplicateObjects is not used. t is returned as it came in, with
         * whatever changes that call made to its list.
         */
        override fun process(t: ShortVideo): ShortVideo {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }

    /**
     * Read by the aggress request as the played video's id.
     */
    fun setVid(vid: Long) {
        mVid = vid
    }

    fun getVid(): Long {
        return mVid
    }
}
