/*
 * Drives a user's homepage list of original content: it loads a first page from the cache, a fresh
 * first page and further pages from HomePageService, and tags each feed item with a list view
 * type. It also sends favorite, report, delete and aggregation requests and passes their results
 * to the HomePageOriginalListInteractor view on the main thread. onCreate registers each request
 * under an integer id with produce. The public methods then set shared fields such as offset, id,
 * type, mData, mPosition, xid, mVid and mReason before calling start with that id, so each factory
 * lambda reads whatever those fields hold when it runs. offset is the shared paging cursor for the
 * three list requests.
 */
package com.dorrorel.activity.ui.user.homepage.origina

import android.content.Context
import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.ApiService.PostDetailService
import com.dorrorel.activity.ui.user.homepage.HomePageService
import com.dorrorel.activity.ui.user.homepage.origina.entity.OriginalListResp
import com.dorrorel.activity.ui.user.homepage.origina.entity.PolymerizeEntity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Response
import com.dorrorel.data.entity.ShortVideoEntity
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

class HomePageOriginalListPresenter : BasePresenter<HomePageOriginalListInteractor>() {
    /**
     * The list ids are negative and the action ids run from 1003 to 1007, so every id registered
     * in onCreate is distinct.
     */
    val REFRESH = -1
    val CACHE = -2
    val MORE = -3
    val ADD_FAVORITE = 1003
    val REMOVE_FAVORITE = 1004
    val REPORT = 1005
    val DELETE = 1006
    val AGGRESS = 1007
    /**
     * Set by addOrRemoveFavorite or reported, and read by the favorite and report factories.
     */
    var id: Long = 0L
    var type: Int = 0
    private var mCachesucceed: Boolean = false
    val isCachesucceed: Boolean get() = mCachesucceed
    var isCacheLoading: Boolean = false
        private set
    /**
     * A cache or refresh load resets this to 0, a successful first page sets it to limit, and each
     * successful more page adds limit to it.
     */
    var offset: Int = 0
    /**
     * The row index handed back to onDeleteSuccess; a null position from the caller becomes 0.
     */
    private var mPosition: Int = 0
    var mUid: Int = 0
    /**
     * The id of the item to delete, kept apart from id, which the favorite and report requests
     * read.
     */
    var xid: Long = 0L
    var mVid: Int = 0
    var uid: Int
        get() = mUid
        set(uid) {
            mUid = uid
        }

    private val mService: HomePageService =
            (sGetConfiguration("retrofit") as Retrofit).create(HomePageService::class.java)
    /**
     * The last item passed to addOrRemoveFavorite or reported; the success callbacks change its
     * isCollected or is_report in place.
     */
    private var mData: BaseFeedEntity? = null
    /**
     * Handed back unchanged to the view in onPolymerizeSuccess.
     */
    private var mShortVideoEntity: ShortVideoEntity? = null
    private var mReason: String = ""
    var mType = 1
    /**
     * The page size: with 20, offset is 20 after the first page and 60 after two more pages.
     */
    var limit = 20
    /**
     * Every id must be registered with produce before start is called with it, so all the requests
     * are registered here.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
        createPolymizeRequest()
        makeRequest()
    }

    fun setVid(vid: Int) {
        mVid = vid
    }

    fun setDataFromForIntent(uid: Int, type: Int) {
        mUid = uid
        mType = type
    }

    fun loadCache() {
        isCacheLoading = true
        offset = 0
        start(CACHE)
    }

    fun load() {
        offset = 0
        start(REFRESH)
    }

    /**
     * Does not reset offset, so the request continues from the last successful page.
     */
    operator fun next() {
        start(MORE)
    }

    private val mPService: PostDetailService =
            (sGetConfiguration("retrofit") as Retrofit).create(PostDetailService::class.java)

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<OriginalListResp>> {
            // The cache load passes true as the last argument, while the refresh and more loads
            // pass false.
            mService.getOriginalList(mUid, mType, offset, limit, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { view, entity ->
            if (entity.list != null) {
                // These fields only change when the response list is non-null; the error callback
                // clears only isCacheLoading.
                isCacheLoading = false
                mCachesucceed = true
                // The next page starts right after this first page.
                offset = limit
                view.onCacheSuccess(bulidListType(entity.list), entity.hasMore())
            }
        }, BiConsumer { view, r ->
            isCacheLoading = false
        })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<OriginalListResp>> {
            mService.getOriginalList(mUid, mType, offset, limit, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { view, entity ->
            offset = limit
            // Unlike the cache callback, this runs even when entity.list is null; bulidListType
            // passes the null through to renderListData.
            view.renderListData(bulidListType(entity.list), entity.hasMore())
        }, BiConsumer { view, r ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })
    }

    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<OriginalListResp>> {
            mService.getOriginalList(mUid, mType, offset, limit, false)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { view, entity ->
            offset += limit
            view.onMoreSuccess(bulidListType(entity.list), entity.hasMore())
        }, BiConsumer { view, t ->
            view.onMoreFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })
    }

    private fun createPolymizeRequest() {
        produce(AGGRESS, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PolymerizeEntity>> {
            // Uses mVid, which getUserPolymerized sets just before it starts this request.
            mService.getPolymerizeInfo(mVid).map(
                    ResultFunc()
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { view, t ->
            view.onPolymerizeSuccess(t.isPolymerize, mShortVideoEntity)
        }, BiConsumer { view, t ->
            view.onPolymerizeFailure()
        })
    }

    // Assigns the list item view type based on the entity kind and its images
    private fun bulidListType(list: List<BaseFeedEntity>?): List<BaseFeedEntity>? {
        // Changes itemType on each item in place and returns the same list; a null list comes back
        // as null. For a PostEntity, special 9 wins first (13), then the image count decides: none
        // gives 14, one gives 17 if isBigPic and 15 otherwise, and more than one gives 16. Any
        // other entity goes by its type: 19 gives 23; 17 gives 24 with exactly one image and 25
        // otherwise; 21 gives 34. Any other type keeps its existing itemType.
        if (list != null) {
            for (feedEntity in list) {
                if (feedEntity is PostEntity) {
                    val entity = feedEntity as PostEntity
                    if (entity.special == 9) {
                        entity.itemType = 13
                        continue
                    }
                    // A null list and an empty list are handled the same way, so the size checks
                    // below only see lists with at least one image.
                    if (feedEntity.imageUrlList == null || feedEntity.imageUrlList!!.isEmpty()) {
                        entity.itemType = 14
                        continue
                    }
                    if (feedEntity.imageUrlList != null && feedEntity.imageUrlList!!.size == 1) {
                        if (feedEntity.isBigPic) {
                            entity.itemType = 17
                            continue
                        }
                        entity.itemType = 15
                        continue
                    }
                    if (feedEntity.imageUrlList != null && feedEntity.imageUrlList!!.size > 1) {
                        entity.itemType = 16
                    }
                } else if (feedEntity.type == 19) {
                    feedEntity.itemType = 23
                } else if (feedEntity.type == 17) {
                    if (feedEntity.imageUrlList != null && feedEntity.imageUrlList!!.size == 1) {

                        feedEntity.itemType = 24
                    } else {
                        feedEntity.itemType = 25
                    }
                } else if (feedEntity.type == 21) {
                    feedEntity.itemType = 34
                }
            }
        }
        return list
    }

    /**
     * When no one is logged in, opens the login screen with requestCode and returns false, so the
     * caller can stop the action.
     */
    fun checkOrLogin(context: Context, requestCode: Int): Boolean {
        return if (LoginUtil.getInstance().checkLogin()) {
            true
        } else {
            context.login(requestCode)
            false
        }
    }

    /**
     * A collected item (isCollected == 1) starts a removal and any other value starts an add. For
     * entity types other than the three checked here, the fields are still set but no request
     * starts.
     */
    fun addOrRemoveFavorite(data: BaseFeedEntity?, id: Long) {
        if (data != null) {
            mData = data
            this.id = data.id
            type = data.type
            if (data is PostEntity) {
                if (data.isCollected == 1) {
                    start(REMOVE_FAVORITE)
                } else {
                    start(ADD_FAVORITE)
                }
            } else if (data is SelfMediaEntity) {
                if (data.isCollected == 1) {
                    start(REMOVE_FAVORITE)
                } else {
                    start(ADD_FAVORITE)
                }
            } else if (data is ShortVideoEntity) {
                if (data.isCollected == 1) {
                    start(REMOVE_FAVORITE)
                } else {
                    start(ADD_FAVORITE)
                }
            }
        }
    }

    /**
     * data must not be null, because its id is read with !!.
     */
    fun reported(data: PostEntity?, reason: String, position: Int?) {
        mData = data
        mPosition = position ?: 0
        id = data!!.id
        mReason = reason
        start(REPORT)
    }

    fun delete(id: Long, position: Int?) {
        xid = id
        mPosition = position ?: 0
        start(DELETE)
    }

    private fun makeRequest() {
        // The add request sends the bare id, while the remove request below sends type and id
        // joined by a colon; for example, type 3 and id 42 become "3:42".
        produce(ADD_FAVORITE, Factory<Observable<Response>> {
            mPService.addFavoritePost(id.toString(), "add", type)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer { view, entity ->
            if (entity != null) {
                // A null response is shown as a network error and leaves isCollected unchanged.
                if (mData is PostEntity) {
                    (mData as PostEntity).isCollected = 1
                } else if (mData is SelfMediaEntity) {
                    (mData as SelfMediaEntity).isCollected = 1

                } else if (mData is ShortVideoEntity) {
                    (mData as ShortVideoEntity).isCollected = 1

                }

                view.showMessage(sGetApplicationContext().resources.getString(R.string.hint_collect_succeed))

            } else {
                view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
            }

        }, BiConsumer { view, t ->
            val message: String = (t as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error)
            view.showMessage(message)
        })
        produce(REMOVE_FAVORITE, Factory<Observable<Response>> {
            mPService.removeFavoritePost(type.toString() + ":" + id, "del", type)
                    .subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer { view, entity ->
            if (entity != null) {

                // Sets isCollected back to 0, so the next addOrRemoveFavorite call on this item
                // starts an add.
                if (mData is PostEntity) {
                    (mData as PostEntity).isCollected = 0
                } else if (mData is SelfMediaEntity) {
                    (mData as SelfMediaEntity).isCollected = 0
                } else if (mData is ShortVideoEntity) {
                    (mData as ShortVideoEntity).isCollected = 0
                }
                view.showMessage(sGetApplicationContext().resources.getString(R.string.hint_cancel_collect_succeed))

            } else {
                view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
            }
        }, BiConsumer { view, t ->
            val message: String = (t as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error)
            view.showMessage(message)

        })
        // The second argument to report is always 0L here.
        produce(REPORT, Factory<Observable<Response>> { mPService.report(id, 0L, mReason)
                .subscribeOnIO().observeOnMainThread().convert()

        }, BiConsumer { view, result ->
            if (result == null) {
                view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))

            } else {
                // Only a PostEntity is marked as reported; the success message is shown for any
                // item.
                if (mData is PostEntity) {
                    (mData as PostEntity).is_report = 1
                }
                view.showMessage(sGetApplicationContext().resources.getString(R.string.hint_report_succeed))

            }
        }, BiConsumer { view, t ->
            val message: String = (t as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error)
            view.showMessage(message)

        })
        produce(DELETE, Factory<Observable<Response>> { mPService.delete(xid)
                .subscribeOnIO().observeOnMainThread().convert() }, BiConsumer { view, result ->
            if (result == null) {
                view.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
            } else {
                // mData here is the item from the last favorite or report call, because delete
                // does not set it.
                view.onDeleteSuccess(sGetApplicationContext().resources.getString(R.string.hint_delete_succeed),
                        mPosition, mData)
            }
        }, BiConsumer { view, t ->

            val message: String = (t as? ResultResponseException)?.message
                    ?: sGetApplicationContext().getString(R.string.text_net_error)
            view.showMessage(message)

        })

    }

    fun getUserPolymerized(data: ShortVideoEntity) {
        mShortVideoEntity = data
        // Converts the id with toInt because mVid is an Int.
        mVid = data.id.toInt()
        start(AGGRESS)
    }
}
