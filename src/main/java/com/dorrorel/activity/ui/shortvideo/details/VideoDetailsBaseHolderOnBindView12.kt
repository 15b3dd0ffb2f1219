/*
 * Click listener that sends a tap to the listener's ask-price action for the captured position,
 * with instrumentation enter and exit calls around it.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView12(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,private val position:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Skipped when no listener was given.
        listener?.apply {
            toAskPrice(position)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
