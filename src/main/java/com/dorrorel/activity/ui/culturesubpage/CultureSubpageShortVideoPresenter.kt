/*
 * Pages a culture feed of short videos from ArticleCultureService into a LoadMoreInteractor view.
 * onCreate registers four requests with BasePresenter's produce under the ids cache, refresh, more
 * and moreRemote, and the public methods fire or cancel them with start and stop. All four
 * requests read the shared mOffset, mLimit, channel id and category id. loadCache and refresh set
 * the offset back to 0 and reset the duplicate filter. The remote path reports its results through
 * a listener and an EventBus post rather than through the view.
 */
package com.dorrorel.activity.ui.culturesubpage

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.service.ArticleCultureService
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Cultures
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy.DELIVER_ONLY_ONCE
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class CultureSubpageShortVideoPresenter : BasePresenter<LoadMoreInteractor<Cultures>>() {

    private val mService: ArticleCultureService = RetrofitManager.retrofit.create(ArticleCultureService::class.java)

    /**
     * These negative ids key the four requests registered in makeRequest, and start and stop take
     * the same ids.
     */
    private val cache = -1
    private val refresh = -2
    private val more = -3
    private val moreRemote = -4

    private var mInit = false
    private var mChannelId = 0
    private var mCategoryId = 0
    /**
     * This is the offset of the next page. It grows by mLimit after each successful refresh, more
     * or remote page, so it runs 0, 20, 40 with the default limit.
     */
    private var mOffset = 0
    private var mLimit = 20

    /**
     * Only a refresh result sets this, as not isFinal, while load-more results leave it unchanged.
     */
    var hasMore = false

    /**
     * Refresh, more and remote pages share this function, so RemoveDuplicateUtil keeps its state
     * across pages until loadCache or refresh calls reset.
     */
    private val mFunc = RemoveDuplicateFunc()
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    fun isInit(): Boolean {
        return mInit
    }

    fun setInit(init: Boolean) {
        mInit = init
    }

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        mRemoteLoadMoreListener = listener
    }

    protected override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This registers the four request factories under their ids so that the later start calls
        // have something to run.
        makeRequest()
    }

    /**
     * Unlike refresh, this does not stop running paging requests. Its request maps through a plain
     * ResultFunc without the duplicate filter and never advances mOffset, so a following refresh
     * still reads offset 0.
     */
    fun loadCache(channelId: Int, categoryId: Int) {
        mFunc.reset()
        hasMore = false

        mChannelId = channelId
        mCategoryId = categoryId
        mOffset = 0
        start(cache)
    }

    fun refresh(channelId: Int, categoryId: Int) {
        // Paging requests are stopped first because their success callbacks add mLimit to mOffset,
        // which would undo the reset to 0 below.
        stop(more)
        stop(moreRemote)
        mFunc.reset()
        hasMore = false

        mChannelId = channelId
        mCategoryId = categoryId
        mOffset = 0
        start(refresh)
    }

    /**
     * This reuses the current offset and ids, so it fetches the page after the last successful
     * one.
     */
    fun loadMore() {
        start(more)
    }

    fun loadRemote() {
        start(moreRemote)
    }

    fun cancelAllRequest(){
        stop(cache)
        stop(refresh)
        stop(more)
        stop(moreRemote)
    }

    private fun makeRequest() {
        //get Cache
        produce(cache, DELIVER_ONLY_ONCE, {
            mService.getData(mOffset, mLimit, mChannelId, mCategoryId, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactorLoadMoreInteractor: LoadMoreInteractor<Cultures>, articleCultureRecommends: Cultures? ->
            if (articleCultureRecommends != null)
                // The second argument means more pages exist, which is not isFinal. Cache errors
                // are swallowed by the empty handler below.
                interactorLoadMoreInteractor.onCacheSuccess(articleCultureRecommends, !articleCultureRecommends.isFinal)
        }, { _: LoadMoreInteractor<Cultures>, _: Throwable -> })

        //pull refresh
        produce(refresh, DELIVER_ONLY_ONCE, {
            mService.getData(mOffset, mLimit, mChannelId, mCategoryId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactorLoadMoreInteractor: LoadMoreInteractor<Cultures>, articleCultureRecommends: Cultures? ->
            mOffset += mLimit
            // mOffset has already advanced and mInit is set even when the result is null, and only
            // then are hasMore and the view updated.
            mInit = true
            if (articleCultureRecommends != null) {
                hasMore = !articleCultureRecommends.isFinal
                interactorLoadMoreInteractor.onRefreshSuccess(articleCultureRecommends, !articleCultureRecommends.isFinal)
            }
        }, { interactorLoadMoreInteractor: LoadMoreInteractor<Cultures>, _: Throwable ->
            val message = sGetApplicationContext().getString(R.string.text_net_error)
            interactorLoadMoreInteractor.onRefreshFailure(message)
        })

        //load more
        produce(more, DELIVER_ONLY_ONCE, {
            mService.getData(mOffset, mLimit, mChannelId, mCategoryId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactorLoadMoreInteractor: LoadMoreInteractor<Cultures>, articleCultureRecommends: Cultures ->
            mOffset += mLimit
            // The result parameter here is non-null, unlike in the cache and refresh callbacks.
            interactorLoadMoreInteractor.onMoreSuccess(articleCultureRecommends, !articleCultureRecommends.isFinal)
        }, { interactorLoadMoreInteractor: LoadMoreInteractor<Cultures>, _: Throwable ->
            val message = sGetApplicationContext().getString(R.string.text_net_error)
            interactorLoadMoreInteractor.onMoreFailure(message)
        })

        //remote load more
        produce(moreRemote, DELIVER_ONLY_ONCE, {
            // Results are handled inside the stream in doOnNext on the main thread, so the produce
            // callbacks below are empty. This path reads isHasMore instead of isFinal.
            mService.getData(mOffset, mLimit, mChannelId, mCategoryId, false)
                    .map(mFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { it: Cultures ->
                        mOffset += mLimit
                        // The listener and the EventBus post receive the same page, with feed cast
                        // to MutableList<ShortVideoEntity>.
                        if (mRemoteLoadMoreListener != null) mRemoteLoadMoreListener!!.onRemoteLoadMoreSuccess(it.feed as MutableList<ShortVideoEntity>, it.isHasMore)
                        EventBus.getDefault().post(EventShortVideo(4, it.feed as MutableList<ShortVideoEntity>, it.isHasMore))
                    }
                    .doOnError { EventBus.getDefault().post(EventShortVideo(4, -1002)) }
        }, { _: LoadMoreInteractor<Cultures>, _: Cultures -> }, { _: LoadMoreInteractor<Cultures>, _: Throwable -> })
    }

    /**
     * Overrides process to run the remover over feed and return the same Cultures instance. Any
     * filtering must happen in place on feed, because the result of removeDuplicateObjects is not
     * used.
     */
    inner class RemoveDuplicateFunc : ResultFunc<Cultures>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: Cultures): Cultures {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.feed)
            return t
        }

        /**
         * Clears the remover's state so that a new channel or category starts from no remembered
         * items.
         */
        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }
}
