/*
 * Click listener that forwards a follow tap to the detail listener. It passes the holder's follow
 * icon and the bound position so the listener can update that view.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

internal class VideoDetailsBaseHolderOnBindView2(
    private val holder: ListShortVideoDetailAdapter.VideoDetailsBaseHolder,
    private val listener: ListShortVideoDetailAdapter.OnShortVideoDetailListener?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        listener?.apply {
            // The icon is read from the holder at click time, not captured at construction.
            onFollowClick(holder.mIvFollow, position)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
