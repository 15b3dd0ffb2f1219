/*
 * Drives a collection detail page: it loads pages of the collection's threads, sets the
 * collection's top value, likes a thread and deletes selected threads, reporting each outcome to a
 * CollectionDetailInteractor view. createRequestService registers each action id with produce,
 * pairing a request builder with a success handler and a failure handler. The public methods store
 * the fields those builders read, then call start with the matching id. setId and isMySelf belong
 * before the first load, since the load requests read id and isSelf. page and pageState are shared
 * by both load actions and their handlers.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Bundle

import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollectionDetailPresenter : BasePresenter<CollectionDetailInteractor>() {

    private val mService = RetrofitManager.retrofit.create(CollectionService::class.java)
    /**
     * Collection id sent with the load, top and delete requests; it stays 0 until setId is called.
     */
    private var id: Long = 0
    /**
     * Chooses between the own-collection and others'-collection detail endpoints.
     */
    private var isSelf: Boolean = false
    private var selectList: List<String>? = null
    /**
     * In the load handlers, page 1 means a refresh and any higher page means load more; num is the
     * page size sent with each load.
     */
    private var page = 1
    private var num = 20
    private var mTop = 1
    // 0 content, 1 loading, 2 load error, 3 no data
    private var pageState: Int = 1
    /**
     * Tid of the most recent like, read by the like request and by its failure handler.
     */
    private var likeTid = ""

    /**
     * Action ids that link each start call to its produce registration, so each id must be
     * distinct.
     */
    companion object {
        private const val ACTION_REFRESH_CONTENT = 1231
        private const val ACTION_REFRESH_CONTENT_OTHER = 1235
        private const val ACTION_TOP = 1233
        private const val ACTION_LIKE = 1234
        private const val ACTION_DEL_CONTENT = 1236
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers every action's request and handlers when the presenter is created.
        createRequestService()
    }

    fun setId(id: Long) {
        this.id = id
    }

    fun isMySelf(isSelf: Boolean) {
        this.isSelf = isSelf
    }

    fun refreshContent() {
        page = 1
        // The state moves to loading only when content is not already shown, so refreshing a page
        // that has content keeps the list visible.
        if (pageState != 0) {
            pageState = 1
            getView()?.updatePageState(pageState)
        }
        if (isSelf)
            start(ACTION_REFRESH_CONTENT)
        else
            start(ACTION_REFRESH_CONTENT_OTHER)
    }

    fun loadMoreContent() {
        // page is incremented before the request is built, so that request reads the new value;
        // after a refresh, page 1 becomes 2. A failed load steps it back.
        page++
        if (isSelf)
            start(ACTION_REFRESH_CONTENT)
        else
            start(ACTION_REFRESH_CONTENT_OTHER)
    }

    fun like(tid: String) {
        likeTid = tid
        start(ACTION_LIKE)
    }

    fun top(top: Int) {
        mTop = top
        start(ACTION_TOP)
    }

    fun delContent(selectList: ArrayList<String>) {
        // An empty selection sends nothing, so the view gets neither delSuccess nor delFailed.
        if (selectList.isEmpty())
            return
        this.selectList = selectList
        start(ACTION_DEL_CONTENT)
    }

    private fun createRequestService() {

        produce(ACTION_REFRESH_CONTENT,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // id, page and num are read when the request is built, so they reflect the
                    // latest refreshContent or loadMoreContent call.
                    mService.collectionDetails(id, page, num)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { view, res ->
                    view.updateDetail(res)
                    // Page 1 replaces the list and sets the page state; later pages append to the
                    // list.
                    if (page == 1) {
                        view.refreshComplete()
                        // A first page with no threads gives state 3 (no data); otherwise the
                        // state is 0 (content).
                        pageState = if (res.threads.isNullOrEmpty()) 3 else 0
                        view.updatePageState(pageState)
                        if (res.topping != null)
                            view.refreshList(res.threads ?: emptyList(), res.topping)
                        else
                            view.refreshList(res.threads ?: emptyList(), "0")
                    } else {
                        // An empty later page signals the end of loading, and the empty list is
                        // still passed to loadMoreList.
                        if (res.threads.isNullOrEmpty())
                            view.loadMoreEnd()
                        else
                            view.loadMoreComplete()
                        view.loadMoreList(res.threads ?: emptyList())
                    }
                },
                { view, t ->
                    if (page == 1) {
                        view.refreshComplete()
                        // Only a refresh that started from the loading state changes the page
                        // state, so a failed refresh over existing content leaves that content
                        // visible. A ResultResponseException maps to 3 (no data) and any other
                        // error to 2 (load error).
                        if (pageState == 1) {
                            pageState = when (t) {
                                is ResultResponseException -> 3
                                else -> 2
                            }
                            view.updatePageState(pageState)
                        }
                    } else {
                        // On later pages a ResultResponseException ends loading. Any other error
                        // steps page back: if page 3 fails, page returns to 2 and the next
                        // loadMoreContent asks for page 3 again.
                        if (t is ResultResponseException)
                            view.loadMoreEnd()
                        else {
                            page--
                            view.loadMoreFailed()
                        }
                    }
                })

        // Handled the same way as the own-collection load, calling the others'-collection endpoint
        // instead.
        produce(ACTION_REFRESH_CONTENT_OTHER,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.collectionOthersDetails(id, page, num)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { view, res ->
                    view.updateDetail(res)
                    if (page == 1) {
                        view.refreshComplete()
                        pageState = if (res.threads.isNullOrEmpty()) 3 else 0
                        view.updatePageState(pageState)

                        if (res.topping != null)
                            view.refreshList(res.threads ?: emptyList(), res.topping)
                        else
                            view.refreshList(res.threads ?: emptyList(), "0")
                    } else {
                        if (res.threads.isNullOrEmpty())
                            view.loadMoreEnd()
                        else
                            view.loadMoreComplete()
                        view.loadMoreList(res.threads ?: emptyList())
                    }
                },
                { view, t ->
                    if (page == 1) {
                        view.refreshComplete()
                        if (pageState == 1) {
                            pageState = when (t) {
                                is ResultResponseException -> 3
                                else -> 2
                            }
                            view.updatePageState(pageState)
                        }
                    } else {
                        if (t is ResultResponseException)
                            view.loadMoreEnd()
                        else {
                            page--
                            view.loadMoreFailed()
                        }
                    }
                })

        produce(ACTION_TOP,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // mTop is sent to the server and, on success, passed back to the view
                    // unchanged; a failure only shows a toast with the error message.
                    mService.topCollection(id, mTop)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { view, _ -> view.topCollectionSuccess(mTop) },
                { _, t -> ToastUtil.toastShortMessage(t.localizedMessage) })

        // Success is ignored, and a failure hands likeTid back to the view through likeFailed.
        produce(ACTION_LIKE,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    mService.like(likeTid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { _, _ -> },
                { view, _ -> view.likeFailed(likeTid) })

        produce(ACTION_DEL_CONTENT,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // Selected ids are joined with commas, so a selection of a and b is sent as
                    // "a,b".
                    mService.delContent(id, selectList?.joinToString(separator = ",") ?: "")
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                { view, _ -> view.delSuccess() },
                { view, _ ->
                    view.delFailed()
                })

    }


}
