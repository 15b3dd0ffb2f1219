/*
 * Sends chat call records, call state reports and push requests to the server through one
 * IMApiService and passes successful results to optional listeners. uploadCallInfo and
 * reportImState each keep the handle of their last request and dispose it before starting another,
 * so an earlier unfinished request of the same kind no longer reaches its callback. sendPush keeps
 * no handle. reportImState also keeps CustomAVCallUIController's stateReportExt in step with the
 * status: statuses 2, 3 and 9 store the ext the server returns, and any other status clears it
 * before the request is sent.
 */
package com.dorrorel.comp.chat.utils

import com.dorrorel.comp.chat.helper.CustomAVCallUIController
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.data.entity.GroupInfoResp
import io.reactivex.disposables.Disposable
import retrofit2.Retrofit

object IMReportUtil {
    private val TAG = IMReportUtil::class.java.simpleName
    const val TYPE_MSG = 23
    const val TYPE_AUDIO = 24
    const val TYPE_VIDEO = 25
    /**
     * Built on first use from the Retrofit returned by sGetConfiguration for the key "retrofit",
     * then shared by every request this object makes.
     */
    private val mService by lazy { sGetConfiguration<Retrofit>("retrofit").create(IMApiService::class.java) }
    private var mCallInfoUploadDis: Disposable? = null

    //上传音视频呼叫信息
    fun uploadCallInfo(callInfoJson: String?, listener: UploadCallInfoListener?) {
        disposeUploadCallInfo()
        // With null JSON the previous upload is still cancelled, but nothing is sent and the
        // listener is never called.
        if (callInfoJson != null) {
            mCallInfoUploadDis = mService.uploadVideoCallInfo(callInfoJson)
                .async()
                .convert()
                .subscribe({ listener?.onUploadCallInfoSuccess() }, {})
        }
    }

    interface UploadCallInfoListener {
        fun onUploadCallInfoSuccess() {}
    }

    private var mImStateReportDis: Disposable? = null
    /**
     * status defaults to -1, which is outside 2, 3 and 9, so a call that leaves it out clears
     * stateReportExt. Null ids are sent as empty strings, and roomId is sent as text.
     */
    fun reportImState(fromId: String?, toId: String?, status: Int = -1, source: Int = 0, roomId: Int, ext: String, listener: ReportImStateListener?) {
        disposeImState()

        // 如果status不在[2,3,9]范围内，那么清空异常信息
        if (status !in listOf(2, 3, 9)) {
            CustomAVCallUIController.getInstance().stateReportExt = ""
        }
        mImStateReportDis = mService.reportImState(fromId ?: "", toId
            ?: "", status, source, roomId.toString(), ext)
            .async()
            .convert()
            .subscribe({
                          // A null result skips both the ext update and the listener.
                          it?.let {
                              if (status in listOf(2, 3, 9)) {
                                  CustomAVCallUIController.getInstance().stateReportExt = it.ext
                              }
                              listener?.onSuccess(it.groupInfo)
                          }

                      }, {
                      })
    }

    /**
     * Gives Java callers an extra overload without the listener argument.
     */
    @JvmOverloads
    fun sendPush(
            fromId: String?,
            id: String?,
            type: Int,
            roomId: Int,
            listener: (() -> Unit)? = null
            ) {
        // If either id is null, no request is made and the listener never runs. The subscription
        // is not stored, so disposeImState and disposeUploadCallInfo cannot cancel it.
        if (fromId != null && id != null)
            mService.sendPush(fromId, id, type, roomId)
                .async()
                .convert()
                .subscribe({ listener?.invoke() }, {})
    }

    interface ReportImStateListener {
        fun onSuccess(data: GroupInfoResp)
    }

    private fun disposeUploadCallInfo() {
        // The comparison with false is true only for a non-null handle that is still active, so a
        // null handle is skipped.
        if (mCallInfoUploadDis?.isDisposed == false) {
            mCallInfoUploadDis?.dispose()
        }
    }

    private fun disposeImState() {
        if (mImStateReportDis?.isDisposed == false) {
            mImStateReportDis?.dispose()
        }
    }
}
