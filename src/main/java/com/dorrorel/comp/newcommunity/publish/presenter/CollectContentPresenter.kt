/*
 * Loads a user's collected contents page by page for a list view, and also sends like requests for
 * single items. onCreate registers two requests, one per action id, and start runs whichever id it
 * is given. Each factory reads the presenter's fields when it builds its request, so
 * refreshContent, loadMoreContent and like set page, likeTid and mType before starting. The list
 * handlers use page together with pageState to choose between replacing the list, appending to it,
 * or changing the page-state display, while the like handlers only report failures back for the
 * stored likeTid.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.CollectContent
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.CollectContentInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CollectContentPresenter : BasePresenter<CollectContentInteractor>() {

    private val mService : UserCenterService

    private var isSelf: Boolean = false
    private var uid: Long = -1
    private var page = 1

    private var num = 20
    /**
     * Holds the item id for the pending like request as a string; it is converted to Long when the
     * request is built.
     */
    private var likeTid = ""

    // 0 content shown, 2 error, 3 empty; 1 while the first page is pending
    private var pageState = 1

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setUId(uid : Long, isSelf : Boolean){
        this.uid = uid
        this.isSelf = isSelf
    }

    init {
        mService = RetrofitManager.retrofit.create(UserCenterService::class.java)
    }

    fun refreshContent() {
        page = 1
        // If content is already on screen (state 0), the list stays visible during a refresh
        // instead of going back to the loading state.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }

        start(ACTION_REFRESH_CONTENT)
    }

    fun loadMoreContent() {
        // The counter moves before start so that the factory asks for the next page; the error
        // handler undoes the move when the request fails.
        page++
        start(ACTION_REFRESH_CONTENT)
    }

    /**
     * Passed through to the like request as its type argument.
     */
    private var mType = 1

    /**
     * Stores the arguments for the ACTION_LIKE factory, then starts that request.
     */
    fun like(tid: String, type: Int) {
        likeTid = tid
        mType = type
        start(ACTION_LIKE)
    }

    private fun createRequestService() {
        // Registers the paged query under ACTION_REFRESH_CONTENT; its handlers use page == 1 to
        // tell a refresh from a load-more.
        produce(
                ACTION_REFRESH_CONTENT,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<CollectContent>>> {
                    override fun create(): Observable<ListResponse<CollectContent>> {
                        return mService.queryCollectContents(uid, page, num)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { interactor, data ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // For example, page 1 with a null list gives state 3 and passes an empty
                        // list to refreshList, which clears the old items.
                        pageState = if (data.list.isNullOrEmpty()) 3
                        else 0
                        interactor.updatePageState(pageState)
                        interactor.refreshList(data.list ?: emptyList())
                    } else {
                        // An empty later page ends load-more; the items, even none, are still
                        // appended.
                        if (data.list.isNullOrEmpty()) {
                            interactor.loadMoreEnd()
                        } else {
                            interactor.loadMoreComplete()
                        }
                        interactor.loadMoreList(data.list ?: emptyList())
                    }
                },
                BiConsumer { interactor, throwable ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // Only a pending first load (state 1) changes the page state, so a failed
                        // refresh keeps any content already shown.
                        if (pageState == 1) {
                            pageState = if (throwable is ResultResponseException) 3 else 2
                            interactor.updatePageState(pageState)
                        }
                    } else {
                        // A ResultResponseException on a later page ends load-more without moving
                        // page. Any other error moves page back by one, for example from 4 to 3,
                        // so the failed page is fetched again.
                        if (throwable is ResultResponseException) {
                            interactor.loadMoreEnd()
                        } else {
                            page--
                            interactor.loadMoreFailed()
                        }
                    }
                }
        )

        produce(
                ACTION_LIKE,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<Response>> {
                    override fun create(): Observable<Response> {
                        // Sends the stored item id and type together with the logged-in user's uid
                        // (as Int) and name from LoginUtil.
                        return mService.aikaLike(
                                likeTid.toLong(),
                                LoginUtil.getInstance().uid.toInt(),
                                LoginUtil.getInstance().uname,
                                mType
                        )
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { interactor, data ->
                    LogUtils.e("点赞成功 " + GsonUtils.toJson(data))
                    // A response whose errorCode is not 1 is reported as a failed like, as is any
                    // error in the handler below; both use the stored likeTid.
                    if (data.errorCode != 1) {
                        interactor.likeFailed(likeTid)
                    }
                },
                BiConsumer { interactor, throwable ->
                    interactor.likeFailed(likeTid)
                    LogUtils.e("点赞失败 " + throwable.localizedMessage)
                }
        )
    }

    companion object {
        /**
         * The ids only need to be distinct within one presenter; the album and gambit presenters
         * each use 1231 for their own request.
         */
        private const val ACTION_REFRESH_CONTENT = 1231
        private const val ACTION_LIKE = 1232
    }
}
