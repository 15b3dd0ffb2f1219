/*
 * Loads one motorcycle's detail data for a screen, records it in a local browsing history table,
 * and reads and adds entries to the comparison list. onCreate opens a DAO session and registers
 * two requests under action ids, which start later runs. refresh and insertHistory run those
 * requests, and the request factories read the presenter's fields at run time, so those fields
 * must be set first. Network responses pass through HandleListFunc, which turns the dealer list
 * into one list of typed rows. Comparison calls skip this path and reply to the view through
 * MotoCarContrastUtil callbacks.
 */
package com.dorrorel.activity.ui.motorcycle.motoinfo

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.motorcycle.MotoService
import com.dorrorel.activity.ui.motorcycle.config.MotoCarContrastUtil
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.MotoCarContrast
import com.dorrorel.comp.db.data.MotoHistory
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.async
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

import nucleus5.presenter.Factory

class MotoInfoPresenter : BasePresenter<MotoInfoInteractor>() {

    /**
     * Each id links a produce registration to the start call that runs it, so the two ids must
     * stay different.
     */
    private val refreshAction = 1
    private val insertHistoryAction = 2

    private var mService: MotoService = RetrofitManager.retrofit.create(MotoService::class.java)
    private val mFunc = HandleListFunc()

    private var page = 1
    /**
     * The refresh factory reads carId, cityId and dealerId when it runs, not when it is
     * registered. Set them before calling refresh, or the request is sent with 0.
     */
    var carId: Long = 0
    private var cityId: Long = 0
    private var dealerId: Long = 0
    private var carName = ""
    private var imageUrl = ""
    private var price = ""

    private var mDaoSession: DaoSession? = null


    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createDaoSession()
        createRefreshRequest()
        createInsertHistory()
    }

    /**
     * A null view skips only the loading state; the request still starts.
     */
    fun refresh(view: MotoInfoInteractor?) {
        view?.onLoading()
        start(refreshAction)
    }

    /**
     * The fields are assigned before start because the history factory reads them when it runs,
     * together with the current carId.
     */
    fun insertHistory(carName: String, imageUrl: String, price: String) {
        this.carName = carName
        this.imageUrl = imageUrl
        this.price = price
        start(insertHistoryAction)
    }

    /**
     * The count reaches the view only when updateSuccess is true. On failure the view keeps its
     * old count.
     */
    fun queryContrastCount(view: MotoInfoInteractor) {
        MotoCarContrastUtil.instance.query { updateSuccess, contrastCount ->
            if (updateSuccess) view.onRefreshContrastCount(contrastCount)
        }
    }

    fun queryCar(carId: Long, view: MotoInfoInteractor) {
        MotoCarContrastUtil.instance.query(carId) {
            view.onRefreshContrastStatus(it)
        }
    }

    fun joinContrast(view: MotoInfoInteractor, data: MotoInfoResp) {
        // Both timestamp arguments get the current time.
        val bean = MotoCarContrast(data.carId,
                data.brandId,
                data.carYear,
                data.brandName,
                data.carName,
                data.carIcon,
                data.guidePrice,
                data.saleType,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                true)
        MotoCarContrastUtil.instance.insert(bean) {
            view.onJoinContrastSuccess(it)
        }
    }

    fun seDealerId(id: Long) {
        dealerId = id
    }

    fun setCityId(id: Long) {
        cityId = id
    }

    fun getCityId(): Long = cityId

    //Data Request
    private fun createRefreshRequest() {
        // Any error is shown as the same generic network message, and the error details are
        // dropped.
        produce(refreshAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            val observable = mService.motoInfo(carId, cityId, dealerId)
                    .map(mFunc)
            observable.async()
        }, BiConsumer { view, resp ->
            page++
            view.onRefreshSuccess(resp)
        }, BiConsumer { view, error ->
            view.onRefreshFailure(sGetApplicationContext().getString(R.string.text_net_error))
        })
    }


    private fun createInsertHistory() {
        produce(insertHistoryAction, Strategy.DELIVER_ONLY_ONCE, Factory {
            // The DAO write runs inside the observable, so async() decides which thread touches
            // the database.
            val observable = Observable.create<Long> {
                val motoHistoryDao = mDaoSession?.motoHistoryDao
                motoHistoryDao?.insertOrReplace(MotoHistory(carId, carName, imageUrl, price, System.currentTimeMillis(), false))
            }
            observable.async()
        })
    }


    private fun createDaoSession() {
        // This check makes one presenter open only one session, even if it is called again.
        if (mDaoSession == null) {
            val devOpenHelper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
            val db = devOpenHelper.writableDb
            mDaoSession = DaoMaster(db).newSession()
        }
    }

    // Marks dealers as items and prepends the section header items to the dealer list
    private class HandleListFunc : ResultFunc<MotoInfoResp>() {
        /**
         * Dealers are set to type 1. Then header rows are added at index 0 in reverse order. For
         * example, dealers [a,b] plus recommendations give [3,4,5,a,b]. No dealers and no
         * recommendations give just [3]. A null dealer list becomes an empty list.
         */
        override fun process(t: MotoInfoResp): MotoInfoResp {
            if (t.dealerList != null) {
                for (dealer in t.dealerList!!) {
                    dealer.viewType = 1
                }
            }
            if (t.dealerList == null) t.dealerList = ArrayList()
            if ((t.dealerList?.size ?: 0) > 0) {
                t.dealerList?.add(0, MotoDealerResp(5))
            }
            if ((t.recommendCarList != null && t.recommendCarList!!.isNotEmpty()))
                t.dealerList?.add(0, MotoDealerResp(4))

            t.dealerList?.add(0, MotoDealerResp(3))
            return t
        }
    }
}
