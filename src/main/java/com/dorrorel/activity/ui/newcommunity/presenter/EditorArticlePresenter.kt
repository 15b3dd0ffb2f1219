/*
 * Loads a paged list of feed entries for one uid and type, flags each entry as editor content, and
 * reports refresh, load-more and page-state changes to the interactor. The request factory reads
 * uid, mType, page and limit each time it runs, so setUId must be called before refreshContent or
 * loadMoreContent. The field page is state shared by everything: refreshContent resets it to 1 and
 * loadMoreContent increments it. Both result handlers branch on page == 1 to choose between
 * refresh handling and load-more handling.
 */
package com.dorrorel.activity.ui.newcommunity.presenter

import android.os.Bundle

import com.dorrorel.comp.newcommunity.publish.data.DraftData
import com.dorrorel.comp.newcommunity.publish.interactor.EditorContentInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class EditorArticlePresenter : BasePresenter<EditorContentInteractor>() {

    /**
     * Stays -1 until setUId supplies the author id.
     */
    private var uid = -1L

    private var mType = 1
    private var page = 1
    private var limit = 20
    // 页面状态：0 正常，1 加载中，2 加载失败，3 无数据
    private var pageState = 1

    private val mService = RetrofitManager.retrofit.create(UserCenterService::class.java)

    private var itemList = ArrayList<BaseFeedEntity>()
    private var draftData: DraftData? = null

    companion object {
        private const val ACTION_RELEASE_LISTS = 2312
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setUId(uid: Long, type: Int) {
        this.uid = uid
        mType = type
    }

    /**
     * 当前页清空重新刷新
     */
    fun refreshContent() {
        page = 1
        // The loading state is shown only when content is not already displayed, so refreshing a
        // filled list keeps it on screen.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }
        draftData = null
        itemList.clear()
        // Runs the request that createRequestService registered under this id, with page now set
        // to 1.
        start(ACTION_RELEASE_LISTS)
    }

    /**
     * 加载更多
     */
    fun loadMoreContent() {
        // The page number is advanced before the request; the error handler moves it back on a
        // retryable failure.
        page++
        start(ACTION_RELEASE_LISTS)
    }

    private fun createRequestService() {
        produce(ACTION_RELEASE_LISTS, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    mService.getOrgListByAuthor(uid, mType, page, limit)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { interactor, labelListResponse ->
                    (0 until (labelListResponse.list?.size ?: 0)).forEach {
                        // Every returned entry is marked as editor content before it reaches the
                        // view.
                        labelListResponse.list!![it].isEditor = true
                    }
                    if (page == 1) {
                        itemList.addAll(labelListResponse.list ?: emptyList())
                        interactor.refreshComplete()
                        // After the first page, 3 means the list is still empty and 0 means items
                        // exist.
                        pageState = if (itemList?.isEmpty()!!) 3 else 0
                        interactor.updatePageState(pageState)
                        interactor.refreshList(labelListResponse)
                    } else {
                        // A null or empty page ends load-more, but the page is still passed to
                        // loadMoreList.
                        if (labelListResponse.list == null || labelListResponse.list!!.isEmpty()) {
                            interactor.loadMoreEnd()
                        } else {
                            interactor.loadMoreComplete()
                        }
                        interactor.loadMoreList(labelListResponse)
                    }
                },
                BiConsumer { interactor, e ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // A failed first load switches to the error state only while still loading
                        // (1), so a failed refresh of a shown list leaves the state at 0.
                        if (pageState == 1) {
                            pageState = 2
                            interactor.updatePageState(pageState)
                        }
                    } else {
                        // A ResultResponseException ends paging and keeps page unchanged. Any
                        // other error rolls page back, so if page 3 fails it returns to 2 and the
                        // next loadMoreContent asks for 3 again.
                        if (e is ResultResponseException) {
                            interactor.loadMoreEnd()
                        } else {
                            page--
                            interactor.loadMoreFailed()
                        }
                    }
                }
        )
    }
}
