/*
 * Manages paged short-video search results for a fragment. It sets up three requests, keyed by the
 * ids refresh, more and moreRemote, and all three call the same search endpoint. They share
 * mContent, mOffset, mLimit and isChangeError. onCreate registers the requests through
 * makeRequest, and refresh, loadMore and loadRemote later start them by id. cancelAllRequest stops
 * all three. Each successful page moves the shared offset forward, so later calls continue from
 * the last page loaded.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.SearchShortVideoResultFragment
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoItem
import com.dorrorel.activity.ui.pub.service.SearchService
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SearchShortVideoResultPresenter : BasePresenter<SearchShortVideoResultFragment>() {

    var isInit: Boolean = false

    var hasMore: Boolean = false

    /**
     * Start index of the next page. Each successful request adds mLimit, so with the default limit
     * the offset goes 0, 10, 20. refresh sets it back to 0.
     */
    private var mOffset: Int = 0

    internal val mService: SearchService = RetrofitManager.retrofit.create(SearchService::class.java)

    /**
     * These ids link produce, start and stop to the same request, so each one must be distinct.
     */
    private val refresh = -2
    private val more = -3
    private val moreRemote = -4

    internal var mLimit: Int = 10

    internal var mContent: String = ""
    internal var isChangeError: Int = 1
    internal var mRemoteLoadMoreListener: RemoteLoadMoreListener<MutableList<ShortVideoEntity>>? = null

    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<MutableList<ShortVideoEntity>>) {
        this.mRemoteLoadMoreListener = listener
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun refresh(content: String, isChange:Int) {
        // The request factories read these fields when the request runs, so they are set before
        // start(refresh). This makes the request use the new query from offset 0.
        hasMore = false
        mOffset = 0
        mContent = content
        isChangeError = isChange
        start(refresh)
    }

    fun loadMore() {
        start(more)
    }

    fun loadRemote() {
        start(moreRemote)
    }

    fun cancelAllRequest(){
        stop(refresh)
        stop(more)
        stop(moreRemote)
    }

    private fun makeRequest() {
        produce(refresh, Strategy.DELIVER_ONLY_ONCE, {
            mService.getSearchShortVideoData(mContent, mOffset, mLimit, isChangeError, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { fragment, data ->
            mOffset += mLimit
            isInit = true
            // Only a moreVideo value of 1 counts as another page being available. Any other value
            // sets hasMore to false.
            hasMore = data.moreVideo == 1
            fragment.onRefreshSuccess(data, data.moreVideo == 1)
        }, BiConsumer { fragment, _ -> fragment.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(more, Strategy.DELIVER_ONLY_ONCE, {
            mService.getSearchShortVideoData(mContent, mOffset, mLimit, isChangeError, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { fragment, data ->
            mOffset += mLimit
            // The more path moves the offset forward but leaves isInit and hasMore as they were.
            fragment.onMoreSuccess(data, data.moreVideo == 1)
        }, BiConsumer { fragment, _ -> fragment.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        // Remote page: results go to the listener and out over the event bus, not to the view
        produce(moreRemote, Strategy.DELIVER_ONLY_ONCE, {
            // The success and failure consumers for this id are empty, so all result handling
            // happens here inside the stream. doOnNext runs on the main thread after observeOn.
            mService.getSearchShortVideoData(mContent, mOffset, mLimit, isChangeError, false).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext { data ->
                mOffset += mLimit
                mRemoteLoadMoreListener?.onRemoteLoadMoreSuccess(data?.videos as MutableList<ShortVideoEntity>, data.moreVideo == 1)
                // The same page goes out a second time as ShortVideoEntity objects built by
                // convertShortVideoData, together with the more-pages flag.
                EventBus.getDefault().post(EventShortVideo(3, convertShortVideoData(data.videos), data.moreVideo == 1))
            }.doOnError { EventBus.getDefault().post(EventShortVideo(3, -1002)) }
        }, BiConsumer { _, _ -> }, BiConsumer { _, _ -> })
    }

    /**
     * Maps each ShortVideoItem to one ShortVideoEntity and keeps the order, so an empty list gives
     * an empty list. The image list holds only imgUrl, and the user fields come from each item's
     * userInfo.
     */
    private fun convertShortVideoData(list: List<ShortVideoItem>): MutableList<ShortVideoEntity> {
        val array = arrayListOf<ShortVideoEntity>()
        list.forEach {
            val shortVideoEntity = ShortVideoEntity()
            // vid is converted with toLong, so a vid that cannot be converted stops the whole
            // conversion.
            shortVideoEntity.id = it.vid.toLong()
            shortVideoEntity.tvLink = it.url
            shortVideoEntity.imageUrlList = arrayListOf<String>().apply { add(it.imgUrl) }
            shortVideoEntity.type = 0x15
            shortVideoEntity.imageGif = it.imgGif
            shortVideoEntity.browseCount = it.browseCount
            shortVideoEntity.copywriter = it.copywriter
            shortVideoEntity.title = it.describe
            shortVideoEntity.uid = it.userInfo.uid
            shortVideoEntity.userName = it.userInfo.username
            shortVideoEntity.headPortrait = it.userInfo.avatar
            shortVideoEntity.setVip(it.userInfo.vip)
            shortVideoEntity.mediaType = it.userInfo.mediaType
            shortVideoEntity.width = it.width
            shortVideoEntity.height = it.height
            array.add(shortVideoEntity)
        }
        return array
    }

}
