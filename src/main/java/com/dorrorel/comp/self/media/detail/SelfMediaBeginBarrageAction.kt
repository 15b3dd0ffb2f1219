/*
 * RxJava Action that loads more replies when hasMore is true, or else schedules a BarrageCycleTask
 * to replay the cached replies after 5000 ms.
 */
package com.dorrorel.comp.self.media.detail

import io.reactivex.functions.Action

internal class SelfMediaBeginBarrageAction(val activity: SelfMediaDetailActivity, private val hasMore: Boolean?) : Action {
    override fun run() {
        // A null hasMore counts as false.
        if (hasMore == true) {
            activity.presenter?.startReplyRefresh()
        } else if (!activity.mReplyData.isEmpty()) {
            activity.mDelayCycleBarrage = BarrageCycleTask(this)
            activity.postDelay(activity.mDelayCycleBarrage, 1000 * 5L)
        }
    }
}
