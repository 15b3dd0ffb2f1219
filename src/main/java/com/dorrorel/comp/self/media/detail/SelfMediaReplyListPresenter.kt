/*
 * Loads and pages the replies to one self-media article or picture, and handles praise on replies
 * and child replies, asking the user to log in first when needed. onCreate registers one producer
 * per integer id with produce, and refresh, loadMore, addPraise, removePraise and onActivityResult
 * trigger them with start. The paging offset, the sort key, the pending praise request and the
 * remembered praise items are fields shared between the public calls and those producers. If login
 * is needed, the reply is remembered under a request code, and onActivityResult starts the
 * matching producer and the server praise once login succeeds.
 */
package com.dorrorel.comp.self.media.detail

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.navigator.groups.login
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.detail.data.SelfMediaChildReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItem
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyItemList
import com.dorrorel.comp.self.media.detail.data.SelfMediaReplyPraiseRequest
import com.dorrorel.comp.views.floating.FloatSortViewData
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class SelfMediaReplyListPresenter : BasePresenter<ISelfMediaReplyListInteractor>(), IActivitySelfMediaResult {
    var mChildPraiseItem: SelfMediaChildReplyItem? = null
    /**
     * Producer ids given to produce and start; the last two are also the request codes handed to
     * login and matched again in onActivityResult.
     */
    private val REFRESH = 3001
    private val MORE = 3002
    private val ADD_PRAISE = 3003
    private val REMOVE_PRAISE = 3004
    private val PRAISE_REQUEST_CODE = 3005
    private val CHILD_PRAISE_REQUEST_CODE = 3006

    private val mDataSource: SelfMediaReplyDataSource = sGetConfiguration<Any>("retrofit").let {
        (it as Retrofit).create(SelfMediaReplyDataSource::class.java)
    }
    private val LIMIT = 20
    /**
     * Offset of the page last loaded. Refresh asks for 0 and resets it to 0; load-more asks for
     * mOffset + LIMIT and advances only on success. After a refresh the first load-more asks for
     * 20 and sets 20, the next asks for 40, and a failed one leaves the offset so a retry asks for
     * the same page.
     */
    private var mOffset: Int = 0
    private var mSelfMediaId = 0L
    private var mView: ISelfMediaReplyListInteractor? = null
    /**
     * Zero selects the article reply list; any other value selects the picture reply list with
     * mPictureUrl.
     */
    private var mPictureId = 0L
    private var mPictureUrl = ""

    /**
     * Read by the ADD_PRAISE and REMOVE_PRAISE producers when they run, so it is set just before
     * each start; if it is null the request goes out with reply id 0.
     */
    private var mPraiseRequest: SelfMediaReplyPraiseRequest? = null

    var mPraiseItem: SelfMediaReplyItem? = null

    /**
     * Starts as "ups", the value of the first sort entry; the producers read it when they run, so
     * a change applies to the next refresh or load-more.
     */
    private var mSort: String = "ups"

    private val mSortData by lazy {
        listOf(
                FloatSortViewData(name = "按热度", value = "ups"),
                FloatSortViewData(name = "按时间", value = "time")
        )
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequests()
    }

    override fun onTakeView(view: ISelfMediaReplyListInteractor?) {
        super.onTakeView(view)
        // Registers with the hosting activity, when it supports that, so login results reach
        // onActivityResult.
        mView = view
        ((view as? Fragment)?.activity as? IActivitySelfMediaResultHelper)?.registerIActivityResult(this)
    }

    // After a successful login, finish the pending praise on the remembered reply
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored, and the remembered items stay set.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                PRAISE_REQUEST_CODE -> mPraiseItem?.let {
                    // Updates the remembered item locally through its producer, then sends the
                    // server praise using the id captured in it.
                    start(PRAISE_REQUEST_CODE)
                    addPraise(it.id)
                }
                CHILD_PRAISE_REQUEST_CODE -> mChildPraiseItem?.let {
                    // The producer for this id reads mChildPraiseItem with !!, so it must still be
                    // set here. Only that producer's success callback clears it.
                    start(CHILD_PRAISE_REQUEST_CODE)
                    addPraise(it.id)
                }
            }
        }
    }

    fun init(args: Bundle?) {
        // A missing bundle leaves the ids at 0, so the article list is loaded.
        mSelfMediaId = args?.getLong("id") ?: 0
        mPictureId = args?.getLong("pictureId") ?: 0
        mPictureUrl = args?.getString("pictureUrl") ?: ""
    }

    fun refresh(view: ISelfMediaReplyListInteractor) {
        view.onRefreshStart()
        start(REFRESH)
    }

    fun setSort(sort: String) {
        mSort = sort
    }

    fun loadMore(view: ISelfMediaReplyListInteractor) {
        view.onLoadMoreStart()
        start(MORE)
    }

    fun getSortData() = mSortData

    fun addPraise(replyId: Long) {
        mPraiseRequest = SelfMediaReplyPraiseRequest(add = true, replyId = replyId)
        start(ADD_PRAISE)
    }

    fun removePraise(replyId: Long) {
        mPraiseRequest = SelfMediaReplyPraiseRequest(add = false, replyId = replyId)
        start(REMOVE_PRAISE)
    }

    fun checkPraiseLogin(context: Context?, item: SelfMediaReplyItem): Boolean {
        // Remembered before the login check so the item is still known if a login result arrives
        // later.
        mPraiseItem = item
        return checkOrLogin(context, PRAISE_REQUEST_CODE)
    }

    /**
     * Returns false when not logged in, even if context is null and no login screen can open.
     */
    fun checkOrLogin(context: Context?, requestCode: Int): Boolean {
        if (LoginUtil.getInstance().checkLogin()) {
            return true
        } else {
            context?.login(requestCode)
        }
        return false
    }

    fun checkChildPraiseLogin(context: Context?, item: SelfMediaReplyItem, child: SelfMediaChildReplyItem): Boolean {
        mPraiseItem = item
        // Both are kept because the child producer updates the child but reports the parent
        // through onPraiseSuccess.
        mChildPraiseItem = child
        return checkOrLogin(context, CHILD_PRAISE_REQUEST_CODE)
    }

    private fun makeRequests() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                {
                    // Refresh always asks for offset 0, whatever mOffset holds.
                    if (mPictureId == 0L) {
                        mDataSource.getReplyList(mSelfMediaId, 0, mSort)
                    } else {
                        mDataSource.getImageReplyList(mSelfMediaId, mPictureId, mPictureUrl, 0, mSort)
                    }.map(ReplyListFunc()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                , { view, data ->
            mOffset = 0
            view.onRefreshSuccess(data.items, data.hasMore)
        },
                { view, _ ->
                    view.onRefreshError(sGetApplicationContext().getString(R.string.self_media_text_net_error))
                }
        )
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                {
                    if (mPictureId == 0L) {
                        mDataSource.getReplyList(mSelfMediaId, mOffset + LIMIT, mSort)
                    } else {
                        mDataSource.getImageReplyList(mSelfMediaId, mPictureId, mPictureUrl, mOffset + LIMIT, mSort)
                    }.map(ReplyListFunc()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }
                ,
                { view, data ->
                    mOffset += LIMIT
                    view.onLoadMoreSuccess(data.items, data.hasMore)
                },
                { view, _ ->
                    view.onLoadMoreError(sGetApplicationContext().getString(R.string.self_media_text_net_error))
                }
        )
        // No success or error callback is given, so the server response does not change the view.
        produce(ADD_PRAISE, {
            mDataSource.addPraise(mSelfMediaId, mPraiseRequest?.replyId ?: 0).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        })
        produce(REMOVE_PRAISE, {
            mDataSource.removePraise(mSelfMediaId, mPraiseRequest?.replyId ?: 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        })

        // Emits the pending item once and completes; mPraiseItem!! throws if the field was cleared
        // before this producer runs.
        produce(PRAISE_REQUEST_CODE, { Observable.create(ObservableOnSubscribe<SelfMediaReplyItem> {
                   it.onNext(mPraiseItem!!)
                   it.onComplete()
               }) },
                { v, item ->
                    item.isPraised = !item.isPraised
                    // Flips the praised flag and adds one to the count before notifying the view
                    // and clearing the pending item.
                    item.praiseCount += 1
                    v.onPraiseSuccess(item)
                    mPraiseItem = null
                })

        produce(CHILD_PRAISE_REQUEST_CODE, { Observable.create(ObservableOnSubscribe<SelfMediaChildReplyItem> {
            it.onNext(mChildPraiseItem!!)
            it.onComplete() } ) },
                { v, item ->
                    item.apply {
                        // isSupport is handled as a flag: 0 becomes 1 and any other value becomes
                        // 0.
                        isSupport = if(item.isSupport == 0) 1 else 0
                        praiseCount += 1
                    }

                    // The view gets the parent reply that holds the changed child; if no parent is
                    // remembered, it is not notified.
                    mPraiseItem?.let { v.onPraiseSuccess(it) }

                    mChildPraiseItem = null
                    mPraiseItem = null
                })
    }

    /**
     * Stamps the article id on each reply and child, and the parent reply id on each child, before
     * the base processing; null reply or child lists are skipped.
     */
    private inner class ReplyListFunc : ResultFunc<SelfMediaReplyItemList>() {
        override fun process(t: SelfMediaReplyItemList): SelfMediaReplyItemList {
            t.items?.forEach {
                val itemId = it.id
                it.articleId = mSelfMediaId
                val items = it.childItems
                items?.forEach { item ->
                    item.articleId = mSelfMediaId
                    item.parentId = itemId
                }
            }
            return super.process(t)
        }
    }
}
