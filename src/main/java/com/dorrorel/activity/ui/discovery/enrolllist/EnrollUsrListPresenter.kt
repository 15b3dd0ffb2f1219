/*
 * Loads the enrollment user list for one id page by page, for a view that implements
 * LoadMoreInteractor. load sets the id, resets the offset and starts the refresh request, and more
 * starts the next-page request. Both requests are registered in onCreate and read mId and offset
 * only when their Observable is built. Each fetches on the io scheduler and delivers on the main
 * thread. A success moves the shared offset on by limit; a failure leaves it as it was, so the
 * next more asks for the same page again.
 */
package com.dorrorel.activity.ui.discovery.enrolllist

import android.os.Bundle
import com.dorrorel.activity.ui.discovery.ApiService.PostApiService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class EnrollUsrListPresenter : BasePresenter<LoadMoreInteractor<EnrollUsrInfo>>() {

    /**
     * Ids that link start(REFRESH) and start(MORE) to the factories registered in
     * createRefreshRequest and createMoreRequest.
     */
    private val REFRESH = -1
    private val MORE = -2
    /**
     * Page size sent with every request, and also the step by which offset grows after each
     * success.
     */
    private val limit = 50

    /**
     * Offset of the next page. For example, load sets it to 0, the first success makes it 50, and
     * a later more asks for 50 and then moves it to 100.
     */
    private var offset = 0
    private var mId: Long = 0
    private var mService: PostApiService = RetrofitManager.retrofit.create(PostApiService::class.java)

    /**
     * Both requests are registered here, so load and more work only after the presenter has been
     * created.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState);
        createRefreshRequest()
        createMoreRequest()
    }

    fun load(id: Long) {
        mId = id
        // The factory reads offset when it builds the call, so resetting it before start makes a
        // refresh always ask for the first row.
        offset = 0
        start(REFRESH)
    }

    fun more() {
        start(MORE)
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<EnrollUsrInfo>> {
            override fun create(): Observable<EnrollUsrInfo> {
                return mService.getEnrollUsrInfoList(mId.toInt(), offset, limit)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, object : BiConsumer<LoadMoreInteractor<EnrollUsrInfo>, EnrollUsrInfo> {
            override fun accept(interactor: LoadMoreInteractor<EnrollUsrInfo>, t: EnrollUsrInfo?) {
                // Offset grows by limit even when the body is null and whatever number of rows
                // came back.
                offset += limit
                // hasMore from the response is passed to the view along with the data.
                t?.let { interactor.onRefreshSuccess(it, it.hasMore()) }
            }
        }, RefreshRequestErrorConsumer)
    }

    private fun createMoreRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<EnrollUsrInfo>> {
            override fun create(): Observable<EnrollUsrInfo> {
                return mService.getEnrollUsrInfoList(mId.toInt(), offset, limit)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, object : BiConsumer<LoadMoreInteractor<EnrollUsrInfo>, EnrollUsrInfo> {
            override fun accept(interactor: LoadMoreInteractor<EnrollUsrInfo>, t: EnrollUsrInfo?) {
                // This is the same step as in refresh, so each successful more call moves forward
                // 50 rows.
                offset += limit
                t?.let { interactor.onMoreSuccess(it, it.hasMore()) }
            }
        }, MoreRequestErrorConsumer)
    }

}
