/*
 * Toggles the fragment's expandable info view between collapsed and expanded. It sets the action
 * label and its end-side icon to offer the opposite state, then requests a redraw.
 */
package com.dorrorel.activity.ui.articles.video.detail

import android.content.Context
import android.view.View
import com.dorrorel.activity.R

internal class ExpandToggleListener(private val context: Context,
                                    private val fragment: VideoDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The current state picks the branch, so each click flips it. For example, an expanded
        // view is collapsed and then shows the expand label with getExpandIcon(context, true).
        if (fragment.mExpandInfo.isExpanded) {
            fragment.mExpandInfo.setExpand(false)
            fragment.mExpandAction.text = context.resources.getString(R.string.text_expand_text)
            fragment.mExpandAction.setCompoundDrawables(null, null, fragment.getExpandIcon(context, true), null)
        } else {
            fragment.mExpandAction.text = context.resources.getString(R.string.text_collapse)
            fragment.mExpandAction.setCompoundDrawables(null, null, fragment.getExpandIcon(context, false), null)
            fragment.mExpandInfo.setExpand(true)
        }
        fragment.mExpandInfo.invalidate()
    }
}
