/*
 * Builds a paged car-history list by first reading local history rows, newest first and capped at
 * mTotal, from the DAO session, then asking HistoryService for each page of details built from
 * those rows. onCreate must run first: it loads the saved cutoff time and registers four
 * producers, keyed by QUERY_ALL, QUERY, MORE and DELETE, which the public methods trigger through
 * start. QUERY_ALL fills mDatas and chains into QUERY, while MORE reuses mDatas with the next page
 * index tracked in mPageNumber. Deletion only flags rows in the database.
 */
package com.dorrorel.activity.ui.user

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.service.HistoryService
import com.dorrorel.activity.ui.user.util.getHistoryRequestData
import com.dorrorel.activity.ui.user.util.getTotalPage
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CarHistoryDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarHistory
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
import retrofit2.Retrofit

class HistoryCarPresenter : BasePresenter<HistoryInteractor<History>>() {

    private val mDaoSession: DaoSession
    private val mService: HistoryService

    /**
     * Every producer below wraps its source with this, so each database read or service call goes
     * through subscribeOnIO and then observeOnMainThread before reaching the interactor callbacks.
     */
    private fun <T: Any> Observable<T>.toMain(): Observable<T> = this.subscribeOnIO().observeOnMainThread()

    private val REQUEST_TITLE_TYPE = 3
    private val SP_KEY_TIME = "history_car_series_sp_key_time"
    /**
     * The literal holds no "B", so this evaluates to 100; it caps how many local rows one load
     * keeps.
     */
    private val mTotal = if ("11.1.4".contains("B")) 50 else 100
    private val mPageSize = 20
    /**
     * Index of the last page delivered; QUERY resets it to 0 and each MORE success bumps it.
     */
    private var mPageNumber = 0
    private var mTotalPage = 0
    /**
     * Local rows from the last QUERY_ALL; every page request is built from this list, and start
     * clears it before reloading.
     */
    private val mDatas = ArrayList<CarHistory>()
    private val mDeleteDatas = ArrayList<Long>()
    /**
     * Read once in onCreate, so a cutoff that queryAll later writes under SP_KEY_TIME only takes
     * effect when a new presenter is created.
     */
    private var mLastSelectTime = 0L


    private val QUERY_ALL = 1
    private val QUERY = 2
    private val MORE = 3
    private val DELETE = 4

    /**
     * Opens the writable database and the service up front, so both exist before onCreate
     * registers producers that use them.
     */
    init {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDb
        mDaoSession = DaoMaster(db).newSession()
        val retrofit = sGetConfiguration<Retrofit>("retrofit")
        mService = retrofit.create(HistoryService::class.java)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        mLastSelectTime = SharePreferenceUtil.getLongValue(sGetApplicationContext(), SP_KEY_TIME, 0)
        createRequest()
    }

    fun start(interactor: HistoryInteractor<History>) {
        // Clearing first keeps a reload from appending onto the previous run's rows, since
        // QUERY_ALL adds with addAll.
        mDatas.clear()
        interactor.loadHistoryStart()
        start(QUERY_ALL)
    }

    fun more(interactor: HistoryInteractor<History>) {
        interactor.loadMoreStart()
        start(MORE)
    }

    fun deleteHistory(datas: List<Long>) {
        mDeleteDatas.clear()
        mDeleteDatas.addAll(datas)
        start(DELETE)
    }

    private fun createRequest() {
        produce(QUERY_ALL, Strategy.DELIVER_ONLY_ONCE, {
                queryAll().toMain()
            }, { interactor: HistoryInteractor<History>, list: List<CarHistory> ->
                if (!list.isEmpty()) {
                    mDatas.addAll(list)
                    // The first page request starts only once mDatas holds rows; an empty local
                    // result ends at loadHistoryEmpty instead.
                    start(QUERY)
                } else {
                    interactor.loadHistoryEmpty()
                }
            }, { interactor, _: Throwable ->
                interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
            })


        produce(QUERY, Strategy.DELIVER_ONLY_ONCE, {
            mService.loadHistory(getHistoryRequestData(mDatas, 0, mPageSize),
                    REQUEST_TITLE_TYPE).toMain().convert()
        }, { interactor: HistoryInteractor<History>, t: History ->
            interactor.loadHistorySuccess(t, 1 < mTotalPage)
            // hasMore was already computed as 1 < mTotalPage, e.g. true for 3 pages; resetting to
            // 0 afterwards lets MORE ask for page 1 next.
            mPageNumber = 0
        }, { interactor, _: Throwable ->
            interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))

        })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE, {
            // Asks for the page after the last delivered one; the counter advances only on
            // success, so a failed MORE asks for the same page again.
            mService.loadHistory(getHistoryRequestData(mDatas, mPageNumber + 1, mPageSize),
                    REQUEST_TITLE_TYPE).toMain().convert()
        }, { interactor: HistoryInteractor<History>, t: History ->
            mPageNumber++
            interactor.loadMoreSuccess(t, mPageNumber + 1 < mTotalPage)
        }, { interactor, _: Throwable ->
            interactor.loadMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })

        // Only the count of flagged rows is emitted; mDatas is not pruned, so deleted ids stay in
        // page requests until start reloads.
        produce(DELETE, Strategy.DELIVER_ONLY_ONCE, {
                delete().toMain()
            }, { interactor: HistoryInteractor<History>, i: Int ->
                interactor.deleteSuccess()
            }, { _, _: Throwable, ->

            }
        )
    }

    private fun queryAll(): Observable<List<CarHistory>> = Observable.create { e ->
        if (mLastSelectTime > 0) {
            // With a saved cutoff, only non-deleted rows at or after it are read, newest first.
            mDaoSession?.carHistoryDao
                ?.queryBuilder()
                ?.where(CarHistoryDao.Properties.Millis.ge(mLastSelectTime))
                ?.where(CarHistoryDao.Properties.IsDelete.eq(false))
                ?.orderDesc(CarHistoryDao.Properties.Millis)
                ?.build()
                ?.list()?.let { historyList ->
                val removeDuplicates = ArrayList<CarHistory>()
                // Keeps the newest mTotal rows, e.g. 130 matches become 100.
                if (historyList.size > mTotal) {
                    removeDuplicates.addAll(historyList.subList(0, mTotal))
                } else {
                    removeDuplicates.addAll(historyList)
                }
                if (removeDuplicates.isNotEmpty()) {
                    // The list is newest first, so the last kept row is the oldest; its time
                    // becomes the next cutoff.
                    val time = removeDuplicates[removeDuplicates.size - 1].millis
                    SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, time)
                }
                mTotalPage = getTotalPage(removeDuplicates.size, mPageSize)
                e.onNext(removeDuplicates)
                e.onComplete()
            }
        } else {
            // Without a cutoff, the limit is applied before deleted rows are filtered out, so
            // fewer than mTotal can come back, e.g. 100 read with 7 flagged yields 93.
            mDaoSession?.carHistoryDao
                ?.queryBuilder()
                ?.orderDesc(CarHistoryDao.Properties.Millis)
                ?.limit(mTotal)
                ?.build()
                ?.list()?.let { historyList ->
                val resultList = ArrayList<CarHistory>()
                historyList.forEach {
                    if (false == it.isDelete) {
                        resultList.add(it)
                    }
                }
                // The cutoff is saved only when the raw read hit the limit, using the oldest row
                // read even if that row is flagged deleted.
                if (historyList.size >= mTotal) {
                    val time = historyList[historyList.size - 1].millis
                    SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, time)
                }
                mTotalPage = getTotalPage(resultList.size, mPageSize)
                e.onNext(resultList)
                e.onComplete()
            }
        }
    }

    /**
     * Loads the rows named in mDeleteDatas, flags each one and writes them all back in one
     * transaction through updateInTx, then emits how many ids matched.
     */
    private fun delete(): Observable<Int> = Observable.create { e ->
        mDaoSession?.carHistoryDao
                ?.queryBuilder()
                ?.where(CarHistoryDao.Properties.Id.`in`(mDeleteDatas))
                ?.build()
                ?.list()?.let { it ->
            it.forEach {
                // soft delete: the row is only flagged, not removed
                it.isDelete = true
            }
            mDaoSession?.carHistoryDao?.updateInTx(it)
            e.onNext(it.size)
            e.onComplete()
        }
    }
}
