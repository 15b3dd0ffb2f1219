/*
 * On success, logs the result with a load-succeeded prefix and checks it for null; the result goes
 * to updateReasonComment, while the other branch shows the network-error string through
 * showMessage.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import com.blankj.utilcode.util.LogUtils
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.interactor.VideoDetailInteractor
import com.dorrorel.configuration.sGetApplicationContext

import io.reactivex.functions.BiConsumer

internal object VideoDetailsPresenterRequestReasonComment2 : BiConsumer<VideoDetailInteractor, Any> {

    override fun accept(interactor: VideoDetailInteractor, result: Any) {
        LogUtils.json("加载成功 $result")
        if (result != null) {
            interactor.updateReasonComment(result)
        } else {
            // The text is looked up from the application context's string resources at the moment
            // of the call.
            interactor.showMessage(sGetApplicationContext().getString(R.string.text_net_error))
        }

    }

}
