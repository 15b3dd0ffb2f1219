/*
 * Unwraps a Result into its payload as an Rx map function: an optional blocking delay and debug
 * log, then status and null checks, then the overridable process hook.
 */
package com.dorrorel.lib.rx

import android.os.SystemClock
import android.util.Log
import com.dorrorel.lib.rx.data.Result
import com.dorrorel.lib.rx.exception.ResultNullException
import com.dorrorel.lib.rx.exception.ResultResponseException
import io.reactivex.functions.Function

open class ResultFunc<T>(private var delay: Long = 0, private var debug: Boolean = false) : Function<Result<T>, T> {
    private val TAG = "ResultFunc"

    override fun apply(result: Result<T>): T {
        if (delay > 0) {
            // Blocks whichever thread runs the map step for delay milliseconds.
            SystemClock.sleep(delay)
        }
        if (debug) {
            Log.d(TAG, "result = $result")
        }

        // Failure is checked first, so an unsuccessful Result throws ResultResponseException even
        // when its payload is null.
        return when {
            !result.isSuccessful -> {
                throw ResultResponseException(result.status, result.message)
            }
            result.result == null -> {
                throw ResultNullException()
            }
            else -> process(result.result!!)
        }
    }

    /**
     * Identity by default; subclasses may transform the payload.
     */
    open fun process(t
                     : T): T = t
}
