/*
 * Drives a paged list of one user's short videos, plus favorite, delete and report actions on
 * them, and feeds the results to a HomePageShortVideoInteractor. onCreate registers one
 * restartable per negative request id in makeRequest. Each public method sets the fields its
 * request reads and then calls start with that id. The list requests share offset, limit, mUid and
 * mSource: a refresh resets offset to 0, and each successful page advances it by limit, so the
 * next load-more asks for the following page. Item actions share mVideoId and mData, and on
 * success they edit the flags of the passed entity in place.
 */
package com.dorrorel.activity.ui.personal.homepagelist.shortvideo

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.list.RemoteLoadMoreListener
import com.dorrorel.activity.ui.user.homepage.HomePageService
import com.dorrorel.activity.ui.user.homepage.model.HomeShortVideo
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.eventBus.EventShortVideo
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

class HomePageShortVideoPresenter : BasePresenter<HomePageShortVideoInteractor>() {
    /**
     * Built once per presenter from the object stored under the "retrofit" configuration key; the
     * cast throws if that entry is not a Retrofit.
     */
    private val mService: HomePageService = (sGetConfiguration("retrofit") as Retrofit).create(HomePageService::class.java)
    private var mData: ShortVideoEntity? = null
    var mUid: Int = 0
    private var mVideoId: Long = 0
    private var mLastId: Int = 0
    /**
     * Request ids for produce and start; each names one restartable, so the values must stay
     * distinct.
     */
    private val cache = -1
    private val refresh = -2
    private val more = -3
    private val add_favorite = -4
    private val remove_favorite = -5
    private val delete_video = -6
    private val report = -7
    private val moreRemote = -8
    private var mReason: String = ""
    var mSource: Int = 1
    var limit: Int = 10
    var isInit: Boolean = false
    var hasMore: Boolean = false
    /**
     * Paging position sent as the first argument of every list request; with limit 10 it is 0 for
     * the first page after a refresh, then 10, 20 and so on after each successful page.
     */
    var offset: Int = 0
    /**
     * Stays null until setRemoteLoadMoreListener is called; until then remote load-more results go
     * only to the event bus.
     */
    private var mRemoteLoadMoreListener: RemoteLoadMoreListener<List<ShortVideoEntity>>? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Every restartable must be registered here before start can find it, so the public start
        // methods work only after onCreate.
        makeRequest()
    }


    fun setUid(uid: Int) {
        this.mUid = uid
    }

    /**
     * Clears the paging state but leaves isInit alone; the cache result never advances offset, so
     * a following load-more still asks from offset 0.
     */
    fun loadCache() {
        hasMore = false
        offset = 0
        start(cache)
    }

    /**
     * The fields are reset before start because the refresh factory reads offset when the request
     * begins.
     */
    fun startRefresh() {
        hasMore = false
        mLastId = 0
        offset = 0
        start(refresh)
    }

    /**
     * onMoreStart runs before the request starts; a null interactor simply skips it.
     */
    fun startMore(interactor: HomePageShortVideoInteractor?) {
        interactor?.onMoreStart()
        start(more)
    }

    /**
     * Unlike startMore, this request reports nothing to the interactor; its output leaves through
     * the listener and the event bus from inside the stream.
     */
    fun loadRemote() {
        start(moreRemote)
    }

    /**
     * mData and mVideoId must be set before start, because the favorite factories read them when
     * the request begins; a null entity starts nothing.
     */
    fun startAddOrRemoveFavorite(data: ShortVideoEntity?) {
        if (data != null) {
            mData = data
            mVideoId = data.id
            // The current flag picks the direction: isCollected 1 sends a "del" request, and any
            // other value sends "add".
            if (data.isCollected == 1) {
                start(remove_favorite)
            } else {
                start(add_favorite)
            }
        }
    }

    /**
     * A null id becomes 0, and a delete request is still started with it.
     */
    fun startDelete(id: Long?) {
        this.mVideoId = id ?: 0
        start(delete_video)
    }

    fun reported(data: ShortVideoEntity?, reason: String) {
        if (data != null) {
            mData = data
            // Reports send the entity's xid, while favorites send its id.
            mVideoId = data.xid
            mReason = reason
            start(report)
        }
    }

    /**
     * Keeps the entities whose transStatus is 0 and whose showstatus is not 2, in their original
     * order; a null list yields an empty one. For example, pairs (0,1), (1,1) and (0,2) keep only
     * the first.
     */
    fun getVideoItems(data: List<ShortVideoEntity>?): List<ShortVideoEntity> {
        val videoItems = ArrayList<ShortVideoEntity>()
        if (data != null) {
            for (entity in data) {
                if (entity.transStatus == 0 && entity.showstatus != 2) {
                    videoItems.add(entity)
                }
            }
        }
        return videoItems
    }

    private fun makeRequest() {
        // The cache request differs from the other list requests only in passing true as its last
        // argument; its success leaves offset, hasMore and isInit unchanged, and its errors are
        // ignored.
        produce(cache,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getShortVideoList(offset, limit, mUid, 4, mSource, 0, true).map(ResultFunc<HomeShortVideo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer { interactor, data ->
            data?.let { interactor.onCacheSuccess(it, data.hasMore == 1) }
        }, BiConsumer { _, _ -> })
        produce(refresh,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getShortVideoList(offset, limit, mUid, 4, mSource, 0, false).map(ResultFunc<HomeShortVideo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { interactor, data ->
                    data?.let {
                        isInit = true
                        hasMore = data.hasMore == 1
                        // Advances by the page size, not by the number of items returned, so with
                        // limit 10 the next load-more asks for offset 10 even if fewer items came
                        // back.
                        offset += limit
                        interactor.onRefreshSuccess(data, data.hasMore == 1)
                    }
                },
                BiConsumer { interactor, _ -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        produce(more,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getShortVideoList(offset, limit, mUid, 4, mSource, 0, false).map(ResultFunc<HomeShortVideo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) },
                BiConsumer { interactor, data ->
                    offset += limit
                    // offset advances as in refresh, but the hasMore field is not updated here;
                    // the flag goes only to the interactor.
                    interactor.onMoreSuccess(data, data.hasMore == 1)
                },
                BiConsumer { interactor, _ -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        // Results are handled in doOnNext and doOnError inside the stream, so they run whenever
        // the request emits or fails, whether or not an interactor is attached; both delivery
        // callbacks are empty.
        produce(moreRemote,
                Strategy.DELIVER_ONLY_ONCE,
                Factory { mService.getShortVideoList(offset, limit, mUid, 4, mSource, 0, false).map(ResultFunc<HomeShortVideo>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(Consumer { data ->
                    offset += limit
                    // The listener and the event bus each receive their own filtered list, since
                    // getVideoItems builds a new list on every call.
                    if (mRemoteLoadMoreListener != null) {
                        mRemoteLoadMoreListener!!.onRemoteLoadMoreSuccess(getVideoItems(data.list), data.hasMore == 1)
                    }
                    // Success and failure both post an EventShortVideo with 8 as its first
                    // argument; failure passes -1002 in place of the list.
                    EventBus.getDefault().post(EventShortVideo(8, getVideoItems(data.list), data.hasMore == 1))
                }).doOnError(Consumer { EventBus.getDefault().post(EventShortVideo(8, -1002)) }) },
                BiConsumer { interactor, data ->
                },
                BiConsumer { interactor, _ ->
                })
        produce(add_favorite,
                Factory {
                    // Adding and removing a favorite use one endpoint; only the "add" or "del"
                    // action string differs, and 21 is sent in both cases.
                    mService.addFavoritePost(mVideoId.toString(), "add", 21)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },

                BiConsumer { interactor, data ->
                    if (data != null) {
                        // The edit lands on the entity that startAddOrRemoveFavorite last stored,
                        // so a list holding that object shows the new state without a reload.
                        if (mData != null) {
                            mData!!.isCollected = 1
                        }
                        interactor.showMessage(sGetApplicationContext().resources.getString(R.string.hint_collect_succeed))
                    } else {
                        interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                }, BiConsumer { interactor, error ->
            var msg: String? = null
            // A ResultResponseException shows its own message; any other error, or one with a null
            // message, falls back to the network error text. The remove, delete and report
            // handlers below follow the same rule.
            if (error is ResultResponseException) {
                msg = error.message
            }
            if (msg == null)
                msg = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.showMessage(msg)
        })

        produce(remove_favorite,
                Factory {
                    mService.addFavoritePost(mVideoId.toString(), "del", 21)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer { interactor, data ->
                    if (data != null) {
                        if (mData != null) {
                            // Clearing the flag makes the next startAddOrRemoveFavorite on this
                            // entity send "add".
                            mData!!.isCollected = 0
                        }
                        interactor.showMessage(sGetApplicationContext().resources.getString(R.string.hint_cancel_collect_succeed))
                    } else {
                        interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                }, BiConsumer { interactor, error ->
            var msg: String? = null
            if (error is ResultResponseException) {
                msg = error.message
            }
            if (msg == null)
                msg = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.showMessage(msg)
        })


        produce(delete_video,
                Factory {
                    mService.deleteShortVideo(mVideoId)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer { interactor, data ->
                    if (data != null) {
                        // Only a non-null result calls onDeleteSuccess; a null one just shows the
                        // network error text.
                        interactor.onDeleteSuccess(sGetApplicationContext().getString(R.string.hint_delete_succeed))
                    } else {
                        interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                }, BiConsumer { interactor, error ->
            var msg: String? = null
            if (error is ResultResponseException) {
                msg = error.message
            }
            if (msg == null)
                msg = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.showMessage(msg)
        })

        produce(report,
                Factory {
                    mService.reportShortVideo(mVideoId, mReason)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                BiConsumer { interactor, data ->
                    if (data != null) {
                        if (mData != null) {
                            // Marks the stored entity as reported in place; nothing in this
                            // presenter reads isReport.
                            mData!!.isReport = 1
                        }
                        interactor.showMessage(sGetApplicationContext().resources.getString(R.string.hint_report_succeed))
                    } else {
                        interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                    }
                }, BiConsumer { interactor, error ->
            var msg: String? = null
            if (error is ResultResponseException) {
                msg = error.message
            }
            if (msg == null)
                msg = sGetApplicationContext().getString(R.string.text_net_error)
            interactor.showMessage(msg)
        })
    }

    /**
     * Takes effect on the next list request, since each factory reads mSource when it starts.
     */
    fun setSource(mSourceType: Int) {
        this.mSource = mSourceType
    }

    /**
     * Replaces any earlier listener; this presenter offers no way to clear it.
     */
    fun setRemoteLoadMoreListener(listener: RemoteLoadMoreListener<List<ShortVideoEntity>>) {
        this.mRemoteLoadMoreListener = listener

    }
}
