/*
 * Loads a user's profile content (paged published topics, a collection list and, on the user's own
 * profile, a draft summary row) and pushes it to the view through UserContentInteractor. onCreate
 * registers one restartable request per action id with produce. The public methods set shared
 * fields such as page, likeTid and mType and then call start, so each request factory reads those
 * fields when it runs. The callbacks share itemList, collectionList and pageState, and together
 * they decide which page state the view shows. setUId must run before refreshContent because every
 * request uses uid.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DraftDao
import com.dorrorel.comp.db.data.Draft
import com.dorrorel.comp.newcommunity.publish.data.CollectionData
import com.dorrorel.comp.newcommunity.publish.data.DraftData
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.UserContent
import com.dorrorel.comp.newcommunity.publish.interactor.UserContentInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.PublishPicBean
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class UserContentPresenter : BasePresenter<UserContentInteractor>() {

    /**
     * Summary row kept at index 0 of itemList; refreshContent resets it to null before rebuilding.
     */
    private var draftData: DraftData? = null
    private var isSelf = false
    private var uid = -1L
    /**
     * One-based page number; loadMoreContent raises it before the request and the error handler
     * lowers it again, so a failed page is requested again.
     */
    private var page = 1
    private var num = 20
    /**
     * Captured by like() and read by the ACTION_LIKE factory when that request starts, so only the
     * latest call's values are sent.
     */
    private var likeTid = ""
    private var mType = 1
    private val mService: UserCenterService = RetrofitManager.retrofit.create(UserCenterService::class.java)

    /**
     * Set to 3 when itemList and collectionList are both empty, to 0 when either has items, and to
     * 2 when the first page fails while still at 1.
     */
    private var pageState = 1
    /**
     * The list handed to refreshList; the draft row sits at index 0 and published items follow it.
     */
    private var itemList = ArrayList<MultiItemEntity>()
    private var draftList = ArrayList<UserContent>()
    private var collectionList = ArrayList<CollectionData>()

    private var mDraft: Draft = Draft()
    private var mPublishPicList = ArrayList<PublishPicBean>()

    companion object {
        // Each id pairs one produce registration with the start calls that trigger it.
        private const val ACTION_RELEASE_LISTS = 2312
        private const val ACTION_DRAFT_LISTS = 23123
        private const val ACTION_LIKE = 23125
        private const val ACTION_COLLECTION = 23126

    }

    /**
     * The requests must be registered here before any start call can find them.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setUId(uid: Long, isSelf: Boolean) {
        this.uid = uid
        this.isSelf = isSelf
    }

    /**
     * Resets paging to the first page. The view is moved to state 1 only when it is not already
     * showing content (0), so a refresh over a filled list keeps that list on screen.
     */
    fun refreshContent() {
        page = 1
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }

        draftData = null
        itemList.clear()

        //获取收藏
        start(ACTION_COLLECTION)

        //获取发布主题列表
        start(ACTION_RELEASE_LISTS)

        //判断自己的草稿
        if (isSelf) {

            // The local draft lookup runs synchronously on the calling thread, while the two
            // network requests run in the background.
            val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            val db = helper.writableDatabase
            val daoSession = DaoMaster(db).newSession()

            // Counts this user's drafts of the one post type the query filters on; the row is only
            // added when the count is non-zero.
            val count = daoSession.draftDao.queryBuilder()
                    .where(DraftDao.Properties.UserId.eq(uid))
                    .where(DraftDao.Properties.PostType.eq(9))
                    .count().toInt()

            if (count != 0) {
                // With limit(1), unique() returns the first matching row rather than failing on
                // several matches.
                mDraft = daoSession.draftDao.queryBuilder()
                        .where(DraftDao.Properties.UserId.eq(uid))
                        .where(DraftDao.Properties.PostType.eq(9))
                        .limit(1)
                        .unique()

                val gson = Gson()
                // The stored pictures are JSON; a null parse result falls back to an empty list.
                mPublishPicList = gson.fromJson<ArrayList<PublishPicBean>?>(mDraft.newCommunityPics, object : TypeToken<List<PublishPicBean>>() {

                }.type) ?: ArrayList()

                // The cover is the first picture's URL, or null when the draft has no pictures.
                draftData = DraftData(count, mPublishPicList.firstOrNull()?.url, draftList)
                // This row is added and shown at once, so it can appear before the release
                // results, which are then appended after it.
                itemList.add(0, draftData!!)
                view?.refreshList(itemList)
            }
        }
    }

    fun loadMoreContent() {
        // Increment before start, because the factory reads page at subscription time.
        page++
        start(ACTION_RELEASE_LISTS)
    }

    fun like(tid: String, type: Int) {
        likeTid = tid
        mType = type
        start(ACTION_LIKE)
    }

    fun refreshCollection() {
        start(ACTION_COLLECTION)
    }

    private fun createRequestService() {
        produce(
                ACTION_RELEASE_LISTS,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // ResultFunc maps the raw response. The request runs on the IO scheduler and
                    // delivers its result on the main thread.
                    mService.releaseContents(uid, page, num)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<UserContentInteractor, ListResponse<UserContent>> { userContentInteractor, listResponse ->
                    if (page == 1) {
                        itemList.addAll(listResponse.list.orEmpty())
                        userContentInteractor.refreshComplete()
                        // Example: page 1 returns no items and no collections have loaded yet, so
                        // the state becomes 3. If the collection request then returns items, its
                        // handler switches 3 to 0.
                        pageState = if (itemList.isEmpty() && collectionList.isEmpty()) 3 else 0
                        userContentInteractor.updatePageState(pageState)
                        userContentInteractor.refreshList(itemList)
                    } else {
                        // An empty page ends load-more, but loadMoreList is still called, with an
                        // empty list.
                        if (listResponse.list.isNullOrEmpty()) {
                            userContentInteractor.loadMoreEnd()
                        } else {
                            userContentInteractor.loadMoreComplete()
                        }
                        userContentInteractor.loadMoreList(listResponse.list.orEmpty())
                    }
                },
                BiConsumer<UserContentInteractor, Throwable> { userContentInteractor, throwable ->
                    if (page == 1) {
                        userContentInteractor.refreshComplete()
                        // A failed refresh only shows state 2 while the view is still at state 1;
                        // content that is already displayed stays.
                        if (pageState == 1) {
                            pageState = 2
                            userContentInteractor.updatePageState(pageState)
                        }
                    } else {
                        // Example: loading page 3 fails, page drops back to 2, and the next
                        // loadMoreContent asks for page 3 again.
                        page--
                        if (throwable is ResultResponseException) {
                            // A ResultResponseException ends paging; any other error is reported
                            // as a failed load.
                            userContentInteractor.loadMoreEnd()
                        } else {
                            userContentInteractor.loadMoreFailed()
                        }
                    }
                }
        )

        produce(
                ACTION_DRAFT_LISTS,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.draftContents()
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<UserContentInteractor, ListResponse<UserContent>> { userContentInteractor, listResponse ->
                    if (!listResponse.list.isNullOrEmpty()) {
                        // The draft count is the list size, and the cover is the first picture of
                        // the first draft.
                        draftData = DraftData(listResponse.list?.size ?: 0, listResponse.list?.firstOrNull()?.pics?.list?.firstOrNull()?.url, listResponse.list)
                        itemList.add(0, draftData!!)
                    }
                    if (itemList.isEmpty() && collectionList.isEmpty()) {
                        pageState = 3
                        userContentInteractor.updatePageState(pageState)
                    } else {
                        pageState = 0
                        userContentInteractor.updatePageState(pageState)
                    }
                    userContentInteractor.refreshList(itemList)
                },
                BiConsumer<UserContentInteractor, Throwable> { userContentInteractor, _ ->
                    if (itemList.isEmpty()) {
                        pageState = 2
                        userContentInteractor?.updatePageState(pageState)
                    }
                }
        )

        produce(
                ACTION_LIKE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Sends the chosen tid with the logged-in user's uid and name; the tid string
                    // is parsed to a Long here.
                    mService.aikaLike(likeTid.toLong(), LoginUtil.getInstance().uid.toInt(), LoginUtil.getInstance().uname, mType)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<UserContentInteractor, com.dorrorel.data.entity.Response> { userContentInteractor, liked ->
                    LogUtils.e("点赞成功 ${GsonUtils.toJson(liked)}")
                    // Any errorCode other than 1 is passed to likeFailed with the tid.
                    if (liked.errorCode != 1) {
                        userContentInteractor.likeFailed(likeTid)
                    }
                },
                BiConsumer<UserContentInteractor, Throwable> { userContentInteractor, throwable ->
                    userContentInteractor.likeFailed(likeTid)
                    LogUtils.e("点赞失败 ${throwable.localizedMessage}")
                }
        )

        produce(
                ACTION_COLLECTION,
                Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The user's own profile and another user's profile use different endpoints
                    // for the same list type.
                    if (isSelf)
                        mService.collectionList(uid)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    else
                        mService.otherCollectionList(uid)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<UserContentInteractor, ListResponse<CollectionData>> { userContentInteractor, response ->
                    collectionList.clear()
                    // Replaces the whole list instead of appending to it, so repeated
                    // refreshCollection calls do not duplicate entries.
                    collectionList.addAll(response.list.orEmpty())
                    userContentInteractor.updateCollectionList(response.list.orEmpty())

                    // Leaves states 1 and 2 unchanged; it only moves the view out of state 3,
                    // which the release handler may have set before any collections arrived.
                    if (pageState == 3) {
                        pageState = 0
                        userContentInteractor.updatePageState(pageState)
                    }
                },
                BiConsumer<UserContentInteractor, Throwable> { _, _ ->
                }
        )
    }
}
