/*
 * Uploads stored video call records at database init: every row of the record table is serialized
 * to JSON with Gson and sent through VideoCallService. The rows are deleted only when the upload
 * succeeds, and errors are ignored, so a failed upload leaves them for the next init.
 */
package com.dorrorel.comp.db.videocall

import com.google.gson.Gson
import com.dorrorel.comp.db.IDatabase
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert

import io.reactivex.disposables.Disposable

import retrofit2.Retrofit

object VideoCallManager : IDatabase {
    /**
     * Built on first access of the object, from the Retrofit instance that the configuration holds
     * under the key retrofit.
     */
    private val mService = sGetConfiguration<Retrofit>("retrofit").create(VideoCallService::class.java)
    private var mCallInfoUploadDis: Disposable? = null
    private var isInitialized = false

    override fun init(daoSession: DaoSession) {
        val videoCallRecordDao = daoSession.videoCallRecordDao
        val records = videoCallRecordDao.queryBuilder().build().list()
        if (records != null && records.size > 0) {
            val reportInfoJson = Gson().toJson(records)

            // 停止上一次上传行为
            disposeUploadCallInfo()

            if (reportInfoJson != null) {
                // 上传视频通话日志信息
                mCallInfoUploadDis = mService.uploadVideoCallInfo(reportInfoJson).async().convert()
                        .subscribe({ videoCallRecordDao.deleteAll() }, {})
            }
        }
        // Set as soon as the upload is started, without waiting for it to finish.
        isInitialized = true
    }

    private fun disposeUploadCallInfo() {
        // Only an upload still in flight is disposed; a finished or absent one is left alone.
        if (mCallInfoUploadDis != null && !mCallInfoUploadDis!!.isDisposed) {
            mCallInfoUploadDis?.dispose()
        }
    }

    override fun isInitialized(): Boolean = isInitialized

    fun get(): VideoCallManager = this

}
