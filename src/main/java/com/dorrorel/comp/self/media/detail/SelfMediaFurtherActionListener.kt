/*
 * Forwards image-mode and font-size picks from the FurtherActionView to the activity's callback
 * under requestImageMode and requestFontSize, then closes the panel, so each pick dismisses it.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherActionListener

internal class SelfMediaFurtherActionListener(
        private val actionView: FurtherActionView,
        private val activity: SelfMediaDetailActivity) : FurtherActionListener {


    override fun onImageModeChanged(imageMode: Int) {
        activity.callback("requestImageMode", imageMode)
        actionView.close()
    }

    override fun onFontSizeChanged(fontSize: Int) {
        activity.callback("requestFontSize", fontSize)
        actionView.close()
    }

}
