/*
 * Loads a paged post list for one forum, plus a strip of recommended users and follow actions, by
 * registering five network requests under negative ids in onCreate and running each one through
 * start(id). Public methods such as load, loadCache, next, refreshUser and follow first write the
 * paging or follow fields that the request factories read, then call start, so those fields must
 * be set before the matching start. Successful list pages pass through bulidData, which gives each
 * post a view type, before they reach the NewPostListPagerInteractor. offset moves forward by
 * limit only on success, and the cancel methods stop the same ids.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.discovery.newpostlist.PostService
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.entity.PostListModel
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder.NewPostRecommendUserItemHolder
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.utils.attentionTracker
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.data.model.PostEntity
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class NewPostListPagerPresenter : BasePresenter<NewPostListPagerInteractor>() {

    val FORUM_TYPPE_DETAILS: Int = 1
    val FORUM_TYPPE_SERIES: Int = 2

    /**
     * Request ids passed to produce, start and stop; each create*Request method registers exactly
     * one of them.
     */
    private val REFRESH = -1
    private val MORE = -2
    private val CACHE = -3
    private val REFRESH_USER = -4
    private val FOLLOW = -5

    /**
     * Set by resolveArgs; -1 marks a missing forum id and makes resolveArgs throw.
     */
    private var forumId: Long = -1
    private var type: Int = 1
    private var sortType: Int? = 1
    /**
     * Paging cursor into the post list. load and loadCache reset it to 0, a first page from cache
     * or refresh sets it to limit, and each next page raises it by limit, e.g. 0, 20, 40, 60 with
     * limit 20.
     */
    private var offset: Int = 0
    private var limit = 20

    private var isNormal = 1
    private val mService: PostService
    /**
     * True only after the cached page comes back with errorCode 1; every other cache outcome sets
     * it false.
     */
    private var isCacheSuccess: Boolean = false
    /**
     * Shared by the refresh and next-page requests, so duplicate filtering covers every page
     * loaded since the last load().
     */
    private val mFunc: RemoveDuplicateFunc

    private val mIrLitmit: Int = 10
    /**
     * Cursor for recommended users; it grows by mIrLitmit (10) after each successful refreshUser
     * and returns to 0 on load or loadCache.
     */
    private var mIrOffset: Int = 0

    private var mFormType = 1

    /**
     * Follow request inputs. The follow overloads write them, and the FOLLOW factory and callbacks
     * read them when the request runs and completes, so a later follow call replaces the values
     * that an earlier pending one will report.
     */
    private var followType = 1
    private var mUid: Long = 0
    private var mAction: Int = 0
    private var mHolder: NewPostRecommendUserItemHolder? = null
    private var mRv: RecyclerView? = null
    private var mPosition = 0

    init {
        mService = (sGetConfiguration("retrofit") as Retrofit).create(PostService::class.java)
        mFunc = RemoveDuplicateFunc()
    }

    /**
     * Registration order here does not matter, since each request is started separately through
     * start with its id.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createCacheRequest()
        createRefreshRequest()
        createNextRequest()
        createRefreshUserRequest()
        createFollowRequest()
    }

    /**
     * Clears the duplicate filter and both cursors, so the refreshed first page is not filtered
     * against posts from the previous list.
     */
    fun load(view: NewPostListPagerInteractor) {
        mFunc.reset()
        offset = 0
        mIrOffset = 0
        view.onRefreshStart()
        start(REFRESH)
    }

    /**
     * Resets the same cursors as load but keeps the duplicate filter state, because the cache
     * request does not pass through mFunc.
     */
    fun loadCache() {
        offset = 0
        mIrOffset = 0
        start(CACHE)
    }

    private var isLoadMore: Boolean = false

    /**
     * isLoadMore stays true until either MORE callback clears it, so isDoingLoadMore reports a
     * next-page request in flight.
     */
    fun next(view: NewPostListPagerInteractor) {
        isLoadMore = true
        view.onMoreStart()
        start(MORE)
    }

    fun refreshUser() {
        start(REFRESH_USER)
    }

    /**
     * Item-level follow: keeps the holder, list and position so the success or failure callback
     * can hand them back to the interactor for that row.
     */
    fun follow(type: Int, action: Int, uid: Long, holder: NewPostRecommendUserItemHolder, rv: RecyclerView, position: Int) {
        followType = type
        mAction = action
        mUid = uid
        mHolder = holder
        mRv = rv
        mPosition = position
        start(FOLLOW)
    }

    /**
     * Feed-level follow: status 0 or 2 sends action 1 and any other status sends action 2, e.g.
     * followStatus 1 gives mAction 2.
     */
    fun follow(type: Int, uid: Long, followStatus: Int) {
        this.followType = type
        this.mUid = uid
        mAction = if (followStatus == 0 || followStatus == 2) 1 else 2
        start(FOLLOW)
    }

    /**
     * Stops only the three post-list requests; the user refresh and follow requests keep running.
     */
    fun cancelLoadNet() {
        stop(MORE)
        stop(REFRESH)
        stop(CACHE)
    }

    fun cancelNet() {
        stop(MORE)
        stop(REFRESH)
        stop(CACHE)
        stop(REFRESH_USER)
        stop(FOLLOW)
    }

    /**
     * The post-list factories read forumId, type and sortType when their request starts, so this
     * must run before load, loadCache or next. getInt with a default always returns a value here,
     * which keeps sortType non-null for the !! in those factories.
     */
    fun resolveArgs(args: Bundle) {
        forumId = args.getLong(NewPostListPagerFragment.KEY_ID, -1)
        type = args.getInt(NewPostListPagerFragment.KEY_SORT_BY, 1)
        sortType = args.getInt(NewPostListPagerFragment.KEY_SORT_TYPE, 1)
        if (-1L == forumId) {
            throw IllegalArgumentException("must post forum id")
        }
    }

    fun setSortBy(sortBy: Int) {
        type = sortBy
    }

    /**
     * Unlike refresh and next, this request maps with a plain ResultFunc rather than mFunc, so
     * cached posts never enter the duplicate filter. It also passes true as the last postList
     * argument where the others pass false.
     */
    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<PostListModel>> {
                    override fun create(): Observable<PostListModel> {
                        return mService.postList(
                                forumId,
                                type,
                                sortType!!,
                                limit,
                                offset,
                                isNormal,
                                mFormType,
                                true
                        )
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, PostListModel> {
                    override fun accept(interactor: NewPostListPagerInteractor, postListEntity: PostListModel?) {
                        if (postListEntity != null) {
                            if (postListEntity.errorCode == 1) {
                                isCacheSuccess = true
                                // The cached page counts as the first page, so a following next()
                                // asks for the second one, e.g. offset 20 with limit 20.
                                offset = limit
                                interactor.onCacheSuccess(bulidData(postListEntity), postListEntity.hasMore())



                                // Digest items update the header only when the list is non-empty;
                                // a null or empty digest list leaves the current header as it is.
                                if (postListEntity.getDigestList() != null && postListEntity.getDigestList()!!.size > 0) {
                                    val digestEntities = postListEntity.getDigestList() as List<DigestItem>
                                    interactor.onUpdateTitleData(digestEntities)
                                }
                            } else if (postListEntity.hasNoPermission()) {
                                // The second argument is true here and false in the refresh
                                // callback, which tells the interactor which request hit the
                                // permission error.
                                interactor.onNoPermission(postListEntity.getErrorMsg(), true)
                                isCacheSuccess = false
                            } else {
                                isCacheSuccess = false
                            }
                        } else {
                            isCacheSuccess = false
                        }
                    }
                })
    }

    /**
     * Refresh uses whatever offset is current, and load() sets it to 0 just before starting this
     * request.
     */
    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<PostListModel>> {
                    override fun create(): Observable<PostListModel> {
                        return mService.postList(
                                forumId,
                                type,
                                sortType!!,
                                limit,
                                offset,
                                isNormal,
                                mFormType, false
                        )
                                .map(mFunc)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, PostListModel> {
                    override fun accept(interactor: NewPostListPagerInteractor, postListEntity: PostListModel) {
                        if (postListEntity.errorCode == 1) {
                            offset = limit
                            interactor.onRefreshSuccess(bulidData(postListEntity), postListEntity.hasMore())


                            if (postListEntity.getDigestList() != null && postListEntity.getDigestList()!!.size > 0) {
                                val digestEntities = postListEntity.getDigestList() as List<DigestItem>
                                interactor.onUpdateTitleData(digestEntities)
                            }
                            // Exposure URLs are sent only after the interactor has received the
                            // page.
                            exposeAll(postListEntity.getPostList())
                        } else if (postListEntity.hasNoPermission()) {
                            interactor.onNoPermission(postListEntity.getErrorMsg(), false)
                        } else {
                            // Error codes other than success and no-permission use text_net_error,
                            // while transport errors below use live_comment_text_net_error.
                            val error = sGetApplicationContext().getString(R.string.text_net_error)
                            interactor.onRefreshFailure(error)
                        }
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, Throwable> {
                    override fun accept(interactor: NewPostListPagerInteractor, throwable: Throwable) {
                        val error = sGetApplicationContext().getString(R.string.live_comment_text_net_error)
                        interactor.onRefreshFailure(error)
                    }
                })
    }

    /**
     * Assigns itemType in place and returns the same model, checking in order: operating posts,
     * then ads, then plain PostEntity posts. Operating posts get -1 for big pictures and -2
     * otherwise.
     */
    private fun bulidData(data: PostListModel): PostListModel {
        if (data != null && data.postList != null) {
            val postList = data.postList
            for (postEntity in postList) {
                if (postEntity.isOperating) {
                    if (postEntity.isBigPic) {
                        postEntity.itemType = -1
                    } else {
                        postEntity.itemType = -2
                    }
                } else if (postEntity.isAd) {
                    // An ad with type 4 gets -4. An ad with exactly three images gets -3 and skips
                    // the big-picture check through continue, so a big-picture ad with three
                    // images still ends up as -3.
                    if (postEntity.type == 4) {
                        postEntity.itemType = -4
                    } else {
                        if (postEntity.imageUrlList != null) {
                            val picSize = postEntity.imageUrlList!!.size
                            if (picSize == 3) {
                                postEntity.itemType = -3
                                continue
                            }
                        }
                        if (postEntity.isBigPic) {
                            postEntity.itemType = -1
                        } else {
                            postEntity.itemType = -2
                        }
                    }
                } else if (postEntity is PostEntity) {
                    // Order matters because the no-images check wins over every other one, so a
                    // big-picture post with an empty image list gets 14. After that come big
                    // picture 17, special 9 giving 13, special 11 giving 16, three or more images
                    // giving 9, and 15 otherwise; a post that is not big-picture, has special 0
                    // and four images gets 9.
                    if (postEntity.imageUrlList == null || postEntity.imageUrlList!!.isEmpty()) {
                        postEntity.itemType = 14
                    } else if (postEntity.isBigPic) {
                        postEntity.itemType = 17
                    } else if (postEntity.special == 9) {
                        postEntity.itemType = 13
                    } else if (postEntity.special == 11) {
                        postEntity.itemType = 16
                    } else if (postEntity.imageUrlList != null && postEntity.imageUrlList!!.size >= 3) {
                        postEntity.itemType = 9
                    } else {
                        postEntity.itemType = 15
                    }
                }
            }
        }
        return data
    }

    /**
     * Uses the current offset, so the requested page follows the last successful one; a failed
     * page leaves offset unchanged, and a retry asks for the same page again.
     */
    private fun createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<PostListModel>> {
                    override fun create(): Observable<PostListModel> {
                        return mService.postList(
                                forumId,
                                type,
                                sortType!!,
                                limit,
                                offset,
                                isNormal,
                                mFormType, false
                        )
                                .map(mFunc)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, PostListModel> {
                    override fun accept(interactor: NewPostListPagerInteractor, postListEntity: PostListModel) {
                        isLoadMore = false
                        if (postListEntity.errorCode == 1) {
                            // Advances only after success, e.g. from 20 to 40 with limit 20.
                            offset += limit
                            interactor.onMoreSuccess(bulidData(postListEntity), postListEntity.hasMore())
                            exposeAll(postListEntity.getPostList())
                            // Unlike refresh, next pages also report exposure for topAds.
                            exposeAd(postListEntity.topAds)
                        } else {
                            // Uses the server message when there is one, otherwise an empty
                            // string.
                            interactor.onMoreFailure(if (postListEntity.message != null) postListEntity.message!! else "")
                        }
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, Throwable> {
                    override fun accept(interactor: NewPostListPagerInteractor, throwable: Throwable) {
                        isLoadMore = false
                        val error = sGetApplicationContext().getString(R.string.live_comment_text_net_error)
                        interactor.onMoreFailure(error)
                    }
                })
    }

    private fun createRefreshUserRequest() {
        produce(REFRESH_USER, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<PostIrUserEntities>> {
                    override fun create(): Observable<PostIrUserEntities> {
                        // The page size is mIrLitmit (10), and the offset comes from mIrOffset,
                        // which moves forward only on success.
                        return mService.refreshRecommendUser(mIrOffset, mIrLitmit)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, PostIrUserEntities> {
                    override fun accept(interactor: NewPostListPagerInteractor, postIrUserEntities: PostIrUserEntities) {
                        mIrOffset += mIrLitmit
                        interactor.refreshIrUserSuccess(postIrUserEntities)
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, Throwable> {
                    override fun accept(interactor: NewPostListPagerInteractor, throwable: Throwable) {
                        val error = sGetApplicationContext().getString(R.string.live_comment_text_net_error)
                        interactor.refreshIrUserFailure(error)
                    }
                })
    }

    private fun createFollowRequest() {
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<FollowResponse>> {
                    override fun create(): Observable<FollowResponse> {
                        return mService.setFollow(mAction, mUid)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, FollowResponse> {
                    override fun accept(interactor: NewPostListPagerInteractor, followResponse: FollowResponse) {
                        // Runs for every successful follow, before either interactor callback.
                        attentionTracker(followResponse.state,mUid.toString())
                        // followType 1 goes to the feed callbacks. Any other value hands back the
                        // stored uid, holder, list and position, with mAction == 1 passed as the
                        // final flag.
                        if (followType == 1) {
                            interactor.onFeedFollowSuccess(followResponse.errorMsg, followResponse.state)
                        } else {
                            interactor.onFollowSuccess(mUid, followResponse, mHolder, mRv, mPosition, mAction == 1)
                        }
                    }
                },
                object : BiConsumer<NewPostListPagerInteractor, Throwable> {
                    override fun accept(interactor: NewPostListPagerInteractor, throwable: Throwable) {
                        // Failures choose their callback by the same followType split as success.
                        if (followType == 1) {
                            interactor.onFeedFollowFailed(sGetApplicationContext().getString(R.string.basicui_text_net_error))
                        } else {
                            interactor.onFollowFailed(mUid, mHolder, sGetApplicationContext().getString(R.string.live_comment_text_net_error))
                        }
                    }
                })
    }

    fun getCacheSuccess(): Boolean {
        return isCacheSuccess
    }

    fun isDoingLoadMore(): Boolean {
        return isLoadMore
    }

    /**
     * Read by all three post-list factories when a request starts, so a change affects the next
     * start and not a request already running.
     */
    fun setFormType(formType: Int) {
        mFormType = formType
    }

    /**
     * A null or empty list sends nothing; otherwise each post's exposureUrl goes to
     * ExposeExtension.exposeUrls one at a time.
     */
    private fun exposeAll(datas: List<PostEntity>?) {
        if (datas != null && datas.size > 0) {
            for (data in datas) {
                ExposeExtension.exposeUrls(data.exposureUrl)
            }
        }
    }

    private fun exposeAd(data: PostEntity?) {
        if (data != null) {
            ExposeExtension.exposeUrls(data.exposureUrl)
        }
    }

    /**
     * Like mFormType, this is read by the post-list factories only when a request starts.
     */
    fun setIsNormal(isNormal: Int) {
        this.isNormal = isNormal
    }

    /**
     * ResultFunc subclass whose process hook passes each page's postList to RemoveDuplicateUtil
     * and returns the same model. The util lives as long as this function, so any state it keeps
     * lasts across pages until reset().
     */
    private class RemoveDuplicateFunc: ResultFunc<PostListModel>(){
        private val mRemoveDuplicateUtil: RemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: PostListModel): PostListModel {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.postList)
            return t
        }

        /**
         * Called only from load(), just before a fresh first page.
         */
        fun reset(){
            mRemoveDuplicateUtil.reset()
        }

    }
}
