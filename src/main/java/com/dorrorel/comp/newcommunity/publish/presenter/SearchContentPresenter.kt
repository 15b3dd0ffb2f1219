/*
 * Runs paged content searches and sends like requests, reporting to the attached
 * SearchContentInteractor and to two LiveData fields. search stores the query and resets to page
 * 1, refresh reruns page 1, and loadMore advances the page. All three start the same search
 * action, whose callbacks branch on whether searchPage is 1. Page 1 follows the refresh path,
 * which sets refreshStatus and the page state. Later pages follow the load-more path, which sets
 * loadMoreStatus. like stores the post id and type for a separate like action, and both request
 * lambdas read these fields when they run.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.comp.newcommunity.publish.interactor.SearchContentInteractor
import com.dorrorel.comp.newcommunity.publish.service.SearchService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.Response
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

class SearchContentPresenter : BasePresenter<SearchContentInteractor>() {
    private val mService: SearchService = RetrofitManager.retrofit.create(SearchService::class.java)
    private var searchOrder = 0
    private var searchType = 0
    private var searchMold = 0
    private var searchWord = ""
    /**
     * Page 1 marks a first-page load, and both search callbacks choose their branch on this value.
     */
    private var searchPage = 1

    companion object {
        private const val ACTION_SEARCH = 21177
        private const val ACTION_LIKE = 21178
    }

    /**
     * Set by like and read when the request is built, and again by both callbacks to name the post
     * whose like failed.
     */
    private var likeTid = ""
    private var mType = 1

    /**
     * 刷新状态, null表示无加载动作, true表示正常加载完成, false表示加载失败
     */
    val refreshStatus = MutableLiveData<Boolean>()

    /**
     * 加载更多状态, 0失败-1成功-2没有更多
     */
    val loadMoreStatus = MutableLiveData<Int>()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        createRequestService()
    }


    fun search(searchOrder: Int, searchType: Int, searchMold: Int, searchWord: String) {
        this.searchPage = 1
        this.searchOrder = searchOrder
        this.searchType = searchType
        this.searchMold = searchMold
        this.searchWord = searchWord
        start(ACTION_SEARCH)
    }

    fun refresh() {
        this.searchPage = 1
        start(ACTION_SEARCH)
    }

    fun loadMore() {
        // Advanced before start so the request asks for the next page; the error callback undoes
        // this step.
        searchPage += 1
        start(ACTION_SEARCH)
    }


    fun like(tid:String,type:Int){
        this.likeTid = tid
        mType  = type
        start(ACTION_LIKE)
    }

    private fun createRequestService() {
        produce(ACTION_SEARCH, Strategy.DELIVER_ONLY_ONCE, {
            mService.search(searchOrder, searchType, searchMold, searchWord, searchPage, 10)
                    .map(ResultFunc<ListResponse<SearchResult>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, BiConsumer<SearchContentInteractor, ListResponse<SearchResult>> { t0, t1 ->
            if (searchPage == 1) {
                refreshStatus.value = true
                // Page state 3 for an empty first page, 0 otherwise. For example, a null list
                // gives 3 and searchResult receives an empty list.
                if (t1.list.isNullOrEmpty()) {
                    t0.updatePageState(3)
                } else {
                    t0.updatePageState(0)
                }
                t0.searchResult(t1.list ?: emptyList())
            } else {
                if (t1.list.isNullOrEmpty()) {
                    // On later pages an empty list means there are no more results, reported as 2,
                    // and loadMoreResult is not called.
                    loadMoreStatus.value = 2
                } else {
                    loadMoreStatus.value = 1
                    t0.loadMoreResult(t1.list ?: emptyList())
                }
            }
        }, BiConsumer<SearchContentInteractor, Throwable> { t0, t1 ->
            if (searchPage == 1) {
                refreshStatus.value = false
                // Page state 2 marks a failed first-page load, alongside refreshStatus false.
                t0.updatePageState(2)
                // A refresh failure sends an empty list to searchResult.
                t0.searchResult(emptyList())
            } else {
                // Steps back so a repeated loadMore requests the same page: if page 4 fails,
                // searchPage returns to 3.
                searchPage -= 1
                loadMoreStatus.value = 0
            }
        })

        produce(ACTION_LIKE,Strategy.DELIVER_ONLY_ONCE,{
            // likeTid is converted with toLong and the logged-in uid with toInt when the request
            // is built, so each has to parse as a number or a NumberFormatException is thrown.
            mService.aikaLike(likeTid.toLong(),LoginUtil.getInstance().uid.toInt(),LoginUtil.getInstance().uname,mType)
                    .map(ResultFunc<Response>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        },BiConsumer<SearchContentInteractor, Response> { t0, t1 ->
            LogUtils.e("点赞成功 " + GsonUtils.toJson(t1))
            // Any errorCode other than 1 counts as a failure, so likeFailed is called even though
            // the request itself completed.
            if (t1?.errorCode != 1){
                t0.likeFailed(likeTid)
            }
        },BiConsumer<SearchContentInteractor,Throwable> { t0, t1 ->
            t0.likeFailed(likeTid)
            LogUtils.e("点赞失败 " + t1.localizedMessage)
        })


    }
}
