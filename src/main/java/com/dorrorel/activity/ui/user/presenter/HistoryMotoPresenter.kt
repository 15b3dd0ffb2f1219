/*
 * Loads motorcycle history for a user screen: local records are read from the database, then sent
 * to a remote service a page at a time, and results go to a HistoryInteractor. onCreate registers
 * four requests under integer ids with produce. start runs the local query, which on success
 * chains into the first remote page. more fetches later pages, and deleteHistory marks records as
 * deleted. mDatas, mPageNumber, mTotalPage and mDeleteDatas are shared between the calls and the
 * request factories, so they must be set before the matching request is started.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.service.HistoryService
import com.dorrorel.activity.ui.user.util.getHistoryRequestData
import com.dorrorel.activity.ui.user.util.getTotalPage
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.MotoHistoryDao
import com.dorrorel.comp.db.data.MotoHistory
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

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class HistoryMotoPresenter : BasePresenter<HistoryInteractor<History>>() {

    /**
     * Built in init from the writable database and used by both queryAll and delete.
     */
    private val mDaoSession: DaoSession
    private val mService: HistoryService

    /**
     * Index of the last remote page delivered; QUERY resets it to 0 and each MORE success advances
     * it by one.
     */
    private var mPageNumber: Int = 0
    private var mTotalPage: Int = 0

    private val REQUEST_TITLE_TYPE = 4
    /**
     * Read once in onCreate, so a time stored later by queryAll only takes effect the next time
     * the presenter is created.
     */
    private var mLastSelectTime: Long = 0
    private val SP_KEY_TIME = "history_moto_sp_key_time"

    init {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.writableDb
        mDaoSession = DaoMaster(db).newSession()
        mService = (sGetConfiguration("retrofit") as Retrofit).create(HistoryService::class.java)
    }

    // Versions whose name contains "B" keep a shorter history
    private val mTotal: Int = if ("11.1.4".contains("B")) 50 else 100
    private val mPageSize: Int = 20
    /**
     * Local records from the last full load, in newest-first order; each remote page request is
     * built from this list.
     */
    private val mDatas: MutableList<MotoHistory> = ArrayList()
    private val mDeleteDatas: MutableList<Long> = ArrayList()

    /**
     * Request ids passed to produce and start; each one maps to one registered factory and its
     * callbacks.
     */
    private val QUERY_ALL = 1
    private val QUERY = 2
    private val MORE = 3
    private val DELETE = 4

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        mLastSelectTime = SharePreferenceUtil.getLongValue(sGetApplicationContext(), SP_KEY_TIME, 0)

        createRequest()
    }

    fun start(interactor: HistoryInteractor<History>) {
        // Cleared first because the QUERY_ALL success handler appends to this list rather than
        // replacing it.
        mDatas.clear()

        interactor.loadHistoryStart()
        start(QUERY_ALL)
    }

    fun more(interactor: HistoryInteractor<History>) {
        interactor.loadMoreStart()
        start(MORE)
    }

    /**
     * Ids are copied before DELETE starts, because the delete factory reads mDeleteDatas when it
     * runs.
     */
    fun deleteHistory(datas: List<Long>) {
        mDeleteDatas.clear()
        mDeleteDatas.addAll(datas)

        start(DELETE)
    }

    private fun createRequest() {
        produce(QUERY_ALL, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    queryAll().subscribeOnIO().observeOnMainThread()
                },
                { i, result ->
                    if (!result.isEmpty()) {
                        mDatas.addAll(result)
                        // The remote request is chained only after mDatas and mTotalPage have been
                        // filled, so an empty local result never reaches the service.
                        start(QUERY)
                    } else {
                        i.loadHistoryEmpty()
                    }
                },
                { i, _ ->
                    i.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(QUERY, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Always asks for page 0 of mDatas, which is the first screen of results.
                    mService.loadHistory(getHistoryRequestData(mDatas, 0, mPageSize), REQUEST_TITLE_TYPE)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { i, result ->
                    i.loadHistorySuccess(result, 1 < mTotalPage)
                    mPageNumber = 0
                },
                { i, _ ->
                    i.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Requests the page after the last delivered one; mPageNumber itself only
                    // advances in the success callback.
                    mService.loadHistory(getHistoryRequestData(mDatas, mPageNumber + 1, mPageSize), REQUEST_TITLE_TYPE)
                            .subscribeOnIO()
                            .observeOnMainThread()
                            .convert()
                },
                { i, result ->
                    i.loadMoreSuccess(result, ++mPageNumber + 1 < mTotalPage)
                },
                { i, _ ->
                    i.loadMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(DELETE, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // The success handler ignores the returned count and only reports that the
                    // delete finished.
                    delete().subscribeOnIO().observeOnMainThread()
                },
                { i, result ->
                    i.deleteSuccess()
                },
                { i, _ -> })
    }

    // Loads the local history; the time of the oldest record kept is stored for the next query
    private fun queryAll(): Observable<MutableList<MotoHistory>> {
        return Observable.create { e ->
            if (mLastSelectTime > 0) {
                // Only records at or after the stored time and not marked deleted are read, newest
                // first.
                val qb = mDaoSession
                        ?.motoHistoryDao
                        ?.queryBuilder()
                        ?.where(MotoHistoryDao.Properties.Millis.ge(mLastSelectTime))
                        ?.where(MotoHistoryDao.Properties.IsDelete.eq(false))
                        ?.orderDesc(MotoHistoryDao.Properties.Millis)
                        ?.build()
                qb?.let {
                    val all = qb.list()
                    all?.let {
                        val datas: MutableList<MotoHistory> = ArrayList()
                        // Because of the newest-first order, truncating keeps the newest mTotal
                        // records.
                        if (all.size > mTotal) {
                            datas.addAll(all.subList(0, mTotal))
                        } else {
                            datas.addAll(all)
                        }

                        if (datas.isNotEmpty()) {
                            // The last element is the oldest kept record, since the list is
                            // ordered newest first.
                            SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, datas[datas.size - 1].millis)
                        }
                        mTotalPage = getTotalPage(datas.size, mPageSize)

                        e.onNext(datas)
                        e.onComplete()
                    }
                }
            } else {
                // With no stored time, the newest mTotal rows are read, including rows marked
                // deleted.
                val qb = mDaoSession
                        ?.motoHistoryDao
                        ?.queryBuilder()
                        ?.orderDesc(MotoHistoryDao.Properties.Millis)
                        ?.limit(mTotal)
                        ?.build()
                qb?.let {
                    val all = qb.list()
                    all?.let {
                        val datas: MutableList<MotoHistory> = ArrayList()
                        // Deleted rows are dropped after the limit, so fewer than mTotal records
                        // can be returned even when more exist.
                        for (data in all) {
                            if (data.isDelete == false) {
                                datas.add(data)
                            }
                        }

                        // A time is stored only when the limit was filled, meaning older rows may
                        // have been left out.
                        if (all.size >= mTotal) {
                            SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, all[all.size - 1].millis)
                        }
                        mTotalPage = getTotalPage(datas.size, mPageSize)

                        e.onNext(datas)
                        e.onComplete()
                    }
                }
            }

        }
    }

    /**
     * Performs a soft delete: rows stay in the table with isDelete set, which the queries in
     * queryAll filter out.
     */
    private fun delete(): Observable<Int> {
        return Observable.create { e ->
            val qb = mDaoSession
                    ?.motoHistoryDao
                    ?.queryBuilder()
                    ?.where(MotoHistoryDao.Properties.Id.`in`(mDeleteDatas))
                    ?.build()
            qb?.let {
                val all = qb.list()
                all?.let {
                    for (t in all) {
                        t.isDelete = true
                    }
                    // updateInTx writes all changed rows in one transaction; the emitted value is
                    // the number of rows matched.
                    mDaoSession?.motoHistoryDao?.updateInTx(all)

                    e.onNext(all.size)
                    e.onComplete()
                }
            }
        }
    }
}
