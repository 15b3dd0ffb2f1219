/*
 * Loads a user's home-page feed in pages and runs favorite, report, delete and aggregation
 * requests on its items. Each request is registered once in createRequest under an integer action
 * id. Public methods store their arguments in fields and then call start with that id, so the
 * registered lambdas read those fields when the request runs. Refresh and load-more share a paging
 * offset and a duplicate filter. init should run before the list actions so that requests carry
 * the intended uid, class id and source.
 */
package com.dorrorel.activity.ui.personal.homepagelist

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PostDetailService
import com.dorrorel.activity.ui.personal.PersonalService
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageListInteractor
import com.dorrorel.activity.ui.personal.homepagelist.utils.buildHomePageListType
import com.dorrorel.activity.ui.user.dynamic.entity.DynamicListResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

class HomePageListPresenter : BasePresenter<LoadMoreInteractor<List<BaseFeedEntity>?>>() {
    private var type: Int = 0
    private var mData: BaseFeedEntity? = null
    private var mInit: Boolean = false
    /**
     * Action ids for the three feed requests; start looks up the request registered under the same
     * id in createRequest.
     */
    private val refreshAction = 2020
    private val cacheAction = 2021
    private val moreAction = 2022

    var uid: Long = 0
        private set
    /**
     * Action ids for the item requests; each must differ from every other id because start selects
     * a request by id alone.
     */
    private val addFavorite = 1003
    private val removeFavorite = 1004
    private val report = 1005
    private val delete = 1006
    private val aggress = 1007
    private var mReason: String = ""
    private var xid: Long = 0
    private var classId = 1
    private var source = 1
    private var mVid: Long = 0
    private var id: Long = 0

    /**
     * Passed back unchanged in onDeleteSuccess, so setDelData should be called before delete.
     */
    private var mDelItem: BaseFeedEntity? = null

    private val mService: PersonalService by lazy { RetrofitManager.retrofit.create(PersonalService::class.java) }

    private val mPService: PostDetailService = sGetConfiguration<Retrofit>("retrofit").create(PostDetailService::class.java)

    /**
     * Advances by limit after each successful refresh or load-more; after one refresh and two more
     * calls, the next request uses offset 30. Cache requests never move it.
     */
    private var offset = 0
    private val limit = 10
    /**
     * Item-action results go to this view rather than to the interactor the framework passes into
     * callbacks; they are dropped silently while it is null.
     */
    private var mView: HomePageListInteractor? = null

    private var mShortVideoEntity: ShortVideoEntity? = null
    /**
     * Shared by refresh and load-more, so an item seen on an earlier page is removed from later
     * pages.
     */
    private val mFunc = RemoveDuplicateFunc()

    /**
     * Becomes true only after the first successful refresh and never resets.
     */
    val isInit: Boolean
        get() = mInit

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers every request when the presenter is created, before any start call can use it.
        createRequest()
    }

    fun setVid(vid: Long) {
        mVid = vid
    }

    fun init(uid: Long, classId: Int, view: HomePageListInteractor?, source: Int) {
        this.uid = uid
        this.classId = classId
        this.source = source
        mView = view
    }

    fun refresh() {
        // Clears the seen-item history and rewinds paging so the first page is requested from
        // scratch.
        mFunc.reset()
        offset = 0
        start(refreshAction)
    }

    fun cache() {
        // Resets the filter, but the cache request maps through a plain ResultFunc, so cached
        // items are not recorded as seen.
        mFunc.reset()
        start(cacheAction)
    }

    fun more() {
        start(moreAction)
    }

    /**
     * Null input and entity types other than the three matched below start no request; on success
     * the matching isCollected flag is flipped.
     */
    fun addOrRemoveFavorite(data: BaseFeedEntity?) {
        if (data != null) {
            mData = data
            id = data.id
            type = data.type
            when (data) {
                is PostEntity -> if (data.isCollected == 1) {
                    start(removeFavorite)
                } else {
                    start(addFavorite)
                }
                is SelfMediaEntity -> if (data.isCollected == 1) {
                    start(removeFavorite)
                } else {
                    start(addFavorite)
                }
                is ShortVideoEntity -> if (data.isCollected == 1) {
                    start(removeFavorite)
                } else {
                    start(addFavorite)
                }
            }
        }

    }

    fun reported(data: BaseFeedEntity?, reason: String) {
        mData = data
        // A null data throws here. When id is 0, an XbbItemInfo supplies its xid instead.
        if (data!!.id == 0L) {
            when (data) {
                is XbbItemInfo -> id = data.xid
            }
        } else {
            id = data.id
        }
        mReason = reason
        start(report)
    }

    fun delete(id: Long) {
        xid = id
        start(delete)
    }

    fun getUserPolymerized(data: ShortVideoEntity) {
        mShortVideoEntity = data
        mVid = data.id
        start(aggress)
    }

    fun setDelData(data: BaseFeedEntity?) {
        mDelItem = data
    }

    private fun createRequest() {
        // map(mFunc) strips duplicates on the io thread before the callbacks run on the main
        // thread; success advances the offset and marks the list initialised.
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE, {
            mService.getHomePageList(uid, classId, offset, limit, source, 0, 0, false).map(mFunc).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, resp ->
            offset += limit
            mInit = true
            interactor.onRefreshSuccess(buildHomePageListType(resp.list), resp.isHasMore)
        }, { interactor, _ -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        produce(cacheAction, Strategy.DELIVER_ONLY_ONCE, {
            // Requests with the cache flag set, and failures are ignored so that a missing cache
            // shows no error.
            mService.getHomePageList(uid, classId, offset, limit, source, 0, 0, true).map(ResultFunc()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, resp ->
            interactor.onCacheSuccess(buildHomePageListType(resp.list), resp.isHasMore)
        }, { _, _ -> })
        // Uses the offset left by the last successful page, so a failed load-more can be retried
        // with the same offset.
        produce(moreAction, Strategy.DELIVER_ONLY_ONCE, {
            mService.getHomePageList(uid, classId, offset, limit, source, 0, 0, false).map(mFunc).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, resp ->
            offset += limit
            interactor.onMoreSuccess(buildHomePageListType(resp.list), resp.isHasMore)
        }, { interactor, _ -> interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })

        // Marks the item collected locally only after the server accepts, so the icon state
        // follows the server.
        produce(addFavorite, {
            mPService.addFavoritePost(id.toString(), "add", type).async().convert()
        }, { _, _ ->
            when (mData) {
                is PostEntity -> (mData as PostEntity).isCollected = 1
                is SelfMediaEntity -> (mData as SelfMediaEntity).isCollected = 1
                is ShortVideoEntity -> (mData as ShortVideoEntity).isCollected = 1
            }
            mView?.showMessage(sGetApplicationContext().resources.getString(R.string.hint_collect_succeed))
        }, { _, error ->
            mView?.showMessage((error as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(removeFavorite, {
            mPService.removeFavoritePost(id.toString(), "del", type).async().convert()
        }, { _, _ ->
            when (mData) {
                is PostEntity -> (mData as PostEntity).isCollected = 0
                is SelfMediaEntity -> (mData as SelfMediaEntity).isCollected = 0
                is ShortVideoEntity -> (mData as ShortVideoEntity).isCollected = 0
            }
            mView?.showMessage(sGetApplicationContext().resources.getString(R.string.hint_cancel_collect_succeed))
        }, { _, error ->
            mView?.showMessage((error as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error))
        })

        // On success an XbbItemInfo has its report flag toggled, while a PostEntity is set to
        // reported (1).
        produce(report, {
            mPService.reportDynamic(id, mReason).async().convert()
        }, { _, _ ->
            when (mData) {
                is XbbItemInfo -> (mData as XbbItemInfo).setIsReport(!(mData as XbbItemInfo).isReport)
                is PostEntity -> (mData as PostEntity).is_report = 1
            }
            mView?.showMessage(sGetApplicationContext().resources.getString(R.string.hint_report_succeed))
        }, { _, error -> mView?.showMessage((error as? ResultResponseException)?.message
                ?: sGetApplicationContext().getString(R.string.text_net_error)) })

        // Deletes by xid, then hands the success text and the item stored by setDelData to the
        // view.
        produce(delete, { mPService.delete(xid).async().convert() }, { _, _ -> mView?.onDeleteSuccess(sGetApplicationContext().resources.getString(R.string.hint_delete_succeed), mDelItem) }, { _, error -> mView?.showMessage((error as? ResultResponseException)?.message
                ?: sGetApplicationContext().getString(R.string.text_net_error))})

        // Queries aggregation info for mVid and returns the result together with the short video
        // captured by getUserPolymerized.
        produce(aggress, Strategy.DELIVER_ONLY_ONCE, { mService.getPolymerizeInfo(mVid).async().convert() }, { _, entity ->
            mView?.onPolymerizeSuccess(entity.isPolymerize, mShortVideoEntity)
        }, { _, _ -> mView?.onPolymerizeFailure() })
    }

    /**
     * Inner class so that both paging requests and refresh/cache share one filter instance whose
     * seen-item state lasts across pages.
     */
    inner class RemoveDuplicateFunc : ResultFunc<DynamicListResp>() {
        private val mRemoveDuplicateUtil: RemoveDuplicateUtil = RemoveDuplicateUtil()

        /**
         * Removes duplicates from the response list in place and returns the same response object.
         */
        override fun process(t: DynamicListResp): DynamicListResp {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        fun reset() {
            mRemoveDuplicateUtil.reset()
        }
    }

}

/**
 * List-type ids for the home page; this file does not reference them.
 */
const val HOME_PAGE_LIST_ALL = 1
const val HOME_PAGE_LIST_SELF_MEDIA = 2
const val HOME_PAGE_LIST_POST = 3
const val HOME_PAGE_LIST_SHORT_VIDEO = 4
const val HOME_PAGE_LIST_TELETEXT = 5
const val HOME_PAGE_LIST_COMMUNITY = 6
const val HOME_PAGE_LIST_NOTE = 7
