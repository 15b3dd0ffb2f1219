/*
 * Click listener that sends a tap to the detail listener's home-page navigation for the bound
 * position, with the instrumentation enter and exit calls around it.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView1(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,private val position:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // A null listener makes the click a no-op.
        listener?.apply {
            toHomePage(position)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
