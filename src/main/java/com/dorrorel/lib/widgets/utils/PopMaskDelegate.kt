/*
 * Puts a full-screen FrameLayout over the activity's content view while a PopupWindow is shown,
 * and clicking that layer dismisses the popup. The mask is kept in mMask and reused across calls.
 * removeMask detaches it again.
 */
package com.dorrorel.lib.widgets.utils

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

class PopMaskDelegate {

    private var mMask: FrameLayout? = null

    fun addMask(pw: PopupWindow) {
        val context = pw.contentView.context
        // The activity may be wrapped once in a ContextWrapper
        val activity = context as? Activity ?: (context as? ContextWrapper)?.baseContext as? Activity?

        if (activity != null) {
            val content: FrameLayout? = activity.findViewById(android.R.id.content)
            if (content != null) {
                // The click listener is set only here, so it stays bound to the PopupWindow from
                // the first call.
                if (mMask == null) {
                    mMask = FrameLayout(context)
                    val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    content.addView(mMask, layoutParams)
                    mMask?.setOnClickListener { pw.dismiss() }
                } else {
                    mMask?.let {
                        // The mask is detached first, because addView throws for a view that
                        // already has a parent. It is then re-added with FrameLayout's default
                        // MATCH_PARENT params.
                        removeMask()
                        if (it.parent == null) {
                            content.addView(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no mask exists or the mask is already detached. The mask object is kept
     * for reuse.
     */
    fun removeMask() {
        mMask?.let {
            val parent = it.parent as? FrameLayout
            parent?.removeView(it)
        }
    }
}
