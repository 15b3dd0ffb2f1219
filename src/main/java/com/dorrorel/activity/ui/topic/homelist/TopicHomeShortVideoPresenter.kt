/*
 * Loads a topic's short-video list page by page from TopicService and passes the results to a
 * TopicHomeListNewInteractor. When the presenter is created, makeRequest registers four request
 * producers under negative ids: cache, refresh, more and moreRemote. Each public method updates
 * the shared topic, order and page fields, then starts one of those producers by id. loadCache and
 * refresh reset mPage to 1, and each successful refresh, more or remote load moves it forward by
 * one. Remote loads report to a listener and an EventBus event instead of the interactor.
 */
package com.dorrorel.activity.ui.topic.homelist

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.topic.TopicService
import com.dorrorel.activity.ui.topic.homelist.entity.TopicHomeListResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class TopicHomeShortVideoPresenter : BasePresenter<TopicHomeListNewInteractor>() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers the producers that later start and stop calls refer to by id.
        makeRequest()
    }

    private val mService: TopicService = RetrofitManager.retrofit.create(TopicService::class.java)

    /**
     * Request ids passed to produce, start and stop; each id names one producer.
     */
    private val cache = -1
    private val refresh = -2
    private val more = -3
    private val moreRemote = -4

    /**
     * Next page to fetch: after refresh loads page 1 this becomes 2, so the following loadMore
     * asks for page 2.
     */
    private var mPage = 1

    private var mTopicId: Int = 0
    /**
     * Only the refresh success handler sets this from the response; loadCache and refresh clear it
     * to false first.
     */
    var hasMore: Boolean = false
    private var mLimit: Int = 20
    private var mOrderFlag: Int = 2
    private var mAction: Int = 1
    /**
     * Becomes true on the first successful refresh; isInit and setInit read and override it.
     */
    private var mInit: Boolean = false

    private var mRemoteLoadMoreListener : RemoteLoadMoreListener<MutableList<ShortVideoEntity>?>? = null

    fun setRemoteLoadMoreListener( listener: RemoteLoadMoreListener<MutableList<ShortVideoEntity>?>) {
        mRemoteLoadMoreListener = listener
    }

    fun isInit(): Boolean {
        return mInit
    }

    fun setInit(init: Boolean) {
        mInit = init
    }

    fun loadCache(topicId: Int,orderFlag: Int) {
        // Clears the duplicate filter so pages fetched for the new topic or order are not checked
        // against items from the previous list.
        mFunc.reset()
        hasMore = false
        mTopicId = topicId
        mOrderFlag = orderFlag

        mPage = 1
        start(cache)
    }

    /**
     * 加载列表
     *
     */
    fun refresh(topicId: Int,orderFlag: Int) {
        mFunc.reset()
        hasMore = false
        mTopicId = topicId
        mOrderFlag = orderFlag

        mPage = 1

        start(refresh)
    }

    /**
     * 加载更多
     *
     */
    fun loadMore() {
        // Reuses the current topic, order and mPage set by the last refresh or earlier loads.
        start(more)
    }
    /**
     * 远程加载更多
     *
     */
    fun loadRemote() {
        start(moreRemote)
    }


    /**
     * Stops all four producers, covering every request type this presenter registers.
     */
    fun cancelAllRequest() {
        stop(cache)
        stop(refresh)
        stop(more)
        stop(moreRemote)
    }

    /**
     * Shared by the refresh, more and remote pipelines, so duplicate tracking spans all pages of
     * one list until reset.
     */
    private val mFunc = RemoveDuplicateFunc()

    inner class RemoveDuplicateFunc : ResultFunc<TopicHomeListResp>() {
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        // Passes the page's list to RemoveDuplicateUtil and returns the same response object.
        override fun process(t: TopicHomeListResp): TopicHomeListResp {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }

    private fun makeRequest() {
        produce(cache, Strategy.DELIVER_ONLY_ONCE, {
            // The cache request passes true as the last argument and maps with a plain ResultFunc,
            // so it skips duplicate filtering and leaves mPage and hasMore unchanged; its errors
            // are ignored.
            mService.getHomeTopiclist(mTopicId, mOrderFlag, mPage, mLimit, mAction, true)
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor: TopicHomeListNewInteractor, t: TopicHomeListResp? ->
            if (t != null) {
                interactor.onCacheSuccess(t, t.hasMore())
                interactor.renderHeaderData(t.themeInfo, t.count)
            }
        }, BiConsumer { _: TopicHomeListNewInteractor, _: Throwable -> })

        produce(refresh, Strategy.DELIVER_ONLY_ONCE, {
            mService.getHomeTopiclist(mTopicId, mOrderFlag, mPage, mLimit, mAction, false)
                .map(mFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor: TopicHomeListNewInteractor, t: TopicHomeListResp ->
            mInit=true

            // The page advances on every delivered response, before the null check below.
            mPage = mPage + 1
            hasMore=t.hasMore()

            if (t != null) {
                interactor.onRefreshSuccess(t, t.hasMore())
                interactor.renderHeaderData(t.themeInfo, t.count)
            }
        }, BiConsumer { interactor: TopicHomeListNewInteractor, _: Throwable ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            // A fixed network-error text is shown whatever the Throwable was.
            interactor.onRefreshFailure(error)
        })

        produce(more, Strategy.DELIVER_ONLY_ONCE, {
            mService.getHomeTopiclist(mTopicId, mOrderFlag, mPage, mLimit, mAction, false)
                .map(mFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { interactor: TopicHomeListNewInteractor, t: TopicHomeListResp ->
            mPage = mPage + 1
            // Unlike refresh, this does not update hasMore, so the field keeps the value set by
            // the last refresh.
            interactor.onMoreSuccess(t, t.hasMore())
        }, BiConsumer { interactor: TopicHomeListNewInteractor, _: Throwable ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.onMoreFailure(error)
        })

        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, {
            mService.getHomeTopiclist(mTopicId, mOrderFlag, mPage, mLimit, mAction, false)
                .map(mFunc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer { t ->
                    mPage = mPage + 1
                    // Keeps only the ShortVideoEntity items, so other items in the response list
                    // are dropped before delivery.
                    val shortVideoEntities = ArrayList<ShortVideoEntity>()
                    t?.list?.forEach { if(it is ShortVideoEntity) shortVideoEntities.add(it) }
                    mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(shortVideoEntities, t.hasMore())

                    // The same filtered list goes both to the optional listener and to every
                    // EventBus subscriber of EventShortVideo.
                    EventBus.getDefault().post(EventShortVideo(17, shortVideoEntities, t.hasMore()))
                })
                .doOnError(Consumer {
                    // On failure only the event is posted; mPage stays the same, so the next
                    // remote load asks for the same page again.
                    EventBus.getDefault().post(EventShortVideo(17, -1002))
                })

        }, BiConsumer { interactor: TopicHomeListNewInteractor, _: TopicHomeListResp ->
        }, BiConsumer { interactor: TopicHomeListNewInteractor, _: Throwable ->
        })

    }

}
