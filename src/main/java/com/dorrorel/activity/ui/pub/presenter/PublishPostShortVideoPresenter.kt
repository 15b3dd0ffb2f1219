/*
 * Pages one user's short videos into a load-more list. onCreate registers a refresh request and a
 * more request. startRefresh clears the paging and duplicate state and then starts the refresh
 * request, while startMore starts the next page. Both requests send the current offset, limit,
 * last id and user id to the same service call, and both pass the result through one shared
 * duplicate filter. Work runs on the IO scheduler and results are delivered on the main thread.
 * Each success stores the returned last id and advances the offset, so every page depends on the
 * page before it.
 */
package com.dorrorel.activity.ui.pub.presenter

import android.os.Bundle

import com.dorrorel.activity.ui.user.homepage.HomePageService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.ShortVideo
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class PublishPostShortVideoPresenter: BasePresenter<LoadMoreInteractor<ShortVideo>>() {
    private val mService: HomePageService = RetrofitManager.retrofit.create(HomePageService::class.java)
    /**
     * Restartable ids given to produce in makeRequest and to start; start only works with an id
     * that has been registered there.
     */
    private val REFRESH: Int = -2
    private val MORE: Int = -3
    /**
     * Moves forward by mLimit after each successful page (0, then 20, then 40) and goes back to 0
     * only in startRefresh.
     */
    private var mOffset = 0
    private var mLimit = 20
    /**
     * The last id from the most recent response, sent with the next request.
     */
    private var mLastId = 0
    private var mUid = 0
    /**
     * One instance is shared by both requests, so duplicates are tracked across pages until
     * startRefresh resets it.
     */
    private val mFunc = RemoveDuplicateFunc()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        makeRequest()
    }

    fun startRefresh(interactor: LoadMoreInteractor<ShortVideo>?, userId: Int){
        interactor?.onRefreshStart()
        // Clears the items seen on earlier pages, so the new first page is not filtered against
        // them.
        mFunc.reset()
        mOffset = 0
        // Set before start, because the factory reads mUid each time the request is created.
        mUid = userId
        start(REFRESH)
    }

    fun startMore(interactor: LoadMoreInteractor<ShortVideo>?){
        interactor?.onMoreStart()
        start(MORE)
    }

    /**
     * Must run before any start, which is why onCreate calls it; after this the factories only run
     * when start is called with their id.
     */
    private fun makeRequest(){
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ShortVideo>> {
                    override fun create(): Observable<ShortVideo> {
                        return mService.getSVideoByUid(mOffset, mLimit, mLastId, mUid, false)
                                .map(mFunc)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<LoadMoreInteractor<ShortVideo>, ShortVideo> {
                    override fun accept(interactor: LoadMoreInteractor<ShortVideo>, t: ShortVideo) {
                        if (t != null) {
                            mLastId = t.lastId
                            // Goes up by the full limit even if the duplicate filter removed items
                            // from this page.
                            mOffset += mLimit
                            // A hasMore value of exactly 1 means more pages exist; any other value
                            // tells the list there is nothing further.
                            interactor.onRefreshSuccess(t, t.hasMore == 1)
                        }
                    }
                },
                PublishShortVideoRefreshError
        )
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                object : Factory<Observable<ShortVideo>> {
                    override fun create(): Observable<ShortVideo> {
                        return mService.getSVideoByUid(mOffset, mLimit, mLastId, mUid, false)
                                .map(mFunc)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                    }
                },
                object : BiConsumer<LoadMoreInteractor<ShortVideo>, ShortVideo> {
                    override fun accept(interactor: LoadMoreInteractor<ShortVideo>, t: ShortVideo) {
                        mLastId = t.lastId
                        mOffset += mLimit
                        interactor.onMoreSuccess(t, t.hasMore == 1)
                    }
                },
                PublishShortVideoMoreError)
    }

    /**
     * Mapping step used by both requests. It hands the response's list to the util and returns the
     * same response object.
     */
    inner class RemoveDuplicateFunc: ResultFunc<ShortVideo>(){
        private val mRemoveDuplicateUtil = RemoveDuplicateUtil()

        override fun process(t: ShortVideo): ShortVideo {
            mRemoveDuplicateUtil.removeDuplicateObjects(t.list)
            return t
        }

        /**
         * Called only from startRefresh.
         */
        fun reset(){
            mRemoveDuplicateUtil.reset()
        }
    }
}
