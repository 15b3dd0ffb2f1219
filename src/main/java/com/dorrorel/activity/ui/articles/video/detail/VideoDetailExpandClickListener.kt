/*
 * Toggles an expandable info view on click and keeps the action label and its trailing icon in
 * step with the expanded state. The click handling sits between instrumentation enter and exit
 * calls.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.Context
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.R

@NBSInstrumented
class VideoDetailExpandClickListener(private val context: Context,
                                     private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // This enter call pairs with the exit call at the end of the handler.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Inside run, this refers to the fragment, so the qualified this is needed to reach the
        // listener's own context.
        fragment.run {
            if (mExpandInfo.isExpanded) {
                mExpandInfo.setExpand(false)
                mExpandAction.text = this@VideoDetailExpandClickListener.context.resources.getString(R.string.text_expand_text)
                mExpandAction.setCompoundDrawables(null, null, getExpandIcon(this@VideoDetailExpandClickListener.context, true), null)
            } else {
                mExpandAction.text = this@VideoDetailExpandClickListener.context.resources.getString(R.string.text_collapse)
                mExpandAction.setCompoundDrawables(null, null, getExpandIcon(this@VideoDetailExpandClickListener.context, false), null)
                mExpandInfo.setExpand(true)
            }
            mExpandInfo.invalidate()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
