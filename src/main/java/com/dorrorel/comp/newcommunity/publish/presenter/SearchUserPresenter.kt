/*
 * Drives a paged user search and a follow request for a SearchUserInteractor view. The public
 * calls store their arguments in fields and then start a registered action. The request lambdas
 * read those fields when they run, so the fields must be set before start. Results come back on
 * the main thread. There, the page number decides whether the view gets a fresh list or appended
 * items, and two LiveData fields report refresh and load-more outcomes.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.FollowResult
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.comp.newcommunity.publish.interactor.SearchUserInteractor
import com.dorrorel.comp.newcommunity.publish.service.ClientService
import com.dorrorel.comp.newcommunity.publish.service.SearchService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

/**
 * @ClassName: SearchUserPresenter
 * @Description: 搜索结果
 */
class SearchUserPresenter : BasePresenter<SearchUserInteractor>() {

    private var searchOrder: Int = 0
    private var searchType: Int = 0
    private var searchMold: Int = 0
    private val mService: SearchService = RetrofitManager.retrofit.create(SearchService::class.java)
    private val clientService: ClientService = RetrofitManager.retrofit.create(ClientService::class.java)
    private var searchWord: String = ""
    /**
     * Pages start at 1. search and refresh reset the page to 1, loadMore advances it, and a failed
     * load-more rolls it back.
     */
    private var searchPage: Int = 1
    /**
     * refreshStatus is true when a first-page request succeeds and false when it fails.
     * loadMoreStatus is 1 when a later page has items, 2 when it is empty and 0 when it fails.
     */
    val refreshStatus = MutableLiveData<Boolean>()
    val loadMoreStatus = MutableLiveData<Int>()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Registers both request pipelines, which search, refresh, loadMore and setFollow then
        // start by action id.
        createRequestService()
    }

    fun search(searchOrder: Int, searchType: Int, searchMold: Int, searchWord: String) {
        // A new query always restarts from the first page.
        searchPage = 1
        this.searchOrder = searchOrder
        this.searchType = searchType
        this.searchMold = searchMold
        this.searchWord = searchWord
        LogUtils.e("开始 搜索  " + searchType + " " + searchWord)
        start(ACTION_SEARCH)
    }

    /**
     * Reuses the last stored query and only rewinds the page.
     */
    fun refresh() {
        searchPage = 1
        start(ACTION_SEARCH)
    }

    fun loadMore() {
        // Incremented before start because the lambda reads searchPage when it runs. For example,
        // after page 1 this requests page 2.
        searchPage++
        start(ACTION_SEARCH)
    }

    private fun createRequestService() {

        produce(ACTION_SEARCH,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // All query fields are read at execution time, and the page size is fixed at
                    // 10.
                    mService.search(searchOrder, searchType, searchMold, searchWord, searchPage, 10)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                }, BiConsumer { t: SearchUserInteractor, u: ListResponse<SearchResult> ->
            if (searchPage == 1) {
                refreshStatus.value = true
                // A null or empty first page selects state 3, otherwise state 0. The view still
                // receives a list, which is empty when null.
                if (u.list.isNullOrEmpty()) {
                    t.updatePageState(3)
                } else {
                    t.updatePageState(0)
                }
                t.searchResult(u.list ?: emptyList())
            } else {
                // Later pages are appended only when they have items. An empty page only sets
                // loadMoreStatus to 2.
                if (u.list.isNullOrEmpty()) {
                    loadMoreStatus.value = 2
                } else {
                    loadMoreStatus.value = 1
                    t.loadMoreResult(u.list ?: emptyList())
                }
            }
        }, BiConsumer { t: SearchUserInteractor, u: Throwable ->
            if (searchPage == 1) {
                refreshStatus.value = false
                t.updatePageState(2)
                t.searchResult(emptyList())
            } else {
                // Rolls the page back so a retry asks for the same page. For example, if page 3
                // fails, searchPage returns to 2 and the next loadMore asks for 3 again.
                searchPage--
                loadMoreStatus.value = 0
            }
        }

        )

        produce(ACTION_FOLLOW,
                Strategy.DELIVER_ONLY_ONCE,
                {
                    // Uses the action and uid stored by setFollow. The same uid is handed to
                    // followSuccess alongside the result.
                    clientService.setFollow(followAction, followUid)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                }, BiConsumer { t: SearchUserInteractor, u: FollowResult ->
            t.followSuccess(followUid, u)
        }, BiConsumer { t: SearchUserInteractor, u: Throwable ->
            t.followFailed()
        }
        )


    }


    companion object {
        /**
         * These values only serve as distinct keys for produce and start.
         */
        private const val ACTION_SEARCH = 0x52b9
        private const val ACTION_FOLLOW = 0x52ba
    }

    /**
     * Assigned by setFollow just before ACTION_FOLLOW starts.
     */
    private var followAction = 1
    private var followUid: Long = -1

    fun setFollow(action: Int, uid: Long) {
        followAction = action
        followUid = uid
        start(ACTION_FOLLOW)
    }

}
