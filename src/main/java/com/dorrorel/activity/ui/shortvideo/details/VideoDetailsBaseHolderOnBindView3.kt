/*
 * Click listener that forwards a collect tap to the detail listener. It passes the holder's
 * collect icon and the bound position so the listener can update that view.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView3(
    private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,
    private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            // Without a listener the click only records the instrumentation enter and exit.
            onCollectClick(holder.mIvCollect, position)
        }
        NBSActionInstrumentation.onClickEventExit()
    }


}
