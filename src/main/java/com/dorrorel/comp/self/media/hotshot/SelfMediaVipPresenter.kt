/*
 * Loads the hot-author list one page at a time and sends follow or unfollow requests, then
 * delivers each result to the attached view. createRequest runs once from onCreate and registers
 * four requests under the ids CACHE, REFRESH, MORE and FOLLOW. load, next and follow set the
 * fields those factories read and then start the matching id. page, classId and the follow fields
 * are read when a request is created, so they must be set before start. The fragment reads
 * firstReq and isCacheSuccess to choose its status views.
 */
package com.dorrorel.comp.self.media.hotshot

import android.os.Bundle

import com.dorrorel.comp.self.media.data.SelfMediaHotShot
import com.dorrorel.comp.self.media.service.SelfMediaService
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SelfMediaVipPresenter : BasePresenter<ISelfMediaHotShotInteractor<SelfMediaHotShot>>() {

    private val CACHE = -1
    private val REFRESH = -2
    private val MORE = -3
    private val FOLLOW = -4
    private var page = 1
    var classId: Int = 0
    var isLoadMore: Boolean = false
    var isCacheSuccess: Boolean = false
    var mService: SelfMediaService = RetrofitManager.getRetrofit().create(SelfMediaService::class.java)
    private var mAction: Int = 0
    private var mUid: Long = 0
    private var mPosition: Int = 0
    var firstReq: Boolean = true

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    /**
     * Stops MORE and resets to page 1. cache true starts CACHE, which passes true as the service's
     * third argument, and false starts REFRESH.
     */
    fun load(cache: Boolean) {
        stop(MORE)
        isLoadMore = false
        page = 1
        start(if (cache) CACHE else REFRESH)
    }

    /**
     * Requests the current page number, which a REFRESH or MORE success has already advanced. For
     * example, after load(false) succeeds page is 2, so next() fetches page 2.
     */
    fun next() {
        isLoadMore = true
        start(MORE)
    }

    fun cancelAll() {
        stop(REFRESH)
        stop(MORE)
    }

    /**
     * The fragment passes 1 to follow and 2 after the unfollow confirmation. Only one set of
     * parameters is held, and the callbacks report mPosition as it stands when they fire.
     */
    fun follow(action: Int, uid: Long, position: Int) {
        mAction = action
        mUid = uid
        mPosition = position
        start(FOLLOW)
    }

    private fun createRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SelfMediaHotShot>> {
            override fun create(): Observable<SelfMediaHotShot> {
                return mService
                        .getHotShotInfo(page, classId, false)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { selfMediaHotShotBiConsumer, selfMediaHotShot ->
            firstReq = false
            // page advances only on success, so a failed refresh leaves it at 1.
            page++
            if (selfMediaHotShot != null) {
                // A fresh result stops the CACHE request, so a later cached page is not shown over
                // the new data.
                stop(CACHE)
                selfMediaHotShotBiConsumer.onRefreshSuccess(selfMediaHotShot, selfMediaHotShot.isFinal())
            }
        }, BiConsumer { selfMediaHotShotBiConsumer, selfMediaHotShotThrowable ->
            selfMediaHotShotBiConsumer.onRefreshFailure(selfMediaHotShotThrowable.message ?: "")
        })

        // Cache failures have an empty handler and show nothing, so only REFRESH can report a load
        // error. A cache hit does not advance page.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SelfMediaHotShot>> {
            override fun create(): Observable<SelfMediaHotShot> {
                return mService
                        .getHotShotInfo(page, classId, true)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { selfMediaHotShotBiConsumer, selfMediaHotShot ->
            if (selfMediaHotShot != null) {
                firstReq = false
                isCacheSuccess = true
                selfMediaHotShotBiConsumer.onCacheSuccess(selfMediaHotShot, selfMediaHotShot.isFinal())
            }
        }, BiConsumer { _, _ -> })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<SelfMediaHotShot>> {
            override fun create(): Observable<SelfMediaHotShot> {
                return mService
                        .getHotShotInfo(page, classId, false)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { selfMediaHotShotBiConsumer, selfMediaHotShot ->
            page++
            isLoadMore = false
            // page advances even when the body is null, and isLoadMore is cleared on both
            // outcomes.
            if (selfMediaHotShot != null) {
                selfMediaHotShotBiConsumer.onMoreSuccess(selfMediaHotShot, selfMediaHotShot.isFinal())
            }
        }, BiConsumer { selfMediaHotShotBiConsumer, selfMediaHotShotThrowable ->
            isLoadMore = false
            selfMediaHotShotBiConsumer.onMoreFailure(selfMediaHotShotThrowable.message ?: "")
        })

        // mAction and mUid are read when the request is created, which is why follow stores them
        // before start(FOLLOW).
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<FollowResponse>> {
            override fun create(): Observable<FollowResponse> {
                return mService.setFollow(mAction, mUid)
                        .map(ResultFunc())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }, BiConsumer { selfMediaHotShotBiConsumer, selfMediaHotShotFollowResponse -> selfMediaHotShotBiConsumer.onFollowSuccess(mPosition, selfMediaHotShotFollowResponse) },
                BiConsumer { selfMediaHotShotBiConsumer, _ -> selfMediaHotShotBiConsumer.onFollowFailed(mPosition) }
        )
    }

}
