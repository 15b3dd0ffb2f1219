/*
 * Click listener that asks the detail listener to start sharing. It passes no position, and a null
 * listener makes the click do nothing beyond the instrumentation calls.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView6(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            onShareClick()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
