package com.dorrorel.activity.ui.travel

import com.dorrorel.core.PublishResponse
import com.dorrorel.core.utils.ToastUtil

/**
 * Shows the response's message, which createFailureResponse sets, as a long toast; the service
 * posts it to the main looper.
 */
internal class HandleFailureRunnable(private val response: PublishResponse) : Runnable {

    override fun run() {
        ToastUtil.toastLongMessage(response.message)
    }
}
