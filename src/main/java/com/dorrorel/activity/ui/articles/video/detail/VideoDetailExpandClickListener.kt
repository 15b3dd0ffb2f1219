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
        NBSActionInstrumentation.onClickEventEnter(v, this)
        fragment.run {
            // Toggles the state. Collapsing shows the expand text, and expanding shows the
            // collapse text. The drawable flag is true only in the collapsed state.
            if (expandInfo.isExpanded) {
                expandInfo.setExpand(false)
                // The qualified context is required, because inside fragment.run a bare context
                // resolves to the fragment's own.
                expandAction.text = this@VideoDetailExpandClickListener.context.resources.getString(R.string.text_expand_text)
                expandAction.setCompoundDrawables(null, null, getExpandDrawable(this@VideoDetailExpandClickListener.context, true), null)
            } else {
                expandAction.text = this@VideoDetailExpandClickListener.context.resources.getString(R.string.text_collapse)
                expandAction.setCompoundDrawables(null, null, getExpandDrawable(this@VideoDetailExpandClickListener.context, false), null)
                expandInfo.setExpand(true)
            }
            // Redraws in both branches so the new state shows at once.
            expandInfo.invalidate()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
