/*
 * Presenter that loads a club's feed in pages, appends further pages, and pins or unpins posts,
 * passing each result to a ClubDynamicIteractor view. onCreate registers three requests under the
 * ids DYNAMIC, MORE and TOP, each using the DELIVER_ONLY_ONCE strategy. load, more and setTopLoad
 * first set shared fields (offset, limit, pin parameters) and then start the matching id. Each
 * factory reads those fields when it runs, not when it is registered. Every request runs on the io
 * scheduler and is observed on the main thread.
 */
package com.dorrorel.comp.club.details.clubdynamic

import android.os.Bundle
import android.text.TextUtils
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubdynamic.entity.ClubDynamicResp
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.Response
import com.dorrorel.holder.utils.convertPostType
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import nucleus5.presenter.Factory

class ClubDynamicPresenter : BasePresenter<ClubDynamicIteractor>() {
    private val DYNAMIC = 1
    private val MORE = 2
    private val TOP = 3
    private var clubId = 0
    var identityType = 0
    var isHaveFocus: Boolean = false
        private set
    private var mService: ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)
    private var offset = 0
    private var limit = 20

    private var mTopId: Long = 0
    private var mTopStatus: Int = 0
    private var mTopType: Int = 0
    private var mIndexItem: BaseFeedEntity? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    /**
     * Call this before load, because every factory reads clubId when its request starts.
     */
    fun setParam(clubId: Int, identityType: Int) {
        this.clubId = clubId
        this.identityType = identityType
    }

    /**
     * Refresh failure from the network reports club_text_net_error. An empty body is handled
     * separately below.
     */
    private fun createRequest() {
        produce(DYNAMIC, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubDynamicResp>> {
                    mService.getDynamicList(clubId, offset, limit)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { iteractor, resp ->
                    // the next page starts right after the first one
                    offset = limit
                    // A null list counts as a failed refresh and reports account_text_empty.
                    // offset has already been set to limit by this point.
                    if (resp.list != null) {
                        // isHaveFocus is only ever set true here, so it stays true until load
                        // resets it.
                        if (resp.announcementList != null && resp.announcementList.size > 0) {
                            isHaveFocus = true
                        }
                        convertPostType(resp.topList)
                        convertPostType(resp.list)
                        // buldListData puts the pinned posts in front of the page before it goes
                        // to the view.
                        iteractor.onRefreshSuccess(resp.announcementList, buldListData(resp.topList, resp.list), resp.hasMore)
                    } else {
                        iteractor.onRefreshFailure(sGetApplicationContext().getString(R.string.account_text_empty))
                    }

                },
                BiConsumer { iteractor, throwable -> iteractor.onRefreshFailure(sGetApplicationContext().getString(R.string.club_text_net_error)) })
        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubDynamicResp>> {
                    mService.getDynamicList(clubId, offset, limit)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { iteractor, resp ->
                    convertPostType(resp.list)
                    // After a refresh offset is 20, so the first more() requests 20 items from
                    // offset 20, and offset then becomes 40.
                    offset += limit
                    iteractor.onMoreSuccess(resp.list, resp.hasMore)
                },
                BiConsumer { iteractor, _ -> iteractor.onMoreFailure(sGetApplicationContext().getString(R.string.club_text_net_error)) })

        produce(TOP, Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<Response>> {
                    // mTopId, mTopType and mTopStatus are the values that setTopLoad stored just
                    // before starting this request.
                    mService.setTopStatus(clubId, mTopId, mTopType, mTopStatus)
                            .map(ResultFunc<Response>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer { iteractor, response ->
                    if (!TextUtils.isEmpty(response.errorMsg)) {
                        // A non-empty errorMsg is shown as an error even though the call itself
                        // succeeded.
                        iteractor.showError(response.errorMsg)
                    } else {
                        // The view hears of success only if an item was stored. It gets the new
                        // status so it can update that item.
                        mIndexItem?.let {
                            iteractor.showSetTopSuccess(it, mTopStatus)
                        }
                    }
                },
                BiConsumer { iteractor, _ -> iteractor.showError(sGetApplicationContext().getString(R.string.club_text_net_error)) })
    }

    /**
     * 构建listdata
     */
    private fun buldListData(topList: ArrayList<BaseFeedEntity>?, list: ArrayList<BaseFeedEntity>?): ArrayList<BaseFeedEntity>? {
        // If either list is null, nothing is merged and list is returned as it is, which may be
        // null.
        if (topList != null && list != null) {
            for (item in topList) {
                item.isClubTop = true
            }
            // This mutates list in place. For example, top [A] and list [B, C] give [A, B, C],
            // with A flagged as pinned.
            list.addAll(0, topList)
        }
        return list
    }

    /**
     * 刷新动态
     */
    fun load() {
        // Paging resets to the first page before the refresh, so a later more() continues from 20.
        offset = 0
        limit = 20
        isHaveFocus = false
        start(DYNAMIC)
    }

    /**
     * 加载更多数据
     */
    fun more() {
        start(MORE)
    }

    /**
     * 设置/取消置顶
     */
    fun setTopLoad(id: Long, type: Int, status: Int, index: BaseFeedEntity) {
        // Stored before start because the TOP factory and its success handler read these fields.
        mTopId = id
        mTopType = type
        mTopStatus = status
        mIndexItem = index
        start(TOP)
    }
}
