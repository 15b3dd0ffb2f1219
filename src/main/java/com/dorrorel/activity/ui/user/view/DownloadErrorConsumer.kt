/*
 * Reports any RxJava error as a download failure, dropping the throwable's details.
 */
package com.dorrorel.activity.ui.user.view

import io.reactivex.functions.Consumer

class DownloadErrorConsumer(private val listener: SignShareView.DownLoadListener?) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // With a null listener, the error is swallowed silently.
        listener?.onFail()
    }
}
