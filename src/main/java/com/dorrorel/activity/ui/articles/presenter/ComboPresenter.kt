/*
 * Loads a paged article list for one label and runs follow, report, praise and favorite actions on
 * its items. Each operation has a request id. Public methods store their inputs in fields and then
 * call start with that id. The factory that createRequest registered for the id reads those
 * fields, calls the Retrofit service on the IO scheduler, and delivers the result to the
 * interactor on the main thread.
 */
package com.dorrorel.activity.ui.articles.presenter

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.interactor.ComboInteractor
import com.dorrorel.activity.ui.articles.service.ComboService
import com.dorrorel.activity.ui.user.Event.FollowEvent
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.Article
import com.dorrorel.data.entity.Articles
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.data.util.RemoveDuplicateResultFunc
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.RxPresenter

import org.greenrobot.eventbus.EventBus

import retrofit2.Retrofit

class ComboPresenter : BasePresenter<ComboInteractor>() {
    private val mService: ComboService
    /**
     * Page size for every list request, and the step by which mOffset advances.
     */
    private val mLIMIT = 20
    /**
     * Request ids passed to produce, start and stop; each one names one registered request.
     */
    private val COMBO_REFRESH = 1
    private val COMBO_CACHE = 2
    private val COMBO_LOADMORE = 3
    private val COMBO_FOLLOW = 4
    private val COMBO_REPORT = 5
    private val COMBO_PRAISE = 6
    private val COMBO_FAVORITE = 7
    /**
     * Inputs for a follow request, set in onFollow and read back in the callbacks so the
     * interactor can update the row and views that started it.
     */
    private var mUid = -1L
    private var mArticle: Article? = null
    private var mPosition = 0
    private var mAction = -1
    private var mProgress: ProgressBar? = null
    private var mLlFocus: LinearLayout? = null
    /**
     * mShareInfo is shared by report and collect, so both requests read whichever article was
     * stored last.
     */
    private var mReportReason = ""
    private var mShareInfo: Article? = null
    private var mId: Long? = 0
    private var mCollect = true
    private var mFavoriteAction = "add"
    /**
     * True from loadMore until its request succeeds or fails; isLoadMore() exposes it.
     */
    private var isLoadMore: Boolean = false
    private var mLabelId: Int = 0

    private var mOffset: Int = 0
        get() {
            return field
        }

    init {
        // Takes the Retrofit instance from configuration under the "retrofit" key and builds the
        // ComboService proxy once per presenter.
        val retrofit = sGetConfiguration<Retrofit>("retrofit")
        mService = retrofit.create<ComboService>(ComboService::class.java)
    }

    /**
     * Shared by the refresh and load-more requests; refresh resets it before requesting a new
     * first page.
     */
    private var mResultFunc: RemoveDuplicateResultFunc<Articles> = RemoveDuplicateResultFunc()

    override fun onCreate(savedState: Bundle?) {
        // Restore the base presenter state only when it holds saved requests
        if (savedState != null && savedState.getIntegerArrayList(RxPresenter::class.java.name + "#requested") != null) {
            super.onCreate(savedState)
        }
        // Registers every request each time the presenter is created, whether or not saved state
        // was restored.
        createRequest()
    }

    fun initParam(labelId: Int) {
        mLabelId = labelId
    }

    fun loadCache() {
        // A cached first page replaces the list, so paging restarts from zero.
        mOffset = 0
        start(COMBO_CACHE)
    }

    fun refresh(view: ComboInteractor) {
        view.onRefreshStart()
        mOffset = 0
        mResultFunc.reset()
        start(COMBO_REFRESH)
    }

    fun loadMore() {
        isLoadMore = true
        start(COMBO_LOADMORE)
    }

    fun getOffest(): Int {
        return mOffset

    }

    fun setOffset(offset: Int) {
        mOffset = offset
    }

    fun onFollow(article: Article, position: Int, add: Int, uid: Long, progress: ProgressBar, llFocus: LinearLayout) {
        mUid = uid
        mAction = add
        mArticle = article
        mPosition = position
        mProgress = progress
        mLlFocus = llFocus
        start(COMBO_FOLLOW)
    }

    fun report(info: Article, reason: String) {
        mReportReason = reason
        mShareInfo = info
        start(COMBO_REPORT)
    }

    fun praise(xid: Long) {
        mId = xid
        start(COMBO_PRAISE)
    }

    fun collect(info: Article, favorite: Boolean) {
        mShareInfo = info
        mCollect = favorite
        // Maps the flag to the service action: true sends "add" and false sends "del". mCollect
        // keeps the flag for the callbacks.
        mFavoriteAction = if (favorite) "add" else "del"
        start(COMBO_FAVORITE)
    }

    fun cancelLoadMore() {
        stop(COMBO_LOADMORE)
    }

    fun cancelRefresh() {
        stop(COMBO_REFRESH)
    }

    fun isLoadMore(): Boolean {
        return isLoadMore
    }

    private fun createRequest() {
        produce(COMBO_REFRESH, Strategy.DELIVER_ONLY_ONCE, {
            // Asks the service not to use its cache and, unlike the cache request, maps the page
            // through mResultFunc.
            val cacheMode = false
            mService.getComboData(0, mLIMIT, mLabelId, cacheMode)
                    .map<Articles>(mResultFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, articles ->
            mOffset = mLIMIT
            interactor.onMoreFinal(articles.isOriginalFinal)
            interactor.onRefreshSuccess(articles)
        }, { interactor, throwable ->
            interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(COMBO_CACHE, Strategy.DELIVER_ONLY_ONCE, {
            val cacheMode = true
            val observable = mService.getComboData(0, mLIMIT, mLabelId, cacheMode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // The cached page goes through convert instead of mResultFunc. Its errors are ignored,
            // so no interactor callback runs.
            observable.convert()
        }, { interactor, articles ->
            mOffset = mLIMIT
            interactor.onCacheSuccess(articles)
            interactor.onMoreFinal(articles.isOriginalFinal)
        }, { interactor, throwable -> })

        produce(COMBO_LOADMORE, Strategy.DELIVER_ONLY_ONCE, {
            // Reads mOffset when the request starts. After a refresh mOffset is 20, so this asks
            // for items from offset 20, and success moves mOffset to 40.
            mService.getComboData(mOffset, mLIMIT, mLabelId)
                    .map<Articles>(mResultFunc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, articles ->
            isLoadMore = false
            mOffset += mLIMIT
            interactor.onMoreFinal(articles.isOriginalFinal)
            interactor.onMoreSuccess(articles)
        }, { interactor, throwable ->
            isLoadMore = false
            // Both outcomes clear isLoadMore so the next loadMore can be tracked. The failure
            // message uses a different string resource than refresh.
            interactor.onMoreFailure(sGetApplicationContext().getString(R.string.live_comment_text_net_error))
        })

        produce(COMBO_FOLLOW, Strategy.DELIVER_ONLY_ONCE, {
            val action = mAction
            mService.addOrRemoveFollow(action, mUid)
                    .map(ResultFunc<FollowResponse>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { interactor, followResponse ->
            if (followResponse.isSuccess(followResponse.errorCode)) {
                // A response that arrives without an error can still be a failure. The
                // FollowChangedEvent is posted to the default EventBus only when isSuccess accepts
                // the error code, and it goes out before the interactor updates the row.
                EventBus.getDefault().post(FollowEvent.FollowChangedEvent(mUid, followResponse.state))
                interactor.onFollowSuccess(mArticle, followResponse, mPosition, mProgress, mLlFocus)
            } else {
                // A rejected follow gets the same message as a network error, along with the
                // progress bar and focus layout to restore.
                interactor.onFollowFailed(sGetApplicationContext().getString(R.string.text_net_error), mProgress, mLlFocus)
            }
        }, { interactor, throwable -> interactor.onFollowFailed(sGetApplicationContext().getString(R.string.text_net_error), mProgress, mLlFocus) })

        produce(COMBO_REPORT, Strategy.DELIVER_ONLY_ONCE, {
            // The report and favorite callbacks read mShareInfo again, so they pass back the
            // article stored when the response is delivered.
            mService.xbbReport(mShareInfo!!.xid, mReportReason)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, response -> interactor.onReportSuccess(mShareInfo!!, response.errorMsg) }, { interactor, throwable -> interactor.onReportFail(mShareInfo!!, sGetApplicationContext().getString(R.string.text_net_error)) })

        produce(COMBO_PRAISE, Strategy.DELIVER_ONLY_ONCE, {
            // Praise responses and errors are both ignored; nothing reaches the interactor.
            mService.xbbAddPraise(mId!!)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, response -> }, { interactor, throwable ->
        })
        produce(COMBO_FAVORITE, Strategy.DELIVER_ONLY_ONCE, {
            mService.addFavorite(mShareInfo!!.xid, mFavoriteAction)
                    .subscribeOnIO()
                    .observeOnMainThread()
                    .convert()
        }, { interactor, response -> interactor.onCollectOperateSuccess(mShareInfo!!, response.errorMsg, mCollect) }, { interactor, throwable -> interactor.onCollectOperateFail(mShareInfo!!, sGetApplicationContext().getString(R.string.text_net_error), mCollect) })

    }
}
