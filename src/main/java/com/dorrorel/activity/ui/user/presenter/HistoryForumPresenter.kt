/*
 * Loads the user's forum browsing history in two stages: first a local database read of
 * CommonForum records, then paged server requests built from those records. It also soft-deletes
 * records by forum id. The public calls start, more and deleteHistory only fire one of four
 * request ids, and createRequest registers those ids during onCreate, so onCreate must run first.
 * QUERY_ALL fills mDatas and sets mTotalPage on an IO thread, then chains into QUERY for page 0,
 * and MORE walks later pages with mPageNumber. Results and failures reach the HistoryInteractor on
 * the main thread.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.service.HistoryService
import com.dorrorel.activity.ui.user.util.getHistoryRequestData
import com.dorrorel.activity.ui.user.util.getTotalPage
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CommonForumDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CommonForum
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
import io.reactivex.functions.BiConsumer
import nucleus5.presenter.Factory
import retrofit2.Retrofit

class HistoryForumPresenter : BasePresenter<HistoryInteractor<History>>() {
    private val mDaoSession: DaoSession
    private val mService: HistoryService
    private val SP_KEY_TIME = "history_forum_sp_key_time"
    /**
     * Caps how many local records one load keeps, and mPageSize splits that list into server
     * pages.
     */
    private val mTotal: Int
    private val mPageSize: Int
    private var mPageNumber: Int = 0
    private var mTotalPage: Int = 0
    /**
     * Oldest visit time saved by an earlier load; when it is empty, queryAll takes the newest
     * records with no time filter.
     */
    private var mLastSelectTime: String = ""
    /**
     * Local records whose contents make up every QUERY and MORE request; QUERY_ALL appends to it.
     */
    private val mDatas = ArrayList<CommonForum>()
    /**
     * Forum ids for the next DELETE, copied in because the request factory reads this field when
     * it runs, not when deleteHistory is called.
     */
    private val mDeleteDatas = ArrayList<Long>()

    private val QUERY_ALL = 1
    private val QUERY = 2
    private val MORE = 3
    private val DELETE = 4

    init {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val writableDb = helper.writableDb
        mDaoSession = DaoMaster(writableDb).newSession()
        mService = (sGetConfiguration("retrofit") as Retrofit).create(HistoryService::class.java)
        mTotal = if ("11.1.4".contains("B")) 50 else 30
        mPageSize = 20
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Read before createRequest so that queryAll's time filter is ready; a value that queryAll
        // saves later is only read back on the next onCreate.
        mLastSelectTime = SharePreferenceUtil.getStringValue(sGetApplicationContext(), SP_KEY_TIME, "")
        createRequest()
    }

    fun start(interactor: HistoryInteractor<History>) {
        // Cleared so that a reload does not append to the records of the previous load.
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
        produce(QUERY_ALL, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<List<CommonForum>>> {
            queryAll().subscribeOnIO().observeOnMainThread()
        }, BiConsumer { interactor: HistoryInteractor<History>, datas: List<CommonForum> ->
            if (!datas.isEmpty()) {
                mDatas.addAll(datas)
                // The server request only starts once local records exist, since it is built from
                // mDatas.
                start(QUERY)
            } else {
                interactor.loadHistoryEmpty()
            }
        }, BiConsumer { interactor, _ -> interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        produce(QUERY, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<History>> {
            mService.loadHistory(getHistoryRequestData(mDatas, 0, mPageSize), 2).subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer { interactor: HistoryInteractor<History>, data: History ->
            interactor.loadHistorySuccess(data, 1 < mTotalPage)
            // Page 0 was just delivered, so the hasMore flag checks for a page 1, which the next
            // MORE asks for.
            mPageNumber = 0
        }, BiConsumer { interactor, _ -> interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<History>> {
            mService.loadHistory(getHistoryRequestData(mDatas, mPageNumber + 1, mPageSize), 2).subscribeOnIO().observeOnMainThread().convert()
        }, BiConsumer { interactor: HistoryInteractor<History>, data: History ->
            mPageNumber += 1
            // Example with mTotalPage 2: QUERY reports more (1 < 2), this MORE fetches page 1,
            // mPageNumber becomes 1, and 2 < 2 then reports no more.
            interactor.loadMoreSuccess(data, mPageNumber + 1 < mTotalPage)
        }, BiConsumer { interactor, _ -> interactor.loadMoreFailure(sGetApplicationContext().getString(R.string.text_net_error)) })
        produce(DELETE, Strategy.DELIVER_ONLY_ONCE, Factory<Observable<Int>> {
            delete().subscribeOnIO().observeOnMainThread()
        }, BiConsumer { interactor: HistoryInteractor<History>, _ ->
            interactor.deleteSuccess()
        }, BiConsumer { _, _ ->

        })
    }

    // SP_KEY_TIME holds the oldest visit time of the loaded records; later loads only read records from that time on
    private fun queryAll(): Observable<List<CommonForum>> {
        return Observable.create { e ->
            if (mLastSelectTime.length > 0) {
                // Reads the undeleted records at or after the saved time, newest first.
                mDaoSession.commonForumDao?.queryBuilder()?.where(CommonForumDao.Properties.Time.ge(mLastSelectTime))?.where(CommonForumDao.Properties.IsDelete.eq(false))?.orderDesc(CommonForumDao.Properties.Time)?.build()?.list()?.let {
                    val limit = ArrayList<CommonForum>()
                    // Keeps at most the newest mTotal records.
                    if (it.size > mTotal) limit.addAll(it.subList(0, mTotal)) else limit.addAll(it)
                    // The last element is the oldest kept record, so its time becomes the new
                    // lower bound.
                    if (limit.isNotEmpty()) SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, limit[limit.size - 1].time)
                    mTotalPage = getTotalPage(limit.size, mPageSize)
                    e.onNext(limit)
                    e.onComplete()
                }
            } else mDaoSession.commonForumDao?.queryBuilder()?.orderDesc(CommonForumDao.Properties.Time)?.limit(mTotal)?.build()?.list()?.let {
                val temp = ArrayList<CommonForum>()
                for (value in it) {
                    if (value.isDelete == false) {
                        temp.add(value)
                    }
                }
                // The time is saved only when the row limit was reached, and it comes from the
                // oldest fetched row even if that row is marked deleted.
                if (it.size >= mTotal) SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, it[it.size - 1].time)
                // mTotalPage is set before emitting so that the QUERY and MORE handlers read the
                // page count of the current list.
                mTotalPage = getTotalPage(temp.size, mPageSize)
                e.onNext(temp)
                e.onComplete()
            }
        }
    }

    private fun delete(): Observable<Int> {
        return Observable.create { e ->
            mDaoSession.commonForumDao?.queryBuilder()?.where(CommonForumDao.Properties.ForumId.`in`(mDeleteDatas))?.build()?.list()?.let {
                for (value in it) {
                    // Soft delete: the rows stay in the table with the flag set, and both queryAll
                    // branches skip them.
                    value.isDelete = true
                }
                // Writes all flagged rows in one transaction; the emitted value is the number of
                // matched rows.
                mDaoSession.commonForumDao?.updateInTx(it)
                e.onNext(it.size)
                e.onComplete()
            }
        }
    }
}
