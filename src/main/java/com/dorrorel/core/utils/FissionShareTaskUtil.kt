/*
 * Sends a share-task request for an id and type through a Retrofit service taken from
 * configuration, and reports the result to an optional listener. Only one request is tracked at a
 * time. Each new call disposes any still-running subscription before storing the new one, so a
 * request that is replaced never reaches its listener.
 */
package com.dorrorel.core.utils

import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import com.dorrorel.core.service.FissionShareTaskService
import io.reactivex.disposables.Disposable
import retrofit2.Retrofit

object FissionShareTaskUtil {
    private val mService =
        (sGetConfiguration<Any>("retrofit") as Retrofit).create(FissionShareTaskService::class.java)
    private var mDisposable: Disposable? = null

    //7日分享任务
    var TYPE_FISSION_SHARE_TASK_SEVEN_MISSION = 1
        private set

    //自动签到
    var TYPE_FISSION_SHARE_TASK_AUTO_SIGN = 2
        private set

    fun shareTaks(id: Long, type: Int, listener: FissionTaskListener?) {
        disposable()
        mDisposable = mService.shareTask(id, type)
            .async()
            .convert()
            .subscribe({ response ->
                listener?.onSuccess(response.errorMsg)
            }) {
                // Any error raised in the chain ends here, and the listener gets no detail about
                // its cause.
                listener?.onFailure()
            }
    }

    private fun disposable() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    interface FissionTaskListener {
        /**
         * called on success
         *
         * @param message message returned by the server
         */
        fun onSuccess(message: String?)

        /**
         * called on failure
         */
        fun onFailure()
    }
}
