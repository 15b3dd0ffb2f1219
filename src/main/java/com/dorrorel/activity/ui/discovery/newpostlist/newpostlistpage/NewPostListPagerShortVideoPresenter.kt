/*
 * Pages a forum's short-video list for a load-more view through four requests: cache, refresh,
 * load-more and remote load-more. makeRequest, run from onCreate, registers each request with
 * produce, and start and stop later refer to them by the same id. loadCache and refresh reset the
 * shared paging state (forum id, offset, last id). Each successful refresh, load-more or remote
 * page then advances that state, and the next request sends it. Remote pages go to a listener and
 * the event bus instead of the view.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.ShortVideoService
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NewPostListPagerShortVideoPresenter: BasePresenter<LoadMoreInteractor<ShortVideo>>() {

    private var mForumId: Int = 0
    private var mLastId: Int = 0
    private var mOffset: Int = 0

    private val mService = RetrofitManager.getRetrofit().create(ShortVideoService::class.java)

    /**
     * These ids tie together the produce, start and stop calls for each request.
     */
    private val cache = -1
    private val refresh = -2
    private val more = -3
    private val moreRemote = -4

    /**
     * Page size: after each successful page the offset grows by it, so requests use offsets 0, 20,
     * 40 and so on.
     */
    private var mLimit: Int = 20
    /**
     * Only the refresh result sets this flag. Load-more and remote pages pass their own flag on
     * but leave this one unchanged.
     */
    var hasMore: Boolean = false
    private val mFunc = RemoveDuplicateFunc()
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        mRemoteLoadMoreListener = listener
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    /**
     * The cache request sends true as its last argument and maps with a plain ResultFunc. Its page
     * skips the duplicate filter and does not advance the offset or last id.
     */
    fun loadCache(forumId: Int) {
        mFunc.reset()
        mLastId = 0
        hasMore = false
        mForumId = forumId
        mOffset = 0
        start(cache)
    }

    fun refresh(forumId: Int) {
        if (isLoadingMore) {
            // The running load-more belongs to the old listing. Its footer is ended here, or it
            // would stay loading and block every later load-more.
            stop(more)
            isLoadingMore = false
            view?.onMoreSuccess(ShortVideo(), false)
        }
        // Stopped so that a remote page still in flight cannot advance the offset and last id
        // after they are reset below.
        stop(moreRemote)
        // Cleared so that items seen in the old listing are not filtered out of the new one.
        mFunc.reset()
        mLastId = 0
        hasMore = false
        mForumId = forumId
        mOffset = 0
        start(refresh)
    }

    /**
     * Set by loadMore and cleared by the load-more callbacks, or by refresh when it ends that load
     * early.
     */
    private var isLoadingMore = false

    fun loadMore() {
        isLoadingMore = true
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
        produce(cache, Strategy.DELIVER_ONLY_ONCE, {
            mService.getForumShortVideoList(mForumId, mOffset, mLimit, mLastId, true)
                    .map(ResultFunc<ShortVideo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: LoadMoreInteractor<ShortVideo>, result: ShortVideo? ->
            result?.run {
                // Inside run, hasMore is the result's integer field, not the presenter's flag.
                interactor.onCacheSuccess(this, hasMore == 1)
            }
        }, { _: LoadMoreInteractor<ShortVideo>, _: Throwable ->
        })

        produce(refresh, Strategy.DELIVER_ONLY_ONCE, {
            mService.getForumShortVideoList(mForumId, mOffset, mLimit, mLastId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: LoadMoreInteractor<ShortVideo>, result: ShortVideo? ->
            mOffset += mLimit
            // The offset above grows even if the result is null. In that case hasMore becomes
            // false and the view gets no callback.
            hasMore = result?.hasMore == 1
            result?.run {
                mLastId = lastId
                interactor.onRefreshSuccess(this, hasMore == 1)
            }
        }, { interactor: LoadMoreInteractor<ShortVideo>, _: Throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(more, Strategy.DELIVER_ONLY_ONCE, {
            mService.getForumShortVideoList(mForumId, mOffset, mLimit, mLastId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor: LoadMoreInteractor<ShortVideo>, result: ShortVideo? ->
            isLoadingMore = false
            // For example, the second page is requested with offset 20 and the last id taken from
            // the first page.
            mOffset += mLimit
            result?.run {
                mLastId = lastId
            }
            interactor.onMoreSuccess(result!!, result.hasMore == 1)
        }, { interactor: LoadMoreInteractor<ShortVideo>, _: Throwable ->
            isLoadingMore = false
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // Results of the remote load are delivered through the listener and the event bus
        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, {
            // The page is handled inside the stream itself, which is why the success and error
            // callbacks below are empty.
            mService.getForumShortVideoList(mForumId, mOffset, mLimit, mLastId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        it?.let {
                            mOffset += mLimit
                            mLastId = it.lastId

                            mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(it.list!!, it.hasMore == 1)
                        }
                        // This event is posted outside the null check above, for each emitted
                        // page.
                        EventBus.getDefault().post(EventShortVideo(9, it.list, it.hasMore == 1))
                    }
                    .doOnError {
                        // A failure is reported only as this event; the view is not told.
                        EventBus.getDefault().post(EventShortVideo(9, -1002))
                    }
        }, { _: LoadMoreInteractor<ShortVideo>, _: ShortVideo? ->
        }, { _: LoadMoreInteractor<ShortVideo>, _: Throwable ->
        })
    }


    /**
     * One instance is shared by the refresh, load-more and remote maps, so it filters across the
     * pages of one listing until reset. process passes the page's list to the util and returns the
     * same ShortVideo object.
     */
    inner class RemoveDuplicateFunc : ResultFunc<ShortVideo>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: ShortVideo): ShortVideo {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        /**
         * Called by loadCache and refresh.
         */
        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
