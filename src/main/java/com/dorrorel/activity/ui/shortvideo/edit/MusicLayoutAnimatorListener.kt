/*
 * Fades a view in. When the animation starts, the view is made visible and fully transparent. When
 * it ends, the view becomes opaque. A cancelled animation leaves the view as it is.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import android.view.View

import androidx.core.view.ViewPropertyAnimatorListener

internal class MusicLayoutAnimatorListener : ViewPropertyAnimatorListener {

    override fun onAnimationStart(view: View?) {
        view?.visibility = View.VISIBLE
        view?.alpha = 0f
    }

    override fun onAnimationEnd(view: View?) {
        view?.alpha = 1f
    }

    override fun onAnimationCancel(view: View?) {

    }
}
