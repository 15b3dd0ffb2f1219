/*
 * Click listener that asks the detail listener to open the location page. It passes no position,
 * and a null listener makes the click do nothing beyond the instrumentation calls.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView7(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            toLocationPage()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
