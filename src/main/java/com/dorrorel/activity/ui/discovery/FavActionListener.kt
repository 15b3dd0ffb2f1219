/*
 * Forwards font-size and image-mode choices from a FurtherActionView to the post detail fragment's
 * callback, under the names requestFontSize and requestImageMode. It closes the view after each
 * choice is passed on.
 */
package com.dorrorel.activity.ui.discovery

import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherActionListener

class FavActionListener constructor(private val view: FurtherActionView, private val fragment: PostDetailFragmentNew) : FurtherActionListener {
    override fun onFontSizeChanged(fontSize: Int) {
        fragment.callback("requestFontSize", fontSize)
        view.close()
    }

    override fun onImageModeChanged(imageMode: Int) {
        fragment.callback("requestImageMode", imageMode)
        view.close()
    }
}
