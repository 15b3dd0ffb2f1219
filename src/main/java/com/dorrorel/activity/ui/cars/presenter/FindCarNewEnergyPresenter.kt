/*
 * Fetches new-energy car listings from the network or its cache and reports them, with a count of
 * saved contrast rows, to a FindCarNewEnergyInteractor. onCreate registers three pipelines, and
 * cache, request and getContrast trigger them. The cache and network pipelines map each result
 * through NewEnergyFunc. That mapper reads the contrast count from the local database and works
 * out, for each index letter, the list row at which it starts. The third pipeline only counts
 * contrast rows in the same database.
 */
package com.dorrorel.activity.ui.cars.presenter

import android.os.Bundle
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.Interactor.FindCarNewEnergyInteractor
import com.dorrorel.activity.ui.cars.service.FindCarNewEnergyService
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.data.entity.FindCarNewEnergy
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy
import io.reactivex.Observable
import retrofit2.Retrofit

class FindCarNewEnergyPresenter : BasePresenter<FindCarNewEnergyInteractor<FindCarNewEnergy>>(){
    private val mService: FindCarNewEnergyService = sGetConfiguration<Retrofit>("retrofit").create(
        FindCarNewEnergyService::class.java)
    private val mDaoSession: DaoSession

    /**
     * Set to true after the first successful network request and never cleared; isInit exposes it.
     */
    private var mInit: Boolean = false

    /**
     * Opens a writable database through the helper from getHelper and keeps one DAO session for
     * the presenter's life. Both the contrast query and NewEnergyFunc use this session.
     */
    init {
        val dbHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = dbHelper.writableDb
        val mDaoMaster = DaoMaster(db)
        mDaoSession = mDaoMaster.newSession()
    }

    private val CACHE = 1
    private val REQUEST = 2
    private val GETCONTRAST = 3

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    fun cache(){
        start(CACHE)
    }

    fun isInit() = mInit

    fun request(interactor: FindCarNewEnergyInteractor<FindCarNewEnergy>){
        interactor.onRefreshStart()
        start(REQUEST)
    }

    fun getContrast() {
        start(GETCONTRAST)
    }

    private fun createRequest() {
        // The cache and network pipelines differ only in the flag passed to getNewEnergy. Each run
        // builds a new NewEnergyFunc, so its position counter starts at zero.
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNewEnergy(true)
                .map(NewEnergyFunc())
                .subscribeOnIO()
                .observeOnMainThread()
        }, FindCarNewEnergyInteractor<FindCarNewEnergy>::onCacheSuccess)

        produce(REQUEST, Strategy.DELIVER_ONLY_ONCE, {
            mService.getNewEnergy(false)
                .map(NewEnergyFunc())
                .subscribeOnIO()
                .observeOnMainThread()
        }, { interactor, data ->
            mInit = true
            interactor.onRefreshSuccess(data)
        })
        { interactor, _ -> interactor.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error)) }

        // The let block just returns GETCONTRAST, so this pipeline is registered under that id.
        produce(Strategy.DELIVER_ONLY_ONCE.let { GETCONTRAST }, Strategy.DELIVER_ONLY_ONCE, {
            queryContrastCount()
                .subscribeOnIO().observeOnMainThread()
        }, FindCarNewEnergyInteractor<FindCarNewEnergy>::onContrastCount)
    }

    private fun queryContrastCount(): Observable<Long>{
        // Emits the contrast row count once and completes; the count is 0 if carContrastDao is
        // null.
        return Observable.create {
            it.onNext(mDaoSession?.carContrastDao?.count() ?: 0)
            it.onComplete()
        }
    }

    private inner class NewEnergyFunc : ResultFunc<FindCarNewEnergy>() {
        /**
         * Running row index across letters. It is not reset inside process, so it is zero only on
         * a new instance.
         */
        private var mPosition: Int = 0

        override fun process(t: FindCarNewEnergy): FindCarNewEnergy {
            // The contrast row count is stored on the result, or 0 when the DAO is null.
            val count = mDaoSession.carContrastDao?.queryBuilder()?.count() ?: 0L

            t.carContrastCount = count

            // Each letter's position skips its own header plus the series rows of the previous letter's brands
            val letters = t.letters
            val brands = t.brands
            // Example: letters A and B, where A has two brands with 2 and 3 series. A gets
            // position 1. B adds 1+2 and 1+3 to that, giving 8.
            for (index in letters.indices) {
                if (index == 0)
                    mPosition += 1
                else {
                    val letter = letters[index - 1].letter
                    for (brand in brands) {
                        if (brand.letter == letter) {
                            mPosition++
                            mPosition += brand.seriesList.size
                        }
                    }
                }
                letters[index].position = mPosition
            }
            return t
        }
    }
}
