/*
 * Holds the ordered car ids being compared and the selected position, and loads their exterior and
 * interior comparison through CompareService, either fresh or with the cached flag. onCreate
 * resolves the city, opens a DaoSession and registers three requests keyed REFRESH, CACHE and
 * UNCHECKED_ID. loadRefersh, loadCache and uncheckId start them, and each factory reads mIds,
 * mCityId or mUncheckedId only when it runs. Results reach ExterioAndInterioFragmnet through the
 * matching consumer objects. resovleArguments should run before the id-editing methods, which
 * dereference mIds with !!.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio

import android.os.Bundle

import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelsInfoResp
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
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Arrays

import nucleus5.presenter.Factory

import retrofit2.Retrofit

/**
 *  车形车态逻辑控制
 */
class ExterioAndInterioPresenter : BasePresenter<ExterioAndInterioFragmnet>() {

    /**
     * 网络加载的Id
     */
    private var mIds: LongArray? = null

    /**
     * 当前切换的位置
     */
    private var mCurrentPosition: Int = 0

    /**
     * 缓存相关数据使用
     */
    private var mCity: CurrentCity? = null

    /**
     * Stays null until the city lookup reports a non-null city; its value at start time is sent
     * with both requests.
     */
    private var mCityId: Long? = null

    private val mService: CompareService

    /**
     * Ids passed to produce and start, each naming one request.
     */
    private val REFRESH = 1

    private val CACHE = 2

    private val UNCHECKED_ID = 3

    /**
     * 需要更新的车型
     */
    internal var mUncheckedId: Long? = null

    /**
     * 数据库操作
     */
    internal var mDaoSession: DaoSession? = null

    init {
        mService = (sGetConfiguration("retrofit") as Retrofit).create<CompareService>(CompareService::class.java)
    }

    /**
     * Null args leave mIds null and the position at 0.
     */
    fun resovleArguments(args: Bundle?) {
        if (args != null) {
            mIds = args.getLongArray(ExterioAndInterioFragmnet.KEY_IDS)
            mCurrentPosition = args.getInt(ExterioAndInterioFragmnet.KEY_CURRENT_POSITION)
        }
    }

    /**
     * The DaoSession is opened before the requests are registered, and the factories read mIds and
     * mCityId only when started, not here.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        getCity()
        createDaoSession()
        createRefreshRequest()
        createCacheRequest()
        createDeleteDatabase()
    }

    fun getIds(): LongArray? {
        return mIds
    }

    fun getCurrentPosition(): Int {
        return mCurrentPosition
    }

    fun setCurrentPosition(position: Int) {
        this.mCurrentPosition = position
    }

    /**
     * 删除指定的车型对比页面
     */
    fun deleteId(position: Int) {
        // Out-of-range positions are ignored; a null mIds throws.
        if (position in 0..mIds!!.size - 1) {
            val ids = mIds!!.toMutableList()
            ids.removeAt(position)
            mIds = ids.toLongArray()
        }
    }

    /**
     * 交换两个位置上的车型
     */
    fun dragId(from: Int, to: Int) {
        // Swaps in place; from and to must be valid indices.
        val id = mIds!![to]
        mIds!![to] = mIds!![from]
        mIds!![from] = id;
    }

    /**
     * 添加车型对比页面
     */
    fun addId(id: Long): Boolean {
        // Appends to a copy, so duplicate ids can be added.
        val ids = mIds!!.toMutableList()
        if (ids.add(id)) {
            mIds = ids.toLongArray()
            return true
        }
        return false
    }

    fun loadRefersh(view: ExterioAndInterioInterator) {
        // An empty array reports empty without a request, while a null array still starts a
        // refresh with an empty id string.
        if (mIds != null && mIds!!.size == 0) {
            view.onRefreshEmpty()
            return
        } else start(REFRESH)
    }

    fun loadCache() {
        start(CACHE)
    }

    /**
     * 将本地数据库中[mUncheckedId]对应的车型标记为未勾选
     */
    fun uncheckId(id: Long) {
        // Set before start so the factory reads this id.
        mUncheckedId = id
        start(UNCHECKED_ID)
    }

    private fun createDaoSession() {
        // Created at most once per presenter, on the writable database.
        if (mDaoSession == null) {
            val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            val db = helper.writableDb
            mDaoSession = DaoMaster(db).newSession()
        }
    }

    private fun createDeleteDatabase() {
        produce(UNCHECKED_ID, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<Any>> {
            override fun create(): Observable<Any> {
                return Observable.create(object : ObservableOnSubscribe<Any> {
                    @Throws(Exception::class)
                    override fun subscribe(it: ObservableEmitter<Any>) {
                        val carContrast = mDaoSession?.carContrastDao?.queryBuilder()?.
                                where(CarContrastDao.Properties.Id.eq(mUncheckedId))?.unique()
                        // No matching row means nothing is updated; __setDaoSession attaches the
                        // entity so update() can write it back.
                        if (carContrast != null) {
                            carContrast.__setDaoSession(mDaoSession)
                            carContrast.setChecked(false)
                            carContrast.update()
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, DeleteSuccessConsumer, DeleteFailureConsumer)
    }

    private fun createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ModelsInfoResp>> {
            override fun create(): Observable<ModelsInfoResp> {
                // Fetches live data, passes it through ResultFunc, and delivers it on the main
                // thread.
                return mService.compareExterioAndInterio(buildIds(mIds), mCityId).map(ResultFunc())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, RefreshSuccessConsumer, RefreshFailureConsumer)
    }

    private fun createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, object : Factory<Observable<ModelsInfoResp>> {
            override fun create(): Observable<ModelsInfoResp> {
                // Same call with the extra true argument, delivered to the cache consumers.
                return mService.compareExterioAndInterio(buildIds(mIds), mCityId, true).
                        map(ResultFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
        }, CacheSuccessConsumer, CacheFailureConsumer)
    }

    private fun buildIds(ids: LongArray?): String {
        var result = ""
        if (ids != null) {
            // Example: [3, 7, 12] becomes "[3, 7, 12]", then "3, 7, 12", then "3_ 7_ 12", and
            // finally "3_7_12"; an empty array gives an empty string.
            var str = Arrays.toString(ids)
            str = str.replace("\\[".toRegex(), "")
            str = str.replace("]".toRegex(), "")
            str = str.replace(",".toRegex(), "_")
            result = str.replace(" ".toRegex(), "")
        }
        return result
    }

    private fun getCity() {
        CityMemory().get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                // A null city is ignored, keeping earlier values.
                if (city != null) {
                    mCity = city
                    mCityId = city.cityId
                }
            }

        })
    }
}
