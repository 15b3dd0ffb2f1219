/*
 * Click listener that asks the detail listener to open the recommended-series page; unlike most
 * siblings it captures no position. The click is bracketed by instrumentation enter and exit
 * calls.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView11(private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            toRecommendSeriesPage()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
