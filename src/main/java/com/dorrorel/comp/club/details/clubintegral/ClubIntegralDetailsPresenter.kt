/*
 * Loads a club's score records page by page from ClubApiService and flattens them into date
 * headers and score items for ClubIntegralDetailsInteractor. onCreate registers two restartable
 * requests, MEMBER for the first page and MORE for later pages. Both read the shared paging fields
 * when they start. Their success callbacks advance offset, lastId and lastDateTime, so load has to
 * reset those fields, and each later page depends on the one before it.
 */
package com.dorrorel.comp.club.details.clubintegral

import android.os.Bundle

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubintegral.entity.ClubIntegralDetailsResp
import com.dorrorel.comp.club.details.clubintegral.entity.DateItem
import com.dorrorel.comp.club.details.clubintegral.entity.IntegralBaseData
import com.dorrorel.comp.club.details.clubintegral.entity.IntegralItem
import com.dorrorel.comp.club.details.clubintegral.entity.MonthIntegralItem
import com.dorrorel.comp.club.details.clubtask.ClubIntegralDetailsInteractor
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class ClubIntegralDetailsPresenter : BasePresenter<ClubIntegralDetailsInteractor>() {

    /**
     * Restartable ids passed to produce and start. Each one names one of the two requests built in
     * createRequest.
     */
    private val MEMBER = 1
    private val MORE = -2

    private var mService: ClubApiService = RetrofitManager.retrofit.create(ClubApiService::class.java)

    //分页加载参数
    private var offset: Int = 0
    private var limit: Int = 50
    private var clubId: Int = 0
    private var lastId: Int = 0
    private var lastDateTime: String = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The requests must be registered here before load or more calls start.
        createRequest()
    }

    fun setParam(clubId: Int) {
        this.clubId = clubId
    }

    /**
     * 刷新
     */
    fun load() {
        offset = 0
        limit = 50
        lastId = 0
        lastDateTime = ""
        // The reset matters because the request factory reads these fields each time it runs, so a
        // refresh always starts from the first page with a fresh cursor.
        start(MEMBER)
    }

    /**
     * 加更多
     */
    fun more() {
        start(MORE)
    }

    /**
     * 创建请求
     */
    fun createRequest() {
        produce(MEMBER,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubIntegralDetailsResp>> {
                    mService.getScoreList(clubId, offset, limit, lastId)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<ClubIntegralDetailsInteractor, ClubIntegralDetailsResp> { interactor, thread ->
                    offset = limit
                    // After a refresh, offset = limit makes the next request for more start at 50.
                    // A null list is reported through onRefreshFailure with the empty-text
                    // resource instead of as a success.
                    thread.list?.let {
                        val list = buildData(thread?.list)
                        val hasMoreData = thread.hasMore
                        interactor.onRefreshSuccess(list, hasMoreData)
                    } ?: interactor
                            .onRefreshFailure(
                                    sGetApplicationContext()
                                            .getString(R.string.account_text_empty)
                            )
                },
                BiConsumer<ClubIntegralDetailsInteractor, Throwable> { interactor, thread ->
                    interactor.onRefreshFailure(
                            sGetApplicationContext()
                                    .getString(R.string.club_text_net_error)
                    )
                })

        produce(MORE,
                Strategy.DELIVER_ONLY_ONCE,
                Factory<Observable<ClubIntegralDetailsResp>> {
                    mService.getScoreList(clubId, offset, limit, lastId)
                            .map(ResultFunc())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<ClubIntegralDetailsInteractor, ClubIntegralDetailsResp> { interactor, thread ->
                    offset += limit
                    // Each success for more first adds limit to offset, so successive requests use
                    // offsets 50, 100 and 150. A null list becomes an empty list through
                    // buildData.
                    val list = buildData(thread?.list)
                    val hasMoreData = thread.hasMore
                    interactor.onMoreSuccess(list, hasMoreData)
                },
                BiConsumer<ClubIntegralDetailsInteractor, Throwable> { interactor, thread ->
                    interactor.onMoreFailure(sGetApplicationContext().getString(R.string.club_text_net_error))
                })
    }

    /**
     * Builds one page of rows and updates the cursor that the next request uses.
     */
    private fun buildData(list: List<MonthIntegralItem>?): ArrayList<IntegralBaseData> {
        val dataList: ArrayList<IntegralBaseData> = ArrayList()

        list?.forEach {
            // lastDateTime only changes after the loop, so a header with view type 11 is added for
            // every month whose date differs from the end of the previous page. A page that begins
            // with the month that closed the last page continues under its existing header.
            if (lastDateTime != it.dateTime) {
                dataList.add(DateItem(it.day, it.moth, it.year).apply { setViewType(11) })
            }
            it?.scoreInfo?.forEachIndexed { index, integralItem ->
                it.scoreInfo[index].lastDateTime = it.dateTime
                it.scoreInfo[index].setViewType(12)
                dataList.add(it.scoreInfo[index])
            }
        }
        if (dataList.isNotEmpty()) {
            // The last row's date and, when that row is a score item, its id become the cursor for
            // the next request. An empty page leaves both unchanged.
            lastDateTime = dataList[dataList.size - 1].lastDateTime
            if (dataList[dataList.size - 1] is IntegralItem) {
                lastId = (dataList[dataList.size - 1] as IntegralItem).id
            }
        }
        return dataList
    }

}
