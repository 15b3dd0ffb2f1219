/*
 * Collects a driver's car details from setters or a saved UseCarMyLoveEntity, checks them and
 * posts them through UseCarService. onCreate registers the request under UPLOAD, and upLoadCarInfo
 * starts it. The factory reads the fields only at that moment, so setters must run first. The view
 * hears success on error code 1, otherwise an error message, and a network failure becomes a fixed
 * string resource.
 */
package com.dorrorel.activity.ui.usecar.presenter

import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.util.CarResult
import com.dorrorel.activity.ui.usecar.interactor.UseCarDriverEditInteractor
import com.dorrorel.activity.ui.usecar.service.UseCarService
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.data.entity.CommEntity
import com.dorrorel.data.entity.UseCarMyLoveEntity
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

import nucleus5.presenter.Factory

class UseCarDriverEditPresenter : BasePresenter<UseCarDriverEditInteractor<CommEntity>>() {
    private var mService: UseCarService = RetrofitManager.retrofit.create(UseCarService::class.java)

    private var mDriverId: Int = 0
    private var mPbName: String? = null
    private var mSeriesId:Long = 0
    private var mProvinceId: Long = 0
    private var mCityId: Long = 0
    private var mCzid: Int = 0
    private val UPLOAD = 1
    private var mDriveImageUrl: String = ""
    private var mLicenseImageUrl: String = ""
    private var mInvoiceUrl = ""
    // 车牌号地区
    private var mArea: String = "京"
    private var mCarNumString: String = ""
    /**
     * Starts at 1, so the status check in checkBaseLoadCarInfo fails only after setCarStatus(0).
     */
    var mCarStatus = 1
    /**
     * Null means no buy time was chosen. The check rejects it, and the upload sends 0 in its
     * place.
     */
    var mBuyTime: Long? = null
    var mPbid =0
    var mCarId: Long = 0
    var mCityName = ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createUploadRequest()
    }

    fun setDriverId(driverId: Int) {
        mDriverId = driverId
    }

    fun getSeriesId():Long{
        return mSeriesId
    }

    fun setCarId(id: Long) {
        mCarId = id
    }

    fun setProvinceId(id: Long) {
        mProvinceId = id
    }

    fun setSeriesId(id: Long) {
        mSeriesId = id
    }

    fun setCarName(name: String) {
        mCarName = name
    }

    fun setCityId(id: Long) {
        mCityId = id
    }

    fun setCityName(name: String) {
        mCityName = name
    }

    private fun createUploadRequest() {
        produce(UPLOAD, Strategy.DELIVER_ONLY_ONCE,
                Factory {
                    // Runs when the request starts, so it sends the field values current then. A
                    // null brand name goes out empty, and the call runs on io with results on the
                    // main thread.
                    mService.postUseCarDriverInfo(
                            mCzid,
                            mDriverId,
                            mPbid,
                            mPbName ?: "",
                            mSeriesId,
                            mSeriesName,
                            mCarId,
                            mCarName,
                            mBuyTime ?: 0,
                            mProvinceId,
                            mCityId,
                            mCityName,
                            mCarStatus,
                            getCarNum(),
                            mDriveImageUrl,
                            mLicenseImageUrl,
                            mInvoiceUrl
                    ).map(ResultFunc<CommEntity>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                },
                BiConsumer<UseCarDriverEditInteractor<CommEntity>, CommEntity>
                { view, t ->
                    if (t?.errorCode == 1) {
                        // Only error code 1 counts as success. Any other code hands the server's
                        // errorMsg to the view.
                        view.onUploadSuccess()
                    } else {
                        view.onUploadError(t.errorMsg)
                    }

                },
                BiConsumer<UseCarDriverEditInteractor<CommEntity>, Throwable>
                { view, t -> view.onUploadError(sGetApplicationContext().getString(R.string.live_text_publish_net_error)) }
        )
    }

    /**
     * For example, area "京" and number "A12345" give "京A12345". With no number the result is empty
     * whatever the area.
     */
    private fun getCarNum(): String {
        return if (mCarNumString.isNotEmpty()) {
            "$mArea$mCarNumString"
        } else ""
    }

    private var mSeriesName: String = ""
        private var mCarName: String = ""
    fun setBuyCarTime(time: Long) {
        mBuyTime = time
    }

    fun setLicenseUrl(image: String) {
        mLicenseImageUrl = image
    }

    fun setInvoiceUrl(image: String) {
        mInvoiceUrl = image
    }

    fun setDriveUrl(image: String) {
        mDriveImageUrl = image
    }

    fun getLicenseUrl(): String {
        return mLicenseImageUrl
    }

    fun getInvoiceUrl(): String {
        return mInvoiceUrl
    }

    fun getDriveUrl(): String {
        return mDriveImageUrl
    }

    fun setCarStatus(status: Int) {
        mCarStatus = status
    }


    /**
     * Checks car model, buy time, city name and status in that order and reports only the first
     * missing one. It returns false even with no view attached, and upLoadCarInfo does not call
     * it.
     */
    fun checkBaseLoadCarInfo(): Boolean {
        if (mCarId == 0L) {
            view?.onUploadError("爱车车型不能为空")
            return false
        }
        if (mBuyTime == null) {
            view?.onUploadError("购车时间不能为空")
            return false
        }
        if (mCityName.isEmpty()) {
            view?.onUploadError("购车地点不能为空")
            return false
        }
        if (mCarStatus == 0) {
            view?.onUploadError("车辆状态不能为空")
            return false
        }
        return true
    }

    /**
     * Starts the request registered in onCreate without validating, so callers run
     * checkBaseLoadCarInfo first.
     */
    fun upLoadCarInfo() {
        start(UPLOAD)
    }

    fun setAllCarInfo(pbid: Int, pbname: String?) {
        mPbid = pbid
        mPbName = pbname
    }

    fun setArea(it: String) {
        mArea = it
    }

    fun setCarNumString(text: String) {
        mCarNumString = text
    }

    fun setCarResult(carData: CarResult) {
        mCarId = carData.result.id
        mSeriesId = carData.seriesId
        mSeriesName = carData.result.seriesName
        mCarName = carData.result.name
    }

    /**
     * Fills city id, city name and province id together, which also satisfies the city-name check.
     */
    fun setCityResult(result: CityResult) {
        mCityId = result.result.cityId
        mCityName = result.result.name
        mProvinceId = result.result.provinceId
    }

    /**
     * A missing buytime becomes 0, not null, so the buy-time check passes, and a non-numeric one
     * makes toLong throw. Car id, car name and city are not taken from the entry.
     */
    fun setFromData(it: UseCarMyLoveEntity){
        mCzid = it.czid
        mPbid = it.pbid

        mSeriesName = it.psername
        mSeriesId = it.pserid.toLong()
        mBuyTime = (it.buytime ?:"0").toLong()
        mDriveImageUrl = it.driveCardUrl
        mLicenseImageUrl = it.licenseUrl
        mInvoiceUrl = it.invoiceUrl ?:""
        mProvinceId = it.provinceId.toLong()
    }
}
