/*
 * Listens to a hide animation: alpha returns to fully opaque when it starts, and at the end the
 * view is set to GONE, so it no longer takes layout space. A cancel is ignored.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.view.View

import androidx.core.view.ViewPropertyAnimatorListener

/**
 * 文字布局隐藏动画侦听器
 */
internal class LetterLayoutHideAnimatorListener : ViewPropertyAnimatorListener {
    override fun onAnimationCancel(view: View?) {

    }

    override fun onAnimationEnd(view: View?) {
        view?.run { visibility = View.GONE}
    }

    override fun onAnimationStart(view: View?) {
        view?.run { alpha = 1.0f}
    }
}
