/*
 * Connects a search screen to remote search endpoints and to a local search-history table. Four
 * network requests are registered under action ids in createRequestService and run later by start;
 * each sends its result to the attached SearchInteractor view, and on error sends an empty list or
 * null instead. History reads, inserts and deletes run on the io scheduler, share mAllHistoryList
 * and mDaoSession, and each hands its result back on the main thread. Only one history operation
 * is tracked at a time: starting a new one disposes the previous one, so only the latest reaches
 * the view.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.os.Bundle

import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.SearchHistoryDao
import com.dorrorel.comp.db.data.SearchHistory
import com.dorrorel.comp.newcommunity.publish.data.ListResponse
import com.dorrorel.comp.newcommunity.publish.data.SearchResult
import com.dorrorel.comp.newcommunity.publish.interactor.SearchInteractor
import com.dorrorel.comp.newcommunity.publish.service.SearchService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class SearchPresenter : BasePresenter<SearchInteractor>(){
    
    /**
     * In-memory copy of the history rows, rebuilt from the database by each history operation and
     * passed to the view.
     */
    private val mAllHistoryList = ArrayList<SearchHistory>()
    /**
     * Subscription of the pending history operation, disposed by cancelDisposable before another
     * one starts.
     */
    private var mDisposable: Disposable? = null
    private var mDaoSession: DaoSession? = null
    
    private val mService = RetrofitManager.retrofit.create(SearchService::class.java)
    
    /**
     * Read by the ACTION_INPUT_WORD factory each time that request starts, so it must be set
     * before start is called.
     */
    private var searchWord : String = ""
    private var searchOrder : Int  = 0
    private var searchType : Int = 0
    private var searchMold : Int = 0
    
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The session must exist before loadHistory runs, because its query is skipped through the
        // null-safe calls when mDaoSession is null.
        createDaoSession()
        // Requests must be registered with produce before any start call for their id, including
        // the hot-search start on the next line.
        createRequestService()
        start(ACTION_SEARCH_HOT)
        loadHistory()
    }
    
    fun search(word : String){
        searchWord = word
        // Only records the word in history; no network search is started here.
        insert(word)
    }
    fun input(word: String){
        searchWord = word
        // A lone "#" is sent to the associate endpoint as "*".
        if(word=="#")
            searchWord = "*"
        start(ACTION_INPUT_WORD)
    }
    fun hotSearch(){
        start(ACTION_WEEK_MOST)
    }
    
    
    private fun createRequestService() {
        produce(ACTION_WEEK_MOST, Strategy.DELIVER_ONLY_ONCE,
            Factory {
                mService.searchWeekMost()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<SearchInteractor,SearchResult>{
                view,s ->
                    view.weekMostWord(s.title)
            },
            BiConsumer<SearchInteractor,Throwable>{
                // On failure the view is given null in place of a title.
                view,s ->
                view.weekMostWord(null)
            }
            
        )
        
        
        produce(ACTION_INPUT_WORD, Strategy.DELIVER_ONLY_ONCE,
            Factory {
                // Captures searchWord when start runs, so input must assign it first.
                mService.searchAssociate(searchWord)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<SearchInteractor,ListResponse<SearchResult>>{
                view,s ->
                view.searchTips(s.list?: listOf())
            },
            BiConsumer<SearchInteractor,Throwable>{
                // On failure the view receives an empty list, which clears any tips already shown.
                view,s ->
                view.searchTips(listOf())
            }
            
        )
        
        produce(ACTION_SEARCH_LIKE, Strategy.DELIVER_ONLY_ONCE,
            Factory {
                mService.searchLike()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<SearchInteractor,ListResponse<SearchResult>>{
                view,s ->
                view.likeSearch(s.list ?: listOf())
            },
            BiConsumer<SearchInteractor,Throwable>{
                view,s ->
                view.likeSearch(listOf())
            }
        )
        
        produce(ACTION_SEARCH_HOT, Strategy.DELIVER_ONLY_ONCE,
            Factory {
                mService.searchHot()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            },
            BiConsumer<SearchInteractor,ListResponse<SearchResult>>{
                view,s ->
                view.hotSearch(s.list ?: listOf())
            },
            BiConsumer<SearchInteractor,Throwable>{
                view,s ->
                view.hotSearch(listOf())
            }
        )
    }
    
    /**
     * 加载历史
     */
    fun loadHistory() {
        cancelDisposable()
        mDisposable = Observable.create(ObservableOnSubscribe<List<SearchHistory>> { e ->
            mDaoSession?.clear()
            mAllHistoryList.clear()
            // Reads up to 15 rows, newest first, so that after duplicates are removed up to 10 can
            // still be kept.
            val list = mDaoSession?.searchHistoryDao?.queryBuilder()?.orderDesc(SearchHistoryDao.Properties.Mills)?.limit(15)?.build()?.list()
            if (list != null && !list.isEmpty()) {
                //去重并最多保留10条
                val romoveduplicate = romoveduplicate(list, 10)
                mAllHistoryList.addAll(romoveduplicate)
            }
            e.onNext(mAllHistoryList)
            e.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchHistories ->
                view?.loadHistorySuccess(searchHistories)
            }
    }
    
    /**
     * 数据库插入
     */
    fun insert(mSearchContent : String) {
        cancelDisposable()
        mDisposable = Observable.create(ObservableOnSubscribe<List<SearchHistory>> { e ->
            mDaoSession!!.clear()
            mAllHistoryList.clear()
            // Unlike loadHistory, this reads only the newest 10 rows and keeps duplicates.
            val list = mDaoSession!!.searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Mills).limit(10).build().list()
            if (list != null && list.isNotEmpty()) {
                mAllHistoryList.addAll(list)
            }
            e.onNext(mAllHistoryList)
            e.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentTimeMillis = System.currentTimeMillis()
                val history = SearchHistory(null, mSearchContent, currentTimeMillis, 0, 0, false, 0)
                // The match relies on SearchHistory equality, so an entry with the same content
                // but an older time can count as the same entry.
                if (mAllHistoryList.contains(history)) {
                    val indexOf = mAllHistoryList.indexOf(history)
                    val sigleHistory = mAllHistoryList[indexOf]
                    // The new time moves this entry to the front when the list is sorted below.
                    sigleHistory.mills = currentTimeMillis
                    sigleHistory.seriesId = 0
                    sigleHistory.setIsSeries(false)
                    sigleHistory.update(mDaoSession, sigleHistory)
                } else {
                    // After a new word is added the list can hold 11 entries.
                    mAllHistoryList.add(0,history)
                    history.insert(mDaoSession, mSearchContent, 0, 0L, false, 0L)
                }
                // Sorting by mills puts the word just searched first, whether it was inserted or
                // updated.
                view?.loadHistorySuccess(mAllHistoryList.sortedByDescending { it.mills })
            }
    }
    
    /**
     * 删除搜索历史
     */
    fun deleteHistory() {
        cancelDisposable()
        mDisposable = Observable.create(ObservableOnSubscribe<String> { e ->
            mDaoSession!!.clear()
            mAllHistoryList.clear()
            
            // A delete query with no conditions removes every history row.
            val deleteQuery = mDaoSession!!.searchHistoryDao
                .queryBuilder()
                .buildDelete()
            
            deleteQuery.executeDeleteWithoutDetachingEntities()
            
            
            e.onNext("finish")
            e.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Null tells the view that history is now empty.
                view?.loadHistorySuccess(null)
            }
    }
    
    private fun createDaoSession() {
        // The session is created only once per presenter and reuses the helper's writable
        // database.
        if (mDaoSession == null) {
            val devOpenHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            val db = devOpenHelper.writableDb
            val daoMaster = DaoMaster(db)
            mDaoSession = daoMaster.newSession()
        }
    }
    
    /**
     * Disposing only stops delivery to the view; work already running in the emitter is not rolled
     * back.
     */
    private fun cancelDisposable() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }
    
    private fun romoveduplicate(getmAllHistoryList: List<SearchHistory>?, size: Int): List<SearchHistory> {
        //去重
        val newList = ArrayList<SearchHistory>()
        if (getmAllHistoryList != null) {
            for (history in getmAllHistoryList) {
                // contains uses equality, so the first and newest copy of each entry is kept.
                if (!newList.contains(history)) {//去重查询表里面
                    newList.add(history)
                }
            }
        }
        return if (newList.size > size) {
            // subList returns a view onto newList, not a separate copy.
            newList.subList(0, size)//截取
        } else {
            newList
        }
        
    }
    
    /**
     * Keys for produce and start; each request must have its own id.
     */
    companion object {
        private val ACTION_WEEK_MOST = 0x5283
        private val ACTION_INPUT_WORD = 0x5285
        private val ACTION_SEARCH_LIKE = 0x5287
        private val ACTION_SEARCH_HOT = 0x5288
    }
    
}
