/*
 * A presenter for the transparent page that opens a database session once, when it is created. The
 * other methods then use either that session or MotoCarContrastUtil. loadContrast reads every
 * CarContrast row on the IO scheduler and delivers the list on the main thread. queryMotorInitData
 * chains two MotoCarContrastUtil queries into one callback. joinMotorContrast copies a
 * MotoInfoResp into a new MotoCarContrast and inserts it. Results go to the interactor that the
 * caller passes in, not to an attached view.
 */
package com.dorrorel.activity.flutter.trans

import android.os.Bundle

import com.dorrorel.activity.ui.motorcycle.config.MotoCarContrastUtil
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FlutterTransPresenter : BasePresenter<FlutterTransInteractor>(){

    /**
     * This stays null until onCreate runs. Until then, every query made through it yields null.
     */
    private var mDaoSession: DaoSession? = null
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createRequest()
    }

    private fun createRequest() {
        // The null check makes repeated calls reuse the existing session rather than opening
        // another.
        if (mDaoSession == null) {
            val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            // If getHelper returns null, the !! throws here.
            val db = helper!!.writableDatabase
            mDaoSession = DaoMaster(db).newSession()
        }
    }

    fun loadContrast(fragment: FlutterTransInteractor) {
        Observable.create<MutableList<CarContrast>> { emitter ->
            val carContrastList = mDaoSession?.carContrastDao?.loadAll()
            // A null list, meaning no session or DAO, emits nothing but completion, so the
            // callback never fires. An empty list is still delivered.
            if (carContrastList != null)
                emitter.onNext(carContrastList)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe{ fragment.onContrastListLoaded(it) }
    }

    fun queryMotorInitData(carId: Long, fragment: FlutterTransInteractor){
        // The outer query gives isExist for carId, and the inner query supplies a success flag and
        // a count. The callback fires only on success; for example, existing with a count of 3
        // gives onMotorPageLoaded(true, 3).
        MotoCarContrastUtil.instance.query(carId) { isExist ->
            MotoCarContrastUtil.instance.query{ isSuccess, count ->
                if (isSuccess){
                    fragment.onMotorPageLoaded(isExist, count.toInt())
                }
            }
        }
    }

    fun joinMotorContrast(data: MotoInfoResp, flutterTransFragment: FlutterTransFragment){
        // The two timestamps come from separate currentTimeMillis calls, so they can differ by a
        // millisecond.
        val insertMotoCar = MotoCarContrast(
            data.carId,
            data.brandId,
            data.carYear,
            data.brandName,
            data.carName,
            data.carIcon,
            data.guidePrice,
            data.saleType,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            true
        )
        // The empty lambda discards whatever result the insert reports.
        MotoCarContrastUtil.instance.insert(insertMotoCar) {}
    }

}
