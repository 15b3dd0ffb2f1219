package com.dorrorel.activity.ui.newcar

import android.view.View
import android.view.animation.Animation

/**
 * Hides the flying red dot once its add-to-compare animation ends.
 */
internal class SetAnimListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
