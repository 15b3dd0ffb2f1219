/*
 * Click listener that opens the home page for the captured position through the detail listener,
 * with the instrumentation enter and exit calls around the tap.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView8(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,private val position:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            // Same call as the other home-page listener, here bound to a different view.
            toHomePage(position)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
