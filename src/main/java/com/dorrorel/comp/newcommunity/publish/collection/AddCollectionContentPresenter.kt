/*
 * Loads a collection's selectable content page by page and submits the chosen items. Both requests
 * are registered once in onCreate and run by start(). Their factories read id, page and selectList
 * when they run, so those fields must be set first. The page counter decides whether a result
 * replaces the list (page 1) or is appended to it.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import android.os.Bundle
import android.util.Log
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class AddCollectionContentPresenter : BasePresenter<AddCollectionContentInteractor>() {
    companion object {
        private const val ACTION_REFRESH_CONTENT = 1231
        private const val ACTION_ADD = 1233
    }

    private val mService = RetrofitManager.retrofit.create(CollectionService::class.java)
    private var page = 1
    private var num = 20
    // page states: 0 content, 1 loading, 2 failure, 3 empty
    private var pageState = 1
    private var id: Long = 0
    private var selectList: ArrayList<String>? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setId(id: Long){
        this.id = id
    }

    fun refreshContent() {
        Log.e("XXXXX","开始任务")
        page = 1
        // When content is already shown, the loading state is skipped, so the current list stays
        // visible while page 1 is fetched again.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }
        start(ACTION_REFRESH_CONTENT)
    }

    fun loadMoreContent() {
        // This is incremented before start because the factory reads page at run time: page 2
        // becomes 3, and page 3 is requested.
        page++
        start(ACTION_REFRESH_CONTENT)
    }

    fun addContent(selectList: ArrayList<String>) {
        if(selectList.isEmpty()){
            return
        }
        this.selectList = selectList
        start(ACTION_ADD)
    }

    private fun createRequestService() {
        produce(ACTION_REFRESH_CONTENT, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<ListResponse<CollectionContent>>> {
            mService.collectionList(id, page, num)
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<AddCollectionContentInteractor, ListResponse<CollectionContent>> { interactor, data ->
            if (page == 1) {
                // An empty or null first page shows the empty state (3), otherwise the content
                // state (0), and the result replaces the adapter data.
                pageState = if (data.list.isNullOrEmpty()) {
                    3
                } else {
                    0
                }
                interactor.updatePageState(pageState)
                interactor.refreshList(data.list ?: emptyList())
            } else {
                // An empty later page ends loading more.
                if (data.list.isNullOrEmpty()) {
                    interactor.loadMoreEnd()
                } else {
                    interactor.loadMoreComplete()
                }
                interactor.loadMoreList(data.list ?: emptyList())
            }
        }, BiConsumer<AddCollectionContentInteractor, Throwable> { interactor, throwable ->
            if (page == 1) {
                // This only changes the view while loading is shown, so a failed refresh over
                // visible content leaves that content in place. A ResultResponseException shows
                // the empty state, and any other error shows the failure state.
                if (pageState == 1) {
                    pageState = if (throwable is ResultResponseException) {
                        3
                    } else {
                        2
                    }
                    interactor.updatePageState(pageState)
                }
            } else {
                // Other errors step page back, so after page 3 fails, the next load-more asks for
                // page 3 again.
                if (throwable is ResultResponseException) {
                    interactor.loadMoreEnd()
                } else {
                    page--
                    interactor.loadMoreFailed()
                }
            }
        })
        produce(ACTION_ADD, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<Any>> {
            // The selected items are sent as one comma-separated string, e.g. ["a", "b"] becomes
            // "a,b". A failure only shows a toast and leaves the dialog open.
            mService.addContent(id, selectList?.joinToString(separator = ",") ?: "")
                .map(ResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<AddCollectionContentInteractor, Any> { interactor, _ ->
            interactor.addContentSuccess()
        }, BiConsumer<AddCollectionContentInteractor, Throwable> { _, throwable ->
            ToastUtil.toastShortMessage(throwable.localizedMessage)
        })
    }
}
