/*
 * Loads a user's albums page by page and drives a list view's refresh, load-more and page-state
 * display. setUId must be called before the first refresh, since the request factory reads uid,
 * page and num each time start runs the ACTION_QUERY_ALBUM request registered in onCreate.
 * refreshContent and loadMoreContent only move the page counter and start the request. The success
 * and error handlers read that same counter to decide whether a result replaces the list or is
 * appended, and they keep pageState in step.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.publish.data.AlbumData
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.interactor.CollectAlbumInteractor
import com.dorrorel.comp.newcommunity.publish.service.UserCenterService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.rx.exception.ResultResponseException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class CollectAlbumPresenter : BasePresenter<CollectAlbumInteractor>() {

    private val mService: UserCenterService

    private var isSelf: Boolean = false
    /**
     * Stays -1 until setUId supplies the user whose albums are queried.
     */
    private var uid: Long = -1
    private var page = 1
    private var num = 20

    // 0 content shown, 2 error, 3 empty; 1 while the first page is pending
    private var pageState = 1

    /**
     * Registers the request once the presenter is created, so start calls made after this find it.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequestService()
    }

    fun setUId(uid: Long, isSelf: Boolean) {
        this.uid = uid
        this.isSelf = isSelf
    }

    init {
        mService = RetrofitManager.retrofit.create(UserCenterService::class.java)
    }

    fun refreshContent() {
        page = 1
        // When content is already shown (state 0), the loading state is skipped so the list stays
        // on screen during a pull refresh.
        if (pageState != 0) {
            pageState = 1
            view?.updatePageState(pageState)
        }

        start(ACTION_QUERY_ALBUM)
    }

    fun loadMoreContent() {
        page++
        start(ACTION_QUERY_ALBUM)
    }

    private fun createRequestService() {
        // Registers the album query under ACTION_QUERY_ALBUM. Each start with that id builds a
        // fresh Observable through the factory, so the request uses the current page.
        produce(
                ACTION_QUERY_ALBUM,
                Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ListResponse<AlbumData>>> {
                    override fun create(): Observable<ListResponse<AlbumData>> {
                        // Runs on the io scheduler and delivers on the main thread, where the
                        // handlers below touch the view.
                        return mService.queryAlbum(uid, page, num)
                                .map(ResultFunc())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                BiConsumer { interactor, data ->
                    if (page == 1) {
                        interactor.refreshComplete()
                        // An empty or null first page gives state 3, anything else gives 0; for
                        // example, 20 albums on page 1 give state 0 and replace the list.
                        pageState = if (data.list.isNullOrEmpty()) 3
                        else 0
                        interactor.updatePageState(pageState)
                        interactor.refreshList(data.list ?: emptyList())
                    } else {
                        // On later pages an empty result marks the end of the list, while the
                        // items, even none, are still appended.
                        if (data.list.isNullOrEmpty()) {
                            interactor.loadMoreEnd()
                        } else {
                            interactor.loadMoreComplete()
                        }
                        interactor.loadMoreList(data.list ?: emptyList())
                    }
                },
                BiConsumer { interactor, throwable ->
                    LogUtils.e("是吗 错误 " + throwable.localizedMessage)

                    if (page == 1) {
                        interactor.refreshComplete()
                        // Only a first load with nothing on screen changes the page state; a
                        // failed refresh over shown content leaves the list as it is.
                        if (pageState == 1) {
                            // ResultResponseException is shown as the empty state 3, and any other
                            // failure as the error state 2.
                            pageState = if (throwable is ResultResponseException) 3 else 2
                            interactor.updatePageState(pageState)
                        }
                    } else {
                        // A ResultResponseException on a later page is taken as the end of the
                        // list and keeps page as it is; other errors move it back, for example
                        // from 3 to 2.
                        if (throwable is ResultResponseException) {
                            interactor.loadMoreEnd()
                        } else {
                            // The failed page is requested again on the next load-more.
                            page--
                            interactor.loadMoreFailed()
                        }
                    }
                }
        )
    }

    companion object {
        private const val ACTION_QUERY_ALBUM = 1231
    }
}
