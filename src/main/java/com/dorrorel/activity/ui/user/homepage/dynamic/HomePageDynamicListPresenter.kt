/*
 * Presenter for a user homepage's dynamic feed. It loads the feed in pages: a first load that may
 * use a cache, a pull-to-refresh and load-more, all tracked by a shared offset. It also adds or
 * removes favorites, reports and deletes entries through a second service. Each request is
 * registered once by id in onCreate and later run with start(id). The public entry methods store
 * their arguments in fields first, because the request factories read those fields when they run.
 */
package com.dorrorel.activity.ui.user.homepage.dynamic

import android.content.Context
import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PostDetailService
import com.dorrorel.activity.ui.user.homepage.HomePageService
import com.dorrorel.activity.ui.user.homepage.dynamic.entity.DynamicListResp
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.XbbItemInfo
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.model.SelfMediaEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class HomePageDynamicListPresenter : BasePresenter<HomePageDynamicListInteractor>() {
    /**
     * Private request ids for the three list loads; they are negative so they never clash with the
     * positive action ids below.
     */
    private val REFRESH = -1
    private val CACHE = -2
    private val MORE = -3
    /**
     * Action ids, passed to start() by addOrRemoveFavorite, reported and delete.
     */
    val ADD_FAVORITE = 1003
    val REMOVE_FAVORITE = 1004
    val REPORT = 1005
    val DELETE = 1006
    /**
     * Feed service; mPService below is built from the same "retrofit" configuration for post
     * actions.
     */
    private val mService = sGetConfiguration<Retrofit>("retrofit").create(HomePageService::class.java)
    var mUid = 0
    var mType = 1
    var limit = 20
    /**
     * Next page start for the list requests. The cache and refresh paths reset it to 0 before
     * starting, and a successful page moves it forward by limit.
     */
    var offset = 0
    /**
     * Set only by a cache response with a non-null list; a failed cache load leaves it false.
     */
    private var mCachesucceed = false
    /**
     * Entity that the last favorite or report call acted on; the success handlers update its flags
     * in place.
     */
    private var mData: BaseFeedEntity? = null
    private var mReason: String = ""
    /**
     * id, type and xid hold the arguments for the pending action request, since the factories take
     * no parameters.
     */
    var id:Long = 0
    var type = 0
    var xid:Long = 0
    private var mPosition = 0
    private val mPService = sGetConfiguration<Retrofit>("retrofit").create(PostDetailService::class.java)

    val isCachesucceed: Boolean
        get() = mCachesucceed

    /**
     * All requests must be registered before any start(id) call can find them, so registration
     * happens here first.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
        makeRequest()
    }

    fun setUid(uid: Int) {
        this.mUid = uid
    }

    fun loadCache() {
        offset = 0
        start(CACHE)
    }

    fun load() {
        offset = 0
        start(REFRESH)
    }

    fun next() {
        start(MORE)
    }

    /**
     * 首次进入页面的加载数据，有缓存功能
     */
    private fun createCacheRequest() {
        // Errors from the first load are ignored by the empty consumer, so the view gets no
        // callback when the cache load fails.
        produce(
            CACHE,
            Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<DynamicListResp>> {
                mService.getDynamicList(mUid, offset, limit, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer { view, dynamicListResp ->
                if (dynamicListResp != null && dynamicListResp.list != null) {
                    mCachesucceed = true
                    // After the first page, offset equals limit. With limit 20, the next request
                    // asks for offset 20.
                    offset = limit
                    view.onCacheSuccess(bulidListType(dynamicListResp.list), dynamicListResp.isHasMore)
                }
            },
            BiConsumer { _, _ -> })
    }

    /**
     * 下拉刷新，有成功和失败的回调
     */
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<DynamicListResp>> {
                mService.getDynamicList(mUid, offset, limit, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer { view, dynamicListResp ->
                offset = limit
                // A refresh always restarts the paging. Load sets offset to 0, and success sets it
                // to 20, not 0 plus 20.
                view.onRefreshSuccess(bulidListType(dynamicListResp.list), dynamicListResp.isHasMore)
            },
            BiConsumer { view, _ ->
                view.onRefreshFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
            }
        )
    }

    /**
     * Load-more handler. It keeps the current offset on failure, so a retry asks for the same page
     * again.
     */
    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
            Factory<Observable<DynamicListResp>> {
                mService.getDynamicList(mUid, offset, limit, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer { view, dynamicListResp ->
                if (dynamicListResp != null && dynamicListResp.list != null) {
                    // Paging advances only on a usable response. For example, 20 becomes 40 after
                    // the second page.
                    offset += limit
                    view.onMoreSuccess(bulidListType(dynamicListResp.list), dynamicListResp.isHasMore)
                }
            },
            BiConsumer { view, _ ->
                view.onMoreFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
            }
        )
    }

    // Assigns the adapter item type of each entry from its content
    private fun bulidListType(list :  List<XbbItemInfo>):  List<XbbItemInfo> {
        // Entries are changed in place, and the same list is returned for chaining into the view
        // callback.
        for (dynamic in list){
            val entity = dynamic.dynamicInfo
            if (entity is PostEntity){
                // Special value 9 is checked first, so it wins over any image count.
                if (entity.special == 9) {
                    entity.itemType =
                        13
                } else if (entity.imageUrlList == null || entity.imageUrlList?.isEmpty() == true) {
                    // A null list and an empty list both give the no-image type.
                    entity.itemType = 14
                } else if (entity.imageUrlList != null && entity.imageUrlList?.size == 1) {
                    // A single image chooses between two types based on isBigPic. For example, one
                    // image with isBigPic true gives 17.
                    if (entity.isBigPic)
                        entity.itemType = 17
                    else
                        entity.itemType = 15
                } else if ((entity.imageUrlList?.size ?:0) > 1) {
                    // Two or more images give 16. A post with three images and special 0 ends up
                    // here.
                    entity.itemType = 16
                }
                // Copies avatar and time from the wrapper onto the post entity for the adapter to
                // use.
                entity.headPortrait = dynamic.avatar
                entity.time = dynamic.time
            }else{
                // Other entity types with a type outside 1, 9, 4 or 21 keep whatever itemType they
                // already had.
                if (entity.type == 1){
                    entity.itemType = 26
                }else if(entity.type == 9){
                    entity.itemType = 27
                }else if(entity.type == 4){
                    entity.itemType = 28
                }else if(entity.type == 21){
                    entity.itemType = 34
                }
            }
        }
        return list
    }


    /**
     * Returns true when logged in. Otherwise it opens login with requestCode and returns false, so
     * the caller should stop the action and wait for the login result.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return true
        } else {
            context.login(requestCode)
        }
        return false
    }

    fun addOrRemoveFavorite(data : BaseFeedEntity?) {
        // A null entity returns without starting anything.
        data ?: return
        // These fields must be set before start, because the ADD/REMOVE factories read id and
        // type, and the success handler updates mData.
        this.mData = data
        this.id = data.id
        this.type = data.type
        data.let {
            // isCollected == 1 means the entity is already collected, so it is removed; any other
            // value adds it. Entities that are neither PostEntity nor SelfMediaEntity store their
            // fields but start no request.
            if (it is PostEntity) {
                if (it.isCollected == 1)
                    start(REMOVE_FAVORITE)
                else
                    start(ADD_FAVORITE)
            } else if (it is SelfMediaEntity) {
                if (it.isCollected == 1)
                    start(REMOVE_FAVORITE)
                else
                    start(ADD_FAVORITE)
            }
        }
    }

    /**
     * The report request sends the entry's xid as id, along with reason. Both position and a
     * missing xid fall back to 0.
     */
    fun reported(data : XbbItemInfo?,reason : String,position : Int?) {
        this.mData = data as BaseFeedEntity?
        this.mPosition = position?:0
        this.id = data?.xid?:0
        this.mReason = reason
        start(REPORT)
    }

    /**
     * Only xid, type and mPosition are set here. onDeleteSuccess receives whatever mData the last
     * favorite or report call stored.
     */
    fun delete(id : Long?,type : Int?,position : Int?){
        this.xid = id?:0
        this.type = type?:0
        this.mPosition = position?:0
        start(DELETE)
    }

    /**
     * Action requests are registered without a Strategy argument, unlike the list requests. Each
     * one shows a network-error text on a null result.
     */
    private fun makeRequest() {
        produce(
            ADD_FAVORITE,
            Factory<Observable<Response>> { mPService.addFavoritePost(id.toString(), "add", type).subscribeOnIO().observeOnMainThread().convert() },
            BiConsumer { view, result ->
                if (result != null) {
                    // Marks the local entity as collected only after the server call succeeds, so
                    // the view can show the new state without a reload.
                    when (mData) {
                        is PostEntity -> {
                            (mData as PostEntity).isCollected = 1
                        }
                        is SelfMediaEntity -> {
                            (mData as SelfMediaEntity).isCollected = 1
                        }
                    }
                    view.showMessage(sGetApplicationContext().resources.getString(R.string.hint_collect_succeed))
                } else {
                    view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                }
            },
            BiConsumer { view, throwable ->
                val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
                // A ResultResponseException's message is shown as is; any other error shows the
                // generic network-error text.
                view.showMessage(message)
            }
        )

        produce(
            REMOVE_FAVORITE,
            Factory<Observable<Response>> { mPService.removeFavoritePost(id.toString(), "del", type).subscribeOnIO().observeOnMainThread().convert() },
            BiConsumer { view, result ->
                if (result != null) {
                    // Clears the collected flag on the same entity that addOrRemoveFavorite
                    // stored.
                    when (mData) {
                        is PostEntity -> {
                            (mData as PostEntity).isCollected = 0
                        }
                        is SelfMediaEntity -> {
                            (mData as SelfMediaEntity).isCollected = 0
                        }
                    }
                    view.showMessage(sGetApplicationContext().resources.getString(R.string.hint_cancel_collect_succeed))
                } else {
                    view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                }
            },
            BiConsumer { view, throwable ->
                val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
                view.showMessage(message)
            }
        )

        produce(
            REPORT,
            Factory<Observable<Response>> { mPService.reportDynamic(id,mReason).subscribeOnIO().observeOnMainThread().convert() },
            BiConsumer { view, result ->
                if (result == null) {
                    view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                } else {
                   // Success toggles isReport rather than setting it, so a second successful
                   // report on the same entry turns the flag back.
                   if (mData is XbbItemInfo){
                       (mData as XbbItemInfo).setIsReport(!(mData as XbbItemInfo).isReport)
                   }
                    view.showMessage(sGetApplicationContext().resources.getString(R.string.hint_report_succeed))
                }
            },
            BiConsumer { view, throwable ->
                val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
                view.showMessage(message)
            }
        )

        produce(
            DELETE,
            Factory<Observable<Response>> { mPService.delete(xid).subscribeOnIO().observeOnMainThread().convert() },
            BiConsumer { view, result ->
                if (result == null) {
                    view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
                } else {
                    // Hands back mPosition and mData so the view can remove the row at that
                    // position.
                    view.onDeleteSuccess(sGetApplicationContext().resources.getString(R.string.hint_delete_succeed),mPosition,mData)
                }
            },
            BiConsumer { view, throwable ->
                val message = (throwable as? ResultResponseException)?.message ?: sGetApplicationContext().getString(R.string.text_net_error)
                view.showMessage(message)
            }
        )
    }

    /**
     * Returns the uid set by setUid, which the list requests use.
     */
    fun getUid(): Int = mUid
}
