/*
 * Keeps the ordered car ids being compared and the current position, and loads quote data for
 * those ids from a network service. onCreate reads the current city, opens a database session and
 * registers three restartable jobs under the keys REFRESH, CACHE and UNCHECKED_ID. loadRefersh,
 * loadCache and uncheckId then start those jobs by key. Results reach the fragment's
 * onRefreshSuccess, onCacheSuccess or onRefreshFailure. resovleArguments must set the ids before
 * any id-editing method runs.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.comparecar.service.CompareService
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.CarContrastDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Arrays

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class QuotePresenter : BasePresenter<QuoteFragment>() {
    /**
     * Keys of the three restartable jobs registered in onCreate and started through start().
     */
    private val REFRESH = 1
    private val CACHE = 2
    private val UNCHECKED_ID = 3
    private var mIds: LongArray? = null
    private var mCurrentPosition: Int = 0
    private var mCity: CurrentCity? = null
    /**
     * Stays null until the city lookup succeeds, and a null value is passed to the requests as it
     * is.
     */
    private var mCityId: Long? = null
    internal var mDaoSession: DaoSession? = null
    /**
     * The UNCHECKED_ID job reads this value when it runs, so uncheckId sets it before starting
     * that job.
     */
    internal var mUncheckedId: Long? = null

    /**
     * Service created from the shared Retrofit instance held in the app configuration.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(CompareService::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        getCity()
        createDaoSession()
        createRefreshRequest()
        createCacheRequest()
        createDeleteDatabase()
    }

    /**
     * Copies the ids and the current position from the fragment arguments. With null arguments,
     * both keep their previous values.
     */
    fun resovleArguments(args: Bundle?) {
        if (args != null) {
            mIds = args.getLongArray(QuoteFragment.KEY_IDS)
            mCurrentPosition = args.getInt(QuoteFragment.KEY_CURRENT_POSITION)
        }
    }

    fun getIds(): LongArray? {
        return mIds
    }

    fun getCurrentPosition(): Int {
        return mCurrentPosition
    }

    fun setCurrentPosition(position: Int) {
        mCurrentPosition = position
    }

    /**
     * Needs mIds to be set. Positions outside 0 to size-1 are ignored. For example, deleting
     * position 1 from [4, 5, 6] gives [4, 6].
     */
    fun deleteId(position: Int) {
        if (position >= 0 && position <= mIds!!.size - 1) {
            val list = mIds!!.toMutableList()
            list.removeAt(position)
            mIds = list.toLongArray()
        }
    }

    /**
     * Swaps the ids at the two positions in place. For example, from 0 and to 2 turn [5, 6, 7]
     * into [7, 6, 5]. Both positions must be valid indexes.
     */
    fun dragId(from: Int, to: Int) {
        val id = mIds!![to]
        mIds!![to] = mIds!![from]
        mIds!![from] = id
    }

    /**
     * Appends the id by building a new array. For example, adding 9 to [1, 2] gives [1, 2, 9].
     */
    fun addId(id: Long): Boolean {
        val list = mIds!!.toMutableList()
        if (list.add(id)) {
            mIds = list.toLongArray()
            return true
        }
        return false
    }

    fun getCurrentCity(): CurrentCity? = mCity

    /**
     * A non-null but empty id list reports onRefreshEmpty and sends no request. A null list still
     * starts the refresh, which then sends an empty id string.
     */
    fun loadRefersh(view: QuoteInteractor) {
        mIds?.let {
            if (it.isEmpty()) {
                view.onRefreshEmpty()
                return
            }
        }
        start(REFRESH)
    }

    fun loadCache() {
        start(CACHE)
    }

    fun uncheckId(id: Long) {
        mUncheckedId = id
        start(UNCHECKED_ID)
    }

    /**
     * Opens a single writable session and reuses it on later calls.
     */
    private fun createDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb).newSession()
        }
    }

    private fun createDeleteDatabase() {
        produce(UNCHECKED_ID, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Marks the stored contrast entry of the unchecked id as not checked
            Observable.create<Any> {
                // unique() gives null when no row has that id, so nothing is updated.
                val contrast = mDaoSession?.carContrastDao?.queryBuilder()?.where(CarContrastDao.Properties.Id.eq(mUncheckedId))?.unique()
                contrast?.run {
                    // Attaches the session that update() writes through before the cleared checked
                    // flag is saved.
                    this.__setDaoSession(mDaoSession)
                    this.setChecked(false)
                    this.update()
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { _, _ -> }, { _, _ -> })
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, Factory {
            // The request runs on the io scheduler, and its mapped result is delivered to the
            // fragment on the main thread.
            mService.compareQuote(buildIds(mIds), mCityId).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { t1, t2 -> t1.onRefreshSuccess(t2) }, { t1, _ ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            t1.onRefreshFailure(error)
        })
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, Factory {
            // Same request as the refresh, but with true as the third argument. Failures still go
            // to onRefreshFailure with the network error text.
            mService.compareQuote(buildIds(mIds), mCityId, true).map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }, { t1, t2 -> t1.onCacheSuccess(t2) }, { t1, _ ->
            val error = sGetApplicationContext().getString(R.string.text_net_error)
            t1.onRefreshFailure(error)
        })
    }

    // Joins the ids with "_", e.g. [1, 2, 3] -> "1_2_3"
    private fun buildIds(ids: LongArray?): String {
        // A null array gives an empty string. An empty array also gives an empty string, because
        // "[]" is stripped to "".
        return if (ids != null) Arrays.toString(ids).replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(",".toRegex(), "_").replace(" ".toRegex(), "") else ""
    }

    private fun getCity() {
        // Only a non-null city replaces the stored city and its id, so a lookup that yields null
        // leaves the earlier values.
        CityMemory().get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                if (city != null) {
                    mCity = city
                    mCityId = city.cityId
                }
            }
        })
    }
}
