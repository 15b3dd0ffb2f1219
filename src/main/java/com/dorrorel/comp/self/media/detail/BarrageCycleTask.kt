/*
 * Restarts the barrage from the activity's stored replies, passing false as the has-more flag.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.core.utils.runnable.UIRunnableImpl

internal class BarrageCycleTask(val action: SelfMediaBeginBarrageAction) : UIRunnableImpl() {

    override fun uiRun() {
        action.activity.beginBarrage(action.activity.mReplyData, false)
    }

}
