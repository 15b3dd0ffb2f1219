/*
 * Drives a category-filtered post list: a cached first page, a network refresh, paged "more"
 * loading, a paged ir-user list and follow/unfollow toggles. Each is a request registered under an
 * integer id in makeRequest, which runs from onCreate, and is started by a public method. Those
 * methods first store their arguments in fields, which the request factories read, so the fields
 * must be set before start is called. Network work runs on the io scheduler, and results return to
 * the FilteredPostInteractor on the main thread.
 */
package com.dorrorel.activity.ui.articles.presenter

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.interactor.FilteredPostInteractor
import com.dorrorel.activity.ui.articles.service.FilteredPostService
import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.data.entity.FilterPosts
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.entity.PostIrUserEntities
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

class FilteredPostPresenter : BasePresenter<FilteredPostInteractor>() {

    private val mService: FilteredPostService = sGetConfiguration<Retrofit>("retrofit").create(FilteredPostService::class.java)
    /**
     * One mapper shared by REFRESH and MORE, so any state it keeps spans pages; load resets it
     * before a fresh first page, loadCache does not.
     */
    private val mRemoveDuplicate = RemoveDuplicateResultFunc<FilterPosts>()

    /**
     * Post paging offset: zeroed by loadCache and load, then raised by limit after each REFRESH or
     * MORE success, e.g. 0, 20, 40.
     */
    private var offset: Int = 0
    private var mCategoryId: Int = 0
    /**
     * Set by more() and cleared when the MORE request succeeds or fails; read through
     * isLoadMore().
     */
    private var isLoadMore: Boolean = false
    private var mIsInit = false

    //ir-user
    private var mIrUserOffset: Int = 0
    private var mUid: Long = 0
    /**
     * 1 means follow and 2 unfollow, as chosen in setFollow.
     */
    private var mFollowAction: Int = 0
    /**
     * These follow fields hold only the latest setFollow call and are handed back in the FOLLOW
     * callbacks; a new call overwrites them.
     */
    private var mItemHolder: CommunityIrUserItemHolder? = null
    private var mRv: RecyclerView? = null
    private var mPosition: Int = 0

    /**
     * Distinct request ids 1 to 5, shared by produce, start and stop.
     */
    private val CACHE = 1
    private val REFRESH = CACHE + 1
    private val MORE = REFRESH + 1
    private val REFRESH_IRUSER = MORE + 1
    private val FOLLOW = REFRESH_IRUSER + 1
    private val limit = 20
    private val mIrUserLimit = 10

    init {
        mFollowAction = 1
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers all five requests so that later start calls have something to run.
        makeRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelRequest()
    }

    fun cancelRequest() {
        stop(CACHE)
        stop(REFRESH)
        stop(MORE)
        stop(REFRESH_IRUSER)
        stop(FOLLOW)
    }

    fun isLoadMore(): Boolean {
        return isLoadMore
    }

    /**
     * Resets the post offset but leaves the ir-user offset and the duplicate mapper untouched.
     */
    fun loadCache(categoryId: Int) {
        mCategoryId = categoryId
        offset = 0
        start(CACHE)
    }

    /**
     * Unlike loadCache, this also resets the ir-user offset and the duplicate mapper, so the list
     * starts over.
     */
    fun load(view: FilteredPostInteractor, categoryId: Int) {
        view.onRefreshStart()
        mCategoryId = categoryId
        offset = 0
        mIrUserOffset = 0
        mRemoveDuplicate.reset()
        start(REFRESH)
    }

    /**
     * Reuses the current offset, so it continues from the last REFRESH or MORE page.
     */
    fun more() {
        isLoadMore = true
        start(MORE)
    }

    fun refreshIrUser() {
        start(REFRESH_IRUSER)
    }

    fun setFollow(follow: Boolean, uid: Long, itemHolder: CommunityIrUserItemHolder, rv: RecyclerView, position: Int) {
        mFollowAction = if (follow) 1 else 2
        mUid = uid
        mItemHolder = itemHolder
        mRv = rv
        mPosition = position
        start(FOLLOW)
    }

    fun isInit() = mIsInit

    fun setInit(init: Boolean) {
        mIsInit = init
    }

    private fun makeRequest() {

        // The cache request passes true as a fourth argument, does not move the offset, and
        // ignores errors; a null result skips onCacheSuccess.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<FilterPosts>> {
            mService.getFilteredPost(offset, limit, mCategoryId, true)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<FilteredPostInteractor, FilterPosts> { c, f ->
            f?.let { c.onCacheSuccess(f) }
        }, BiConsumer { _, _ ->

        })

        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<FilterPosts>> {
            mService.getFilteredPost(offset, limit, mCategoryId)
                    .map(mRemoveDuplicate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer { c, f ->
            offset += limit
            // The offset was already raised above, so a null result still moves to the next page.
            f?.let {
                mIsInit = true
                // mIsInit becomes true only after a non-null refresh result.
                c.onRefreshSuccess(f, f.hasMore())
            }

        }, BiConsumer { c, t ->
            c.onRefreshFailure(t.message ?: "")
        })

        // Failures here report a fixed network-error string, while REFRESH forwards the
        // throwable's message or an empty string.
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<FilterPosts>> {
            mService.getFilteredPost(offset, limit, mCategoryId)
                    .map(mRemoveDuplicate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { c, f ->
            offset += limit
            isLoadMore = false
            f?.let { c.onMoreSuccess(it, it.hasMore()) }
        }, { c, _ ->
            isLoadMore = false
            c.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // Ir users page by 10; the offset grows after each success and returns to 0 only in load.
        produce(REFRESH_IRUSER, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<PostIrUserEntities>> {
            mService.refreshIrUser(mIrUserOffset, mIrUserLimit)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

        }, BiConsumer { c, f ->
            mIrUserOffset += mIrUserLimit
            f?.let { c.refreshIrUserSuccess(f) }

        }, BiConsumer { c, _ -> c.refreshIrUserFailure() })

        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<FollowResponse>> {
            mService.setFollow(mFollowAction, mUid)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { c, f ->
            f?.let {
                // The follow-change event, carrying uid and the response state, is posted before
                // the interactor callback runs.
                EventBus.getDefault().post(FollowEvent.FollowChangedEvent(mUid, it.state))
                c.followSuccess(mUid, it, mItemHolder, mRv, mPosition)
            }
        }) { c, _ ->
            c.followFailure(mUid, mItemHolder, sGetApplicationContext().getString(R.string.text_net_error))
        }
    }
}
