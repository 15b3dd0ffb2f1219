/*
 * Drives a browsing-history list by reading locally stored footprints for the selected tab, then
 * paging matching entries from a remote history service and reporting each stage to a
 * HistoryInteractor. onCreate loads the saved time threshold and registers four requests: local
 * query, first page, next page and soft delete. Each is later fired by its id through start. The
 * local query fills mDatas and sets mTotalPage, and the QUERY and MORE requests build their
 * request data from mDatas with mPageNumber and mPageSize. Call init before start so the tab
 * filter and row cap apply to the local query. Deleted ids are also gathered in a list shared by
 * all instances, so bulidNewData can strip them from later results.
 */
package com.dorrorel.activity.ui.user.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.TAG_HISTORY_ALL
import com.dorrorel.activity.ui.user.TAG_HISTORY_ARTICLE
import com.dorrorel.activity.ui.user.TAG_HISTORY_POST
import com.dorrorel.activity.ui.user.TAG_HISTORY_SHORT_VIDEO
import com.dorrorel.activity.ui.user.TAG_HISTORY_VIDEO
import com.dorrorel.activity.ui.user.interactor.HistoryInteractor
import com.dorrorel.activity.ui.user.service.HistoryService
import com.dorrorel.activity.ui.user.util.getHistoryRequestData
import com.dorrorel.activity.ui.user.util.getTotalPage
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.common.data.Footprint
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.FootprintDao
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.convert
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.History
import com.dorrorel.data.entity.HistoryEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import retrofit2.Retrofit

class HistoryContentPresenter : BasePresenter<HistoryInteractor<History>>() {

    /**
     * Opened from the writable database so that delete can update rows as well as query them.
     */
    private val mDaoSession: DaoSession =
        DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb).newSession()

    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(HistoryService::class.java)
    /**
     * mTotal caps how many local rows one query keeps, and init overwrites its default.
     * mLastSelectTime is the saved lower bound on footprint time and is read once, in onCreate.
     */
    private var mTotal: Int = 30; private val mPageSize: Int = 20; private var mLastSelectTime: Long = 0
    private val SP_KEY_TIME = "history_content_sp_key_time";
    private var mPageNumber = 0; private var mTotalPage = 0
    private val mDatas = ArrayList<Footprint>()
    private val mDeleteDatas = ArrayList<Long>()
    /**
     * Request ids passed to produce and start; each names one request registered in createRequest.
     */
    private val QUERY_ALL = 1; private val QUERY = 2; private val MORE = 3; private val DELETE = 4
    private var mCurrentTag = TAG_HISTORY_ALL//当前tag，默认全部

    companion object {
        /**
         * Shared by every instance and never cleared here, so ids deleted through one tab's
         * presenter are still filtered by bulidNewData in another until they are matched.
         */
        var mAllDeleteDatas: ArrayList<Long> = ArrayList<Long>()
    }

    /**
     * Sets the tab filter and row cap; call it before start, since queryAll reads both when it
     * runs.
     */
    fun init(tag: String) {
        mCurrentTag = tag
        if ("11.1.4".contains("B")) {
            mTotal = 50
        } else {
            mTotal = if (mCurrentTag == TAG_HISTORY_ALL) 800 else 200
        }
    }

    fun start(interactor: HistoryInteractor<History>) {
        // Cleared so that a restart does not append the new local rows after the old ones in the
        // QUERY_ALL success handler.
        mDatas.clear()
        interactor.loadHistoryStart()
        start(QUERY_ALL)
    }

    fun more(interactor: HistoryInteractor<History>) {
        interactor.loadMoreStart()
        start(MORE)
    }

    fun deleteHistory(datas: ArrayList<Long>) {
        // The ids go into the shared list for later filtering and replace mDeleteDatas, which
        // delete reads when DELETE runs.
        buildAllDeleteDatas(datas)
        mDeleteDatas.clear()
        mDeleteDatas.addAll(datas)
        start(DELETE)
    }

    /**
     * 构建全部已删除的历史记录数据
     */
    private fun buildAllDeleteDatas(datas: ArrayList<Long>) {
        for (i in 0..datas.size - 1) {
            mAllDeleteDatas.add(datas[i])
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // This threshold is written by earlier queryAll runs. Zero means none is saved, which
        // selects the limit-based branch of queryAll.
        mLastSelectTime = SharePreferenceUtil.getLongValue(sGetApplicationContext(), SP_KEY_TIME, 0)
        createRequest()
    }

    /**
     * QUERY_ALL chains into QUERY only when local rows exist, since the remote request is built
     * from mDatas. An empty local result ends the load with loadHistoryEmpty and makes no network
     * call.
     */
    private fun createRequest() {
        produce(QUERY_ALL, Strategy.DELIVER_ONLY_ONCE,
                { queryAll().subscribeOnIO().observeOnMainThread() },
                { interactor, datas ->
                    if (datas.isNotEmpty()) {
                        mDatas.addAll(datas)
                        start(QUERY)
                    } else {
                        interactor.loadHistoryEmpty()
                    }
                },
                { interactor, throwable ->
                    interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(QUERY, Strategy.DELIVER_ONLY_ONCE,
                { mService.loadHistory(getHistoryRequestData(mDatas, 0, mPageSize), 1).subscribeOnIO().observeOnMainThread().convert() },
                { interactor, data ->
                    interactor.loadHistorySuccess(data, 1 < mTotalPage)
                    // Page 0 was just delivered, so the next MORE asks for page 1 again.
                    mPageNumber = 0
                },
                { interactor, throwable ->
                    interactor.loadHistoryFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(MORE, Strategy.DELIVER_ONLY_ONCE,
                { mService.loadHistory(getHistoryRequestData(mDatas, mPageNumber + 1, mPageSize), 1).subscribeOnIO().observeOnMainThread().convert() },
                { interactor, data ->
                    mPageNumber++
                    interactor.loadMoreSuccess(data, mPageNumber + 1 < mTotalPage)
                },
                { interactor, throwable ->
                    interactor.loadMoreFailure(sGetApplicationContext().getString(R.string.text_net_error))
                })

        produce(DELETE, Strategy.DELIVER_ONLY_ONCE,
                { delete().subscribeOnIO().observeOnMainThread() },
                { interactor, data -> interactor.deleteSuccess() },
                { interactor, throwable -> })
    }

    private fun queryAll(): Observable<List<Footprint>> {
        return Observable.create<List<Footprint>> { e ->
            var mQueryBuilder = mDaoSession?.footprintDao?.queryBuilder()
            // Each tab filters on its own set of Type codes, and the all branch below uses the
            // union of every other branch's codes.
            if (mCurrentTag == TAG_HISTORY_POST) {//社区
                mQueryBuilder = mQueryBuilder?.where(FootprintDao.Properties.Type.eq(2))
            } else if (mCurrentTag == TAG_HISTORY_ARTICLE) {//文章
                var mUrlCache = ArrayList<Int>().apply {
                    add(1)
                    add(17)
                    add(18)
                }
                mQueryBuilder = mQueryBuilder?.where(FootprintDao.Properties.Type.`in`(mUrlCache))
            } else if (mCurrentTag == TAG_HISTORY_VIDEO) {//视频
                var mUrlCache = ArrayList<Int>().apply {
                    add(4)
                    add(19)
                }
                mQueryBuilder = mQueryBuilder?.where(FootprintDao.Properties.Type.`in`(mUrlCache))
            } else if (mCurrentTag == TAG_HISTORY_SHORT_VIDEO) {
                mQueryBuilder = mQueryBuilder?.where(FootprintDao.Properties.Type.eq(21))
            } else {//全部
                var mUrlCache = ArrayList<Int>().apply {
                    add(2)
                    add(1)
                    add(4)
                    add(17)
                    add(18)
                    add(19)
                    add(21)
                }
                mQueryBuilder = mQueryBuilder?.where(FootprintDao.Properties.Type.`in`(mUrlCache))
            }
            // With a saved threshold, only rows at or after it that are not deleted are read,
            // newest first. The cap is then applied in memory.
            if (mLastSelectTime > 0) {
                mQueryBuilder
                        ?.where(FootprintDao.Properties.Millis.ge(mLastSelectTime))
                        ?.where(FootprintDao.Properties.IsDelete.eq(false))
                        ?.orderDesc(FootprintDao.Properties.Millis)
                        ?.build()
                        ?.list()
                        ?.let { list ->
                            val datas = ArrayList<Footprint>()
                            // For example, mTotal 200 and 250 matching rows keep the newest 200.
                            if (list.size > mTotal) {
                                datas.addAll(list.subList(0, mTotal))
                            } else {
                                datas.addAll(list)
                            }
                            if (datas.isNotEmpty()) {
                                // Saves the time of the oldest kept row. mLastSelectTime itself is
                                // not updated, so the new threshold only takes effect when a later
                                // presenter runs onCreate.
                                SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, datas[datas.size - 1].millis)
                            }
                            // mTotalPage counts pages over the rows actually kept, and QUERY and
                            // MORE use it for hasMore.
                            mTotalPage = getTotalPage(datas.size, mPageSize)
                            e.onNext(datas)
                            e.onComplete()
                        }
            } else {
                // Without a threshold, the cap is applied in SQL before deleted rows are dropped,
                // so fewer than mTotal rows can remain.
                mQueryBuilder
                        ?.orderDesc(FootprintDao.Properties.Millis)
                        ?.limit(mTotal)
                        ?.build()
                        ?.list()
                        ?.let { list ->
                            val datas = ArrayList<Footprint>()
                            list.forEach { if (it.isDelete == false) datas.add(it) }
                            // The threshold is saved only when the cap was reached, counted on
                            // rows before filtering, so the oldest fetched row may be a deleted
                            // one.
                            if (list.size >= mTotal) {
                                SharePreferenceUtil.setValue(sGetApplicationContext(), SP_KEY_TIME, list[list.size - 1].millis)
                            }
                            mTotalPage = getTotalPage(datas.size, mPageSize)
                            e.onNext(datas)
                            e.onComplete()
                        }
            }
        }
    }

    /**
     * Soft-deletes: matching rows stay in the table with isDelete set, which both queryAll
     * branches exclude. The rows are written in one transaction, and the emitted value is how many
     * rows matched the ids.
     */
    private fun delete(): Observable<Int> {
        return Observable.create<Int> { e ->
            mDaoSession?.footprintDao?.let { footprintDao ->
                footprintDao.queryBuilder()
                        ?.where(FootprintDao.Properties.Id.`in`(mDeleteDatas))
                        ?.build()
                        ?.list()
                        ?.let { data ->
                            data.forEach {
                                it.isDelete = true
                            }
                            footprintDao.updateInTx(data)
                            e.onNext(data.size)
                            e.onComplete()
                        }
            }
        }
    }

    /**
     * Removes from data, in place, every entity whose id is in mAllDeleteDatas, and returns the
     * same list. An id is dropped from the shared list once it has matched at least one entity;
     * ids that never match stay for later calls.
     */
    fun bulidNewData(data: ArrayList<HistoryEntity>): List<HistoryEntity> {
        // Walks backward so that removeAt(i) only shifts entries already visited. For example, ids
        // [5, 9] and entity ids [9, 3]: i = 1 removes entity 9 and id 9, and i = 0 finds no 5,
        // leaving data [3] and ids [5].
        for (i in mAllDeleteDatas.size - 1 downTo 0) {
            var mFlag = false
            var mIterator = data.iterator()
            while (mIterator.hasNext()) {
                val mDatas = mAllDeleteDatas[i]
                var mEntity = mIterator.next()
                if (mDatas == mEntity.id) {
                    mIterator.remove()
                    mFlag = true
                }
            }
            if (mFlag) {
                mAllDeleteDatas.removeAt(i)
            }
        }
        return data
    }

}
