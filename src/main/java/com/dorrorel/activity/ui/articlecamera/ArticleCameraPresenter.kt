/*
 * Runs two network requests for the camera screen on the BasePresenter: each is registered once
 * under an integer id in onCreate, then started by that id. Each load method stores its parameter
 * in a field before starting, and the factory lambda reads that field only when it is invoked, so
 * the store must come first. The consumer objects route the results and errors to the attached
 * ArticleCameraInteractor.
 */
package com.dorrorel.activity.ui.articlecamera

import android.os.Bundle

import com.dorrorel.activity.ui.articlecamera.entity.CameraUserInfoResp
import com.dorrorel.activity.ui.articlecamera.entity.MoveCarScanQrResponse
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.lib.rx.BasePresenter

import io.reactivex.Observable

import nucleus5.presenter.Factory

import retrofit2.Retrofit

class ArticleCameraPresenter : BasePresenter<ArticleCameraInteractor>(){
    /**
     * The ids passed to produce and start must match, or the wrong request runs.
     */
    private val USERINFOREQ = -1
    private val MoveCarScanQr = 0x2 // 挪车扫码接口请求
    /**
     * The service comes from the shared Retrofit instance, fetched from configuration under the
     * key "retrofit".
     */
    private val mService: CameraService = sGetConfiguration<Retrofit>("retrofit").create(CameraService::class.java)
    private var mUid: String = ""
    private var mCarSn : String = ""
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Both requests are registered here so that later start calls by id have a request to run.
        createGetUserInfoRequest()
        createMoveCarScanQrRequest()
    }
    fun loadUserInfo(uid : String){
        // Set before start so the factory sends this uid rather than the previous one, which is an
        // empty string at first.
        mUid = uid
        start(USERINFOREQ)
    }

    fun loadMoveCarScanQr(carSn: String) {
        mCarSn = carSn
        start(MoveCarScanQr)
    }

    fun getUid() : String{
        return mUid
    }


    private fun createGetUserInfoRequest() {
        // The success consumer gets a nullable CameraUserInfoResp and the failure consumer gets a
        // Throwable.
        produce(
                USERINFOREQ,
                Factory<Observable<CameraUserInfoResp>> { convert(async(mService.getUserInfo(mUid))) },
                UserInfoSuccessConsumer,
                UserInfoFailureConsumer
        )
    }

    private fun createMoveCarScanQrRequest() {
        produce(
                MoveCarScanQr,
                Factory<Observable<MoveCarScanQrResponse>> { convert(async(mService.moveCarScanQr(mCarSn))) },
                MoveCarScanQrSuccessConsumer,
                MoveCarScanQrFailureConsumer
        )
    }
}
