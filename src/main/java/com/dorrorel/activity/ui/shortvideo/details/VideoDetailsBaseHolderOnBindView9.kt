/*
 * Click listener that opens the topic page for the captured position through the detail listener,
 * with the instrumentation enter and exit calls around the tap.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView9(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,private val position:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            // The position is fixed at construction, so a rebind needs a new listener.
            toTopicPage(position)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
