/*
 * Runs a paged club search for a load-more list. init stores the search text and the isChangeError
 * value, and onCreate registers the refresh and more requests. load starts page 1, and loadMore
 * asks for the page after mPage. Each request encodes the text at the moment it is created, so
 * init has to come before load. A refresh success resets mPage to 1 and sets isInit, and a more
 * success moves mPage forward by one. Failures go to the SearchClub error objects.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.pub.service.SearchNewService
import com.dorrorel.activity.ui.pub.util.encode
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.SearchClubResult
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class SearchClubResultPresenter : BasePresenter<LoadMoreInteractor<SearchClubResult>>() {

    private val REFRESH = 1
    private val MORE = 2

    /**
     * Stays empty until init is called, and is encoded again for every request.
     */
    private var mContent: String = ""
    /**
     * The last page delivered. For example, after a refresh it is 1, loadMore asks for 2, and a
     * success makes it 2, so the next loadMore asks for 3.
     */
    private var mPage = 1
    /**
     * Public, and set to true here only when a refresh succeeds. It is never set back to false.
     */
    var isInit = false
    /**
     * The !! throws when no Retrofit is stored under the "retrofit" configuration key.
     */
    private val mService: SearchNewService = sGetConfiguration<Retrofit>("retrofit")!!.create(SearchNewService::class.java)
    /**
     * Sent unchanged with every search call.
     */
    private var isChangeError = 1

    fun init(content: String, isChangeError: Int) {
        this.isChangeError = isChangeError
        mContent = content
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun load(interactor: LoadMoreInteractor<SearchClubResult>) {
        interactor.onRefreshStart()
        start(REFRESH)
    }

    /**
     * Unlike load, this does not call onMoreStart on an interactor.
     */
    fun loadMore() {
        start(MORE)
    }

    private fun createRequest() {

        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<SearchClubResult>> {

                    override fun create(): Observable<SearchClubResult> {
                        // Refresh always asks for page 1, whatever mPage holds.
                        return mService.searchClub(tag = encode(mContent), page = 1, isChangeError = isChangeError)
                                .observeOnMainThread()
                                .subscribeOnIO()
                                .convert()
                    }
                },
                object : BiConsumer<LoadMoreInteractor<SearchClubResult>, SearchClubResult> {

                    override fun accept(loadMoreInteractor: LoadMoreInteractor<SearchClubResult>, clubResultList: SearchClubResult) {
                        isInit = true
                        mPage = 1
                        loadMoreInteractor.onRefreshSuccess(clubResultList, clubResultList.hasMore())
                    }
                }, SearchClubRefreshError)

        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<SearchClubResult>> {

                    override fun create(): Observable<SearchClubResult> {
                        // mPage changes only on success, so a failed more request asks for the
                        // same page again when it is retried.
                        return mService.searchClub(tag = encode(mContent), page = mPage + 1, isChangeError = isChangeError)
                                .observeOnMainThread()
                                .subscribeOnIO()
                                .convert()
                    }
                },
                object : BiConsumer<LoadMoreInteractor<SearchClubResult>, SearchClubResult> {

                    override fun accept(loadMoreInteractor: LoadMoreInteractor<SearchClubResult>, clubResultList: SearchClubResult) {
                        mPage++
                        loadMoreInteractor.onMoreSuccess(clubResultList, clubResultList.hasMore())
                    }
                }, SearchClubMoreError)
    }
}
