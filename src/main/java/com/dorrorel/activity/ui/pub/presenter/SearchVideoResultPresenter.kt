/*
 * Pages through video search results for the text set by init, using a refresh request and a
 * load-more request that are both registered with produce in onCreate and later run by start. load
 * tells the interactor a refresh is starting and asks for page 1. loadMore asks for the page after
 * mPage. Both requests send the same content and isChangeError values and use
 * Strategy.DELIVER_ONLY_ONCE. A success updates mPage and reports svn.hasMore before handing over
 * the results, and any error gives the interactor the generic network-error string.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.interactor.SearchVideoResultInteractor
import com.dorrorel.activity.ui.pub.service.SearchNewService
import com.dorrorel.activity.ui.pub.util.encode
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.SearchVideoNew
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import retrofit2.Retrofit

class SearchVideoResultPresenter : BasePresenter<SearchVideoResultInteractor>() {

    /**
     * REFRESH and MORE are the ids that link the start calls in load and loadMore to the two
     * requests registered in makeRequest.
     */
    private val REFRESH = 1
    private val MORE = 2

    private var mContent = ""
    /**
     * Holds the last page that loaded successfully, and it changes only in the success handlers,
     * so a failed load-more asks for the same page again next time.
     */
    private var mPage = 1
    private var mInit = false
    private var isChangeError = 1
    /**
     * Becomes true after the first successful refresh, and callers may also set it directly.
     */
    var isInit: Boolean
        get() = mInit
        set(init) {
            mInit = init
        }

    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(SearchNewService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Requests are registered here, so load and loadMore can only start them after onCreate
        // has run.
        makeRequest()
    }

    /**
     * Both values are read each time a request lambda runs, so init should be called before load
     * or loadMore.
     */
    fun init(content: String, isChangeError: Int) {
        this.isChangeError = isChangeError
        mContent = content
    }

    fun load(interactor: SearchVideoResultInteractor) {
        interactor.onRefreshStart()
        start(REFRESH)
    }

    fun loadMore() {
        start(MORE)
    }

    private fun makeRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                {
                    // A refresh always asks for page 1, with mContent passed through encode.
                    mService.searchVideo(encode(mContent), 1, isChangeError)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                { interactor: SearchVideoResultInteractor, svn: SearchVideoNew ->
                    mInit = true
                    // Resetting mPage keeps paging in step after a reload: after two load-mores
                    // mPage is 3, a refresh sets it to 1, and the next load-more asks for page 2.
                    mPage = 1
                    // The interactor learns whether more pages remain before it receives the
                    // refreshed results.
                    interactor.onMoreFinal(svn.hasMore)
                    interactor.onRefreshSuccess(svn)
                },
                { interactor: SearchVideoResultInteractor, _: Throwable ->
                    interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })


        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                {
                    // If mPage is 2, this asks for page 3, and mPage becomes 3 only when that
                    // response succeeds.
                    mService.searchVideo(encode(mContent), mPage + 1, isChangeError)
                            .observeOnMainThread()
                            .subscribeOnIO()
                            .convert()
                },
                { interactor: SearchVideoResultInteractor, svn: SearchVideoNew ->
                    mPage++
                    interactor.onMoreFinal(svn.hasMore)
                    interactor.onMoreSuccess(svn)
                },
                { interactor: SearchVideoResultInteractor, _: Throwable ->
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })
    }
}
