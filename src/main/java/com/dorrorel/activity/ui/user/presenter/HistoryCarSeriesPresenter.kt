/*
 * Loads car-series browsing history: rows are read from a local database, then sent page by page
 * to a remote history service, and the results go to a HistoryInteractor. onCreate reads the saved
 * time mark and registers four requests by id, which start, more and deleteHistory then run. The
 * success of the local query chains into the first remote page, and more fetches each page after
 * it. Local rows kept in mDatas are the source for every remote page, while mPageNumber and
 * mTotalPage track paging. deleteHistory marks rows with a deleted flag rather than removing them.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.service.HistoryService
import com.dorrorel.activity.ui.user.util.getHistoryRequestData
import com.dorrorel.activity.ui.user.util.getTotalPage
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CarSeriesHistoryDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarSeriesHistory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.History
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiConsumer

import retrofit2.Retrofit

class HistoryCarSeriesPresenter : BasePresenter<HistoryInteractor<History>>() {
    private val mDaoSession: DaoSession
    private val mService: HistoryService
    private val REQUEST_TITLE_TYPE: Int
    private val SP_KEY_TIME: String
    /**
     * Millis mark loaded from preferences only in onCreate; queryAll writes a new mark to
     * preferences but not to this field, so a new mark applies from the next onCreate.
     */
    private var mLastSelectTime = 0L
    /**
     * Cap on the number of local rows read per query.
     */
    private val mTotal: Int
    private val mPageSize: Int
    /**
     * Local rows gathered by the local query; each remote page request is built from this list by
     * page index and page size.
     */
    private val mDatas: MutableList<CarSeriesHistory>
    /**
     * Row ids for the next DELETE run; delete() reads this list when subscribed, so it must be
     * filled before start(DELETE).
     */
    private val mDeleteDatas: MutableList<Long>
    /**
     * Index of the last delivered remote page, reset to 0 by QUERY and advanced by MORE on
     * success.
     */
    private var mPageNumber: Int = 0
    private var mTotalPage: Int = 0

    /**
     * Request ids passed to produce and start; each names one request registered in createRequest.
     */
    private val QUERY_ALL: Int
    private val QUERY: Int
    private val MORE: Int
    private val DELETE: Int

    init {
        val database = AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb
        mDaoSession = DaoMaster(database).newSession()
        mService = (sGetConfiguration("retrofit") as Retrofit).create(HistoryService::class.java)
        REQUEST_TITLE_TYPE = 3
        SP_KEY_TIME = "history_car_series_sp_key_time"
        mTotal = if ("11.1.4".contains("B")) 50 else 100
        mPageSize = 20
        mDatas = ArrayList()
        mDeleteDatas = ArrayList()

        QUERY_ALL = 1
        QUERY = 2
        MORE = 3
        DELETE = 4
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Read before createRequest so queryAll sees the stored mark; 0 means no mark is saved and
        // selects the unfiltered query.
        mLastSelectTime = SharePreferenceUtil.getLongValue(sGetApplicationContext(), SP_KEY_TIME, 0L)
        createRequest()
    }

    fun start(interactor: HistoryInteractor<History>) {
        // Cleared so a repeated start does not append the same local rows twice.
        mDatas.clear()
        interactor.loadHistoryStart()
        start(QUERY_ALL)
    }


    fun more(interactor: HistoryInteractor<History>) {
        interactor.loadMoreStart()
        start(MORE)
    }

    fun deleteHistory(datas: List<Long>) {
        // The ids are copied, so later changes to the caller's list do not alter the pending
        // delete.
        mDeleteDatas.run {
            clear()
            addAll(datas)
        }
        start(DELETE)
    }

    private fun createRequest() {
        // A non-empty local result is stored and chained straight into the first remote page; an
        // empty one reports empty history without a network call.
        produce(QUERY_ALL, Strategy.DELIVER_ONLY_ONCE, {
            queryAll()
                .subscribeOnIO()
                .observeOnMainThread()
        }, BiConsumer { interactor: HistoryInteractor<History>, list: List<CarSeriesHistory> ->
            if (list.isNotEmpty()) {
                mDatas.addAll(list)
                start(QUERY)
            } else {
                interactor.loadHistoryEmpty()
            }
        }, BiConsumer { interactor, _ ->
            interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        produce(QUERY, Strategy.DELIVER_ONLY_ONCE, {
            mService.loadHistory(getHistoryRequestData(mDatas, 0, mPageSize), REQUEST_TITLE_TYPE)
                .subscribeOnIO()
                .observeOnMainThread()
                .convert()
        }, BiConsumer { interactor: HistoryInteractor<History>, history: History ->
            interactor.loadHistorySuccess(history, 1 < mTotalPage)
            // Page 0 was just delivered, so the flag checks for a page 1, which the next MORE asks
            // for.
            mPageNumber = 0
        }) { interactor: HistoryInteractor<History>, _ ->
            interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, {
            // Asks for the page after mPageNumber; the index moves only on success, so a failed
            // more asks for the same page again.
            mService.loadHistory(getHistoryRequestData(mDatas, mPageNumber + 1, mPageSize), REQUEST_TITLE_TYPE)
                .subscribeOnIO()
                .observeOnMainThread()
                .convert()
        }, BiConsumer { interactor: HistoryInteractor<History>, history: History ->
            mPageNumber += 1
            // More pages remain while the next index is below mTotalPage: with 3 pages, the first
            // more sets mPageNumber to 1 and reports 2 < 3 true, and the second sets 2 and reports
            // 3 < 3 false.
            interactor.loadMoreSuccess(history, mPageNumber + 1 < mTotalPage)
        }) { interactor, _ ->
            interactor.loadMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        }

        produce(DELETE, Strategy.DELIVER_ONLY_ONCE, {
            // Soft delete; the success consumer only notifies the interactor, and rows already in
            // mDatas are left in place.
            delete()
                .subscribeOnIO()
                .observeOnMainThread()
        }, BiConsumer { interactor: HistoryInteractor<History>, _ ->
            interactor.deleteSuccess()
        }, BiConsumer { _, _ ->
        })
    }

    /**
     * Both branches emit newest-first lists of rows not flagged deleted, capped at mTotal, and set
     * mTotalPage from the emitted size before emitting, so the paging flags of QUERY and MORE use
     * it.
     */
    private fun queryAll(): Observable<List<CarSeriesHistory>> {
        return Observable.create { e: ObservableEmitter<List<CarSeriesHistory>> ->
            if (mLastSelectTime > 0) {
                // With a mark set, only rows at or after the mark are read, and deleted rows are
                // excluded in the query itself.
                val list = mDaoSession
                        ?.carSeriesHistoryDao
                        ?.queryBuilder()
                        ?.where(CarSeriesHistoryDao.Properties.Millis.ge(mLastSelectTime))
                        ?.where(CarSeriesHistoryDao.Properties.IsDelete.eq(false))
                        ?.orderDesc(CarSeriesHistoryDao.Properties.Millis)
                        ?.build()
                        ?.list()
                if (list != null) {
                    val datas = ArrayList<CarSeriesHistory>()
                    // Trimmed to mTotal in memory, since this query has no limit.
                    if (list.size > mTotal) {
                        datas.addAll(list.subList(0, mTotal))
                    } else {
                        datas.addAll(list)
                    }
                    if (datas.isNotEmpty()) {
                        // The last entry is the oldest kept row, so its time becomes the mark for
                        // later loads.
                        SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, datas[datas.size - 1].millis)
                    }
                    mTotalPage = getTotalPage(datas.size, mPageSize)
                    e.onNext(datas)
                    e.onComplete()
                }
            } else {
                // With no mark, the newest mTotal rows are taken including deleted ones and then
                // filtered in memory, so fewer than mTotal rows can be returned.
                val list = mDaoSession
                        ?.carSeriesHistoryDao
                        ?.queryBuilder()
                        ?.orderDesc(CarSeriesHistoryDao.Properties.Millis)
                        ?.limit(mTotal)
                        ?.build()
                        ?.list()
                if (list != null) {
                    val result = ArrayList<CarSeriesHistory>().apply {
                        list.forEach {
                            if (it.isDelete == false) {
                                add(it)
                            }
                        }
                    }

                    // A mark is saved only when the limit was hit: with mTotal 100 and 100 rows
                    // read, the oldest row's millis is stored; with 60 rows nothing is stored, and
                    // the next session takes this branch again.
                    if (list.size >= mTotal) {
                        SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, list[list.size - 1].millis)
                    }
                    mTotalPage = getTotalPage(result.size, mPageSize)
                    e.onNext(result)
                    e.onComplete()
                }
            }
        }
    }

    private fun delete(): Observable<Int> {
        // Flags each row whose id is in mDeleteDatas and writes them all in one transaction, then
        // emits the number of rows matched, which is lower than the id count when some ids have no
        // row.
        return Observable.create { e ->
            val list = mDaoSession
                    ?.carSeriesHistoryDao
                    ?.queryBuilder()
                    ?.where(CarSeriesHistoryDao.Properties.Id.`in`(mDeleteDatas))
                    ?.build()
                    ?.list()
            if (list != null) {
                list.forEach {
                    it.isDelete = true
                }

                mDaoSession?.carSeriesHistoryDao?.updateInTx(list)
                e.onNext(list.size)
                e.onComplete()
            }
        }
    }
}
