/*
 * Keeps an in-memory index of footprint ids grouped by type and mirrors additions into the
 * Footprint table through FootprintDao. init refuses the main thread, fills the index from every
 * stored row, then notifies listeners; register starts that init on a new thread when needed. put
 * changes the index at once, writes the row on the io scheduler, then notifies listeners on the
 * main thread. remove changes only the index.
 */
package com.dorrorel.comp.db.common

import android.os.Looper

import com.dorrorel.comp.db.IDatabase
import com.dorrorel.comp.db.IDatabaseUpdateListener
import com.dorrorel.comp.db.IDatabaseUpdateListenerRegister
import com.dorrorel.comp.db.common.data.Footprint
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.FootprintDao
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetHandler

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import kotlin.concurrent.thread

object FootprintManager : IDatabase, IDatabaseUpdateListenerRegister<FootprintManager> {

    /**
     * Weak references let a listener be garbage-collected without unregistering; cleared entries
     * stay in the list.
     */
    private val mListeners = mutableListOf<WeakReference<IDatabaseUpdateListener<FootprintManager>>>()
    private var mInsertDis: Disposable? = null
    private var mUpdateDis: Disposable? = null
    private var isInit = false

    /** String类型为type **/
    private val mFootprints = HashMap<String, MutableList<String>>()

    /**
     * Null until init runs. Every table call goes through a safe call on it, so before init put
     * and update change only memory.
     */
    private var mDao: FootprintDao? = null

    override fun isInitialized(): Boolean{
        return isInit
    }

    /**
     * Both arguments are compared by toString(), so put(1, 42) followed by contains("1", "42")
     * gives true. A null for either gives false without touching the map.
     */
    fun contains(type: Any?, id: Any?): Boolean {
        if (type == null || id == null){
            return false
        }
        if (mFootprints.containsKey(type.toString())){
            val key = type.toString()
            val value = id.toString()
            mFootprints[key]?.let {
                if (it.contains(value)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true only when the pair is new in memory. put("news", 42) first creates the "news"
     * list holding "42" and returns true. A second identical call refreshes the stored row's time
     * through update and returns false.
     */
    fun put(type: Any?, id: Any?): Boolean {
        if (type == null || id == null){
            return false
        }
        val key = type.toString()
        val value = id.toString()
        //如果已存在，更新时间
        if (contains(type, id)){
            update(id.toString(), type.toString())
            return false
        }
        //没有列表则新建
        var list: MutableList<String>? = mFootprints[key]
        if (list == null){
            list = mutableListOf()
            mFootprints[key] = list
        }

        list.add(value)

        // Only the latest insert subscription is kept; a still pending one runs to completion.
        mInsertDis = Observable.create(ObservableOnSubscribe<Footprint> {
            var node: Footprint? = null
            // This lookup matches on Id alone, so a row found here keeps its stored type; only
            // isDelete and millis are refreshed.
            val queryList = mDao?.queryBuilder()?.where(FootprintDao.Properties.Id.eq(value))?.build()?.list()
            if (queryList.isNullOrEmpty()) {
                node = Footprint(null, value, key, System.currentTimeMillis(), false)
                mDao?.insertOrReplace(node)
            } else {
                queryList[0].isDelete = false
                queryList[0].millis = System.currentTimeMillis()
                node = queryList[0]
                mDao?.updateInTx(queryList)
            }
            if (null != node) {
                it.onNext(node!!)
            }
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onDatabaseUpdated()
                })
        return true
    }

    @Synchronized
    override fun init(daoSession: DaoSession) {
        if (isInit){
            return
        }

        // Throws on the main thread because processInit loads the whole table synchronously.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw RuntimeException("FootprintManager.init()不能在主线程中执行！")
        }

        mDao = daoSession.footprintDao
        processInit()

        // The flag is set only after the index is filled. Together with @Synchronized and the
        // early return, this keeps concurrent callers from loading twice.
        isInit = true

        sGetHandler().post {
            onDatabaseUpdated()
        }
    }

    override fun register(listener: IDatabaseUpdateListener<FootprintManager>) {
        mListeners.add(WeakReference(listener))
        if (!isInit){
            thread {
                // The session is built lazily but read at once by init on this background thread,
                // which passes init's main-thread check.
                val daoSession by lazy {
                    val dbHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
                    val writableDatabase = dbHelper.writableDb
                    val daoMaster = DaoMaster(writableDatabase)
                    daoMaster.newSession()
                }
                init(daoSession)
            }
        }
    }

    override fun unregister(listener: IDatabaseUpdateListener<FootprintManager>) {
        // single throws when no live reference holds this listener, or when more than one does.
        val reference = mListeners.single {
            it.get() == listener
        }
        mListeners.remove(reference)
    }

    fun get(): FootprintManager{
        return this
    }

    /**
     * Removes every copy of the id from that type's list in memory only. The table row is left as
     * it is, so a later load from the table would bring it back.
     */
    fun remove(type: Any?, id: Any?){
        type?.let {
            if (id == null) return
            mFootprints[it.toString()]?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()){
                    if (iterator.next() == id.toString()){
                        iterator.remove()
                    }
                }
            }
        }
    }

    internal fun onDatabaseUpdated() {
        mListeners.forEach {
            it.get()?.onDatabaseUpdated(this)
        }
    }

    private fun processInit(){
        // Each row appends its id to its type's list; rows sharing an id and type add duplicates.
        val queryAll = mDao?.loadAll()
        queryAll?.forEach {
            run {
                val type = it.type
                val id = it.id
                var list: MutableList<String>? = mFootprints[type]
                if (list == null){
                    list = mutableListOf()
                    mFootprints[type] = list
                }
                list.add(id)
            }
        }
    }

    /**
     * Filters on both Id and Type, refreshes only the first matching row and emits the whole list.
     * When mDao is null, nothing is emitted and the stream never completes.
     */
    private fun update(id: String, type: String){
        try {
            mUpdateDis = Observable.create(ObservableOnSubscribe<List<Footprint>> { emitter ->
                mDao?.apply {
                    queryBuilder().where(FootprintDao.Properties.Id.eq(id))
                            .where(FootprintDao.Properties.Type.eq(type))
                            .build().list()?.let { list ->
                        // 只刷新第一条记录
                        val items = list.take(1)
                        items.forEach {
                            it.isDelete = false
                            it.millis = System.currentTimeMillis()
                        }
                        mDao?.updateInTx(items)
                        emitter.onNext(list)
                        emitter.onComplete()
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                    }
        } catch (e: Exception) {
            // Catches only what is thrown while the chain is assembled and subscribed; the query
            // itself runs later on the io scheduler.
            e.printStackTrace()
        }
    }
}
